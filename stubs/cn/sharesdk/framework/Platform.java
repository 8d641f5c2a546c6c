/*
 * Stand-in for ShareSDK (not served). Third-party sign-in is not rebuilt: showUser answers, on a
 * background thread as the SDK does, with the identity given by the settings (system
 * properties) stub.<name>.openid, stub.<name>.nickname, stub.<name>.sex (1 male, 2 female) and
 * stub.<name>.icon, where <name> is the platform's name in lower case; or with an error when no
 * identity is set.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {

    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return db.userId != null;
    }

    public void removeAccount(boolean removeCookie) {
        db.userId = null;
        db.userName = null;
        db.userIcon = null;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Whether to sign in through the platform's app; the stand-in has none. */
    public void SSOSetting(boolean disabled) {
    }

    public void showUser(String account) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String prefix = "stub." + name.toLowerCase() + ".";
                String openId = System.getProperty(prefix + "openid");
                if (openId == null) {
                    listener.onError(Platform.this, ACTION_USER_INFOR, new IllegalStateException("no " + name + " identity set"));
                    return;
                }
                db.userId = openId;
                db.userName = System.getProperty(prefix + "nickname", "");
                db.userIcon = System.getProperty(prefix + "icon", "");
                HashMap<String, Object> data = new HashMap<>();
                data.put("sex", Integer.valueOf(System.getProperty(prefix + "sex", "0")));
                listener.onComplete(Platform.this, ACTION_USER_INFOR, data);
            }
        }).start();
    }
}
