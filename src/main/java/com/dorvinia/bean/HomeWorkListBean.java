/*
 * Holds one page of records in a list named records, not recordList as in the sibling page beans,
 * plus an int total.
 */
package com.dorvinia.bean;

import java.util.List;

/**
 * The data of the reply to /zanWebapp/careu/app/homework/centerPersonHomeWork.
 */
public class HomeWorkListBean {
    private List<RecordsBean> records;
    private int total;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    public static class RecordsBean {
        private String imgUrl;
        private String name;
        /**
         * staySum, compSum and status are plain ints that read as 0 when absent; nothing here ties
         * staySum and compSum to each other.
         */
        private int staySum;
        private int compSum;
        private int status;
        private int id;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }

        public int getStaySum() {
            return staySum;
        }

        public int getCompSum() {
            return compSum;
        }

        public int getStatus() {
            return status;
        }

        public int getId() {
            return id;
        }
    }
}
