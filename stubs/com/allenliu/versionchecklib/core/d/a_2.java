/*
 * Stand-in for the version-check library's upgrade description (com.allenliu.versionchecklib, not
 * served), built as MainActivity builds it: the apk's URL, the dialog's title and text, and the
 * dialog activity to open. The library's boolean options are taken and have no effect here.
 */
package com.allenliu.versionchecklib.core.d;

import com.allenliu.versionchecklib.core.VersionDialogActivity;

import java.io.Serializable;

public class a_2 implements Serializable {
    public String apkUrl;
    public String title;
    public String updateMsg;
    public Class<? extends VersionDialogActivity> dialogActivity = VersionDialogActivity.class;

    public a_2 u(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public a_2 v(String title) {
        this.title = title;
        return this;
    }

    public a_2 x(String updateMsg) {
        this.updateMsg = updateMsg;
        return this;
    }

    public a_2 h(Class<? extends VersionDialogActivity> dialogActivity) {
        this.dialogActivity = dialogActivity;
        return this;
    }

    public a_2 ag(boolean option) {
        return this;
    }

    public a_2 ah(boolean option) {
        return this;
    }

    public a_2 ai(boolean option) {
        return this;
    }

    public a_2 aj(boolean option) {
        return this;
    }

    /** The finished description. */
    public a_2 lk() {
        return this;
    }
}
