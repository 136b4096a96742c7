/*
 * Holds a status code and two lists: typed YearMonthAppointMentBean entries, each with a rota id,
 * a job date String, a status and isYu, and an untyped todayAppointMent list. Values are stored
 * and returned unchanged, with no checks.
 */
package com.dorvinia.bean;

import java.io.Serializable;
import java.util.List;

public class YearMonthAppintmentBean {

    /**
     * This status and each entry's status are separate fields; setting one never changes the
     * other.
     */
    private int status;
    private List<YearMonthAppointMentBean> yearMonthAppointMent;
    /**
     * A wildcard list: readers see its elements only as Object, and nothing except null can be
     * added through it.
     */
    private List<?> todayAppointMent;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<YearMonthAppointMentBean> getYearMonthAppointMent() {
        return yearMonthAppointMent;
    }

    public void setYearMonthAppointMent(List<YearMonthAppointMentBean> yearMonthAppointMent) {
        this.yearMonthAppointMent = yearMonthAppointMent;
    }

    public List<?> getTodayAppointMent() {
        return todayAppointMent;
    }

    public void setTodayAppointMent(List<?> todayAppointMent) {
        this.todayAppointMent = todayAppointMent;
    }

    /**
     * Only this nested class implements Serializable; the outer bean does not, so it cannot be
     * written with Java serialization.
     */
    public static class YearMonthAppointMentBean implements Serializable {

        private int rotaId;
        private String jobDate;
        private int status;
        private int isYu;

        public int getRotaId() {
            return rotaId;
        }

        public void setRotaId(int rotaId) {
            this.rotaId = rotaId;
        }

        public String getJobDate() {
            return jobDate;
        }

        public void setJobDate(String jobDate) {
            this.jobDate = jobDate;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getIsYu() {
            return isYu;
        }

        public void setIsYu(int isYu) {
            this.isYu = isYu;
        }
    }
}
