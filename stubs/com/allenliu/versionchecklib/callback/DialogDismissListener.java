/*
 * Stand-in for the version-check library's dialog-dismiss listener (com.allenliu.versionchecklib,
 * not served), named as CustomVersionDialogActivity implements it.
 */
package com.allenliu.versionchecklib.callback;

import android.content.DialogInterface;

public interface DialogDismissListener {
    void dialogDismiss(DialogInterface dialog);
}
