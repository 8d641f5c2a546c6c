/*
 * Stand-in for MobTech's SMS SDK (not served). Asking for a verification code has the REST
 * server's stand-in (the "libu.server" setting) issue one for the mobile, as an SMS gateway
 * would; the server checks it at login. The registered handlers then hear event 2 (code sent)
 * with result -1, or result 0 and the error.
 */
package cn.smssdk;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SMSSDK {

    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int RESULT_COMPLETE = -1;

    private static final List<EventHandler> handlers = new ArrayList<>();

    public static synchronized void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static synchronized void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(String country, final String phone) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int result = RESULT_COMPLETE;
                Object data = null;
                try {
                    URL url = new URL(System.getProperty("libu.server") + "/v1/sms/code?mobile=" + URLEncoder.encode(phone, "UTF-8"));
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("POST");
                    if (connection.getResponseCode() != 200) {
                        throw new IllegalStateException("SMS service answered " + connection.getResponseCode());
                    }
                } catch (Exception e) {
                    result = 0;
                    data = e;
                }
                List<EventHandler> targets;
                synchronized (SMSSDK.class) {
                    targets = new ArrayList<>(handlers);
                }
                for (EventHandler handler : targets) {
                    handler.afterEvent(EVENT_GET_VERIFICATION_CODE, result, data);
                }
            }
        }).start();
    }
}
