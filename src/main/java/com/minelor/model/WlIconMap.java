package com.minelor.model;

import com.minelor.huaping.R;

import java.util.HashMap;

final class WlIconMap extends HashMap {
    WlIconMap() {
        put("00", R.mipmap.wl_00); // 晴;
        put("01", R.mipmap.wl_01); // 多云;
        put("02", R.mipmap.wl_02); // 阴;
        put("03", R.mipmap.wl_03); // 阵雨;
        put("04", R.mipmap.wl_03); // 雷阵雨;
        put("05", R.mipmap.wl_03); // 雷阵雨伴有冰雹;
        put("06", R.mipmap.wl_03); // 雨夹雪;
        put("07", R.mipmap.wl_03); // 小雨;
        put("08", R.mipmap.wl_03); // 中雨;
        put("09", R.mipmap.wl_03); // 大雨;
        put("10", R.mipmap.wl_03); // 暴雨;
        put("11", R.mipmap.wl_03); // 大暴雨;
        put("12", R.mipmap.wl_03); // 特大暴雨;
        put("13", R.mipmap.wl_04); // 阵雪;
        put("14", R.mipmap.wl_04); // 小雪;
        put("15", R.mipmap.wl_04); // 中雪;
        put("16", R.mipmap.wl_04); // 大雪;
        put("17", R.mipmap.wl_04); // 暴雪;
        put("18", R.mipmap.wl_06); // 雾;
        put("19", R.mipmap.wl_03); // 冻雨;
        put("20", R.mipmap.wl_05); // 沙尘暴;
        put("21", R.mipmap.wl_03); // 小雨-中雨;
        put("22", R.mipmap.wl_03); // 中雨-大雨;
        put("23", R.mipmap.wl_03); // 大雨-暴雨;
        put("24", R.mipmap.wl_03); // 暴雨-大暴雨;
        put("25", R.mipmap.wl_03); // 大暴雨-特大暴雨;
        put("26", R.mipmap.wl_04); // 小雪-中雪;
        put("27", R.mipmap.wl_04); // 中雪-大雪;
        put("28", R.mipmap.wl_04); // 大雪-暴雪;
        put("29", R.mipmap.wl_05); // 浮尘;
        put("30", R.mipmap.wl_05); // 扬沙;
        put("31", R.mipmap.wl_05); // 强沙尘暴;
        put("53", R.mipmap.wl_06); // 霾;
    }
}
