/*
 * Three-level tree of fields: each top-level entry has a name, id, logo and children, each child
 * has its own children, and the leaves carry a selection mark. Only the second level and the
 * leaves have setters, so selection and renaming change the parsed objects in place.
 */
package com.dorvinia.bean;

import java.util.List;

/**
 * One item of the list that the reply to /app/field/findAll and /zanWebapp/careu/app/field/findAll
 * holds.
 */
public class ChooseFieldBean {
    private String name;
    private List<ChildrenBeanX> children;
    private int id;
    private String logo;

    public String getName() {
        return name;
    }

    public List<ChildrenBeanX> getChildren() {
        return children;
    }

    public int getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * Second-level entry; its name and id setters let code change it after parsing, and its
     * children list may be null.
     */
    public static class ChildrenBeanX {
        private String name;
        private int id;
        private String logo;
        private List<ChildrenBean> children;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLogo() {
            return logo;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        /**
         * Leaf entry; choosed is false unless the reply sets it, and setChoosed lets a screen keep
         * the user's pick in the object itself.
         */
        public static class ChildrenBean {
            private String name;
            private boolean choosed;
            private int id;

            public String getName() {
                return name;
            }

            public boolean isChoosed() {
                return choosed;
            }

            public void setChoosed(boolean choosed) {
                this.choosed = choosed;
            }

            public int getId() {
                return id;
            }
        }
    }
}
