/*
 * A mutable holder that carries the size of the cropped background and the path of the saved file.
 */
package com.norretia.cutout.ui.crop;

/**
 * EventBus event: the background was cropped to width x height, saved at path.
 */
public class CropBgEvent {

    private int width;
    private int height;
    private String path;

    public CropBgEvent(int width, int height, String path) {
        this.width = width;
        this.height = height;
        this.path = path;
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

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        // Lists all three fields and puts the path in quotes, so an empty or null path stays
        // visible in the output.
        return "CropBgEvent{" +
                "width=" + width +
                ", height=" + height +
                ", path='" + path + '\'' +
                '}';
    }
}
