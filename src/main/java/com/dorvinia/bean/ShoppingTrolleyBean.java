/*
 * Models a nested list: the outer bean holds three counts and a list of TeacherListBean entries,
 * and each of those holds its own list of GoodListBean entries with quantity, stock, price and
 * status fields. All three classes implement Serializable, so an instance can be written with Java
 * serialization as long as the stored lists are themselves serializable. Nothing here computes
 * totals or keeps the choice flags of a teacher and its goods in step; callers must do that. Some
 * setters return this and some return void, so a chain must end at the first void setter.
 */
package com.dorvinia.bean;

import java.io.Serializable;
import java.util.List;

public class ShoppingTrolleyBean implements Serializable {

    /**
     * total, size and current are independent ints; none is checked against another or against the
     * length of teacherList.
     */
    private int  total;
    private int  size;
    private int  current;
    /**
     * Null until set; the getter returns this very list, so edits made through it change the bean.
     */
    private List<TeacherListBean> teacherList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public List<TeacherListBean> getTeacherList() {
        return teacherList;
    }

    public void setTeacherList(List<TeacherListBean> teacherList) {
        this.teacherList = teacherList;
    }

    @Override
    public String toString() {
        // Prints teacherList through the List's own toString; TeacherListBean has no toString of
        // its own, so each entry shows as its class name and hash code. With no list set, total=3,
        // size=10, current=1 prints ShoppingTrolleyBean{total=3, size=10, current=1,
        // teacherList=null}.
        return "ShoppingTrolleyBean{" +
                "total=" + total +
                ", size=" + size +
                ", current=" + current +
                ", teacherList=" + teacherList +
                '}';
    }

    /**
     * One group of goods, with its own choose and edit flags kept apart from the flag on each
     * good; setting one does not touch the others.
     */
    public static class TeacherListBean implements Serializable {
        private String teacherId;
        private String teacherName;
        private String teacherLogo;
        private boolean isChoosed;

        private boolean isEditor;
        /**
         * The capitalized field name is used as it stands; its accessors are isActionBarEditor and
         * setActionBarEditor.
         */
        private boolean ActionBarEditor;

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

        public boolean isActionBarEditor() {
            return ActionBarEditor;
        }

        public TeacherListBean setActionBarEditor(boolean actionBarEditor) {
            ActionBarEditor = actionBarEditor;
            return this;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public TeacherListBean setTeacherId(String teacherId) {
            this.teacherId = teacherId;
            return this;
        }

        public String getTeacherName() {
            return teacherName;
        }

        /**
         * Returns void, unlike setTeacherId above, so it cannot sit in the middle of a chain.
         */
        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getTeacherLogo() {
            return teacherLogo;
        }

        public void setTeacherLogo(String teacherLogo) {
            this.teacherLogo = teacherLogo;
        }

        public List<GoodListBean> getGoodList() {
            return goodList;
        }

        public void setGoodList(List<GoodListBean> goodList) {
            this.goodList = goodList;
        }

        /**
         * Declared after its accessors, which has no effect on behavior; it stays null until
         * setGoodList is called.
         */
        private List<GoodListBean> goodList;

        public static class GoodListBean implements Serializable {

            private boolean isChoosed;
            private int goodId;
            private String goodName;
            private String goodMainImg;
            private String goodSpecs;
            /**
             * A boxed Double, so it can be null; unboxing a null price in arithmetic throws
             * NullPointerException.
             */
            private Double goodPrice;
            /**
             * A String kept apart from goodPrice and goodNum; nothing here computes it from them,
             * so it can disagree with their product.
             */
            private String goodTotalPrice;
            /**
             * goodNum and goodStock are independent ints; no check keeps goodNum within goodStock
             * or keeps it from going negative.
             */
            private int goodNum;
            private int goodStock;
            private int productId;
            private int goodStatus;
            private int productStatus;

            public boolean isChoosed() {
                return isChoosed;
            }

            /**
             * Returns this so calls can chain, as in good.setChoosed(true).setGoodPrice(9.5);
             * apart from setGoodPrice, the other setters in this class return void.
             */
            public GoodListBean setChoosed(boolean choosed) {
                isChoosed = choosed;
                return this;
            }

            public int getGoodId() {
                return goodId;
            }

            public void setGoodId(int goodId) {
                this.goodId = goodId;
            }

            public String getGoodName() {
                return goodName;
            }

            public void setGoodName(String goodName) {
                this.goodName = goodName;
            }

            public String getGoodMainImg() {
                return goodMainImg;
            }

            public void setGoodMainImg(String goodMainImg) {
                this.goodMainImg = goodMainImg;
            }

            public String getGoodSpecs() {
                return goodSpecs;
            }

            public void setGoodSpecs(String goodSpecs) {
                this.goodSpecs = goodSpecs;
            }

            public int getGoodNum() {
                return goodNum;
            }

            public void setGoodNum(int goodNum) {
                this.goodNum = goodNum;
            }

            public int getGoodStock() {
                return goodStock;
            }

            public void setGoodStock(int goodStock) {
                this.goodStock = goodStock;
            }

            public Double getGoodPrice() {
                return goodPrice;
            }

            public GoodListBean setGoodPrice(Double goodPrice) {
                this.goodPrice = goodPrice;
                return this;
            }

            public String getGoodTotalPrice() {
                return goodTotalPrice;
            }

            public void setGoodTotalPrice(String goodTotalPrice) {
                this.goodTotalPrice = goodTotalPrice;
            }

            public int getProductId() {
                return productId;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public int getGoodStatus() {
                return goodStatus;
            }

            public void setGoodStatus(int goodStatus) {
                this.goodStatus = goodStatus;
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
