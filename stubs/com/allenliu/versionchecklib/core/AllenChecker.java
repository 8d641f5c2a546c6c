/*
 * Stand-in for the version-check library's entry point (com.allenliu.versionchecklib, not served):
 * opens the description's dialog activity for the new version.
 */
package com.allenliu.versionchecklib.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class AllenChecker {

    public static void startVersionCheck(Context context, VersionParams params) {
        Intent intent = new Intent(context, params.dialogActivity);
        intent.putExtra(VersionDialogActivity.PARAMS, params);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
