/*
 * Holds a page of comment rows and a reported total; one type serves both replies, so their rows
 * must share these four fields. Each RecordListBean gives the commenter's name and image, the
 * creation time and the text, all as strings.
 */
package com.dorvinia.bean;

import java.util.List;

/**
 * The data of the reply to /zanWebapp/app/moment/evaluate-page and
 * /zanWebapp/careu/app/homework/plList.
 */
public class PlListBean {
    private List<RecordListBean> recordList;
    private int total;

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public int getTotal() {
        return total;
    }

    public static class RecordListBean {
        private String userImg;
        private String userName;
        private String createTime;
        private String content;

        public String getUserImg() {
            return userImg;
        }

        public String getUserName() {
            return userName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }
    }
}
