// Stand-in for VasDolly's channel reader (not served by any registry): the channel is the text
// that channel packaging leaves in the installed APK's zip comment; null when there is none.
package com.tencent.vasdolly.helper;

import android.content.Context;

import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

public final class ChannelReaderUtil {
    public static String getChannel(Context context) {
        if (context == null) {
            return null;
        }
        try (RandomAccessFile apk = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            // The end-of-central-directory record is 22 bytes plus a comment of up to 65535 bytes.
            long length = apk.length();
            int tail = (int) Math.min(length, 22 + 65535);
            byte[] buf = new byte[tail];
            apk.seek(length - tail);
            apk.readFully(buf);
            for (int i = tail - 22; i >= 0; i--) {
                if (buf[i] == 0x50 && buf[i + 1] == 0x4b && buf[i + 2] == 5 && buf[i + 3] == 6) {
                    int commentLength = (buf[i + 20] & 0xff) | ((buf[i + 21] & 0xff) << 8);
                    if (commentLength == 0 || i + 22 + commentLength > tail) {
                        return null;
                    }
                    return new String(buf, i + 22, commentLength, StandardCharsets.UTF_8).trim();
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
