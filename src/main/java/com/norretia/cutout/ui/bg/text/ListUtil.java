/*
 * Treats a null list and a list of size zero alike as empty.
 */
package com.norretia.cutout.ui.bg.text;

import java.util.List;

public class ListUtil {
    public static boolean isEmpty(List datas) {
        if (datas == null) {
            return true;
        }

        if (datas.size() != 0) {
            return false;
        }

        return true;
    }

}
