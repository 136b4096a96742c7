// Stand-in for JPTabBar's AnimationType (com.jpeng.jptabbar.animate), written from this app's calls.
package com.jpeng.jptabbar.animate;

public enum AnimationType {
    /** The selected tab's icon is drawn a little larger. */
    SCALE
}
