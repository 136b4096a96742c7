/*
 * Read-only holder for one page of consultation orders: recordList holds the orders and total the
 * count the reply reports.
 */
package com.dorvinia.bean;

import java.util.List;

/**
 * The data of the reply to /zanWebapp/careu/app/order/consulting.
 */
public class ConsultingOrderBean {
    private List<RecordListBean> recordList;
    private int total;

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public int getTotal() {
        return total;
    }

    /**
     * One order. Here status is a string, not an int as in the other beans, so it must be compared
     * as text. The amounts payAmount and payable, and the times createTime, appointStartTime and
     * splicingTime, also stay strings as sent. id and teacherId are ints and link the order to its
     * teacher.
     */
    public static class RecordListBean {
        private String status;
        private int id;
        private int teacherId;
        private String orderNo;
        private String payAmount;
        private String teacherImg;
        private String teacherName;
        private String appointStartTime;
        private String createTime;
        private String splicingTime;
        private String payable;

        public String getStatus() {
            return status;
        }

        public int getId() {
            return id;
        }

        public int getTeacherId() {
            return teacherId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getTeacherImg() {
            return teacherImg;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getAppointStartTime() {
            return appointStartTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getSplicingTime() {
            return splicingTime;
        }

        public String getPayable() {
            return payable;
        }
    }
}
