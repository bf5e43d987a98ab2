package com.minelor.model;

import com.minelor.huaping.R;

import java.util.HashMap;

/**
 * Uses the same keys as MwbIconMap but with finer-grained icons. Codes not listed here, such as
 * "40", also get null.
 */
final class WidgetIconMap extends HashMap {
    WidgetIconMap() {
        put("00", R.mipmap.wid_00); // 晴;
        put("01", R.mipmap.wid_01); // 多云;
        put("02", R.mipmap.wid_02); // 阴;
        put("03", R.mipmap.wid_03); // 阵雨;
        put("04", R.mipmap.wid_04); // 雷阵雨;
        put("05", R.mipmap.wid_05); // 雷阵雨伴有冰雹;
        put("06", R.mipmap.wid_06); // 雨夹雪;
        put("07", R.mipmap.wid_07); // 小雨;
        put("08", R.mipmap.wid_08); // 中雨;
        put("09", R.mipmap.wid_09); // 大雨;
        // Codes 10–12 share the wid_09 icon, as 17 shares wid_16 and 29–31 share wid_20.
        put("10", R.mipmap.wid_09); // 暴雨;
        put("11", R.mipmap.wid_09); // 大暴雨;
        put("12", R.mipmap.wid_09); // 特大暴雨;
        put("13", R.mipmap.wid_13); // 阵雪;
        put("14", R.mipmap.wid_14); // 小雪;
        put("15", R.mipmap.wid_15); // 中雪;
        put("16", R.mipmap.wid_16); // 大雪;
        put("17", R.mipmap.wid_16); // 暴雪;
        put("18", R.mipmap.wid_18); // 雾;
        put("19", R.mipmap.wid_19); // 冻雨;
        put("20", R.mipmap.wid_20); // 沙尘暴;
        // Each ranged code takes the icon of its lighter end. For example, "21" reuses wid_07 and
        // "26" reuses wid_14.
        put("21", R.mipmap.wid_07); // 小雨-中雨;
        put("22", R.mipmap.wid_08); // 中雨-大雨;
        put("23", R.mipmap.wid_09); // 大雨-暴雨;
        put("24", R.mipmap.wid_09); // 暴雨-大暴雨;
        put("25", R.mipmap.wid_09); // 大暴雨-特大暴雨;
        put("26", R.mipmap.wid_14); // 小雪-中雪;
        put("27", R.mipmap.wid_15); // 中雪-大雪;
        put("28", R.mipmap.wid_16); // 大雪-暴雪;
        put("29", R.mipmap.wid_20); // 浮尘;
        put("30", R.mipmap.wid_20); // 扬沙;
        put("31", R.mipmap.wid_20); // 强沙尘暴;
        put("53", R.mipmap.wid_53); // 霾;
    }
}
