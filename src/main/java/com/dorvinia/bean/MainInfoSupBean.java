/*
 * Holds six independent int counters with plain getters and setters. None is derived from another,
 * so liveSum is not computed from beopened, opened and finish here. Unset counters read as 0.
 */
package com.dorvinia.bean;

public class MainInfoSupBean {
    private int reviewed;
    private int sign;

    public int getReviewed() {
        return reviewed;
    }

    public void setReviewed(int reviewed) {
        this.reviewed = reviewed;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    private int beopened;
    private int opened;
    private int finish;
    private int liveSum;

    public int getBeopened() {
        return beopened;
    }

    public void setBeopened(int beopened) {
        this.beopened = beopened;
    }

    public int getOpened() {
        return opened;
    }

    public void setOpened(int opened) {
        this.opened = opened;
    }

    public int getFinish() {
        return finish;
    }

    public void setFinish(int finish) {
        this.finish = finish;
    }

    public int getLiveSum() {
        return liveSum;
    }

    /**
     * Accepts any int, including negatives, with no range check.
     */
    public void setLiveSum(int liveSum) {
        this.liveSum = liveSum;
    }
}
