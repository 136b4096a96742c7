/*
 * Holds one flat reply: the person's own fields, the org* fields, and a list of FieldInsBean items
 * that carry only an id. Every field is private with a getter only, so values can be set only by
 * reflection. An absent field keeps its Java default: null for Strings and the list, 0 for the
 * ints, false for daliExit.
 */
package com.dorvinia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The data of the reply to /zanWebapp/careu/app/teacher/centerInitialization.
 */
public class TeacherMyBean {
    private String name;
    private String logo;
    private int joinOrganization;
    private int type;
    /**
     * May be null when the reply has no such list, so check it before iterating.
     */
    private List<FieldInsBean> fieldIns;
    private String orgIntroduction;
    private String introduction;
    private String goodatLabel;
    private String fields;
    private String orgId;
    private String customerPhone;
    private String consultDivide;
    private String goodDivide;
    private String orgName;
    private String orgLogo;
    private String followStr;
    private String orgType;
    /**
     * teacherCount is text, unlike the int fields of this class, so parse it before any
     * arithmetic.
     */
    private String teacherCount;
    private String consultStr;
    private String certMark;
    private boolean daliExit;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public int getJoinOrganization() {
        return joinOrganization;
    }

    public int getType() {
        return type;
    }

    public List<FieldInsBean> getFieldIns() {
        return fieldIns;
    }

    public String getOrgIntroduction() {
        return orgIntroduction;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getGoodatLabel() {
        return goodatLabel;
    }

    public String getFields() {
        return fields;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getConsultDivide() {
        return consultDivide;
    }

    public String getGoodDivide() {
        return goodDivide;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOrgLogo() {
        return orgLogo;
    }

    public String getFollowStr() {
        return followStr;
    }

    public String getOrgType() {
        return orgType;
    }

    public String getTeacherCount() {
        return teacherCount;
    }

    public String getConsultStr() {
        return consultStr;
    }

    public String getCertMark() {
        return certMark;
    }

    public boolean isDaliExit() {
        return daliExit;
    }

    /**
     * Implements Serializable while the outer class does not, so a single item can go through Java
     * serialization but the whole bean cannot.
     */
    public static class FieldInsBean implements Serializable {
        private int id;

        public int getId() {
            return id;
        }
    }
}
