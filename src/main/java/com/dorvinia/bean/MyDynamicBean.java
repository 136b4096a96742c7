/*
 * Holds a page of posts: recordList carries RecordListBean rows and total a reported count. Each
 * row bundles the post, its author, the teacher's correction fields and two counters. Only star
 * can change after loading, through setStar; every other value is fixed once filled.
 */
package com.dorvinia.bean;

import java.util.List;

/**
 * The data of the reply to /zanWebapp/app/moment/user-my-page.
 */
public class MyDynamicBean {
    private List<RecordListBean> recordList;
    private int total;

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public int getTotal() {
        return total;
    }

    public static class RecordListBean {
        private int id;
        private String persionImg;
        private String name;
        private String createTime;
        private String title;
        private String content;
        /**
         * teacherId is a String here, so comparing it with int teacher ids elsewhere needs a
         * conversion.
         */
        private String teacherId;
        private String teacherImg;
        private String teacherName;
        private String correctTime;
        private String correctType;
        private String correctTitle;
        /**
         * The duration arrives as text; any arithmetic on it needs parsing first.
         */
        private String correctVoiceDuration;
        private String correctContent;
        private int evaluateNum;
        /**
         * setStar does not touch starNum, so a caller that flips star must adjust any shown count
         * itself.
         */
        private int starNum;
        private boolean star;
        private int status;

        public int getId() {
            return id;
        }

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

        public int getEvaluateNum() {
            return evaluateNum;
        }

        public int getStarNum() {
            return starNum;
        }

        public boolean isStar() {
            return star;
        }

        /**
         * The sole setter in this class, letting a row's star flag be updated in place without
         * reloading the page.
         */
        public void setStar(boolean star) {
            this.star = star;
        }

        public int getStatus() {
            return status;
        }
    }
}
