/*
 * Shared volatile fields carry a test's setup to the server thread, and info reads them on each
 * request. The download URL is built from the base-URL property that start sets; while that
 * property is unset, the URL is the relative /upgrade/app.apk. The package bytes are rebuilt on
 * each request from apkSize and versionCode.
 */
package apistub;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The app-update endpoints of the API stand-in: {@code /upgrade/info} answers the check with the
 * version set in the static fields below (a newer one, or the caller's own when {@link #versionCode}
 * is 0), and {@code /upgrade/app.apk} serves the package bytes the answer names. Tests set the fields
 * and call {@link #reset()} between cases.
 */
public class UpgradeRoutes {
    public static final String APK_PATH = "/upgrade/app.apk";

    /** The offered version; 0 offers no newer one (the request's own version code comes back). */
    public static volatile int versionCode;
    public static volatile String versionName;
    public static volatile int forced;
    public static volatile int isOnlyWifi;
    public static volatile int backDownloadHint;
    public static volatile int remindCycle;
    public static volatile long remindCycleDay;
    public static volatile int nextRemindCycle;
    public static volatile long nextRemindCycleDay;
    public static volatile int isRetain;
    /** Length of the package served. */
    public static volatile int apkSize;
    /** Non-zero: /upgrade/info fails with this HTTP status. */
    public static volatile int failStatus;

    static {
        reset();
    }

    public static void reset() {
        versionCode = 0;
        versionName = "2.0.0";
        forced = 0;
        isOnlyWifi = 0;
        backDownloadHint = 0;
        remindCycle = 2;
        remindCycleDay = 3;
        nextRemindCycle = 2;
        nextRemindCycleDay = 3;
        isRetain = 0;
        apkSize = 300 * 1024;
        failStatus = 0;
    }

    public static void register() {
        ApiStubServer.route("/upgrade/info", UpgradeRoutes::info);
        ApiStubServer.route(APK_PATH, (query, body) ->
                new ApiStubServer.Response(200, "application/vnd.android.package-archive", apkBytes()));
    }

    static ApiStubServer.Response info(Map<String, String> query, byte[] body) {
        if (failStatus != 0) {
            return new ApiStubServer.Response(failStatus, "text/plain", "error".getBytes(StandardCharsets.UTF_8));
        }
        boolean newer = versionCode != 0;
        String requestCode = query.getOrDefault("versionCode", "0");
        String json = "{\"code\":0,\"code_msg\":\"ok\",\"data\":{"
                + "\"appCode\":\"" + query.getOrDefault("appCode", "") + "\""
                + ",\"versionCode\":" + (newer ? versionCode : Integer.parseInt(requestCode))
                + ",\"versionName\":\"" + (newer ? versionName : query.getOrDefault("versionName", "")) + "\""
                + ",\"channelId\":\"" + query.getOrDefault("channelId", "") + "\""
                + ",\"downloadUrl\":\"" + System.getProperty(ApiStubServer.BASE_URL_PROPERTY, "/") + APK_PATH.substring(1) + "\""
                + ",\"desc\":\"1. 修复已知问题\\n2. 黄历页面更快\""
                + ",\"isOnlyWifi\":" + isOnlyWifi + ",\"backDownloadHint\":" + backDownloadHint + ",\"forced\":" + forced
                + ",\"remindCycle\":" + remindCycle + ",\"remindCycleDay\":" + remindCycleDay
                + ",\"nextRemindCycle\":" + nextRemindCycle + ",\"nextRemindCycleDay\":" + nextRemindCycleDay
                + ",\"isRetain\":" + isRetain + ",\"retainDesc\":\"新版本更稳定，确定不更新吗？\""
                + ",\"deviceType\":\"" + query.getOrDefault("deviceType", "") + "\",\"popup\":\"1\",\"tag\":0}}";
        return ApiStubServer.Response.json(json);
    }

    /** The package: a zip header then a repeating pattern, the same bytes on every request. */
    static byte[] apkBytes() {
        byte[] bytes = new byte[apkSize];
        bytes[0] = 'P';
        bytes[1] = 'K';
        for (int i = 2; i < bytes.length; i++) {
            bytes[i] = (byte) (i * 31 + versionCode);
        }
        return bytes;
    }
}
