/*
 * Runs the upgrade flow from end to end. The test server is told that version 26 exists, with a
 * local three-byte temp file as its download URL. The version request and checker launch are then
 * repeated as the main screen does them, and the custom download activity is built from the intent
 * the checker started. The test checks the dialog's title and message, clicks update, and waits
 * for the file in the app's downloads folder. The finally block restores version 25 with empty
 * fields so later tests see no upgrade.
 */
package com.teltavel.libu.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.allenliu.versionchecklib.core.AllenChecker;
import com.allenliu.versionchecklib.core.VersionParams;
import com.teltavel.libu.R;
import com.teltavel.libu.api.ServiceHub;
import com.teltavel.libu.model.Upgrade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static com.teltavel.libu.ServerSupport.await;
import static com.teltavel.libu.ServerSupport.server;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomVersionDialogActivityTest {

    @Test
    public void aNewerVersionOpensTheDialogWhoseButtonDownloadsIt() throws Exception {
        File apk = File.createTempFile("libu", ".apk");
        Files.write(apk.toPath(), new byte[]{1, 2, 3});
        // A file: URI points the download at the temp file written above instead of a network
        // host.
        server.setLatestVersion(26, apk.toURI().toString(), "修复了一些问题");
        try {
            // What the main screen does at start (MainActivity.checkUpgrade)
            Upgrade upgrade = ServiceHub.getInstance().getVersionApi().getVersion("comteltavellibu").execute().body().result;
            AllenChecker.startVersionCheck(RuntimeEnvironment.getApplication(), new VersionParams.Builder()
                    .setDownloadUrl(upgrade.apkUrl).setTitle("检测到新版本").setUpdateMsg(upgrade.upgradePoint)
                    .setCustomDownloadActivityClass(CustomVersionDialogActivity.class).build());
            // Robolectric records started activities without launching them. The checker's queued
            // intent is therefore taken here and the activity is built from it by hand, carrying
            // the title and message set above.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            CustomVersionDialogActivity activity = Robolectric.buildActivity(CustomVersionDialogActivity.class, intent).setup().get();

            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("检测到新版本", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
            assertEquals("修复了一些问题", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());

            dialog.findViewById(R.id.btn_update).performClick();
            File downloaded = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
            // Both conditions are needed. Finishing alone does not show that the bytes were
            // written, and the length of 3 matches the temp file.
            await(() -> activity.isFinishing() && downloaded.length() == 3);
            assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(downloaded.toPath()));
        } finally {
            server.setLatestVersion(25, "", "");
        }
    }
}
