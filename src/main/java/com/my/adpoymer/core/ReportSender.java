/*
 * Sends error messages and user action events to the ad service, each as a fire-and-forget
 * HttpRequest run by the shared HttpClient. reportError posts a JSON body and puts the app id in
 * the query string. reportAction puts the space id and ad type in the params and sends a
 * compressed payload built by ActionPayloadBuilder. Responses go to listeners that ignore them.
 */
package com.my.adpoymer.core;

import android.content.Context;
import android.view.View;

import com.my.adpoymer.http.HttpClient;
import com.my.adpoymer.http.HttpRequest;
import com.my.adpoymer.model.ConfigResponse;
import com.my.adpoymer.util.ActionPayloadBuilder;
import com.my.adpoymer.util.AppUtils;
import com.my.adpoymer.util.DeviceIdUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportSender {

    /**
     * Created on the first getInstance call and reused afterwards, so only that first call's
     * context reaches SingleThreadExecutor.
     */
    public static ReportSender instance;
    public SingleThreadExecutor executor;
    public static String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCrsp2Sy9cqau3BZgBP94o3X7Nb+RefMElX5JT2oIaPabo6eq5Ep/hT9io8tE204fZA93CR4HXFczzxBEJWABIr8M8WKWXXpKOl/ngmDV2CcLjV70SNJ2jaj0pKnpdtfBB4ldJryXKdtEj6xuJ8F5RZW3Bq15pSHSEZCih1FEvIewIDAQAB";

    public ReportSender(Context context) {
        executor = SingleThreadExecutor.getInstance(context);
    }

    public static ReportSender getInstance(Context context) {
        if (instance == null) {
            instance = new ReportSender(context);
        }
        return instance;
    }

    /**
     * The body holds imei, os 1 and message; if a JSONException occurs while filling it, the
     * request is still sent with whichever fields were set.
     */
    public void reportError(final Context context, final String message) {
        JSONObject root = new JSONObject();
        try {
            root.put("imei", DeviceIdUtil.getImei(context, 0));
            root.put("os", 1);
            root.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The app id travels as a query string of the form "?appId=<id>".
        String param = "?appId=" + AppUtils.getAppId(context);
        String url = "https://sdk.ads-service.example/v2/err";
        HttpRequest req = new HttpRequest(new ErrorReportListener(this));
        req.setUrl(url).setParams(param).setBody(root.toString());
        HttpClient.getInstance().execute(req);
    }

    public void reportAction(final Context context, final ConfigResponse.AdSpaceConfig config,
                             int adType, int bitmapIndex,
                             String materialInfo, float downX,
                             float downY, float upX,
                             float upY, float width,
                             float height, float realDownX,
                             float realDownY, View view) {
        String url = "https://sdk.ads-service.example/sdk/inner/server/v5/compress/action/";
        HttpRequest req = new HttpRequest(new ActionReportListener(this));
        // The params are spaceId/adType, so space "s1" with type 5 gives "s1/5"; adType goes only
        // here, not into the payload.
        String extParams = config.getSpaceId() + "/" + adType;
        req.setUrl(url).setParams(extParams).setCompressedPayload(ActionPayloadBuilder.build(context, config, bitmapIndex, materialInfo, downX
                , downY, upX, upY, width, height, realDownX, realDownY));
        HttpClient.getInstance().execute(req);
    }
}
