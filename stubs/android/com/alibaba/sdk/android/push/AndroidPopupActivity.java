// Stand-in for the Aliyun push SDK (not served by any registry): the activity a system
// notification opens. Its intent carries "title", "summary" and "extMap" (JSON text of the
// message's extras), handed to onSysNoticeOpened.
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<String, String> extMap = new HashMap<>();
        String ext = getIntent().getStringExtra("extMap");
        if (ext != null) {
            for (Map.Entry<String, Object> e : JSON.parseObject(ext).entrySet()) {
                extMap.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        onSysNoticeOpened(getIntent().getStringExtra("title"), getIntent().getStringExtra("summary"), extMap);
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extMap);
}
