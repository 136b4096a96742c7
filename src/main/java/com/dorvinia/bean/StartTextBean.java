package com.dorvinia.bean;

/**
 * One item of the list that the reply to /zanWebapp/careu/app/order/findLabelByStars holds.
 */
public class StartTextBean {
    private String name;
    private boolean select;
    private String id;

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getId() {
        return id;
    }
}
