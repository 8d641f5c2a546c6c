/*
 * Shows the user's invitation QR code and offers to share it. initData builds the QR image URL
 * from the cached user's id and loads it into the ImageView with Picasso. It hides the share
 * button when the package check fails. share() reuses the same URL as the shared image, so it
 * depends on initData having run first.
 */
package com.teltavel.libu.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.teltavel.libu.R;
import com.teltavel.libu.api.LocalCache;
import com.teltavel.libu.common.ApiUrls;
import com.teltavel.libu.ui.base.BaseActivity;
import com.teltavel.libu.util.BannerHelper;
import com.teltavel.libu.util.StringUtils;
import com.squareup.picasso.Picasso;

public class QrCodeActivity extends BaseActivity {

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.adLayout)
    RelativeLayout adLayout;
    /**
     * Written in initData and read in share(); it is null until initData runs.
     */
    String qrCodeUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.me_qrcode;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("我的邀请码");
    }

    @Override
    protected void initData() {
        BannerHelper.showBanner(this, adLayout);
        // The share button is hidden when StringUtils.isPackageAvailable returns false, so share()
        // can only run when it returns true.
        if (!StringUtils.isPackageAvailable("com.teltavel.libu", "com.teltavel.libu")) {
            button.setVisibility(View.GONE);
        }

        // The user id is appended straight after "code" in the scene value, so a user id of 42
        // gives scene=code42. This needs a cached user from LocalCache.loadUser().
        qrCodeUrl = ApiUrls.host("https://api.app.example") + "/v1/codes/?scene=code" + LocalCache.loadUser().id
                + "&page=pages/live/home";

        // Picasso fetches the image in the background and sets it into imageView when it arrives.
        Picasso.with(this).load(qrCodeUrl).into(imageView);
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

    @OnClick(R.id.button)
    public void share() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(getString(R.string.app_name));
        oks.setText("10个男人9个用，还有一个在下载～");
        // The shared image is the same QR URL shown on screen, so recipients see this user's code.
        oks.setImageUrl(qrCodeUrl);
        oks.setUrl("http://fir.im/YOUR_APP_ID");
        oks.setComment("快来和我一起记账吧");
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl("http://app.example");
        // 启动分享GUI
        oks.show(this);
    }

}
