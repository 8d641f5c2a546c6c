package com.teltavel.libu;

import android.os.Looper;

import com.teltavel.libu.api.LocalCache;
import com.teltavel.libu.api.ServiceHub;

import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.concurrent.Callable;

import server.RestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the REST server's stand-in once for all tests at the address that the "libu.server"
 * setting (set by the pom for the tests) points the app at, and waits for the app's main-thread
 * callbacks.
 */
public class ServerSupport {

    public static final RestServer server = RestServer.start(URI.create(System.getProperty("libu.server")).getPort());

    /** Idles the main looper until the condition holds, for at most 10 s. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Has the server issue an SMS code for the mobile, as the SMS service does. */
    public static String smsCode(String mobile) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "/v1/sms/code?mobile=" + mobile).openConnection();
        connection.setRequestMethod("POST");
        assertEquals(200, connection.getResponseCode());
        return server.lastSmsCode(mobile);
    }

    /** Logs a user in with an SMS code through the app's own API, and stores its token. */
    public static String login(String mobile) throws Exception {
        String token = ServiceHub.getInstance().getUserApi().login(mobile, smsCode(mobile)).execute().body().result;
        LocalCache.saveToken(token);
        return token;
    }
}
