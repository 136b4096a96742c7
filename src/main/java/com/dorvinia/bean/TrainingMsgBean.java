/*
 * Holds the detail of one camp as a flat set of fields plus two nested lists: CourseListBean rows
 * for its courses and TeacherListBean rows holding only a logo and a name. Every field is private
 * with a getter only, so nothing can change a value once it is filled. Absent fields keep Java
 * defaults: null for Strings and lists, 0 for ints, false for bought and collect.
 */
package com.dorvinia.bean;

import java.util.List;

/**
 * The data of the reply to /zanWebapp/app/camp/user/detail.
 */
public class TrainingMsgBean {
    private int type;
    private int status;
    private String imgUrl;
    private String name;
    /**
     * courseNum is text and is read separately from courseList, so it need not equal
     * courseList.size().
     */
    private String courseNum;
    private String openDay;
    private List<CourseListBean> courseList;
    private int organizationId;
    /**
     * surplusNum, enterTotal and enterNum are separate ints from the reply; none is computed from
     * the others here.
     */
    private int surplusNum;
    /**
     * bought and collect read false when absent, which looks the same as an explicit false.
     */
    private boolean bought;
    private int id;
    private String currentPrice;
    private String goodAt;
    private String enterEndTime;
    private boolean collect;
    /**
     * teacherList and courseList may each be null instead of empty, so check them before
     * iterating.
     */
    private List<TeacherListBean> teacherList;
    private String content;
    private int enterTotal;
    private List<String> userImgUrlList;
    private int enterNum;

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getCourseNum() {
        return courseNum;
    }

    public String getOpenDay() {
        return openDay;
    }

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public int getSurplusNum() {
        return surplusNum;
    }

    public boolean isBought() {
        return bought;
    }

    public int getId() {
        return id;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public String getGoodAt() {
        return goodAt;
    }

    public String getEnterEndTime() {
        return enterEndTime;
    }

    public boolean isCollect() {
        return collect;
    }

    public List<TeacherListBean> getTeacherList() {
        return teacherList;
    }

    public String getContent() {
        return content;
    }

    public int getEnterTotal() {
        return enterTotal;
    }

    public List<String> getUserImgUrlList() {
        return userImgUrlList;
    }

    public int getEnterNum() {
        return enterNum;
    }

    /**
     * Read-only like the outer bean; status and type are raw int codes that read 0 when absent.
     */
    public static class CourseListBean {
        private String title;
        private int type;
        private int status;
        private String teacherName;
        private String startTime;
        private String endTime;
        private String content;
        /**
         * teacherId is a String, while the id fields in this file are ints, so compare it as text.
         */
        private String teacherId;
        private String teacherLogo;
        private int id;
        private String homeworkTitle;

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getContent() {
            return content;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public String getTeacherLogo() {
            return teacherLogo;
        }

        public int getId() {
            return id;
        }

        public String getHomeworkTitle() {
            return homeworkTitle;
        }
    }

    public static class TeacherListBean {
        private String logo;
        private String name;

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }
    }
}
