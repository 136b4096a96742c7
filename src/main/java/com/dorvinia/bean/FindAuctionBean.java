/*
 * Holds the auction detail reply as two pay strings, a list of ExpressListBean entries and one
 * AppAuctionInfoResVoBean, all exposed through getters with no setters. The getters return the
 * stored references, so getExpressList gives the bean's own list, which is null when it was never
 * filled; callers check it before iterating.
 */
package com.dorvinia.bean;

import java.util.List;

/**
 * The data of the reply to /zanWebapp/careu/app/auction/findAuctionDetail.
 */
public class FindAuctionBean {
    private String payType;
    private String payStr;
    private List<ExpressListBean> expressList;
    private AppAuctionInfoResVoBean appAuctionInfoResVo;

    public String getPayType() {
        return payType;
    }

    public String getPayStr() {
        return payStr;
    }

    public List<ExpressListBean> getExpressList() {
        return expressList;
    }

    public AppAuctionInfoResVoBean getAppAuctionInfoResVo() {
        return appAuctionInfoResVo;
    }

    public static class AppAuctionInfoResVoBean {
        private String mainImg;
        private String name;
        private String offerPrice;
        /**
         * isOrder is an int, not a boolean, and reads as 0 when absent.
         */
        private int isOrder;

        public String getMainImg() {
            return mainImg;
        }

        public String getName() {
            return name;
        }

        public String getOfferPrice() {
            return offerPrice;
        }

        public int getIsOrder() {
            return isOrder;
        }
    }

    public static class ExpressListBean {
        private String recipientArea;
        private String recipientAddr;
        private String recipientName;
        private String recipientPhone;
        /**
         * This ExpressListBean is its own nested type, separate from the same-named class in
         * GoodListDetailBean, which has no id field.
         */
        private int id;

        public String getRecipientArea() {
            return recipientArea;
        }

        public String getRecipientAddr() {
            return recipientAddr;
        }

        public String getRecipientName() {
            return recipientName;
        }

        public String getRecipientPhone() {
            return recipientPhone;
        }

        public int getId() {
            return id;
        }
    }
}
