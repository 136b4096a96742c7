// Stand-in for the region picker library's CitySelect (com.cool.selectlibrary), written from the app's calls:
// a dialog with province, city and district wheels over a small built-in list of regions.
package com.cool.selectlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public class CitySelect {
    /** Each entry: province|city:district,district|city:district,... */
    private static final String[] REGIONS = {
            "北京市|北京市:东城区,西城区,朝阳区,海淀区",
            "上海市|上海市:黄浦区,徐汇区,浦东新区",
            "广东省|广州市:天河区,越秀区,海珠区|深圳市:福田区,南山区,宝安区",
            "浙江省|杭州市:上城区,西湖区,滨江区|宁波市:海曙区,鄞州区",
            "四川省|成都市:锦江区,武侯区,青羊区"
    };

    private final Activity activity;
    private int mainColor = Color.BLUE;
    private OnSelectListener listener;

    public CitySelect(Activity activity) {
        this.activity = activity;
    }

    public CitySelect setMainColor(int mainColor) {
        this.mainColor = mainColor;
        return this;
    }

    public CitySelect listener(OnSelectListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Makes the picker dialog; its submit button reports the three chosen names.
     */
    public Dialog dialog() {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);

        LinearLayout bar = new LinearLayout(activity);
        bar.setPadding(pad, pad, pad, pad);
        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setTextColor(Color.GRAY);
        TextView submit = new TextView(activity);
        submit.setText("确定");
        submit.setTextColor(mainColor);
        submit.setGravity(Gravity.END);
        bar.addView(cancel);
        bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);

        NumberPicker province = new NumberPicker(activity);
        NumberPicker city = new NumberPicker(activity);
        NumberPicker area = new NumberPicker(activity);
        String[] provinces = new String[REGIONS.length];
        for (int i = 0; i < REGIONS.length; i++) {
            provinces[i] = REGIONS[i].split("\\|")[0];
        }
        setValues(province, provinces);
        setValues(city, cities(0));
        setValues(area, areas(0, 0));
        province.setOnValueChangedListener((p, oldVal, newVal) -> {
            setValues(city, cities(newVal));
            setValues(area, areas(newVal, 0));
        });
        city.setOnValueChangedListener((p, oldVal, newVal) -> setValues(area, areas(province.getValue(), newVal)));
        LinearLayout row = new LinearLayout(activity);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        row.addView(province, lp);
        row.addView(city, new LinearLayout.LayoutParams(lp));
        row.addView(area, new LinearLayout.LayoutParams(lp));
        root.addView(row);

        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onSelect(province.getDisplayedValues()[province.getValue()],
                        city.getDisplayedValues()[city.getValue()], area.getDisplayedValues()[area.getValue()]);
            }
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private static String[] cities(int province) {
        String[] parts = REGIONS[province].split("\\|");
        String[] names = new String[parts.length - 1];
        for (int i = 1; i < parts.length; i++) {
            names[i - 1] = parts[i].split(":")[0];
        }
        return names;
    }

    private static String[] areas(int province, int city) {
        return REGIONS[province].split("\\|")[city + 1].split(":")[1].split(",");
    }

    private static void setValues(NumberPicker picker, String[] values) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(0);
    }

    public interface OnSelectListener {
        void onSelect(String province, String city, String area);
    }
}
