// Stand-in for Umeng share (not served by any registry). It hands shares on to the WeChat open
// SDK, which is served; WeChat's answer comes back through WXCallbackActivity to the listener of
// the share in progress.
package com.umeng.socialize;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static UMShareAPI shared;
    private final IWXAPI wxApi;
    UMShareListener pending;
    SHARE_MEDIA pendingMedia;

    private UMShareAPI(Context context) {
        wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), null, false);
    }

    public static synchronized UMShareAPI get(Context context) {
        if (shared == null) {
            shared = new UMShareAPI(context);
        }
        return shared;
    }

    public IWXAPI getWXApi() {
        return wxApi;
    }

    public boolean isInstall(Context context, SHARE_MEDIA media) {
        return media == SHARE_MEDIA.WEIXIN && wxApi.isWXAppInstalled();
    }

    public UMShareListener pending() {
        return pending;
    }

    public void release() {
        pending = null;
        pendingMedia = null;
    }
}
