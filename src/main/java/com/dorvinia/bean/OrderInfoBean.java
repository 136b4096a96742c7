/*
 * Reads a consult order with only its status, order number, creation time, a consult detail and
 * the user's name and face key. The two nested beans hang off the top level and are null if never
 * filled.
 */
package com.dorvinia.bean;

/**
 * The data of the reply to /zanWebapp/careu/app/order/findTeacherConsultOrderInfo, as the teacher
 * side reads it.
 */
public class OrderInfoBean {
    private int status;
    /**
     * Holds fewer fields than the consult detail in MyConsultingBean: content, image and the
     * appointment start and end.
     */
    private ConsultDetailBean consultDetail;
    private UserInfoBean userInfo;
    private String orderNo;
    private String createTime;

    public int getStatus() {
        return status;
    }

    public ConsultDetailBean getConsultDetail() {
        return consultDetail;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public static class ConsultDetailBean {
        private String content;
        private String imgUrl;
        private String appointStartTime;
        private String appointEndTime;

        public String getContent() {
            return content;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getAppointStartTime() {
            return appointStartTime;
        }

        public String getAppointEndTime() {
            return appointEndTime;
        }
    }

    public static class UserInfoBean {
        /**
         * Only the face key and the name are held; the user has no id here.
         */
        private String faceUrlKey;
        private String name;

        public String getFaceUrlKey() {
            return faceUrlKey;
        }

        public String getName() {
            return name;
        }
    }
}
