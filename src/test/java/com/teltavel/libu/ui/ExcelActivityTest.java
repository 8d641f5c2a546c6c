/*
 * Checks that the spreadsheet export depends on how many friends the user has invited. The invite
 * helper adds invitations on the test server, then fetches the config the server computes and
 * caches it before the activity is built. With 19 invitations a dialog appears, and its positive
 * button opens the QR code screen and finishes the activity. With 20, an income added through the
 * API is downloaded by FileDownloader as an xls file, which is then opened with POI and checked.
 * Each test logs in with its own phone number so its server data stay apart.
 */
package com.teltavel.libu.ui;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.teltavel.libu.R;
import com.teltavel.libu.api.LocalCache;
import com.teltavel.libu.api.ServiceHub;
import com.teltavel.libu.model.Book;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;

import static com.teltavel.libu.ServerSupport.login;
import static com.teltavel.libu.ServerSupport.server;
import static com.teltavel.libu.ui.Screens.awaitWithClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExcelActivityTest {

    /** Stores the config the server computes for the user, as the main screen does at start. */
    private static void invite(String token, int count) throws Exception {
        // Invitations are named 好友0, 好友1 and so on. The config is fetched only after the loop, so
        // it reflects every invitation added.
        for (int i = 0; i < count; i++) {
            server.addInvitation(server.userIdOf(token), "好友" + i, null);
        }
        // The request uses a fixed package id and version 25. If the response has no body, body()
        // returns null and the chained call throws here.
        LocalCache.saveConfig(ServiceHub.getInstance().getConfigApi().getConfig(token, "comteltavellibu", "25", null).execute().body().result);
    }

    /**
     * Robolectric starts no services, so the test does the system's part: it creates FileDownloader's
     * download service (declared in the library's manifest) and hands its binder to bindService.
     */
    private static void bindDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent).create().get();
        // From here on, a bindService for that component receives the real service's binder, so
        // the download can run.
        shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), service.onBind(intent));
    }

    @Test
    public void belowTwentyInvitationsTheExportIsLocked() throws Exception {
        invite(login("13900006001"), 19);
        ExcelActivity activity = Robolectric.buildActivity(ExcelActivity.class).setup().get();

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog comes from the material dialog library, so its message and button are looked
        // up by that library's ids, not the app's.
        TextView message = dialog.findViewById(me.drakeet.materialdialog.R.id.message);
        assertEquals("只有邀请好友满20人才能解锁该功能", message.getText().toString());

        dialog.findViewById(me.drakeet.materialdialog.R.id.btn_p).performClick();
        assertEquals(QrCodeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withTwentyInvitationsTheGiftsReceivedDownloadAsASpreadsheet() throws Exception {
        String token = login("13900006002");
        invite(token, 20);
        ServiceHub hub = ServiceHub.getInstance();
        hub.getBookApi().addBook(token, "婚礼", "2024-05-01").execute();
        Book book = hub.getBookApi().getBooks(token).execute().body().result.get(0);
        hub.getIncomeApi().addIncome(token, book.id, "张三", 200, "同学").execute();

        bindDownloadService();
        ExcelActivity activity = Robolectric.buildActivity(ExcelActivity.class).setup().get();
        // With exactly 20 invitations no dialog is shown, while the 19 case above shows the lock.
        assertNull(ShadowDialog.getLatestDialog());
        activity.findViewById(R.id.incomeButton).performClick();

        // The snackbar text reports the finished download and its path. Its appearance is the
        // signal that the file can be read.
        awaitWithClock(() -> activity.findViewById(android.support.design.R.id.snackbar_text) != null);
        File file = new File(FileDownloadUtils.getDefaultSaveRootPath(), "income.xls");
        TextView snackbar = activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("下载完成，路径为：" + file.getPath(), snackbar.getText().toString());
        try (HSSFWorkbook excel = new HSSFWorkbook(new FileInputStream(file))) {
            HSSFSheet sheet = excel.getSheetAt(0);
            // getLastRowNum is zero-based, so 1 means row 0 plus the single income row. Columns 2
            // and 3 of that row hold the name and the amount.
            assertEquals(1, sheet.getLastRowNum());
            assertEquals("张三", sheet.getRow(1).getCell(2).getStringCellValue());
            assertEquals(200, sheet.getRow(1).getCell(3).getNumericCellValue(), 0.001);
        }
    }
}
