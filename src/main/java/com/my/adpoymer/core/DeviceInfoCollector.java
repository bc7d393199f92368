/*
 * Gathers app, device and environment data into the JSON sent when configuration is fetched, and
 * downloads a file to a local path with a plain HttpURLConnection. buildDeviceInfo nests devInfo
 * and envInfo objects under a root object and returns its string form, or null if any step throws.
 * downloadFile returns an existing file unchanged, so the save path works as a cache key. On a 200
 * response it streams the body to disk and returns the file; otherwise it returns null.
 */
package com.my.adpoymer.core;

import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.my.adpoymer.model.NetInfoUtils;
import com.my.adpoymer.util.PrefsUtil;
import com.my.adpoymer.util.DeviceIdUtil;
import com.my.adpoymer.util.tools.DeviceInfo;
import com.my.adpoymer.util.tools.SimulatorDetector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class DeviceInfoCollector {

    /**
     * SdkInitializer sends the returned string as its request payload, so a failure anywhere here
     * (a null WindowManager, for example) yields a null payload.
     */
    public static String buildDeviceInfo(Context context, String appId) {
        try {
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            Display defaultDisplay = wm.getDefaultDisplay();

            JSONObject rootObject = new JSONObject();
            rootObject.put("appId", appId);
            rootObject.put("packageName", DeviceInfo.getPackageName(context));
            // installTime, updateTime and nowTime are sent as decimal strings rather than JSON
            // numbers.
            rootObject.put("installTime", String.valueOf(DeviceInfo.getInstallTime(context)));
            rootObject.put("updateTime", String.valueOf(DeviceInfo.getUpdateTime(context)));
            rootObject.put("nowTime", String.valueOf(System.currentTimeMillis()));
            rootObject.put("appVersion", DeviceInfo.getAppVersion(context));
            // The same version literal appears in SdkInitializer, where its digits form the start
            // of the AES key for the config response.
            rootObject.put("sdkVersion", "4.3.32");
            // isf and request_ad are boolean flags read back from preferences.
            rootObject.put("isf", PrefsUtil.getBoolean(context, "isf"));
            rootObject.put("request_ad", PrefsUtil.getBoolean(context, "request_ad"));

            JSONObject devObject = new JSONObject();
            devObject.put("imei", DeviceIdUtil.getImei(context, 0));
            devObject.put("mac", NetInfoUtils.getMacAddress2(context));
            devObject.put("platform", "2");
            devObject.put("devType", "2");
            devObject.put("brand", Build.BRAND);
            devObject.put("model", Build.MODEL);
            // The deprecated Display getters report the app's usable area in pixels, which can be
            // smaller than the physical screen when system bars are excluded.
            devObject.put("dw", defaultDisplay.getWidth());
            devObject.put("dh", defaultDisplay.getHeight());
            devObject.put("density", dm.density);
            devObject.put("cpu", "hadrwera");
            devObject.put("oaid", PrefsUtil.getString(context, "oaid"));
            devObject.put("androidId", DeviceIdUtil.getAndroidId(context));
            devObject.put("osver", Build.VERSION.RELEASE);

            JSONObject envObject = new JSONObject();
            envObject.put("net", DeviceIdUtil.getNetworkType(context));
            envObject.put("ip", NetInfoUtils.getGatewayIp(context));
            envObject.put("battery", String.valueOf(DeviceInfo.getBattery(context)));
            envObject.put("diskSpace", String.valueOf(DeviceInfo.getDiskSpace()));
            envObject.put("useSpace", String.valueOf(DeviceInfo.getUsedSpace()));
            envObject.put("developerMode", DeviceInfo.isDeveloperMode(context));//开发者模式
            envObject.put("isUsb", DeviceInfo.isUsbDebug(context));//是否允许USB调试
            envObject.put("isDebugApk", DeviceInfo.isDebugApk(context));
            envObject.put("isDebugConnected", Debug.isDebuggerConnected());//是否可以被调试
            envObject.put("debugSystem", Build.TYPE);//是测试系统还是正式发布系统
            envObject.put("isWifiProxy", DeviceInfo.isWifiProxy(context));//手机是否有代理设置
            envObject.put("isBluetooth", DeviceInfo.hasBluetooth(context));//获取手机是否支持蓝牙
            envObject.put("isCamera", DeviceInfo.hasCamera(context));//获取手机是否有摄像头
            envObject.put("isLightSensor", DeviceInfo.hasLightSensor(context));//获取手机是否有光线传感器
            envObject.put("isDistanceSensor", DeviceInfo.hasDistanceSensor(context));//获取手机是否有距离传感器
            envObject.put("isVpn", DeviceInfo.isVpn(context));//获取手机是否启用vpn
            SimulatorDetector godSimulator = SimulatorDetector.getInstance();
            envObject.put("isSimulator", godSimulator.isSimulator(context));
            // putOpt attaches the nested objects under devInfo and envInfo; both are always
            // non-null at this point.
            rootObject.putOpt("devInfo", devObject);
            rootObject.putOpt("envInfo", envObject);
            return rootObject.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * An existing file is returned as is, with no network call and no check of its content.
     */
    public static File downloadFile(String downloadUrl, String savePath) {
        File saveFile = new File(savePath);
        if (saveFile.exists()) {
            return saveFile;
        }

        InputStream in = null;
        FileOutputStream out = null;
        HttpURLConnection connection = null;
        URL url;
        try {
            url = new URL(downloadUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");//可以设置请求方式
            // Five-second limits apply to connecting and to each read, and a timeout surfaces as
            // an IOException handled below.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.connect();
            // Any status other than 200 leaves the file uncreated and ends in null.
            if (connection.getResponseCode() == 200) {//读取成功
                in = connection.getInputStream();//输入流
                out = new FileOutputStream(saveFile);//输出流
                long contentLength = connection.getContentLength();
                // Uses a 1 MiB buffer, and each chunk is written and flushed before the next read.
                byte buf[] = new byte[1024 * 1024];
                int len;
                long readLength = 0L;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                    out.flush();
                    readLength += len;
                    long thisPercent = (readLength * 100L / contentLength);
                }
                return saveFile;
            }
        } catch (IOException e) {
            e.printStackTrace();
            saveFile.delete();
        } finally {
            // Cleanup runs only once the output stream exists, that is, after a 200 response
            // reached the copy loop.
            if (out != null) {
                try {
                    in.close();
                    out.close();
                    connection.disconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
