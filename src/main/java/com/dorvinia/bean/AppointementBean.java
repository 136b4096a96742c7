/*
 * Read-only holder for one appointment date: the date string, its type, and the list of time slots
 * for that day, which may be null if the reply leaves it out.
 */
package com.dorvinia.bean;

import java.util.List;

/**
 * One item of the list that the reply to /zanWebapp/careu/app/appointment/appointmentDate holds.
 */
public class AppointementBean {
    private String jobDate;
    private String type;
    private List<DailysBean> dailys;

    public String getJobDate() {
        return jobDate;
    }

    public String getType() {
        return type;
    }

    public List<DailysBean> getDailys() {
        return dailys;
    }

    /**
     * One time slot of that date: start and end times kept as the strings the reply sends, plus an
     * id and an int status code.
     */
    public static class DailysBean {
        private String startTime;
        private String endTime;
        private int id;
        private int status;

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }
    }
}
