// Stand-in for JPTabBar's OnTabSelectListener (com.jpeng.jptabbar), written from this app's calls.
package com.jpeng.jptabbar;

public interface OnTabSelectListener {
    void onTabSelect(int index);

    /**
     * Returning true keeps the tap from selecting the tab.
     */
    boolean onInterruptSelect(int index);
}
