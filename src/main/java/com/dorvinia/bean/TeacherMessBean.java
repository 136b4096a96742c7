/*
 * A flat, read-only item with six fields and getters only. newsCount is an int that reads 0 when
 * the reply leaves it out, while the String fields, newsType among them, read null.
 */
package com.dorvinia.bean;

/**
 * One item of the list that the reply to /zanWebapp/careu/app/teacher/getNewInfoCount holds.
 */
public class TeacherMessBean {
    private String icon;
    private String typeName;
    private String newsContent;
    private int newsCount;
    private String createTime;
    private String newsType;

    public String getIcon() {
        return icon;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getNewsContent() {
        return newsContent;
    }

    public int getNewsCount() {
        return newsCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getNewsType() {
        return newsType;
    }
}
