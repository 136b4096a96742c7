package com.dorvinia.util;

import java.util.Collection;
import java.util.Map;

/**
 * Despite the names, both checks answer "does x hold a value": true for a non-empty text, list
 * or map and for any other non-null object, false for null and for an empty text, list or map.
 * Callers read them that way, for example {@code if (IsNull.isNullOrEmpty(data)) parse(data);}.
 */
public class IsNull {

    public static boolean isNullOrEmpty(Object o) {
        if (o instanceof CharSequence) {
            return ((CharSequence) o).length() > 0;
        }
        if (o instanceof Collection) {
            return !((Collection<?>) o).isEmpty();
        }
        if (o instanceof Map) {
            return !((Map<?, ?>) o).isEmpty();
        }
        return o != null;
    }

    public static boolean isNotEmpty(Object o) {
        return isNullOrEmpty(o);
    }
}
