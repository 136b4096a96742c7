/*
 * Holds one decoded reply as two parts: a single TeacherTrainCampInfoBean summary and a list of
 * CourseInfoBean rows. All fields in this file are private and have getters only, so once filled
 * nothing in the app can change a value; only reflection can set them. A field the reply lacks
 * keeps Java's default: null for the String, list and object fields, 0 for the ints.
 */
package com.dorvinia.bean;

import java.util.List;

/**
 * The data of the reply to /zanWebapp/careu/app/trainingCamp/getTeacherTrainCampDeatil.
 */
public class TeacherInviationMsgBean {
    private TeacherTrainCampInfoBean teacherTrainCampInfo;
    /**
     * May be null rather than empty when the reply has no course list, so check it before
     * iterating.
     */
    private List<CourseInfoBean> courseInfo;

    public TeacherTrainCampInfoBean getTeacherTrainCampInfo() {
        return teacherTrainCampInfo;
    }

    public List<CourseInfoBean> getCourseInfo() {
        return courseInfo;
    }

    public static class CourseInfoBean {
        private String homeworkTitle;
        private int type;
        private String teacherName;
        private String startTime;
        private String endTime;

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
    }

    public static class TeacherTrainCampInfoBean {
        private String name;
        private String openDay;
        private String closeDay;
        private int courseTotalCount;
        /**
         * The price stays text as received; convert it to a number before any arithmetic.
         */
        private String currentPrice;
        private int courseEndCount;
        private String divide;
        private int status;

        public String getName() {
            return name;
        }

        public String getOpenDay() {
            return openDay;
        }

        public String getCloseDay() {
            return closeDay;
        }

        public int getCourseTotalCount() {
            return courseTotalCount;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }

        public int getCourseEndCount() {
            return courseEndCount;
        }

        public String getDivide() {
            return divide;
        }

        public int getStatus() {
            return status;
        }
    }
}
