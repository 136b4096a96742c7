/*
 * Exercises the request plumbing against a BackendServer that is started before each test and
 * stopped after it. Signing in stores the server's AES key in SPUtils under "aesKey".
 * BaseParams.toEncryptString then puts the encrypted params JSON in a "careUMsg" field, and
 * AESUtils.decrypt reads it back under the stored key. A reply that OkUtil.postJsonRequest cannot
 * turn into a ResponseBean reaches the callback as onError and then onFinish. The last test pins
 * what IsNull's two checks return.
 */
package com.dorvinia.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.dorvinia.AppHost;
import com.dorvinia.base.BaseParams;
import com.dorvinia.net.callbck.JsonCallback;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.lzy.okgo.model.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.BackendServer;

/** The rules every request rests on: the encrypted body, reply decoding, errors, IsNull's sense. */
@RunWith(RobolectricTestRunner.class)
public class RequestProtocolTest {
    /**
     * A fresh server for each test, so records changed by one test do not reach the next.
     */
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void bodyIsTheParamsJsonUnderTheHandedOverKey() {
        // Signing in leaves the key the server handed over in preferences, which the next
        // assertion compares with server.aesKey().
        AppHost.signIn(server, "13800000001", false);
        assertEquals(server.aesKey(), SPUtils.getInstance().getString("aesKey"));
        // The JSON keeps the order of the put calls and writes the int unquoted, so the decrypted
        // text matches the literal exactly.
        BaseParams params = new BaseParams().put("recipientName", "张三").put("pageIndex", 1);
        String careUMsg = GsonUtil.GsonJsonObject(params.toEncryptString()).get("careUMsg").getAsString();
        assertEquals("{\"recipientName\":\"张三\",\"pageIndex\":1}", AESUtils.decrypt(careUMsg));

        // Text under another key, or no text, decrypts to nothing rather than throwing.
        SPUtils.getInstance().put("aesKey", "AAAAAAAAAAAAAAAAAAAAAA==");
        // Once the key in preferences is changed, the same ciphertext decrypts to null instead of
        // throwing.
        assertNull(AESUtils.decrypt(careUMsg));
        // The ciphertext is non-empty, while decrypting "" yields a value that IsNull.isNotEmpty
        // rejects.
        assertTrue(IsNull.isNotEmpty(careUMsg) && !IsNull.isNotEmpty(AESUtils.decrypt("")));
    }

    @Test
    public void replyThatIsNotTheExpectedJsonReachesOnError() {
        // The list is synchronized because the callbacks add to it while the waitUntil lambda
        // reads it.
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        OkUtil.postJsonRequest("https://app.example/zanShare/privacy", "", new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                events.add("success");
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                events.add("error " + (response.getException() != null));
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        });
        // Polling stops at "finish", so the assertion sees every event that came before it.
        AppHost.waitUntil(() -> events.contains("finish"));
        // "error true" means onError ran with a non-null exception; onSuccess never ran.
        assertEquals(List.of("error true", "finish"), events);
    }

    @Test
    public void isNullReadsAsHoldsAValue() {
        // As the test name says, isNullOrEmpty returns true for text that holds characters and
        // false for "" and for null.
        assertTrue(IsNull.isNullOrEmpty("a"));
        assertFalse(IsNull.isNullOrEmpty(""));
        assertFalse(IsNull.isNullOrEmpty(null));
        // isNotEmpty is false for an empty list and true for a list with one element.
        assertFalse(IsNull.isNotEmpty(new ArrayList<>()));
        assertTrue(IsNull.isNotEmpty(Collections.singletonList(1)));
    }
}
