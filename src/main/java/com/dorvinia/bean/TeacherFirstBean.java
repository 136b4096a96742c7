/*
 * Models a teacher's main page as read-only data: profile fields, counters and flags as ints or
 * strings, an untyped auctionData and a nested goodDate. Gson fills the fields, and GoodDateBean
 * relies on SerializedName because its JSON keys are digits.
 */
package com.dorvinia.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The data of the reply to /zanWebapp/careu/app/teacher/getTeacherMainInfo.
 */
public class TeacherFirstBean {
    private int id;
    private String logo;
    private String name;
    private int joinOrganization;
    private String certMark;
    private int type;
    private String compositeEvaluate;
    private int consult;
    private String teacherCount;
    /**
     * Declared as Object, so Gson yields whatever shape the JSON has (map, list, number, string or
     * null); callers must check the runtime type before casting.
     */
    private Object auctionData;
    private GoodDateBean goodDate;
    private int follow;
    private String teacherConsult;
    /**
     * An int, so 0 and an absent value look the same.
     */
    private int newsCount;
    private int consultStatus;
    private int minMinute;

    public int getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public int getJoinOrganization() {
        return joinOrganization;
    }

    public String getCertMark() {
        return certMark;
    }

    public int getType() {
        return type;
    }

    public String getCompositeEvaluate() {
        return compositeEvaluate;
    }

    public int getConsult() {
        return consult;
    }

    public String getTeacherCount() {
        return teacherCount;
    }

    public Object getAuctionData() {
        return auctionData;
    }

    public GoodDateBean getGoodDate() {
        return goodDate;
    }

    public int getFollow() {
        return follow;
    }

    public String getTeacherConsult() {
        return teacherConsult;
    }

    public int getNewsCount() {
        return newsCount;
    }

    public int getConsultStatus() {
        return consultStatus;
    }

    public int getMinMinute() {
        return minMinute;
    }

    public static class GoodDateBean {
        /**
         * JSON key "4" cannot be a Java field name, so SerializedName binds it to _$4; renaming
         * the field keeps the mapping, while changing the annotation value breaks it.
         */
        @SerializedName("4")
        private int _$4;
        /**
         * Same binding, for key "1".
         */
        @SerializedName("1")
        private int _$1;
        /**
         * Same binding, for key "2"; any other key in this object is ignored by Gson.
         */
        @SerializedName("2")
        private int _$2;

        public int get_$4() {
            return _$4;
        }

        public int get_$1() {
            return _$1;
        }

        public int get_$2() {
            return _$2;
        }
    }
}
