/*
 * Wraps a teacher income overview that holds total income and balance as text, alongside careUMsg
 * and orgOverview, which are typed Object. Only the nested TeacherOverviewBean is Serializable.
 */
package com.dorvinia.bean;

import java.io.Serializable;

public class ExpertIncomeBean {

    /**
     * Typed Object, so whatever value is assigned is returned as is, and a caller needs a cast to
     * use it.
     */
    private Object careUMsg;
    private TeacherOverviewBean teacherOverview;
    private Object orgOverview;

    public Object getCareUMsg() {
        return careUMsg;
    }

    public void setCareUMsg(Object careUMsg) {
        this.careUMsg = careUMsg;
    }

    public TeacherOverviewBean getTeacherOverview() {
        return teacherOverview;
    }

    public void setTeacherOverview(TeacherOverviewBean teacherOverview) {
        this.teacherOverview = teacherOverview;
    }

    public Object getOrgOverview() {
        return orgOverview;
    }

    public void setOrgOverview(Object orgOverview) {
        this.orgOverview = orgOverview;
    }

    public static class TeacherOverviewBean implements Serializable {

        private Object careUMsg;
        /**
         * Kept as strings; nothing here sums them or compares them with balance.
         */
        private String totalIncome;
        private String balance;

        public Object getCareUMsg() {
            return careUMsg;
        }

        public void setCareUMsg(Object careUMsg) {
            this.careUMsg = careUMsg;
        }

        public String getTotalIncome() {
            return totalIncome;
        }

        public void setTotalIncome(String totalIncome) {
            this.totalIncome = totalIncome;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }
    }
}
