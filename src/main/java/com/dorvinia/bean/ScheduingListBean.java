/*
 * Gives a day's slots in appTodayAppointMentDTOS, plus an isHide flag and an int status for the
 * whole day. Each slot has start and end times, a rotaId and a buttonStatus.
 */
package com.dorvinia.bean;

import java.util.List;

/**
 * The data of the reply to /zanWebapp/careu/app/appointment/selAppointMentByDay.
 */
public class ScheduingListBean {
    private List<AppTodayAppointMentDTOSBean> appTodayAppointMentDTOS;
    /**
     * A String, not a boolean, so callers compare its text rather than test it directly.
     */
    private String isHide;
    private int status;

    public List<AppTodayAppointMentDTOSBean> getAppTodayAppointMentDTOS() {
        return appTodayAppointMentDTOS;
    }

    public String getIsHide() {
        return isHide;
    }

    public int getStatus() {
        return status;
    }

    public static class AppTodayAppointMentDTOSBean {
        private String startTime;
        private String endTime;
        private int rotaId;
        /**
         * buttonStatus is per slot, separate from the day-level status above.
         */
        private int buttonStatus;

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getRotaId() {
            return rotaId;
        }

        public int getButtonStatus() {
            return buttonStatus;
        }
    }
}
