/*
 * Holds shipment tracking as com, expressNo and phone strings plus an express list of ExpressBean
 * steps, each with a time string and a context string.
 */
package com.dorvinia.bean;

import java.util.List;

/**
 * The data of the reply to /zanWebapp/careu/app/order/express/getData.
 */
public class LogisticsBean {
    private String com;
    private String expressNo;
    private String phone;
    /**
     * The list is returned as stored; nothing here sorts it by time, so its order is whatever the
     * filling code gave.
     */
    private List<ExpressBean> express;

    public String getCom() {
        return com;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public String getPhone() {
        return phone;
    }

    public List<ExpressBean> getExpress() {
        return express;
    }

    public static class ExpressBean {
        private String time;
        private String context;

        public String getTime() {
            return time;
        }

        public String getContext() {
            return context;
        }
    }
}
