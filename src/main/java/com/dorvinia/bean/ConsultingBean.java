/*
 * Read-only holder for one page of consultation reviews: recordList holds the entries and total
 * the count the reply reports.
 */
package com.dorvinia.bean;

import java.util.List;

/**
 * The data of the reply to /zanWebapp/careu/app/order/consultEvaluationList.
 */
public class ConsultingBean {
    private List<RecordListBean> recordList;
    private int total;

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public int getTotal() {
        return total;
    }

    /**
     * One review: reviewer face key and nick name, text, an int star count, a creation time
     * string, and tags kept as a single string rather than a list.
     */
    public static class RecordListBean {
        private String faceUrlKey;
        private String nickName;
        private String content;
        private int stars;
        private String createTime;
        private String tags;

        public String getFaceUrlKey() {
            return faceUrlKey;
        }

        public String getNickName() {
            return nickName;
        }

        public String getContent() {
            return content;
        }

        public int getStars() {
            return stars;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getTags() {
            return tags;
        }
    }
}
