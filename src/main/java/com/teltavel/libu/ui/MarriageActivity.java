/*
 * Screen with a toolbar, a back arrow and a banner ad, laid out from me_marriage. Tapping the up
 * arrow finishes the activity. Clicks on the male date field are routed to onMaleDate.
 */
package com.teltavel.libu.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltavel.libu.R;
import com.teltavel.libu.ui.base.BaseActivity;
import com.teltavel.libu.util.BannerHelper;

public class MarriageActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.adLayout)
    RelativeLayout adLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.me_marriage;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // Enables the up arrow; initListeners then makes the toolbar's navigation click finish the
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initData() {
        BannerHelper.showBanner(this, adLayout);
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

    /**
     * Wired by the binding class to clicks on maleDateEditText; it currently has an empty body.
     */
    @OnClick(R.id.maleDateEditText)
    public void onMaleDate() {

    }
}
