/*
 * Decides whether ads should show by reading the cached Config twice: ads are on only when the
 * invite count is below 20 and adSwitch equals 1; a missing Config counts as zero invites and ads
 * off.
 */
package com.teltavel.libu.api;

import com.teltavel.libu.model.Config;

public class AdPolicy {

    public static boolean isAdEnabled() {
        boolean r = false;
        //条件1:邀请用户数量小于20个
        if (getInviteCount() < 20) {
            //条件2:adSwitch是否开启
            Config config = LocalCache.loadConfig();
            if (config != null && config.adSwitch == 1) {
                r = true;
            }
        }
        return r;
    }

    public static int getInviteCount() {
        Config config = LocalCache.loadConfig();
        return config != null ? config.inviteCount : 0;
    }
}
