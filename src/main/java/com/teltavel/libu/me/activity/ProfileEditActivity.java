/*
 * Edits the cached user's profile. initData fills a two-option gender tag list and pre-fills
 * mobile, nickname, email and gender from LocalCache, and the toolbar's edit menu item runs
 * submitProfile. That method checks gender, nickname and email in that order and stops with a
 * toast at the first problem; only then does it post nick_name, email and gender to the profile
 * update endpoint. A successful response is parsed back into a User, which replaces the cached
 * user before the screen closes.
 */
package com.teltavel.libu.me.activity;

import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltavel.libu.R;
import com.teltavel.libu.common.ApiUrls;
import com.teltavel.libu.ui.base.BaseActivity;
import com.teltavel.libu.common.HttpCallback;
import com.teltavel.libu.api.LocalCache;
import com.teltavel.libu.util.JsonUtils;
import com.teltavel.libu.util.StringUtils;
import com.teltavel.libu.util.ToastUtils;
import com.teltavel.libu.http.VolleyController;
import com.teltavel.libu.model.BaseModel;
import com.teltavel.libu.api.Gender;
import com.teltavel.libu.model.User;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProfileEditActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.mobileEditText)
    TextView mobileEditText;
    @Bind(R.id.sexFlowLayout)
    TagFlowLayout sexFlowLayout;
    @Bind(R.id.nickNameEditText)
    MaterialEditText nickNameEditText;
    @Bind(R.id.emailEditText)
    MaterialEditText emailEditText;

    /**
     * Kept so that initData can preselect the user's gender on the same adapter the layout shows.
     */
    private TagAdapter sexAdapter;
    /**
     * Order matters: index 0 is MEN and index 1 is WOMEN, and both the preselection in initData
     * and the gender lookup in submitProfile use these positions.
     */
    private List<Gender> genders = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.me_profile_edit_activity;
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

        genders.add(Gender.MEN);
        genders.add(Gender.WOMEN);
        sexAdapter = new TagAdapter<Gender>(genders) {
            @Override
            public View getView(FlowLayout parent, int position, Gender t) {
                // Inflated against sexFlowLayout without attaching it, so the item gets layout
                // params from that parent while the flow layout adds the view itself.
                TextView textView = (TextView) getLayoutInflater().inflate(R.layout.common_sex_type_item,
                        sexFlowLayout, false);
                textView.setText(t.getDesc());
                return textView;
            }
        };
        sexFlowLayout.setAdapter(sexAdapter);

        User user = LocalCache.loadUser();
        if (user != null) {

            // The mobile is only shown, with a label; the nickname and email get raw values
            // because their text is submitted as typed.
            mobileEditText.setText("手机: " + user.getMobile());

            if (!StringUtils.isEmpty(user.getNick_name())) {
                nickNameEditText.setText(user.getNick_name());
            }

            if (!StringUtils.isEmpty(user.getEmail())) {
                emailEditText.setText(user.getEmail());
            }

            // Code 1 selects position 0 (MEN) and code 2 selects position 1 (WOMEN); any other
            // code selects nothing, so submitProfile will then ask for a gender.
            switch (user.getGender()) {
                case 1:
                    sexAdapter.setSelectedList(0);
                    break;
                case 2:
                    sexAdapter.setSelectedList(1);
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
        getMenuInflater().inflate(R.menu.common_menu_3, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (R.id.edit == item.getItemId()) {

            submitProfile();
        }

        return super.onOptionsItemSelected(item);
    }

    public void submitProfile() {
        Set<Integer> selectedList = sexFlowLayout.getSelectedList();

        if (selectedList == null || selectedList.size() == 0) {
            ToastUtils.toast("请选择性别");
            return;
        }

        // Trimmed first, so input made only of spaces counts as empty.
        String nickName = nickNameEditText.getText().toString().trim();
        if (StringUtils.isEmpty(nickName)) {
            ToastUtils.toast("请输入昵称");
            return;
        }

        String email = emailEditText.getText().toString().trim();
        if (StringUtils.isEmpty(email)) {
            ToastUtils.toast("请输入邮箱");
            return;
        }
        if (!isValidEmail(email)) {
            ToastUtils.toast("请输入正确的邮箱");
            return;
        }

        Map<String, String> maps = new HashMap<>();
        maps.put("nick_name", nickName);
        maps.put("email", email);

        // Only the first position the set yields is used; the loop breaks after one entry.
        for (Integer position : selectedList) {
            // Example: selected position 1 gives genders.get(1), which is Gender.WOMEN, and its
            // code is sent as a string.
            maps.put("gender", String.valueOf(genders.get(position).getCode()));
            break;
        }

        new VolleyController(getClass().getSimpleName(), ApiUrls.UPDATE_PROFILE, maps, new HttpCallback() {
            @Override
            public void onSuccess(VolleyController volleyController, Object o) {
                BaseModel baseModel = (BaseModel) o;
                User user = JsonUtils.parse(baseModel.getData(), User.class);

                if (user != null) {
                    ToastUtils.toast("编辑成功");
                    // Replacing the cached user lets ProfileActivity show the new values the next
                    // time it loads.
                    LocalCache.saveUser(user);
                    finish();
                } else {
                    // A data payload that does not parse to a User keeps the screen open with the
                    // entered values.
                    ToastUtils.toast("编辑出错");
                }
            }
        }).execute();
    }

    /**
     * 简单判断邮箱地址是否有效
     */
    public static boolean isValidEmail(String email) {
        // Starts false and becomes true only if every nested check passes.
        boolean isValid = false;

        if (!StringUtils.isEmpty((email))) {//判空
            // Any two dots in a row, anywhere in the string, rule the address out.
            if (!(email.indexOf("..") >= 0)) {//判断.连续两次或以上
                int index = email.indexOf("@");
                if (index != -1) {//判断@
                    // With no dot, lastIndexOf gives -1, which is below any found index, so this
                    // check needs a dot somewhere after the first @.
                    if (index <= email.lastIndexOf('.')) {//判断@之后是否有.

                        if (index + 1 == email.lastIndexOf('.')
                                || email.endsWith(".")
                                || email.endsWith("@")
                                || email.startsWith(".")
                                || email.startsWith("@")) {//判断@是否挨着.   判断@和.的位置是否在开头或者结尾
                            isValid = false;//条件一致 无效

                        } else {
                            isValid = true;
                        }
                    }
                }
            }
        }
        return isValid;
    }
}
