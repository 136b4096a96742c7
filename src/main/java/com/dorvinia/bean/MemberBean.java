/*
 * Holds a page of member rows: recordList lists RecordListBean entries and total gives the count
 * reported alongside, which need not equal the list size. Every field is read through its getter
 * only and stays null or 0 when it is not filled.
 */
package com.dorvinia.bean;

import java.util.List;

/**
 * The data of the reply to /zanWebapp/careu/app/teacher/memberList.
 */
public class MemberBean {
    private List<RecordListBean> recordList;
    private int total;

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public int getTotal() {
        return total;
    }

    public static class RecordListBean {
        private String logo;
        private String name;
        /**
         * Follow and consult figures arrive as strings, so they are shown as given and are not
         * summed or compared numerically here.
         */
        private String followStr;
        private String consultStr;
        private String consultDivide;
        private String goodDivide;
        private String goodatLabel;
        /**
         * The only numeric field in a row; a missing id reads as 0, not null.
         */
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

        public String getConsultDivide() {
            return consultDivide;
        }

        public String getGoodDivide() {
            return goodDivide;
        }

        public String getGoodatLabel() {
            return goodatLabel;
        }

        public int getId() {
            return id;
        }
    }
}
