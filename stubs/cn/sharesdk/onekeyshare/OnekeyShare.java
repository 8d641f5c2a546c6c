/*
 * Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare, not served), with what
 * QrCodeActivity calls. Sharing to social platforms is not rebuilt: show() hands the title, text,
 * link and the image's address to the system's share sheet.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class OnekeyShare {
    private String title;
    private String text;
    private String url;
    private String imageUrl;

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImagePath(String imagePath) {
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(String comment) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void show(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text + " " + url);
        if (imageUrl != null) send.putExtra(Intent.EXTRA_STREAM, Uri.parse(imageUrl));
        context.startActivity(Intent.createChooser(send, title));
    }
}
