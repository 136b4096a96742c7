/*
 * Holds one page of evaluations as a recordList and an int total; each RecordListBean gives
 * faceUrlKey, nickName, content, createTime, an int stars, auctionName and a list of ImgsBean
 * images.
 */
package com.dorvinia.bean;

import java.util.List;

/**
 * The data of the reply to /zanWebapp/careu/app/auctionEvaluation/receiveInvitationList.
 */
public class LofsEvaluationBean {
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
        private String content;
        private String createTime;
        /**
         * stars is a raw int with no bounds checked here, and it reads as 0 when absent.
         */
        private int stars;
        private String auctionName;
        private List<ImgsBean> imgs;

        public String getFaceUrlKey() {
            return faceUrlKey;
        }

        public String getNickName() {
            return nickName;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getStars() {
            return stars;
        }

        public String getAuctionName() {
            return auctionName;
        }

        public List<ImgsBean> getImgs() {
            return imgs;
        }

        /**
         * Wraps a single imgUrl, so a caller collecting URLs maps each entry through getImgUrl and
         * must allow for the imgs list itself being null.
         */
        public static class ImgsBean {
            private String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }
        }
    }
}
