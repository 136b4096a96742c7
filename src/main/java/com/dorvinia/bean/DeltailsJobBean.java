/*
 * Read-only holder for a homework page, in three parts: the course with its assignment, one
 * submitted homework, and a page of other submissions. The reply's JSON fills each part, and any
 * part may be null if the reply leaves it out. The nested types repeat much of the homework shape
 * but differ in detail: only the list records carry teacherId, only the single homework has no
 * teacherId, and only the list records have a setter.
 */
package com.dorvinia.bean;

import java.util.List;

/**
 * The data of the reply to /zanWebapp/careu/app/homework/deltailsJob and
 * /zanWebapp/careu/app/homework/deltailsTeacherJob.
 */
public class DeltailsJobBean {
    /**
     * Course part: the assignment's title and text, the course title, and who has completed it.
     */
    private CourseBean course;
    /**
     * The single submitted homework shown in full.
     */
    private UserHandHomeworkBean userHandHomework;
    /**
     * One page of the other submissions, with the total the reply reports.
     */
    private UserHandHomeworkPageBean userHandHomeworkPage;

    public CourseBean getCourse() {
        return course;
    }

    public UserHandHomeworkBean getUserHandHomework() {
        return userHandHomework;
    }

    public UserHandHomeworkPageBean getUserHandHomeworkPage() {
        return userHandHomeworkPage;
    }

    /**
     * Course data: homework title and content, course title, a list of user picture URLs, and
     * completeNum as an int count.
     */
    public static class CourseBean {
        private String homeworkTitle;
        private String title;
        private String homeworkContent;
        /**
         * A list of picture strings, unlike the single userImg string in the homework types below.
         */
        private List<String> userImg;
        private int completeNum;

        public String getHomeworkTitle() {
            return homeworkTitle;
        }

        public String getTitle() {
            return title;
        }

        public String getHomeworkContent() {
            return homeworkContent;
        }

        public List<String> getUserImg() {
            return userImg;
        }

        public int getCompleteNum() {
            return completeNum;
        }
    }

    /**
     * One submitted homework: submitter picture, name and time, title and content, ids and
     * counters as ints, and the teacher's correction fields.
     */
    public static class UserHandHomeworkBean {
        private String userImg;
        private String userName;
        private String homeworkTime;
        private String homeworkTitle;
        private String homeworkContent;
        private int id;
        private int evaluateNum;
        private int starNum;
        private int status;
        /**
         * isStar is an int flag, not a boolean.
         */
        private int isStar;
        private String teacherImg;
        private String teacherName;
        private String correctTime;
        /**
         * correctType is an int here and in the list records, unlike the string in CricleMsgBean.
         */
        private int correctType;
        private String correctTitle;
        /**
         * The voice length stays a string as sent.
         */
        private String correctVoiceDuration;
        private String correctContent;

        public String getUserImg() {
            return userImg;
        }

        public String getUserName() {
            return userName;
        }

        public String getHomeworkTime() {
            return homeworkTime;
        }

        public String getHomeworkTitle() {
            return homeworkTitle;
        }

        public String getHomeworkContent() {
            return homeworkContent;
        }

        public int getId() {
            return id;
        }

        public int getEvaluateNum() {
            return evaluateNum;
        }

        public int getStarNum() {
            return starNum;
        }

        public int getStatus() {
            return status;
        }

        public int getIsStar() {
            return isStar;
        }

        public String getTeacherImg() {
            return teacherImg;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getCorrectTime() {
            return correctTime;
        }

        public int getCorrectType() {
            return correctType;
        }

        public String getCorrectTitle() {
            return correctTitle;
        }

        public String getCorrectVoiceDuration() {
            return correctVoiceDuration;
        }

        public String getCorrectContent() {
            return correctContent;
        }
    }

    /**
     * One page of submissions; recordList may be null or empty when the reply has none.
     */
    public static class UserHandHomeworkPageBean {
        private List<RecordListBean> recordList;
        private int total;

        public List<RecordListBean> getRecordList() {
            return recordList;
        }

        public int getTotal() {
            return total;
        }

        /**
         * One submission in the list: the same homework and correction fields as the single
         * homework, plus teacherId as an int.
         */
        public static class RecordListBean {
            private String userImg;
            private String userName;
            private String homeworkTime;
            private String homeworkTitle;
            private String homeworkContent;
            private int teacherId;
            private int status;
            private String teacherImg;
            private String teacherName;
            private String correctTime;
            private int correctType;
            private String correctTitle;
            private String correctVoiceDuration;
            private String correctContent;
            private int evaluateNum;
            private int starNum;
            private int id;
            /**
             * isStar is the only field in the file with a setter.
             */
            private int isStar;

            public String getUserImg() {
                return userImg;
            }

            public String getUserName() {
                return userName;
            }

            public String getHomeworkTime() {
                return homeworkTime;
            }

            public String getHomeworkTitle() {
                return homeworkTitle;
            }

            public String getHomeworkContent() {
                return homeworkContent;
            }

            public int getTeacherId() {
                return teacherId;
            }

            public int getStatus() {
                return status;
            }

            public String getTeacherImg() {
                return teacherImg;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public String getCorrectTime() {
                return correctTime;
            }

            public int getCorrectType() {
                return correctType;
            }

            public String getCorrectTitle() {
                return correctTitle;
            }

            public String getCorrectVoiceDuration() {
                return correctVoiceDuration;
            }

            public String getCorrectContent() {
                return correctContent;
            }

            public int getEvaluateNum() {
                return evaluateNum;
            }

            public int getStarNum() {
                return starNum;
            }

            public int getId() {
                return id;
            }

            public int getIsStar() {
                return isStar;
            }

            /**
             * Lets a list row change its isStar value after parsing, for example from 0 to 1,
             * without re-reading the reply; the adapter must still be notified to redraw it.
             */
            public void setIsStar(int isStar) {
                this.isStar = isStar;
            }
        }
    }
}
