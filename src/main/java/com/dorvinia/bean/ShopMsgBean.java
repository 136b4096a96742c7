/*
 * Describes one goods item: flat fields give product data, stock, price and the teacher behind it,
 * while three lists nest its property groups, spec groups and images. Spec values are the only
 * mutable part: each ProductSpecsListBean.ValueBean carries a select flag that a caller can set to
 * track a chosen option.
 */
package com.dorvinia.bean;

import java.util.List;

/**
 * The data of the reply to /zanWebapp/app/good/detail asked by goodId.
 */
public class ShopMsgBean {
    private String productMainImg;
    private String productName;
    private String currentPrice;
    private int stock;
    private String productContent;
    private int teacherId;
    /**
     * id and productId are two separate ints; both are kept and neither is derived from the other.
     */
    private int id;
    private String teacherLogo;
    private String teacherName;
    private int teacherStatus;
    private int productId;
    /**
     * Named with an is prefix, so the boolean getter becomes isIsCollected under the usual naming
     * rule.
     */
    private boolean isCollected;
    private int teacherConsultStatus;
    /**
     * The spec text of this item as one string; the selectable options live in productSpecsList.
     */
    private String specs;
    private List<ProductPropertyListBean> productPropertyList;
    private List<ProductSpecsListBean> productSpecsList;
    private List<ImageListBean> imageList;

    public String getProductMainImg() {
        return productMainImg;
    }

    public String getProductName() {
        return productName;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public int getStock() {
        return stock;
    }

    public String getProductContent() {
        return productContent;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public int getId() {
        return id;
    }

    public String getTeacherLogo() {
        return teacherLogo;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public int getTeacherStatus() {
        return teacherStatus;
    }

    public int getProductId() {
        return productId;
    }

    public boolean isIsCollected() {
        return isCollected;
    }

    public int getTeacherConsultStatus() {
        return teacherConsultStatus;
    }

    public String getSpecs() {
        return specs;
    }

    public List<ProductPropertyListBean> getProductPropertyList() {
        return productPropertyList;
    }

    public List<ProductSpecsListBean> getProductSpecsList() {
        return productSpecsList;
    }

    public List<ImageListBean> getImageList() {
        return imageList;
    }

    public static class ImageListBean {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }

    public static class ProductPropertyListBean {
        private String keys;
        /**
         * Each group pairs one keys string with a list of values that carry only a name.
         */
        private List<ValueBean> value;

        public String getKeys() {
            return keys;
        }

        public List<ValueBean> getValue() {
            return value;
        }

        public static class ValueBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }

    /**
     * Same shape as ProductPropertyListBean, but its ValueBean adds select; the two ValueBean
     * types are distinct, so code using both must qualify them by their outer class.
     */
    public static class ProductSpecsListBean {
        private String keys;
        private List<ValueBean> value;

        public String getKeys() {
            return keys;
        }

        public List<ValueBean> getValue() {
            return value;
        }

        public static class ValueBean {
            private String name;
            /**
             * False until set, since nothing here initialises it.
             */
            private boolean select;

            public String getName() {
                return name;
            }

            public boolean isSelect() {
                return select;
            }

            /**
             * Sets the flag in place on the loaded object; clearing other values in the same
             * group, if only one choice at a time is wanted, is left to the caller.
             */
            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
