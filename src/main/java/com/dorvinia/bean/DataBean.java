package com.dorvinia.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A blank list row. The screens draw their rows from the position alone, so these lists only set
 * how many rows there are: one star row or year row, four refund reasons, three feedback types.
 */
public class DataBean {

    private static List<DataBean> rows(int count) {
        List<DataBean> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(new DataBean());
        }
        return list;
    }

    public static List<DataBean> getTestData11() {
        return rows(1);
    }

    public static List<DataBean> getTestData2() {
        return rows(4);
    }

    public static List<DataBean> getTestData33() {
        return rows(3);
    }
}
