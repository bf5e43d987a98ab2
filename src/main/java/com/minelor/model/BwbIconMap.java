package com.minelor.model;

import com.minelor.huaping.R;

import java.util.HashMap;

final class BwbIconMap extends HashMap {
    BwbIconMap() {
        put("00", R.mipmap.bwb_00); // 晴;
        put("01", R.mipmap.bwb_01); // 多云;
        put("02", R.mipmap.bwb_02); // 阴;
        put("03", R.mipmap.bwb_03); // 阵雨;
        put("04", R.mipmap.bwb_03); // 雷阵雨;
        put("05", R.mipmap.bwb_03); // 雷阵雨伴有冰雹;
        put("06", R.mipmap.bwb_03); // 雨夹雪;
        put("07", R.mipmap.bwb_03); // 小雨;
        put("08", R.mipmap.bwb_03); // 中雨;
        put("09", R.mipmap.bwb_03); // 大雨;
        put("10", R.mipmap.bwb_03); // 暴雨;
        put("11", R.mipmap.bwb_03); // 大暴雨;
        put("12", R.mipmap.bwb_03); // 特大暴雨;
        put("13", R.mipmap.bwb_04); // 阵雪;
        put("14", R.mipmap.bwb_04); // 小雪;
        put("15", R.mipmap.bwb_04); // 中雪;
        put("16", R.mipmap.bwb_04); // 大雪;
        put("17", R.mipmap.bwb_04); // 暴雪;
        put("18", R.mipmap.bwb_06); // 雾;
        put("19", R.mipmap.bwb_03); // 冻雨;
        put("20", R.mipmap.bwb_05); // 沙尘暴;
        put("21", R.mipmap.bwb_03); // 小雨-中雨;
        put("22", R.mipmap.bwb_03); // 中雨-大雨;
        put("23", R.mipmap.bwb_03); // 大雨-暴雨;
        put("24", R.mipmap.bwb_03); // 暴雨-大暴雨;
        put("25", R.mipmap.bwb_03); // 大暴雨-特大暴雨;
        put("26", R.mipmap.bwb_04); // 小雪-中雪;
        put("27", R.mipmap.bwb_04); // 中雪-大雪;
        put("28", R.mipmap.bwb_04); // 大雪-暴雪;
        put("29", R.mipmap.bwb_05); // 浮尘;
        put("30", R.mipmap.bwb_05); // 扬沙;
        put("31", R.mipmap.bwb_05); // 强沙尘暴;
        put("53", R.mipmap.bwb_06); // 霾;
    }
}
