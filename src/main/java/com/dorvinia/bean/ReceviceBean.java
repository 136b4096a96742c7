/*
 * Models a page of received ratings: each RecordListBean holds the rater's face key and nickname,
 * a time, text, a star count, goods specs and an imgs list, and total is reported alongside. Image
 * URLs sit one level deeper, in ImgsBean.
 */
package com.dorvinia.bean;

import java.util.List;

/**
 * The data of the reply to /zanWebapp/careu/app/goodsEvaluation/receiveInvitationList.
 */
public class ReceviceBean {
    private List<RecordListBean> recordList;
    private int total;

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public int getTotal() {
        return total;
    }

    public static class RecordListBean {
        private String faceUrlKey;
        private String nickName;
        private String createTime;
        private String content;
        /**
         * An int; a missing value reads as 0.
         */
        private int stars;
        private String goodsSpecs;
        /**
         * Each ImgsBean wraps one imgUrl, so collecting URLs means mapping over this list with
         * getImgUrl; the list itself may be null.
         */
        private List<ImgsBean> imgs;

        public String getFaceUrlKey() {
            return faceUrlKey;
        }

        public String getNickName() {
            return nickName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }

        public int getStars() {
            return stars;
        }

        public String getGoodsSpecs() {
            return goodsSpecs;
        }

        public List<ImgsBean> getImgs() {
            return imgs;
        }

        public static class ImgsBean {
            private String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }
        }
    }
}
