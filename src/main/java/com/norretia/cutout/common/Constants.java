/*
 * Holds app-wide constants: ad slot id strings and the editor's background colour list, which a
 * static initializer fills once when the class loads.
 */
package com.norretia.cutout.common;

import android.graphics.Color;

import com.norretia.cutout.ui.bg.entity.ColorEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad slot ids handed to the ad wrappers.
 */
public class Constants {

    public static final String SPLASH_ID = "splash_1";
    public static final String BANNER_ID = "banner_1";
    public static final String INFO_ID_1 = "info_1";
    public static final String INFO_ID_2 = "info_2";
    public static final String INSERT_ID_2 = "insert_2";
    public static final String INSERT_ID_3 = "insert_3";
    public static final String INSERT_ID_4 = "insert_4";
    public static final String INSERT_ID_5 = "insert_5";
    public static final String INSERT_ID_6 = "insert_6";
    public static final String REWARD_ID = "reward_1";

    /**
     * Background colours of the editor. Entry 0 (type 0) opens the colour picker.
     */
    public static List<ColorEntity> mDataColor = new ArrayList<>();

    static {
        // Entries stay in the order added, twelve in all, each with a colour, a type and a display
        // name. Only entry 0 has type 0; the rest have type 1, so inserting ahead of it shifts
        // every index.
        mDataColor.add(new ColorEntity(Color.WHITE, 0, "自定义"));
        mDataColor.add(new ColorEntity(Color.WHITE, 1, "白色"));
        mDataColor.add(new ColorEntity(Color.BLACK, 1, "黑色"));
        mDataColor.add(new ColorEntity(Color.RED, 1, "红色"));
        // Colours with no Color constant are given as ARGB ints whose top byte 0xFF means fully
        // opaque.
        mDataColor.add(new ColorEntity(0xFF438EDB, 1, "蓝色"));
        mDataColor.add(new ColorEntity(0xFF00BFF3, 1, "浅蓝"));
        mDataColor.add(new ColorEntity(0xFF9E9E9E, 1, "灰色"));
        mDataColor.add(new ColorEntity(0xFFFFEB3B, 1, "黄色"));
        mDataColor.add(new ColorEntity(0xFF4CAF50, 1, "绿色"));
        mDataColor.add(new ColorEntity(0xFFFF9800, 1, "橙色"));
        mDataColor.add(new ColorEntity(0xFFE91E63, 1, "粉色"));
        mDataColor.add(new ColorEntity(0xFF9C27B0, 1, "紫色"));
    }
}
