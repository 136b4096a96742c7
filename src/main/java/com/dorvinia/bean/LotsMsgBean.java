/*
 * Holds one auction's info: an AuctionInfoBean with prices, times, status and text, a
 * TeacherInfoBean, a list of image URL strings and two flags. Callers read nested values through
 * getAuctionInfo and getTeacherInfo, either of which can be null when not filled.
 */
package com.dorvinia.bean;

import java.util.List;

/**
 * The data of the reply to /zanWebapp/careu/app/auction/findAuctionInfo.
 */
public class LotsMsgBean {
    private AuctionInfoBean auctionInfo;
    /**
     * The fields isSuretyOrder and isFollow themselves begin with is, hence the doubled getter
     * names; both read false when absent.
     */
    private boolean isSuretyOrder;
    private boolean isFollow;
    private TeacherInfoBean teacherInfo;
    private List<String> auctionImg;

    public AuctionInfoBean getAuctionInfo() {
        return auctionInfo;
    }

    public boolean isIsSuretyOrder() {
        return isSuretyOrder;
    }

    public boolean isIsFollow() {
        return isFollow;
    }

    public TeacherInfoBean getTeacherInfo() {
        return teacherInfo;
    }

    public List<String> getAuctionImg() {
        return auctionImg;
    }

    public static class AuctionInfoBean {
        private String name;
        private String startPrice;
        /**
         * startPrice, markUp, surety and offerPrice are all strings, so any arithmetic between
         * them needs parsing first, with null checks.
         */
        private String markUp;
        private String surety;
        /**
         * teacherId is an int here, while DynamicMsgBean keeps its teacherId as a String.
         */
        private int teacherId;
        private int status;
        private String offerPrice;
        private String content;
        private String startTime;
        private int offerNum;
        private String endTime;

        public String getName() {
            return name;
        }

        public String getStartPrice() {
            return startPrice;
        }

        public String getMarkUp() {
            return markUp;
        }

        public String getSurety() {
            return surety;
        }

        public int getTeacherId() {
            return teacherId;
        }

        public int getStatus() {
            return status;
        }

        public String getOfferPrice() {
            return offerPrice;
        }

        public String getContent() {
            return content;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getOfferNum() {
            return offerNum;
        }

        public String getEndTime() {
            return endTime;
        }
    }

    public static class TeacherInfoBean {
        private String logo;
        private String name;
        /**
         * consultStatus is a String in this type but an int in LonghairBean.
         */
        private String consultStatus;

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getConsultStatus() {
            return consultStatus;
        }
    }
}
