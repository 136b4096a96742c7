/*
 * Carries one reply as fourteen private fields that are read through getters only: image, name,
 * createTime, title and content strings, the int starNum, the boolean star, and the teacher and
 * correct* strings. No code in the class assigns a field, so a value missing from whatever fills
 * the object stays null, 0 or false.
 */
package com.dorvinia.bean;

/**
 * The data of the reply to /zanWebapp/app/moment/detail.
 */
public class DynamicMsgBean {
    private String persionImg;
    private String name;
    private String createTime;
    private String title;
    private String content;
    /**
     * starNum and star are separate fields, and neither getter derives one from the other, so a
     * caller must not assume they agree.
     */
    private int starNum;
    private boolean star;
    private String teacherId;
    private String teacherImg;
    private String teacherName;
    private String correctType;
    private String correctTitle;
    private String correctVoiceDuration;
    private String correctContent;

    public String getPersionImg() {
        return persionImg;
    }

    public String getName() {
        return name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getStarNum() {
        return starNum;
    }

    public boolean isStar() {
        return star;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherImg() {
        return teacherImg;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getCorrectType() {
        return correctType;
    }

    public String getCorrectTitle() {
        return correctTitle;
    }

    public String getCorrectVoiceDuration() {
        return correctVoiceDuration;
    }

    public String getCorrectContent() {
        return correctContent;
    }
}
