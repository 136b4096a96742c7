package com.dorvinia.bean;

/**
 * The data of the reply to /zanWebapp/share.
 */
public class H5Bean {
    private String path;
    private String title;
    private String image;

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
