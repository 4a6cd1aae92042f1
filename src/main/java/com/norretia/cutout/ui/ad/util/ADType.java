/*
 * Integer codes 0 to 3 marking an entry as data or as one of three ad types.
 */
package com.norretia.cutout.ui.ad.util;

public class ADType {
    public static final int TYPE_DATA = 0;//数据源
    public static final int TYPE_AD_HW = 1;//华为
    public static final int TYPE_AD_CSJ = 2;//穿山甲
    public static final int TYPE_AD_GDT = 3;//腾讯
}
