/*
 * Fills one AdReportInfo from three sources, the ad space config, the host app and device, and the
 * caller's touch figures, then serialises it with JsonUtil into the request body string. Nothing
 * is cached: every call reads the manifest, Android id, network type and screen size again.
 */
package com.my.adpoymer.util;

import android.content.Context;
import android.os.Build;

import com.my.adpoymer.json.JsonUtil;
import com.my.adpoymer.model.AdReportInfo;
import com.my.adpoymer.model.ConfigResponse;

/**
 * Builds the body of one action report (request result, exposure, click) as the JSON of
 * {@link AdReportInfo}: the device, the platform's ad space and the touch of the click.
 */
public class ActionPayloadBuilder {
    public static String build(Context context, ConfigResponse.AdSpaceConfig config, int bitmapIndex, String materialInfo,
                               float downX, float downY, float upX, float upY, float width, float height,
                               float realDownX, float realDownY) {
        AdReportInfo info = new AdReportInfo();
        info.setSdkVersion("4.3.32");
        info.setAppId(AppUtils.getAppId(context));
        info.setPk(context.getPackageName());
        info.setPlatformId(config.getPlatformId());
        info.setPlatformAdSpaceId(config.getAdSpaceId());
        info.setStatus(materialInfo);
        info.setOsType(1);
        info.setOsVersion(Build.VERSION.RELEASE);
        info.setModelName(Build.MODEL);
        info.setManufacturer(Build.MANUFACTURER);
        info.setAnid(DeviceIdUtil.getAndroidId(context));
        info.setNetType(DeviceIdUtil.getNetworkType(context));
        // Screen size is {width, height} in pixels from DeviceIdUtil.
        int[] screen = DeviceIdUtil.getScreenSize(context);
        info.setDeviceWidth(screen[0]);
        info.setDeviceHeight(screen[1]);
        info.setDownX(downX);
        info.setDownY(downY);
        info.setUpX(upX);
        info.setUpY(upY);
        // The float sizes are truncated, not rounded: a view 320.9 px wide reports 320.
        info.setMaterialWidth((int) width);
        info.setMaterialHeight((int) height);
        // The raw down coordinates go into the rawDelta fields exactly as given, with nothing
        // subtracted.
        info.setRawDeltaX(realDownX);
        info.setRawDeltaY(realDownY);
        return JsonUtil.toJson(info);
    }
}
