/*
 * Stand-in for the version-check library's download listener (com.allenliu.versionchecklib, not
 * served), named as CustomVersionDialogActivity implements it. Called on the main thread.
 */
package com.allenliu.versionchecklib.callback;

import java.io.File;

public interface APKDownloadListener {
    /** The download failed. */
    void onDownloadFail();

    /** The download finished into this file. */
    void onDownloadSuccess(File file);

    /** Percent downloaded so far. */
    void onDownloading(int progress);
}
