/*
 * Models a result made of a total and a list of teachers, each holding its own list of goods, so
 * data runs from ConfireBean to TeacherListBean to GoodListBean. The total is kept as text and is
 * not computed from the nested goods. The two nested classes are Serializable but the outer class
 * is not. A single TeacherListBean can therefore pass through Java serialization along with its
 * goods, but a whole ConfireBean cannot.
 */
package com.dorvinia.bean;

import java.io.Serializable;
import java.util.List;

public class ConfireBean {

    private String total;
    /**
     * Held by reference: getTeacherList returns this same list, so changes made through it alter
     * the bean. It stays null until setTeacherList is called.
     */
    private List<TeacherListBean> teacherList;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<TeacherListBean> getTeacherList() {
        return teacherList;
    }

    public void setTeacherList(List<TeacherListBean> teacherList) {
        this.teacherList = teacherList;
    }

    /**
     * Besides the teacher fields it carries isEditor, isChoosed and ActionBarEditor, whose setters
     * return this for chaining, while the teacher-data setters return nothing.
     */
    public static class TeacherListBean implements Serializable {
        private boolean isEditor;
        private boolean isChoosed;
        /**
         * The capitalised field name differs from the setter parameter only in case, which is why
         * setActionBarEditor can assign it without this.
         */
        private String ActionBarEditor;

        private String teacherName;
        private String teacherLogo;
        private String teacherId;
        /**
         * Serializing a teacher also serializes this list, so the list object and every element
         * must be serializable or writing fails with NotSerializableException.
         */
        private List<GoodListBean> goodList;

        public String getActionBarEditor() {
            return ActionBarEditor;
        }

        public TeacherListBean setActionBarEditor(String actionBarEditor) {
            ActionBarEditor = actionBarEditor;
            return this;
        }

        public boolean isChoosed() {
            return isChoosed;
        }

        public TeacherListBean setChoosed(boolean choosed) {
            isChoosed = choosed;
            return this;
        }

        public boolean isEditor() {
            return isEditor;
        }

        public TeacherListBean setEditor(boolean editor) {
            isEditor = editor;
            return this;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getTeacherLogo() {
            return teacherLogo;
        }

        public void setTeacherLogo(String teacherLogo) {
            this.teacherLogo = teacherLogo;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public List<GoodListBean> getGoodList() {
            return goodList;
        }

        public void setGoodList(List<GoodListBean> goodList) {
            this.goodList = goodList;
        }

        /**
         * One goods entry; the price fields are strings and the count and stock are ints, and this
         * class does no arithmetic between them.
         */
        public static class GoodListBean implements Serializable {

            private int goodId;
            private String goodSpecs;
            private int goodStock;
            private String goodPrice;
            private int productId;
            private int goodNum;
            private String goodMainImg;
            private int goodStatus;
            /**
             * Stored on its own rather than derived: for goodPrice "2.50" and goodNum 3, nothing
             * here produces "7.50", so callers that change the quantity must set this value too.
             */
            private String goodTotalPrice;
            private String goodName;
            private int productStatus;

            public int getGoodId() {
                return goodId;
            }

            public void setGoodId(int goodId) {
                this.goodId = goodId;
            }

            public String getGoodSpecs() {
                return goodSpecs;
            }

            public void setGoodSpecs(String goodSpecs) {
                this.goodSpecs = goodSpecs;
            }

            public int getGoodStock() {
                return goodStock;
            }

            public void setGoodStock(int goodStock) {
                this.goodStock = goodStock;
            }

            public String getGoodPrice() {
                return goodPrice;
            }

            public void setGoodPrice(String goodPrice) {
                this.goodPrice = goodPrice;
            }

            public int getProductId() {
                return productId;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public int getGoodNum() {
                return goodNum;
            }

            /**
             * Accepts any int, including zero or negative, and makes no check against goodStock.
             */
            public void setGoodNum(int goodNum) {
                this.goodNum = goodNum;
            }

            public String getGoodMainImg() {
                return goodMainImg;
            }

            public void setGoodMainImg(String goodMainImg) {
                this.goodMainImg = goodMainImg;
            }

            public int getGoodStatus() {
                return goodStatus;
            }

            public void setGoodStatus(int goodStatus) {
                this.goodStatus = goodStatus;
            }

            public String getGoodTotalPrice() {
                return goodTotalPrice;
            }

            public void setGoodTotalPrice(String goodTotalPrice) {
                this.goodTotalPrice = goodTotalPrice;
            }

            public String getGoodName() {
                return goodName;
            }

            public void setGoodName(String goodName) {
                this.goodName = goodName;
            }

            public int getProductStatus() {
                return productStatus;
            }

            public void setProductStatus(int productStatus) {
                this.productStatus = productStatus;
            }

        }


    }
}
