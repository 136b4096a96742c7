/*
 * Carries one page of invitation rows and a separate total count, read through getters only.
 * Absent fields read null or 0.
 */
package com.dorvinia.bean;

import java.util.List;

/**
 * The data of the reply to /zanWebapp/careu/app/teacher/receiveInvitationList.
 */
public class TimInvitationBean {
    private List<RecordListBean> recordList;
    private int total;

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public int getTotal() {
        return total;
    }

    public static class RecordListBean {
        private String orgLogo;
        private String name;
        /**
         * consultDivide and goodDivide are text as received, not numbers, so parse them before any
         * calculation.
         */
        private String consultDivide;
        private String goodDivide;
        /**
         * status is a raw int code whose meanings this class does not define; an absent status
         * reads 0.
         */
        private int status;
        private int organizationId;

        public String getOrgLogo() {
            return orgLogo;
        }

        public String getName() {
            return name;
        }

        public String getConsultDivide() {
            return consultDivide;
        }

        public String getGoodDivide() {
            return goodDivide;
        }

        public int getStatus() {
            return status;
        }

        public int getOrganizationId() {
            return organizationId;
        }
    }
}
