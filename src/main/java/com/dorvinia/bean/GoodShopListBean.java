/*
 * Holds one page of goods orders as a recordList plus an int total; each RecordListBean nests a
 * DetailBean holding a TeacherBean and a goodList of GoodListBean items. A caller reaches an item
 * name through getRecordList, getDetail, getGoodList and getGoodsName, and any of these references
 * can be null when not filled.
 */
package com.dorvinia.bean;

import java.util.List;

/**
 * The data of the reply to /zanWebapp/careu/app/order/good/page.
 */
public class GoodShopListBean {
    private List<RecordListBean> recordList;
    private int total;

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Repeats the payAmount, payable, status and orderId fields of GoodListDetailBean without its
     * express, refund and time fields; its nested DetailBean, GoodListBean and TeacherBean are
     * separate types from those in GoodListDetailBean.
     */
    public static class RecordListBean {
        private DetailBean detail;
        private String payAmount;
        private String payable;
        private int status;
        private int orderId;

        public DetailBean getDetail() {
            return detail;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getPayable() {
            return payable;
        }

        public int getStatus() {
            return status;
        }

        public int getOrderId() {
            return orderId;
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

            public static class GoodListBean {
                private String goodsImg;
                private String goodsName;
                private String goodsSpecs;
                private String currentPrice;
                /**
                 * num is an int and currentPrice a string, so multiplying the two needs the price
                 * parsed first.
                 */
                private int num;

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
            }

            public static class TeacherBean {
                private String teacherName;

                public String getTeacherName() {
                    return teacherName;
                }
            }
        }
    }
}
