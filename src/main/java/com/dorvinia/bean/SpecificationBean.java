package com.dorvinia.bean;

/**
 * The data of the reply to /zanWebapp/app/good/detail asked by productId and specs.
 */
public class SpecificationBean {
    private String specs;
    private int id;
    private int stock;
    private String currentPrice;

    public String getSpecs() {
        return specs;
    }

    public int getId() {
        return id;
    }

    public int getStock() {
        return stock;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }
}
