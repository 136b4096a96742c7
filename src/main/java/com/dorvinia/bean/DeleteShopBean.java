/*
 * Pairs a teacher id with a list of goods ids. The list starts as an empty ArrayList, so
 * getGoodIdList is non-null until setGoodIdList replaces it, possibly with null. The getter
 * returns that same list for callers to add to.
 */
package com.dorvinia.bean;

import java.util.ArrayList;
import java.util.List;

public class DeleteShopBean {

    private String teacherId;
    private List<String> goodIdList=new ArrayList<>();


    public String getTeacherId() {
        return teacherId;
    }

    public DeleteShopBean setTeacherId(String teacherId) {
        this.teacherId = teacherId;
        return this;
    }

    public List<String> getGoodIdList() {
        return goodIdList;
    }

    public DeleteShopBean setGoodIdList(List<String> goodIdList) {
        this.goodIdList = goodIdList;
        return this;
    }
}
