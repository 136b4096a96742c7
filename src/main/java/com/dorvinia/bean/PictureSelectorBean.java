/*
 * Holds one picture entry: url and name text plus select and isAdd flags, all set through chained
 * setters. toString lists every field and wraps url and name in single quotes.
 */
package com.dorvinia.bean;

/**
 * 图片选择类
 */
public class PictureSelectorBean {
    /**
     * Starts as an empty string, so getUrl and toString return "" rather than null unless setUrl
     * is given null.
     */
    String url="";
    boolean select;
    boolean isAdd;
    String name="";

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public PictureSelectorBean setName(String name) {
        this.name = name;
        return this;
    }

    public PictureSelectorBean setUrl(String url) {
        this.url = url;
        return this;
    }

    public boolean isSelect() {
        return select;
    }

    public PictureSelectorBean setSelect(boolean select) {
        this.select = select;
        return this;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public PictureSelectorBean setAdd(boolean add) {
        isAdd = add;
        return this;
    }

    @Override
    public String toString() {
        return "PictureSelectorBean{" +
                "url='" + url + '\'' +
                ", select=" + select +
                ", isAdd=" + isAdd +
                ", name='" + name + '\'' +
                '}';
    }
}
