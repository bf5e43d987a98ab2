package com.minelor.model;

import com.minelor.huaping.R;

import java.util.HashMap;

final class WbIconMap extends HashMap {
    WbIconMap() {
        put("00", R.mipmap.wb_0); // 晴;
        put("01", R.mipmap.wb_1); // 多云;
        put("02", R.mipmap.wb_2); // 阴;
        put("03", R.mipmap.wb_3); // 阵雨;
        put("04", R.mipmap.wb_3); // 雷阵雨;
        put("05", R.mipmap.wb_3); // 雷阵雨伴有冰雹;
        put("06", R.mipmap.wb_3); // 雨夹雪;
        put("07", R.mipmap.wb_3); // 小雨;
        put("08", R.mipmap.wb_3); // 中雨;
        put("09", R.mipmap.wb_3); // 大雨;
        put("10", R.mipmap.wb_3); // 暴雨;
        put("11", R.mipmap.wb_3); // 大暴雨;
        put("12", R.mipmap.wb_3); // 特大暴雨;
        put("13", R.mipmap.wb_4); // 阵雪;
        put("14", R.mipmap.wb_4); // 小雪;
        put("15", R.mipmap.wb_4); // 中雪;
        put("16", R.mipmap.wb_4); // 大雪;
        put("17", R.mipmap.wb_4); // 暴雪;
        put("18", R.mipmap.wb_6); // 雾;
        put("19", R.mipmap.wb_3); // 冻雨;
        put("20", R.mipmap.wb_6); // 沙尘暴;
        put("21", R.mipmap.wb_3); // 小雨-中雨;
        put("22", R.mipmap.wb_3); // 中雨-大雨;
        put("23", R.mipmap.wb_3); // 大雨-暴雨;
        put("24", R.mipmap.wb_3); // 暴雨-大暴雨;
        put("25", R.mipmap.wb_3); // 大暴雨-特大暴雨;
        put("26", R.mipmap.wb_4); // 小雪-中雪;
        put("27", R.mipmap.wb_4); // 中雪-大雪;
        put("28", R.mipmap.wb_4); // 大雪-暴雪;
        put("29", R.mipmap.wb_5); // 浮尘;
        put("30", R.mipmap.wb_5); // 扬沙;
        put("31", R.mipmap.wb_5); // 强沙尘暴;
        put("53", R.mipmap.wb_5); // 霾;
    }
}
