// Stand-in for the Aliyun push SDK (not served by any registry): a pushed message as
// MessageReceiver hands it to the app.
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {
    private final String content;

    /**
     * Carries only the content; the SDK's message also has a title and a message id.
     */
    public CPushMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
