/*
 * Describes one camp in detail: top-level fields give its image, name, counts, enrolment window,
 * price and status, while courseList lists the courses and teacherList the teachers. The nested
 * beans are reached through the two list getters, each null if never filled. Nothing is mutable:
 * every field has only a getter.
 */
package com.dorvinia.bean;

import java.util.List;

/**
 * The data of the reply to /zanWebapp/app/camp/teacher/detail.
 */
public class MyTeacherOrdinaryBean {
    private String imgUrl;
    private String name;
    /**
     * courseNum and courseWithHomeworkNum are separate counts; the class does not derive either
     * from courseList.
     */
    private int courseNum;
    private String openDay;
    private List<CourseListBean> courseList;
    private int courseWithHomeworkNum;
    /**
     * The enrolment window's start and end are strings; no ordering between them is checked here.
     */
    private String enterStartTime;
    private String enterEndTime;
    private String currentPrice;
    private String divide;
    private List<TeacherListBean> teacherList;
    /**
     * enterNum and surplusNum are both given as received; nothing here keeps them consistent with
     * each other.
     */
    private int enterNum;
    private int type;
    private int surplusNum;
    private int status;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public int getCourseNum() {
        return courseNum;
    }

    public String getOpenDay() {
        return openDay;
    }

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    public int getCourseWithHomeworkNum() {
        return courseWithHomeworkNum;
    }

    public String getEnterStartTime() {
        return enterStartTime;
    }

    public String getEnterEndTime() {
        return enterEndTime;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public String getDivide() {
        return divide;
    }

    public List<TeacherListBean> getTeacherList() {
        return teacherList;
    }

    public int getEnterNum() {
        return enterNum;
    }

    public int getType() {
        return type;
    }

    public int getSurplusNum() {
        return surplusNum;
    }

    public int getStatus() {
        return status;
    }

    public static class CourseListBean {
        private String homeworkTitle;
        /**
         * Belongs to a single course and is independent of the camp-level type field.
         */
        private int type;
        private String teacherName;
        private String startTime;
        private String endTime;
        private String title;
        /**
         * A String, unlike the int teacher ids in some other beans of this package.
         */
        private String teacherId;
        private String teacherLogo;
        private String content;

        public String getHomeworkTitle() {
            return homeworkTitle;
        }

        public int getType() {
            return type;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getTitle() {
            return title;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public String getTeacherLogo() {
            return teacherLogo;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * Holds only logo and name per teacher; there is no id to link back to a course's teacherId.
     */
    public static class TeacherListBean {
        private String logo;
        private String name;

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }
    }
}
