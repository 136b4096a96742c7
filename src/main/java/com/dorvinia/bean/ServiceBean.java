/*
 * Holds one page of consult orders and its reported total. Each RecordListBean gives the
 * requester's nickname, the appointment times, the content and an image, plus both an int id and a
 * string orderNo.
 */
package com.dorvinia.bean;

import java.util.List;

/**
 * The data of the reply to /zanWebapp/careu/app/order/findTeacherConsultOrderPage.
 */
public class ServiceBean {
    private List<RecordListBean> recordList;
    private int total;

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public int getTotal() {
        return total;
    }

    public static class RecordListBean {
        private String nickName;
        private String appointTime;
        /**
         * appointTime and appointEndTime are separate strings; no ordering between them is
         * checked.
         */
        private String appointEndTime;
        /**
         * Both id and orderNo are held; neither is derived from the other here.
         */
        private int id;
        private String content;
        private String imgUrl;
        private String orderNo;

        public String getNickName() {
            return nickName;
        }

        public String getAppointTime() {
            return appointTime;
        }

        public String getAppointEndTime() {
            return appointEndTime;
        }

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getOrderNo() {
            return orderNo;
        }
    }
}
