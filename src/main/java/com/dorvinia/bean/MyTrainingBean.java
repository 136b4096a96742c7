/*
 * Holds one page of camp entries: recordList lists RecordListBean rows and total the count given
 * with them. Each row has an image, camp and course names, a course count, an int status and an
 * id.
 */
package com.dorvinia.bean;

import java.util.List;

/**
 * The data of the reply to /zanWebapp/app/camp/user/page.
 */
public class MyTrainingBean {
    private List<RecordListBean> recordList;
    private int total;

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public int getTotal() {
        return total;
    }

    public static class RecordListBean {
        private String imgUrl;
        private String name;
        private String courseName;
        private int courseNum;
        private int status;
        /**
         * Defaults to 0 when unfilled, so 0 cannot be told apart from a missing id.
         */
        private int id;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }

        public String getCourseName() {
            return courseName;
        }

        public int getCourseNum() {
            return courseNum;
        }

        public int getStatus() {
            return status;
        }

        public int getId() {
            return id;
        }
    }
}
