/*
 * Holds a name with a list of CBean items, each with its own name and a selected flag; all setters
 * return this so items can be built in a chain, and nothing here keeps the selections in step.
 */
package com.dorvinia.bean;

import java.util.List;

public class TextBean {
    /**
     * These fields have package access, so classes in this package can read and write them without
     * the accessors.
     */
    String name;
    List<CBean> list;

    public String getName() {
        return name;
    }

    public TextBean setName(String name) {
        this.name = name;
        return this;
    }

    public List<CBean> getList() {
        return list;
    }

    public TextBean setList(List<CBean> list) {
        this.list = list;
        return this;
    }

    public static class CBean {
        String name;
        boolean isSelect;

        public String getName() {
            return name;
        }

        public CBean setName(String name) {
            this.name = name;
            return this;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public CBean setSelect(boolean select) {
            isSelect = select;
            return this;
        }
    }

}
