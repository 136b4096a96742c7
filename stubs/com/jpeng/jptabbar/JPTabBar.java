// Stand-in for the JPTabBar library (com.jpeng.jptabbar), written from this app's calls: a plain
// bottom tab bar built from the hosting activity's @Titles, @SeleIcons and @NorIcons fields.
package com.jpeng.jptabbar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jpeng.jptabbar.animate.AnimationType;
import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;

import java.lang.reflect.Field;

/**
 * One tab per title, each an icon over its title (the title is left out when empty). The tabs are
 * made when the bar is attached to the window; the selected tab shows its selected icon and the
 * selected colour. Selecting a tab, by a tap or by setSelectTab, calls the listener's onTabSelect.
 */
public class JPTabBar extends LinearLayout {
    private String[] titles = new String[0];
    private int[] selectedIcons;
    private int[] normalIcons;
    private int selectedColor = 0xFF000000;
    private int textSize = 30;
    private AnimationType animation;
    private OnTabSelectListener listener;
    private int selected;

    public JPTabBar(Context context) {
        this(context, null);
    }

    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        updateTabs();
    }

    /**
     * The title size in pixels.
     */
    public void setTabTextSize(int size) {
        textSize = size;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) ((LinearLayout) getChildAt(i)).getChildAt(1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public void setAnimation(AnimationType animation) {
        this.animation = animation;
        updateTabs();
    }

    public void setTabListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectTab(int index) {
        selected = index;
        updateTabs();
        if (listener != null) {
            listener.onTabSelect(index);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getChildCount() == 0) {
            generate();
        }
    }

    private void generate() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context == null) {
            return;
        }
        for (Field field : context.getClass().getDeclaredFields()) {
            try {
                if (field.isAnnotationPresent(Titles.class)) {
                    field.setAccessible(true);
                    titles = (String[]) field.get(context);
                } else if (field.isAnnotationPresent(SeleIcons.class)) {
                    field.setAccessible(true);
                    selectedIcons = (int[]) field.get(context);
                } else if (field.isAnnotationPresent(NorIcons.class)) {
                    field.setAccessible(true);
                    normalIcons = (int[]) field.get(context);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        for (int i = 0; i < titles.length; i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            tab.addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            TextView title = new TextView(getContext());
            title.setText(titles[i]);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            title.setVisibility(titles[i].isEmpty() ? GONE : VISIBLE);
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            final int index = i;
            tab.setOnClickListener(v -> {
                if (listener == null || !listener.onInterruptSelect(index)) {
                    setSelectTab(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            ImageView icon = (ImageView) tab.getChildAt(0);
            int[] icons = i == selected ? selectedIcons : normalIcons;
            if (icons != null && i < icons.length) {
                icon.setImageResource(icons[i]);
            }
            // The icon is enlarged at once and no animation plays; the library animates the
            // selected tab's icon for SCALE.
            float scale = i == selected && animation == AnimationType.SCALE ? 1.1f : 1f;
            icon.setScaleX(scale);
            icon.setScaleY(scale);
            ((TextView) tab.getChildAt(1)).setTextColor(i == selected ? selectedColor : 0xFF999999);
            tab.setSelected(i == selected);
        }
    }
}
