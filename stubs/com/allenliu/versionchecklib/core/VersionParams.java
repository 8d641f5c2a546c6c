/*
 * Stand-in for the version-check library's upgrade description (com.allenliu.versionchecklib, not
 * served), built as MainActivity builds it: the apk's URL, the dialog's title and text, and the
 * dialog activity to open. The library's boolean options are taken and have no effect here.
 */
package com.allenliu.versionchecklib.core;

import java.io.Serializable;

public class VersionParams implements Serializable {
    public String downloadUrl;
    public String title;
    public String updateMsg;
    public Class<? extends VersionDialogActivity> dialogActivity = VersionDialogActivity.class;

    public static class Builder {
        private final VersionParams params = new VersionParams();

        public Builder setDownloadUrl(String downloadUrl) {
            params.downloadUrl = downloadUrl;
            return this;
        }

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

        public Builder setUpdateMsg(String updateMsg) {
            params.updateMsg = updateMsg;
            return this;
        }

        public Builder setCustomDownloadActivityClass(Class<? extends VersionDialogActivity> dialogActivity) {
            params.dialogActivity = dialogActivity;
            return this;
        }

        public Builder ag(boolean option) {
            return this;
        }

        public Builder ah(boolean option) {
            return this;
        }

        public Builder ai(boolean option) {
            return this;
        }

        public Builder aj(boolean option) {
            return this;
        }

        /** The finished description. */
        public VersionParams build() {
            return params;
        }
    }
}
