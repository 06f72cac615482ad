// Stand-in for Umeng share (not served by any registry): builds the WeChat message for a text or
// a web page and sends it through the WeChat open SDK.
package com.umeng.socialize;

import android.app.Activity;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
    private UMShareListener callback;
    private String text;
    private UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        if (list.length > 0) {
            platform = list[0];
        }
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /** With a single platform there is nothing to choose from, so the board shares at once. */
    public void open() {
        share();
    }

    public void share() {
        UMShareAPI api = UMShareAPI.get(activity);
        WXMediaMessage msg;
        if (web != null) {
            WXWebpageObject page = new WXWebpageObject();
            page.webpageUrl = web.getUrl();
            msg = new WXMediaMessage(page);
            msg.title = web.getTitle();
            msg.description = web.getDescription();
            if (web.getThumb() != null && web.getThumb().getBitmap() != null) {
                msg.setThumbImage(Bitmap.createScaledBitmap(web.getThumb().getBitmap(), 100, 100, true));
            }
        } else {
            WXTextObject textObject = new WXTextObject();
            textObject.text = text;
            msg = new WXMediaMessage(textObject);
            msg.description = text;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        if (callback != null) {
            callback.onStart(platform);
        }
        api.pending = callback;
        api.pendingMedia = platform;
        if (!api.getWXApi().sendReq(req)) {
            api.release();
            if (callback != null) {
                callback.onError(platform, new IllegalStateException("WeChat refused the share"));
            }
        }
    }
}
