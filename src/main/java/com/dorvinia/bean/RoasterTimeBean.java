/*
 * Holds a time String, a delete String and an add flag, with setters that return this so calls
 * chain, as in new RoasterTimeBean().setTime(t).setAdd(true).
 */
package com.dorvinia.bean;

public class RoasterTimeBean {
    private String time;

    private String delete;
    private boolean isAdd;

    public boolean isAdd() {
        return isAdd;
    }

    public RoasterTimeBean setAdd(boolean add) {
        isAdd = add;
        return this;
    }

    public String getTime() {
        return time;
    }

    public RoasterTimeBean setTime(String time) {
        this.time = time;
        return this;
    }

    public String getDelete() {
        return delete;
    }

    public RoasterTimeBean setDelete(String delete) {
        this.delete = delete;
        return this;
    }

    @Override
    public String toString() {
        // A fresh instance prints RoasterTimeBean{time='null', delete='null', isAdd=false}, since
        // a null String concatenates as null.
        return "RoasterTimeBean{" +
                "time='" + time + '\'' +
                ", delete='" + delete + '\'' +
                ", isAdd=" + isAdd +
                '}';
    }
}
