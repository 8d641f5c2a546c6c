/*
 * Drives the settings screen: it toggles the gesture lock, copies a contact id to the clipboard,
 * and opens the app list, theme, invite QR code and about screens. The lock switch is reset each
 * time the screen resumes to show whether a gesture password is stored. Its listener exists only
 * between onResume and onStop, so setting the checked state in code never triggers it. Turning the
 * switch on opens LockerActivity, and turning it off clears the stored password.
 */
package com.teltavel.libu.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltavel.libu.R;
import com.teltavel.libu.api.AccountStore;
import com.teltavel.libu.api.AdPolicy;
import com.teltavel.libu.api.PrefsStore;
import com.teltavel.libu.me.activity.AboutActivity;
import com.teltavel.libu.ui.base.BaseActivity;
import com.teltavel.libu.util.BannerHelper;
import com.teltavel.libu.util.StringUtils;
import com.teltavel.libu.util.ToastUtils;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appLayout)
    RelativeLayout appLayout;
    @BindView(R.id.switchCompat)
    SwitchCompat switchCompat;
    @BindView(R.id.adLayout)
    RelativeLayout adLayout;

    private ClipboardManager clipboardManager;

    @Override
    protected int getLayoutId() {
        return R.layout.me_setting_activity;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The ad layout is made visible only when AdPolicy allows ads. Otherwise it keeps the
        // visibility the layout file gives it.
        if (AdPolicy.isAdEnabled()) {
            adLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        setTitle("设置");

        BannerHelper.showBanner(this, adLayout);

        // Fetched once here and used later by weixin().
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    protected void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Set while no listener is attached, so this update neither starts LockerActivity nor
        // clears the password. If no password was stored in LockerActivity, this line turns the
        // switch back off on return.
        switchCompat.setChecked(!StringUtils.isBlank(AccountStore.getGesturePassword()));

        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    startActivity(new Intent(SettingActivity.this, LockerActivity.class));
                } else {
                    // Writes an empty string under the key rather than removing it.
                    PrefsStore.getInstance().putString("gesture_pwd_key", "");
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Detached so the next onResume can call setChecked with no listener attached.
        switchCompat.setOnCheckedChangeListener(null);
    }

    @OnClick(R.id.weixinLayout)
    public void weixin() {
        // Copies a fixed text as a plain-text clip whose label and text are the same string.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("123456789", "123456789"));// 复制到系统粘贴板
        ToastUtils.toast("微信号已复制，赶快添加吧~");
    }

    @OnClick(R.id.appLayout)
    public void app() {
        startActivity(new Intent(this, AppActivity.class));
    }

    /**
     * 主题设置
     */
    @OnClick(R.id.themeLayout)
    public void theme() {
        startActivity(new Intent(this, ThemeActivity.class));
    }

    /**
     * 显示邀请好友的对话框
     */
    @OnClick(R.id.inviteLayout)
    public void ad() {
        final MaterialDialog dialog = new MaterialDialog(this)
                .setTitle("邀请好友一起记账吧")
                .setMessage("邀请好友满20人就会无广告");
        dialog.setPositiveButton("去邀请", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before QrCodeActivity starts, so the dialog is not still open on
                // return.
                dialog.dismiss();
                startActivity(new Intent(SettingActivity.this, QrCodeActivity.class));
            }
        });
        dialog.show();
    }

    @OnClick(R.id.aboutLayout)
    public void about() {
        startActivity(new Intent(this, AboutActivity.class));
    }
}
