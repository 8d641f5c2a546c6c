/*
 * Shows the cached user's profile read-only: initData reads mobile, nickname, email and gender
 * from LocalCache once and writes them into the fields, the last three behind Chinese labels. The
 * toolbar back arrow finishes the activity, and the edit menu item replaces this screen with
 * ProfileEditActivity.
 */
package com.teltavel.libu.me.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltavel.libu.R;
import com.teltavel.libu.ui.base.BaseActivity;
import com.teltavel.libu.api.LocalCache;
import com.teltavel.libu.util.StringUtils;
import com.teltavel.libu.model.User;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ProfileActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.mobileTextView)
    TextView mobileTextView;
    @Bind(R.id.nickNameEditText)
    MaterialEditText nickNameEditText;
    @Bind(R.id.emailEditText)
    MaterialEditText emailEditText;
    @Bind(R.id.sexEditText)
    MaterialEditText sexEditText;

    @Override
    protected int getLayoutId() {
        return R.layout.me_profile_activity;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        /**添加返回按钮**/
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
    }

    @Override
    protected void initData() {

        User user = LocalCache.loadUser();
        // With no cached user, every field keeps its layout default.
        if (user != null) {
            mobileTextView.setText(user.getMobile());

            // Empty values leave the field untouched instead of showing a label with nothing after
            // it.
            if (!StringUtils.isEmpty(user.getNick_name())) {
                nickNameEditText.setText("昵称: " + user.getNick_name());
            }

            if (!StringUtils.isEmpty(user.getEmail())) {
                emailEditText.setText("邮箱: " + user.getEmail());
            }

            // Gender code 1 shows male and 2 shows female; any other code, such as 0, leaves the
            // field as it was.
            switch (user.getGender()) {
                case 1:
                    sexEditText.setText("性别: 男");
                    break;
                case 2:
                    sexEditText.setText("性别: 女");
                    break;
            }
        }
    }

    @Override
    protected void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.common_menu_4, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (R.id.edit == item.getItemId()) {
            openEditProfile();
        }

        return super.onOptionsItemSelected(item);
    }

    public void openEditProfile(){
        startActivity(new Intent(this, ProfileEditActivity.class));
        // Because this screen is finished here, leaving the edit screen does not return to its
        // older, already loaded values.
        finish();
    }
}
