/*
 * Lets the user download income and expenses spreadsheets, gated by an invite count check.
 * initData shows the banner and sets up the downloader. When fewer than 20 invites are recorded,
 * it also opens a dialog whose button leads to the invite screen and closes this one. Each
 * download button builds a URL carrying the login token and saves to a fixed file name under the
 * downloader's default root. It reports completion with the saved path or failure with a toast.
 */
package com.teltavel.libu.ui;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.teltavel.libu.R;
import com.teltavel.libu.api.AdPolicy;
import com.teltavel.libu.api.LocalCache;
import com.teltavel.libu.common.ApiUrls;
import com.teltavel.libu.ui.base.BaseActivity;
import com.teltavel.libu.util.BannerHelper;
import com.teltavel.libu.util.ToastUtils;

import java.io.File;

public class ExcelActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.adLayout)
    RelativeLayout adLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.me_excel;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("我的邀请码");
    }

    @Override
    protected void initData() {
        BannerHelper.showBanner(this, adLayout);

        // The downloader must be set up with a context before getImpl is used in income or
        // expenses.
        FileDownloader.setup(this);

        // The export stays locked until the user has invited at least 20 friends
        if(AdPolicy.getInviteCount() < 20) {
            // For example, an invite count of 19 shows this dialog, and a count of 20 or more
            // shows nothing.
            final me.drakeet.materialdialog.MaterialDialog dialog = new me.drakeet.materialdialog.MaterialDialog(this)
                    .setTitle("您还没有解锁该功能")
                    .setMessage("只有邀请好友满20人才能解锁该功能");

            // This is the dialog's only button. Choosing it dismisses the dialog, opens
            // QrCodeActivity and finishes this activity, so back does not return here.
            dialog.setPositiveButton("去邀请", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();

                    startActivity(new Intent(ExcelActivity.this, QrCodeActivity.class));

                    finish();
                }
            });

            dialog.show();
        }
    }

    @Override
    protected void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @OnClick({R.id.incomeButton})
    public void income() {
        // The base comes from ApiUrls.host called with a fixed URL, followed by the income path
        // and the token as a query parameter.
        String url = ApiUrls.host("https://downloads.example") + "/v1/excel/income" + "?token=" + LocalCache.getToken();
        // A fixed file name means each new income download targets the same path as the previous
        // one.
        final String filename = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "income.xls";

        // setPath and setListener configure the task before start queues it.
        FileDownloader.getImpl().create(url).setPath(filename).setListener(new FileDownloadListener() {

            @Override
            protected void completed(BaseDownloadTask task) {
                // Completion shows the saved path for 5000 ms, and error() a toast. The other
                // callbacks are empty.
                Snackbar.make(toolbar, "下载完成，路径为：" + task.getPath(), 5000).show();
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                ToastUtils.toast("下载失败");
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void blockComplete(BaseDownloadTask task) {

            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }

            @Override
            protected void retry(BaseDownloadTask task, Throwable e, int soFarBytes, int totalBytes) {

            }
        }).start();
    }

    @OnClick({R.id.expensesButton})
    public void expenses() {
        // Same as income except for the path segment and the saved file name.
        String url = ApiUrls.host("https://downloads.example") + "/v1/excel/expenses" + "?token=" + LocalCache.getToken();
        // expenses.xls sits beside income.xls, so the two exports do not overwrite each other.
        final String filename = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + "expenses.xls";

        FileDownloader.getImpl().create(url).setPath(filename).setListener(new FileDownloadListener() {

            @Override
            protected void completed(BaseDownloadTask task) {
                Snackbar.make(toolbar, "下载完成，路径为：" + task.getPath(), 5000).show();
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // Failures of either export are reported the same way, without the cause from e.
                ToastUtils.toast("下载失败");
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void blockComplete(BaseDownloadTask task) {

            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }

            @Override
            protected void retry(BaseDownloadTask task, Throwable e, int soFarBytes, int totalBytes) {

            }
        }).start();
    }
}
