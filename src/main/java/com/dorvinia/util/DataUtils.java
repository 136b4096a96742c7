package com.dorvinia.util;

import android.util.Base64;

/**
 * Base64 without line breaks, for the keys and ciphertext of RSAUtils and for uploaded pictures.
 */
public class DataUtils {

    public static String base64Encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] base64Decode(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }
}
