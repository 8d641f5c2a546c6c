/*
 * Shows an about screen: a toolbar whose back arrow finishes the activity, a fixed version label,
 * and an HTML page taken from a string resource and shown in a WebView. initView binds the views,
 * so it must run before initData and initListeners, which use them. Every link tapped in the page
 * goes through UrlWebViewClient: copy: links put their text on the clipboard and show a toast, and
 * any other URI is handed to another app through a view intent.
 */
package com.teltavel.libu.me.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltavel.libu.R;
import com.teltavel.libu.ui.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.versionTextView)
    TextView versionTextView;
    @Bind(R.id.chrome)
    WebView chrome;

    /**
     * Set in initData; copyToClipboard uses it with no null check.
     */
    private ClipboardManager clipboardManager;

    @Override
    protected int getLayoutId() {
        return R.layout.me_about_activity;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        /**添加返回按钮**/
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);

    }

    @Override
    protected void initData() {
        versionTextView.setText("版本 v2.0.0");
        String text = this.getString(R.string.about_page);
        // Set before loadData so that links in the loaded page already go through
        // UrlWebViewClient.
        chrome.setWebViewClient(new UrlWebViewClient());
        chrome.loadData(text, "text/html; charset=utf-8", null);
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

    }

    @Override
    protected void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private class UrlWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            final Uri uri = Uri.parse(url);

            if ("copy".equals(uri.getScheme())) {
                // For example, copy:12345 has the scheme copy and the scheme-specific part 12345,
                // which is what gets copied.
                copyToClipboard(uri.getSchemeSpecificPart());
            } else {
                openUri(uri);
            }

            // Returning true stops the WebView from navigating by itself, so the page never leaves
            // the about text.
            return true;
        }
    }

    private void copyToClipboard(final String string) {
        clipboardManager.setPrimaryClip(ClipData.newPlainText(string, string));
        Toast.makeText(this, this.getString(R.string.about_copied, string),
                Toast.LENGTH_SHORT).show();
    }

    private void openUri(final Uri uri) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // If no app can handle the URI, startActivity throws and the exception is swallowed, so
        // the tap does nothing.
        try {
            this.startActivity(intent);
        } catch (final Exception e) {
            // nothing to do...
        }
    }
}
