/*
 * Carries one page of collected camp rows plus a separate total count. Each row has the same eight
 * fields as the first eight of ThreeFragmentBean.RecordListBean, but it is a distinct class, so
 * one cannot be passed where the other is expected.
 */
package com.dorvinia.bean;

import java.util.List;

/**
 * The data of the reply to /zanWebapp/app/camp/collect-page.
 */
public class TrainingCollectorBean {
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
        private int type;
        /**
         * enterNum and enterTotal are independent ints, so guard against an enterTotal of 0 before
         * computing a ratio.
         */
        private int enterNum;
        private int enterTotal;
        /**
         * Null, not empty, when the reply omits it.
         */
        private List<String> userImgUrlList;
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

        public int getType() {
            return type;
        }

        public int getEnterNum() {
            return enterNum;
        }

        public int getEnterTotal() {
            return enterTotal;
        }

        public List<String> getUserImgUrlList() {
            return userImgUrlList;
        }

        public int getId() {
            return id;
        }
    }
}
