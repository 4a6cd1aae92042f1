/*
 * Mutable value holder for one crop option: a width, a height, two int image values and a
 * selection flag. The flag is not a constructor parameter, so each new instance starts unselected
 * until setSelect is called.
 */
package com.norretia.cutout.ui.crop;

public class CropEntity {
    private int width;
    private int height;
    private int img;
    private int imgSelect;
    /**
     * Defaults to false as a Java boolean field; setSelect is the only way to change it.
     */
    private boolean isSelect;

    public CropEntity(int width, int height, int img, int imgSelect) {
        this.width = width;
        this.height = height;
        this.img = img;
        this.imgSelect = imgSelect;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public int getImgSelect() {
        return imgSelect;
    }

    public void setImgSelect(int imgSelect) {
        this.imgSelect = imgSelect;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
