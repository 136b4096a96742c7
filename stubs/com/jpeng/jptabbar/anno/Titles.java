// Stand-in for JPTabBar's @Titles (com.jpeng.jptabbar.anno), written from this app's calls.
package com.jpeng.jptabbar.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the hosting activity's field that holds the tab titles (String[]); JPTabBar reads it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Titles {
}
