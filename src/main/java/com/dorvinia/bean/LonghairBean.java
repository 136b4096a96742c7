/*
 * Holds one reply as flat fields such as type, id, name, logo, price and counts, plus a nested
 * OrganizationBean and TeacherExtendBean. Callers reach the nested values through getOrganization
 * and getTeacherExtend; either can return null when not filled, so check before dereferencing.
 */
package com.dorvinia.bean;

/**
 * The data of the reply to /app/teacher/getTeacherBaseInfo and
 * /zanWebapp/careu/app/teacher/getTeacherBaseInfo.
 */
public class LonghairBean {
    private int type;
    private OrganizationBean organization;
    private TeacherExtendBean teacherExtend;
    private int id;
    private String name;
    private String logo;
    private String certMark;
    private int teacherCount;
    /**
     * consultStatus is an int here, while LotsMsgBean.TeacherInfoBean keeps consultStatus as a
     * String, so code moving the value between them must convert it.
     */
    private int consultStatus;
    /**
     * price is a string, so numeric use needs parsing and a null check.
     */
    private String price;
    /**
     * isFloow is an int, not a boolean, and reads as 0 when absent.
     */
    private int isFloow;
    private String introduction;
    private String goodatLabel;

    public int getType() {
        return type;
    }

    public OrganizationBean getOrganization() {
        return organization;
    }

    public TeacherExtendBean getTeacherExtend() {
        return teacherExtend;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getCertMark() {
        return certMark;
    }

    public int getTeacherCount() {
        return teacherCount;
    }

    public int getConsultStatus() {
        return consultStatus;
    }

    public String getPrice() {
        return price;
    }

    public int getIsFloow() {
        return isFloow;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getGoodatLabel() {
        return goodatLabel;
    }

    public static class OrganizationBean {
        private int id;
        private String logo;
        private String name;
        /**
         * OrganizationBean has its own id and type, separate from the outer ones, so reading at
         * the wrong level gives a different value.
         */
        private int type;

        public int getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Keeps follow and consult as ints but every *Evaluate value as a string, so evaluations need
     * parsing before any arithmetic.
     */
    public static class TeacherExtendBean {
        private String compositeEvaluate;
        private int follow;
        private int consult;
        private String consultEvaluate;
        private String auctionEvaluate;
        private String goodsEvaluate;

        public String getCompositeEvaluate() {
            return compositeEvaluate;
        }

        public int getFollow() {
            return follow;
        }

        public int getConsult() {
            return consult;
        }

        public String getConsultEvaluate() {
            return consultEvaluate;
        }

        public String getAuctionEvaluate() {
            return auctionEvaluate;
        }

        public String getGoodsEvaluate() {
            return goodsEvaluate;
        }
    }
}
