/*
 * Builds the edit box and count text in code as two stacked children of a vertical layout. Each
 * text change refreshes the count and then calls the optional listener. maxLength drives both the
 * input filter and the count, while type decides only the count's form.
 */
package com.dorvinia.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * A multi-line edit box in a frame with a character count under it. The count reads "12/500" with
 * type "Percentage" and the characters left, "488", with any other type. Setters return this so
 * they chain; show() fills in the count.
 */
public class FJEditTextCount extends LinearLayout {
    private final EditText editText;
    private final TextView tvCount;
    /**
     * The limit used by both the filter and the count, 100 until setLength changes it.
     */
    private int maxLength = 100;
    /**
     * Any value other than "Percentage" switches the count to the number of characters left.
     */
    private String type = "Percentage";
    private OnTextChangedListener listener;

    public interface OnTextChangedListener {
        void afterTextChanged(Editable s);
    }

    public FJEditTextCount(Context context) {
        this(context, null);
    }

    public FJEditTextCount(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = SizeUtils.dp2px(10);
        setPadding(padding, padding, padding, padding);
        editText = new EditText(context);
        editText.setBackground(null);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setTextSize(14);
        // The length filter stops typing past maxLength, so typing alone cannot push the remaining
        // count below 0.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tvCount = new TextView(context);
        tvCount.setTextColor(Color.GRAY);
        tvCount.setTextSize(12);
        tvCount.setGravity(Gravity.END);
        addView(tvCount, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count is refreshed before the listener runs.
                updateCount();
                if (listener != null) {
                    listener.afterTextChanged(s);
                }
            }
        });
        // Shows the starting count, which is "0/100" with the defaults.
        updateCount();
    }

    public FJEditTextCount setEtHint(String hint) {
        editText.setHint(hint);
        return this;
    }

    /**
     * 输入框最小高度，dp
     */
    public FJEditTextCount setEtMinHeight(int minHeight) {
        editText.setMinHeight(SizeUtils.dp2px(minHeight));
        return this;
    }

    /**
     * 最多输入字数
     */
    public FJEditTextCount setLength(int length) {
        maxLength = length;
        // Replaces the whole filter array but does not refresh the count text, so call show()
        // afterwards.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        return this;
    }

    /**
     * "Percentage" 显示 已输入/最多，其他显示剩余字数
     */
    public FJEditTextCount setType(String type) {
        // Does not refresh the count. With length 12 and limit 500, switching to another type
        // still shows "12/500" until show() or the next edit, which then shows "488".
        this.type = type;
        return this;
    }

    /**
     * 边框颜色，如 "#F6F4FA"
     */
    public FJEditTextCount setLineColor(String color) {
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.WHITE);
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, such as
        // "F6F4FA" without the "#".
        frame.setStroke(SizeUtils.dp2px(1), Color.parseColor(color));
        frame.setCornerRadius(SizeUtils.dp2px(4));
        setBackground(frame);
        return this;
    }

    public FJEditTextCount show() {
        updateCount();
        return this;
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        this.listener = listener;
    }

    public String getText() {
        return editText.getText().toString();
    }

    private void updateCount() {
        int length = editText.length();
        if ("Percentage".equals(type)) {
            tvCount.setText(length + "/" + maxLength);
        } else {
            // The remaining count is the limit minus the current length, for example 500 - 12 =
            // 488.
            tvCount.setText(String.valueOf(maxLength - length));
        }
    }
}
