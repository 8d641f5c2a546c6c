/*
 * Entry point of a verification SDK. It is a static API that stores the app context and
 * credentials, runs background uploads, and starts or stops this same Android Service based on a
 * saved state. init must run before verify, verifyOnline or release, because checkInit throws
 * while the shared appContext is still null. Each accepted verify call replaces the single static
 * VerifySession, and getSessionId and getMaskedId read from whichever session is current. The
 * Service half forwards onCreate, onStartCommand and onDestroy to a ModuleLoader.
 */
package cn.alrilia.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import cn.alrilia.log.LogUtil;
import cn.alrilia.sdk.module.ModuleLoader;
import cn.alrilia.sdk.request.ChannelResolver;
import cn.alrilia.sdk.request.DeviceInfoUploader;
import cn.alrilia.sdk.request.LogUploader;
import cn.alrilia.sdk.request.VerifyRequest;
import cn.alrilia.sdk.session.VerifySession;
import cn.alrilia.sdk.utils.DeviceUtils;
import cn.alrilia.sdk.utils.NetworkUtils;

/**
 * 类名:CIAService
 * 功能描述:ciasdk 验证入口
 */

public class CIAService extends Service {

    /**
     * Created in init, so it is null until init runs; verifyOnline posts locally decided results
     * through it.
     */
    static Handler handler;

    /**
     * 静态变量
     * 存储 APP Context
     */
    public static Context appContext;
    /**
     * 验证结果码 验证成功
     */
    public static final int CODE_SUCCESS = 100;
    /**
     * 验证结果码 请求被拒绝(参数无效或验证过于频繁)
     */
    public static final int CODE_INVALID_PARAM = 101;
    /**
     * 验证结果码 需要输入验证码
     */
    public static final int CODE_NEED_SMS_CODE = 110;
    /**
     * 验证结果码 验证不匹配
     */
    public static final int CODE_MISMATCH = 111;
    /**
     * 验证结果码 112
     */
    public static final int CODE_112 = 112;
    /**
     * 验证结果码 104
     */
    public static final int CODE_104 = 104;
    /**
     * 验证结果码 121
     */
    public static final int CODE_121 = 121;
    /**
     * 验证结果码 131
     */
    public static final int CODE_131 = 131;
    /**
     * 变量 保存Sdk 的初始化配置
     */
    private static SdkConfig config;
    /**
     * 变量 保存当前的验证会话
     */
    private static VerifySession session;
    /**
     * 收集 加载模块
     */
    private ModuleLoader moduleLoader;

    /**
     * 方法名:getSessionId
     * 功能描述:获取SessionId
     */
    public static synchronized String getSessionId() {
        // Null before the first accepted verify and after release.
        if (session == null) {
            return null;
        }
        return session.getSessionId();
    }

    /**
     * 方法名:init
     * 功能描述:SDK 初始化 ( 通常在 Application 的 OnCreate 方法中调用 )
     * 参数说明:
     *
     * @param ctx       当前APP的上下文参数
     * @param appID     访问服务器的ID
     * @param appSecret 访问服务器的密钥
     */
    public static void init(final Context ctx, String appID, String appSecret) {

        // Set first because checkInit tests only this field, so a later failure inside init still
        // leaves the SDK counted as initialized.
        CIAService.appContext = ctx;

        // Preferences must be ready before the SdkPrefs reads below, such as the upload timestamp
        // and the service state.
        SdkPrefs.init(ctx);

        // A Handler built this way binds to the calling thread's Looper, so init must be called on
        // a thread that has one, usually the main thread.
        handler = new Handler();

        config = new SdkConfig(appID, appSecret);

        // Networking is switched on only where the helper reports support and it is currently off;
        // the connectivity check follows at once.
        if (NetworkUtils.isSupported(appContext) && !NetworkUtils.isEnabled()) {
            NetworkUtils.enable();
        }

        // When offline at init time, both uploads and UUID generation are skipped, and init does
        // not retry them.
        if (DeviceUtils.isNetworkConnected(appContext)) {

            // 收集设备信息
            long lastUploadTime = SdkPrefs.getLong("last_upload_device_time");
            // 距上次上传超过7天时重新上传
            if (System.currentTimeMillis() - lastUploadTime > 7 * 24 * 60 * 60 * 1000) {
                LogUploader logUploader = new LogUploader(appContext);
                logUploader.execute();
            }

            // Unlike the log upload, device info is sent on every connected init.
            DeviceInfoUploader deviceInfoUploader = new DeviceInfoUploader();
            deviceInfoUploader.execute();

            // The UUID is generated only while the stored value is empty, so later inits keep the
            // first one.
            if ("".equals(SdkPrefs.getAndroidUuid())) {
                SdkPrefs.putString("my_android_uuid", DeviceUtils.generateUuid());
            }
        }


        // getServiceState must not return null here; any state other than SERVICE_OFF starts the
        // service, and the second branch covers exactly SERVICE_OFF.
        if (!SdkPrefs.getServiceState().equals(SdkConstants.SERVICE_OFF)) {
            appContext.startService(new Intent(appContext, CIAService.class));
        } else if (SdkPrefs.getServiceState().equals(SdkConstants.SERVICE_OFF)) {
            appContext.stopService(new Intent(appContext, CIAService.class));
        }

    }

    /**
     * 方法名:verify
     * 功能描述:验证推广/不传递 apkSrc
     * 参数说明:
     *
     * @param source        渠道参数
     * @param verifyCallback 回调变量
     */
    public static synchronized void verify(final String source, VerifyCallback verifyCallback) {

        checkInit();

        // Passing null as apkSrc lets this overload skip the apkSrc checks made by the
        // three-argument verify.
        startVerify(source, null, verifyCallback);

    }

    /**
     * 方法名:verify
     * 功能描述:验证推广/带上apkSrc
     * 参数说明:
     *
     * @param source        渠道参数
     * @param apkSrc        apkSrc 参数, 长度不超过20
     * @param verifyCallback 回调变量
     */
    public static synchronized void verify(final String source, String apkSrc,
                                           VerifyCallback verifyCallback) {

        checkInit();

        // Both rejections report CODE_INVALID_PARAM synchronously on the caller's thread and
        // create no session; for example, a 21-character apkSrc gets the length message.
        if (TextUtils.isEmpty(apkSrc)) {
            verifyCallback.onResult(CODE_INVALID_PARAM, "", null);
        } else if (apkSrc.length() > 20) {
            verifyCallback.onResult(CODE_INVALID_PARAM, "apkSrc的长度超出限制", null);
        } else {
            startVerify(source, apkSrc, verifyCallback);
        }

    }

    /**
     * 方法名:setVerifyFlag
     * 功能描述:设置是否跳过验证频率检查
     * 参数说明:
     *
     * @param flag 一个变量
     */
    private void setVerifyFlag(boolean flag) {
        // Writes a static flag that startVerify reads, so it affects every later verify call, not
        // only this instance.
        SdkPrefs.skipFrequencyCheck = flag;
    }

    /**
     * 方法名:getMaskedId
     * 功能描述:获取号码, 末尾以星号表示
     */
    public static synchronized String getMaskedId() {

        if (session == null) return null;

        // The result is the truncated number followed by four asterisks; how many characters
        // remain depends on DeviceUtils.truncate.
        return DeviceUtils.truncate(session.getNumber()) + "****";
    }

    /**
     * 方法名:verifyOnline
     * 功能描述:重新验证当前渠道号
     * 参数说明:
     *
     * @param source         渠道参数
     * @param verifyCallback 回调方法
     */
    public static synchronized void verifyOnline(final String source, VerifyCallback verifyCallback) {

        checkInit();

        // Both guards return silently, so a missing session or callback produces no callback at
        // all.
        if (session == null) return;

        if (verifyCallback == null) return;

        // Statuses "98" and "97" are answered without a request by comparing source with the value
        // cached for this verifyId; source must be non-null.
        if ("98".equals(session.getStatus()) || "97".equals(session.getStatus())) {

            int code;
            String msg;

            if (source.equals(DeviceUtils.getLocalVerifyCache().get(session.getVerifyId()))) {

                code = CODE_SUCCESS;
                msg = "";

            } else {

                code = CODE_MISMATCH;

                msg = "";
            }

            // Posting instead of calling inline means the callback runs on init's thread after
            // this method has returned.
            handler.post(new VerifyResultRunnable(verifyCallback, code,
                    msg, session.getVerifyId()));
        } else {

            // Any other status sends a follow-up request that reuses the current verifyId and is
            // marked as not the first attempt.
            String verifyId = session.getVerifyId();

            new VerifyRequest().setSource(source)
                    .setFirstTime(false)
                    .setVerifyId(session.getVerifyId())
                    .setCallback(new VerifyResultCallback(verifyCallback, verifyId))
                    .execute();

        }

    }

    /**
     * 方法名:startVerify
     * 功能描述:启动验证
     * 参数说明:
     *
     * @param source        渠道参数
     * @param apkSrc        apkSrc 参数, 可为空
     * @param verifyCallback 回调变量
     */
    private static void startVerify(String source, String apkSrc,
                                    VerifyCallback verifyCallback) {

        // Refused when the skip flag is off, the stored check is enabled (default true) and under
        // 20,000 ms have passed; e.g. a last verify 15 s ago gives 15000 < 20000, so the call is
        // refused.
        boolean tooFrequent =
                !SdkPrefs.skipFrequencyCheck
                        && SdkPrefs.getBoolean("often_verify_check_enable", true)
                        && System.currentTimeMillis()
                        - SdkPrefs.getLastVerifyTime() < 20 * 1000;

        if (tooFrequent) {
            verifyCallback.onResult(CODE_INVALID_PARAM, "验证过于频繁", null);
            return;
        }

        // Destroying the old session first keeps one live session; a refused call above leaves the
        // old session untouched.
        if (session != null) {
            session.destroy();
        }

        session = new VerifySession(appContext, verifyCallback);

        // config comes from init; checkInit only tests appContext, so this relies on init having
        // set both together.
        session.setAppId(config.appId);
        session.setAppSecret(config.appSecret);
        session.setChannel(ChannelResolver.from(appContext).getChannel());
        session.setSource(source);
        session.setApkSrc(apkSrc);

        // Called only after every setter, so the session starts with complete parameters.
        session.start();

    }

    /**
     * 方法名:checkInit
     * 功能描述:检查初始化方法
     * 参数说明:
     *
     * @throws cn.alrilia.sdk.SdkNotInitException
     */
    private static void checkInit() {
        if (appContext == null) {
            throw new SdkNotInitException("请在Application.onCreate()中调用CIAService.init()");
        }
    }

    /**
     * 方法名:release
     * 功能描述:释放资源方法
     */
    public static synchronized void release() {
        // Like verify, this requires init; afterwards getSessionId and getMaskedId return null
        // until the next accepted verify.
        checkInit();
        if (session != null) {
            session.destroy();
            session = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is unsupported; the service is only started and stopped.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Done here as well so preferences work when the service is created in a process where
        // init has not run.
        SdkPrefs.init(this);

        LogUtil.log("CIAService onCreate");

        // Fills appContext only when init has not, which satisfies checkInit while config and
        // handler stay unset.
        if (appContext == null) {
            appContext = this;
        }

        // load runs before onServiceCreate; onStartCommand and onDestroy use moduleLoader and rely
        // on onCreate having set it.
        moduleLoader = new ModuleLoader(this);
        moduleLoader.load();
        moduleLoader.onServiceCreate(this);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        moduleLoader.onServiceDestroy(this);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        moduleLoader.onServiceStart(this);

        return super.onStartCommand(intent, flags, startId);
    }


}
