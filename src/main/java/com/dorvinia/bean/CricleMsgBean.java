/*
 * Read-only holder for one homework entry: the submitter's picture, name, time, title and content,
 * its star count and star mark, and the teacher's correction with picture, name, time, type,
 * title, voice length and content, plus id and status.
 */
package com.dorvinia.bean;

/**
 * The data of the reply to /zanWebapp/careu/app/homework/detailJob and
 * /zanWebapp/careu/app/homework/detailTeacherJob.
 */
public class CricleMsgBean {
    private String userImg;
    private String userName;
    private String homeworkTime;
    private String homeworkTitle;
    private String homeworkContent;
    private int starNum;
    private int id;
    /**
     * isStar is an int, not a boolean, so callers compare it with a number.
     */
    private int isStar;
    /**
     * teacherId is a string here, whereas the homework records in DeltailsJobBean hold it as an
     * int.
     */
    private String teacherId;
    private String teacherImg;
    private String teacherName;
    private String correctTime;
    /**
     * correctType is a string here, whereas DeltailsJobBean holds the same field as an int, so the
     * two beans need different comparisons.
     */
    private String correctType;
    private String correctTitle;
    /**
     * The voice length stays a string exactly as the reply sends it.
     */
    private String correctVoiceDuration;
    private String correctContent;
    private int status;

    public String getUserImg() {
        return userImg;
    }

    public String getUserName() {
        return userName;
    }

    public String getHomeworkTime() {
        return homeworkTime;
    }

    public String getHomeworkTitle() {
        return homeworkTitle;
    }

    public String getHomeworkContent() {
        return homeworkContent;
    }

    public int getStarNum() {
        return starNum;
    }

    public int getId() {
        return id;
    }

    public int getIsStar() {
        return isStar;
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

    public String getCorrectTime() {
        return correctTime;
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

    public int getStatus() {
        return status;
    }
}
