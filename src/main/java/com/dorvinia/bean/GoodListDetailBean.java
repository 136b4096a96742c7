/*
 * Holds one order's detail: a DetailBean with a teacher and a goodList, amount and number strings,
 * status and orderId ints, and lists of ExpressListBean addresses and RefundRecordListBean
 * entries. Data is read top-down, through getDetail and then getTeacher or getGoodList, and each
 * hop returns null when that part was not filled, so callers check every level. Only GoodListBean
 * has setters, for starsNum, imgList and context, so code can change those three values after
 * filling and nothing else.
 */
package com.dorvinia.bean;

import java.util.List;

/**
 * The data of the reply to /zanWebapp/careu/app/auction/findAuctionDetail and
 * /zanWebapp/careu/app/order/good/detail.
 */
public class GoodListDetailBean {
    private DetailBean detail;
    private String payAmount;
    private String payable;
    private String orderNo;
    private List<ExpressListBean> expressList;
    private String payType;
    private String createTime;
    private List<RefundRecordListBean> refundRecordList;
    /**
     * status is a raw int with no range enforced here; a missing value reads as 0, the same as an
     * explicit 0.
     */
    private int status;
    /**
     * orderCloseTime is kept as a string, so comparing it with a clock needs parsing in the
     * caller.
     */
    private String orderCloseTime;
    /**
     * orderId is an int and orderNo a string; they are separate fields, and neither is derived
     * from the other.
     */
    private int orderId;
    private String payStr;

    public DetailBean getDetail() {
        return detail;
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

    public List<ExpressListBean> getExpressList() {
        return expressList;
    }

    public String getPayType() {
        return payType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<RefundRecordListBean> getRefundRecordList() {
        return refundRecordList;
    }

    public int getStatus() {
        return status;
    }

    public String getOrderCloseTime() {
        return orderCloseTime;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getPayStr() {
        return payStr;
    }

    public static class DetailBean {
        private TeacherBean teacher;
        private List<GoodListBean> goodList;

        public TeacherBean getTeacher() {
            return teacher;
        }

        public List<GoodListBean> getGoodList() {
            return goodList;
        }

        /**
         * Puts auction fields (auctionImg, auctionName) and goods fields (goodsImg, goodsName,
         * goodsSpecs) in one type, so for a given item either group may be null.
         */
        public static class GoodListBean {
            private String auctionImg;
            private String goodsImg;
            private String goodsName;
            private String goodsSpecs;
            private String currentPrice;
            private int num;
            private String auctionName;
            /**
             * starsNum stays 0 until it is filled or set through setStarsNum; the setter does no
             * range check and accepts any int.
             */
            private int starsNum;
            private List<String> imgList;
            private String context;
            private int goodsId;

            public String getAuctionImg() {
                return auctionImg;
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsSpecs() {
                return goodsSpecs;
            }

            public String getCurrentPrice() {
                return currentPrice;
            }

            public int getNum() {
                return num;
            }

            public String getAuctionName() {
                return auctionName;
            }

            public int getStarsNum() {
                return starsNum;
            }

            public void setStarsNum(int starsNum) {
                this.starsNum = starsNum;
            }

            public List<String> getImgList() {
                return imgList;
            }

            /**
             * Stores the given reference without copying, so later changes to that list show
             * through getImgList, and null is accepted.
             */
            public void setImgList(List<String> imgList) {
                this.imgList = imgList;
            }

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
            }

            public int getGoodsId() {
                return goodsId;
            }
        }

        public static class TeacherBean {
            private String teacherName;

            public String getTeacherName() {
                return teacherName;
            }
        }
    }

    public static class ExpressListBean {
        private String recipientArea;
        private String recipientAddr;
        private String recipientName;
        private String recipientPhone;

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
    }

    /**
     * Keeps amount, reason and successTime as strings, so summing refunds means parsing each
     * refundAmount.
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
