/*
 * Replaces the version-check library's upgrade prompt with a dialog built from the
 * upgrade_dialog_view layout, filled with the title and message the parent supplies. The dialog's
 * update button dismisses it and hands the download to the parent's dealAPK. The download and
 * dismiss callbacks registered in onCreate do nothing.
 */
package com.teltavel.libu.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.callback.DialogDismissListener;
import com.allenliu.versionchecklib.core.VersionDialogActivity;
import com.teltavel.libu.R;

import java.io.File;

public class CustomVersionDialogActivity extends VersionDialogActivity implements APKDownloadListener, DialogDismissListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity registers itself for download events and dialog dismissal, and all four of
        // these callbacks below are empty.
        setApkDownloadListener(this);
        setDialogDimissListener(this);
    }

    @Override
    public void showVersionDialog() {
        showUpgradeDialog();
    }

    @Override
    public void onDownloadFail() {
    }

    @Override
    public void onDownloadSuccess(File file) {
    }

    @Override
    public void onDownloading(int progress) {
    }

    @Override
    public void dialogDismiss(DialogInterface dialog) {
    }

    private void showUpgradeDialog() {
        // The dialog is stored in the inherited versionDialog field, so the button listener below
        // reaches the same instance.
        versionDialog = new LayoutDialog(this, R.style.BaseDialog, R.layout.upgrade_dialog_view);
        TextView titleTextView = versionDialog.findViewById(R.id.tv_title);
        TextView messageTextView = versionDialog.findViewById(R.id.tv_msg);
        Button dialogButton = versionDialog.findViewById(R.id.btn_update);

        versionDialog.show();
        // Dismiss events go to dialogDismiss(DialogInterface), which is empty.
        versionDialog.setOnDismissListener(this);

        titleTextView.setText(getVersionTitle());
        messageTextView.setText(getVersionUpdateMsg());

        dialogButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The dialog is dismissed before handing over to the parent's dealAPK.
                versionDialog.dismiss();

                // The qualified super call runs the parent's dealAPK from inside the anonymous
                // listener.
                CustomVersionDialogActivity.super.dealAPK();
            }
        });

        versionDialog.show();
    }
}
