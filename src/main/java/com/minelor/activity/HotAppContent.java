/*
 * Fixed list of package names; Arrays.asList returns a fixed-size list, so callers must copy it
 * before adding or removing entries.
 */
package com.minelor.activity;

import java.util.Arrays;
import java.util.List;

/**
 * 批量添加的热门应用（包名），装了的才列出
 */
class HotAppContent {

    static List<String> getApps() {
        return Arrays.asList("com.tencent.mm", "com.tencent.mobileqq", "com.eg.android.AlipayGphone", "com.taobao.taobao",
                "com.sina.weibo", "com.baidu.searchbox", "com.jingdong.app.mall", "com.autonavi.minimap",
                "com.tencent.qqmusic", "com.UCMobile");
    }
}
