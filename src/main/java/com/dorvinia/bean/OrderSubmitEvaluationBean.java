/*
 * Has setters but no getters, so callers fill it and only reflective serialization reads the
 * values back out.
 */
package com.dorvinia.bean;

import java.util.List;

/**
 * One goods item's rating in the "dtos" list sent to /zanWebapp/careu/app/order/orderEvaluate.
 */
public class OrderSubmitEvaluationBean {
    private int id;
    private String content;
    private int starsNum;
    private List<String> imgs;

    public void setId(int id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setStarsNum(int starsNum) {
        this.starsNum = starsNum;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up here too.
     */
    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
