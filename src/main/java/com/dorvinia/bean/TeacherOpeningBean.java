/*
 * Carries one page of RecordListBean rows and a separate total count for the paged list, and the
 * two need not match. Getters only; absent fields stay null or 0.
 */
package com.dorvinia.bean;

import java.util.List;

/**
 * The data of the reply to /zanWebapp/app/camp/teacher/page.
 */
public class TeacherOpeningBean {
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
        private String currentPrice;
        private String openDay;
        private int enterNum;
        /**
         * id reads 0 when the reply omits it, and that cannot be told apart from a real id of 0.
         */
        private int id;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }

        public String getOpenDay() {
            return openDay;
        }

        public int getEnterNum() {
            return enterNum;
        }

        public int getId() {
            return id;
        }
    }
}
