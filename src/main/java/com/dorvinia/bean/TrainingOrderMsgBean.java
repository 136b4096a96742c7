/*
 * Holds one order's detail as a DetailBean plus a list of RefundBean entries. DetailBean repeats
 * all twelve fields of TrainingOrderBean.RecordListBean and adds orderNo and createTime, yet it is
 * a separate class, so a row cannot be passed where a detail is expected. Getters only; absent
 * fields read null or 0.
 */
package com.dorvinia.bean;

import java.util.List;

/**
 * The data of the reply to /zanWebapp/careu/app/trainingCamp/trainCampOrderDeatils.
 */
public class TrainingOrderMsgBean {
    /**
     * Null if the reply omits it, so check it before calling its getters.
     */
    private DetailBean detail;
    /**
     * May be null rather than empty when the reply has no refund entries, so check it before
     * iterating.
     */
    private List<RefundBean> refund;

    public DetailBean getDetail() {
        return detail;
    }

    public List<RefundBean> getRefund() {
        return refund;
    }

    public static class DetailBean {
        private int status;
        private int campStatus;
        private int type;
        private int surplusNum;
        private String orgName;
        private String campName;
        private String payable;
        private String orderNo;
        private String payStr;
        private int payType;
        private String createTime;
        private String imgUrl;
        private int id;
        private int campId;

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

        public String getOrgName() {
            return orgName;
        }

        public String getCampName() {
            return campName;
        }

        public String getPayable() {
            return payable;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getPayStr() {
            return payStr;
        }

        public int getPayType() {
            return payType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getId() {
            return id;
        }

        public int getCampId() {
            return campId;
        }
    }

    public static class RefundBean {
        /**
         * refundAmount is text, so to total several refunds, parse each one before adding.
         */
        private String refundAmount;
        private String createTime;

        public String getRefundAmount() {
            return refundAmount;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
