/*
 * Stand-in for the version-check library's dialog activity (com.allenliu.versionchecklib, not
 * served), with the members CustomVersionDialogActivity uses: it shows the new version's dialog
 * (showVersionDialog, which a subclass replaces; versionDialog is that dialog) and closes when it is dismissed; dealAPK downloads
 * the apk into the app's download folder, telling the download listener how it goes.
 */
package com.allenliu.versionchecklib.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.callback.DialogDismissListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class VersionDialogActivity extends Activity implements DialogInterface.OnDismissListener {
    static final String PARAMS = "versionchecklib.params";

    protected Dialog versionDialog;
    private VersionParams params;
    private APKDownloadListener downloadListener;
    private DialogDismissListener dismissListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        params = (VersionParams) getIntent().getSerializableExtra(PARAMS);
        showVersionDialog();
    }

    public void setApkDownloadListener(APKDownloadListener listener) {
        downloadListener = listener;
    }

    public void setDialogDimissListener(DialogDismissListener listener) {
        dismissListener = listener;
    }

    /** The dialog's title. */
    public String getVersionTitle() {
        return params.title;
    }

    /** What the new version brings. */
    public String getVersionUpdateMsg() {
        return params.updateMsg;
    }

    /** Shows the new version's dialog; its button downloads it. */
    public void showVersionDialog() {
        versionDialog = new AlertDialog.Builder(this)
                .setTitle(getVersionTitle())
                .setMessage(getVersionUpdateMsg())
                .setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dealAPK();
                    }
                })
                .create();
        versionDialog.setOnDismissListener(this);
        versionDialog.show();
    }

    /** Downloads the apk on a worker thread. */
    public void dealAPK() {
        final File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URLConnection connection = new URL(params.downloadUrl).openConnection();
                    long total = connection.getContentLength();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (total > 0) {
                                progress((int) (done * 100 / total));
                            }
                        }
                    }
                    finished(file);
                } catch (Exception e) {
                    finished(null);
                }
            }
        }).start();
    }

    private void progress(final int percent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (downloadListener != null) {
                    downloadListener.onDownloading(percent);
                }
            }
        });
    }

    private void finished(final File file) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (downloadListener != null) {
                    if (file != null) {
                        downloadListener.onDownloadSuccess(file);
                    } else {
                        downloadListener.onDownloadFail();
                    }
                }
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.dialogDismiss(dialog);
        }
        finish();
    }
}
