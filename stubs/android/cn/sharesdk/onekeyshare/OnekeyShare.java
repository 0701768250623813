// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare), which the Maven registry does not
// serve. It sends nothing out of the app: it keeps what is to be shared, and show() writes it to
// the log and shows a short toast naming the platform and the title.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class OnekeyShare {
    private static final String TAG = "OnekeyShare";

    private boolean disableSSO;
    private String platform;
    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String url;
    private String comment;
    private String site;
    private String siteUrl;

    public void disableSSOWhenAuthorize() {
        disableSSO = true;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void show(Context context) {
        Log.i(TAG, "share to " + platform + ": " + title + " " + url + " (" + text + ", " + imageUrl + ", "
                + titleUrl + ", " + comment + ", " + site + ", " + siteUrl + ", sso " + !disableSSO + ")");
        if (context != null) {
            Toast.makeText(context, "分享" + (platform == null ? "" : "到" + platform) + "：" + title, Toast.LENGTH_SHORT).show();
        }
    }
}
