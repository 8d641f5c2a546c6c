/*
 * Stand-in for the version-check library's dialog-dismiss listener (com.allenliu.versionchecklib,
 * not served), named as CustomVersionDialogActivity implements it.
 */
package com.allenliu.versionchecklib.a;

import android.content.DialogInterface;

public interface c_2 {
    void a(DialogInterface dialog);
}
