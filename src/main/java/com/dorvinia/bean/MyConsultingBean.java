/*
 * Models one consult order as read-only data: top-level fields hold order and payment values,
 * consultDetail nests the appointment and the teacher, and refundRecordList lists refunds. A
 * caller reads the order fields and then steps into the nested beans, each of which is null if
 * never filled, so check before dereferencing. Money and time values are strings throughout.
 */
package com.dorvinia.bean;

import java.util.List;

/**
 * The data of the reply to /zanWebapp/careu/app/order/findTeacherConsultOrderInfo, as the user
 * side reads it.
 */
public class MyConsultingBean {
    private ConsultDetailBean consultDetail;
    /**
     * payAmount and payable are separate strings; nothing here relates them or checks one against
     * the other.
     */
    private String payAmount;
    private String payable;
    private String orderNo;
    private String createTime;
    private String payType;
    private int status;
    private int id;
    /**
     * Stays null if never filled; an empty list and null are different cases for callers.
     */
    private List<RefundRecordListBean> refundRecordList;

    public ConsultDetailBean getConsultDetail() {
        return consultDetail;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getPayable() {
        return payable;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPayType() {
        return payType;
    }

    public int getStatus() {
        return status;
    }

    public int getId() {
        return id;
    }

    public List<RefundRecordListBean> getRefundRecordList() {
        return refundRecordList;
    }

    public static class ConsultDetailBean {
        private String payStr;
        private String teacherImg;
        private String teacherName;
        /**
         * appointTime sits beside appointStartTime and appointEndTime; the class does not derive
         * any of them from the others.
         */
        private String appointTime;
        private String appointEndTime;
        private int teacherId;
        private String content;
        private String imgUrl;
        private String appointStartTime;

        public String getPayStr() {
            return payStr;
        }

        public String getTeacherImg() {
            return teacherImg;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getAppointTime() {
            return appointTime;
        }

        public String getAppointEndTime() {
            return appointEndTime;
        }

        public int getTeacherId() {
            return teacherId;
        }

        public String getContent() {
            return content;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getAppointStartTime() {
            return appointStartTime;
        }
    }

    /**
     * Each refund entry holds its amount, reason and success time, all as strings.
     */
    public static class RefundRecordListBean {
        private String refundAmount;
        private String refundReason;
        private String successTime;

        public String getRefundAmount() {
            return refundAmount;
        }

        public String getRefundReason() {
            return refundReason;
        }

        public String getSuccessTime() {
            return successTime;
        }
    }
}
