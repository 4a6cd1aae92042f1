/*
 * A mutable holder for one template: id, name, background picture and size, plus two lists of
 * positioned pictures. Both lists use TiezhitextBean, so decor stickers and cutout slots share one
 * shape. Neither list has a starting value; a template whose lists were never set returns null
 * from their getters. The getters return the stored lists themselves.
 */
package com.norretia.cutout.ui.mode;

import java.util.List;

/**
 * Template detail: background titlepic of width x height, decor stickers (tiezhitext)
 * and cutout slots (koututext).
 */
public class ModeDetailEntity {

    private String tid;
    private String name;
    private String titlepic;
    /**
     * The width and height are floats, so the template size can hold fractional values.
     */
    private float width;
    private float height;
    private List<TiezhitextBean> tiezhitext;
    private List<TiezhitextBean> koututext;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitlepic() {
        return titlepic;
    }

    public void setTitlepic(String titlepic) {
        this.titlepic = titlepic;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public List<TiezhitextBean> getTiezhitext() {
        return tiezhitext;
    }

    public void setTiezhitext(List<TiezhitextBean> tiezhitext) {
        this.tiezhitext = tiezhitext;
    }

    public List<TiezhitextBean> getKoututext() {
        return koututext;
    }

    public void setKoututext(List<TiezhitextBean> koututext) {
        this.koututext = koututext;
    }

    /**
     * One positioned picture on a template. It holds the picture, its place and size as x, y, w
     * and h, a stacking value paixu, a position index and a cutout flag. Only paixu takes part in
     * comparison.
     */
    public static class TiezhitextBean implements Comparable<TiezhitextBean> {

        private String pic;
        private float x;
        private float y;
        private float w;
        private float h;
        private int paixu;
        private int position;
        private boolean cutout;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }

        public float getW() {
            return w;
        }

        public void setW(float w) {
            this.w = w;
        }

        public float getH() {
            return h;
        }

        public void setH(float h) {
            this.h = h;
        }

        public int getPaixu() {
            return paixu;
        }

        public void setPaixu(int paixu) {
            this.paixu = paixu;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public boolean isCutout() {
            return cutout;
        }

        public void setCutout(boolean cutout) {
            this.cutout = cutout;
        }

        /**
         * Stacking order: lower paixu is drawn first.
         */
        @Override
        public int compareTo(TiezhitextBean o) {
            // Integer.compare avoids the overflow that subtracting two large ints could cause. Two
            // beans with the same paixu compare as equal, whatever their other fields hold.
            return Integer.compare(paixu, o.paixu);
        }
    }
}
