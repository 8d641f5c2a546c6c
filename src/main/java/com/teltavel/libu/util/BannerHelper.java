package com.teltavel.libu.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltavel.libu.api.AdPolicy;

/**
 * Ads are not rebuilt: where a banner goes, a plain placeholder shows while ads are on.
 */
public class BannerHelper {

    public static void showBanner(Activity activity, ViewGroup layout) {
        if (!AdPolicy.isAdEnabled()) {
            return;
        }
        TextView banner = new TextView(activity);
        banner.setText("广告");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(Color.GRAY);
        layout.removeAllViews();
        layout.addView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * activity.getResources().getDisplayMetrics().density)));
    }
}
