/*
 * Carries one page of order rows plus a separate total count, so recordList may hold fewer rows
 * than total. Rows are read-only, and absent fields read null for text and 0 for ints.
 */
package com.dorvinia.bean;

import java.util.List;

/**
 * The data of the reply to /zanWebapp/careu/app/trainingCamp/trainCampOrderList.
 */
public class TrainingOrderBean {
    private List<RecordListBean> recordList;
    private int total;

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public int getTotal() {
        return total;
    }

    public static class RecordListBean {
        private String orgName;
        private String campName;
        /**
         * payable is text as received, so parse it before any arithmetic.
         */
        private String payable;
        private String imgUrl;
        private int status;
        /**
         * status and campStatus are two independent int codes; reading one says nothing about the
         * other.
         */
        private int campStatus;
        private int type;
        private int surplusNum;
        private String payStr;
        private int payType;
        /**
         * campId and id are distinct ints, both 0 when absent, so keep them apart when building
         * lookups.
         */
        private int campId;
        private int id;

        public String getOrgName() {
            return orgName;
        }

        public String getCampName() {
            return campName;
        }

        public String getPayable() {
            return payable;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getStatus() {
            return status;
        }

        public int getCampStatus() {
            return campStatus;
        }

        public int getType() {
            return type;
        }

        public int getSurplusNum() {
            return surplusNum;
        }

        public String getPayStr() {
            return payStr;
        }

        public int getPayType() {
            return payType;
        }

        public int getCampId() {
            return campId;
        }

        public int getId() {
            return id;
        }
    }
}
