/*
 * Builds a request parameter holder: the String constructor runs the input through
 * AESUtils.encrypt, while setCareUMsg stores its value as given. toString delegates to
 * GsonUtil.GsonString.
 */
package com.dorvinia.bean;

import com.dorvinia.util.AESUtils;
import com.dorvinia.util.GsonUtil;

public class HttpParam {

    // AES-encrypted request parameters
    String careUMsg;

    public HttpParam() {
    }

    public HttpParam(String params) {
        careUMsg = AESUtils.encrypt(params);
    }

    public String getCareUMsg() {
        return careUMsg;
    }

    public HttpParam setCareUMsg(String careUMsg) {
        this.careUMsg = careUMsg;
        return this;
    }

    @Override
    public String toString() {
        return GsonUtil.GsonString(this);
    }
}
