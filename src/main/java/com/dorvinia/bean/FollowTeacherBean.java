/*
 * Holds one page of followed teachers: a recordList of RecordListBean entries with logo, name,
 * followStr, consultStr and id, plus an int total set apart from the list.
 */
package com.dorvinia.bean;

import java.util.List;

/**
 * The data of the reply to /zanWebapp/careu/app/teacher/followTeacher.
 */
public class FollowTeacherBean {
    private List<RecordListBean> recordList;
    private int total;

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Has the same fields as FirstTypeBean.RecordListBean except goodAtLabel, but it is a distinct
     * type, so one cannot stand in for the other.
     */
    public static class RecordListBean {
        private String logo;
        private String name;
        private String followStr;
        private String consultStr;
        private int id;

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getFollowStr() {
            return followStr;
        }

        public String getConsultStr() {
            return consultStr;
        }

        public int getId() {
            return id;
        }
    }
}
