/*
 * Fetches the ad configuration at startup and pre-caches creatives for each enabled entry. init
 * stores the context and posts device info to the service. The response reaches handleConfig
 * through ConfigResponseListener, which decrypts the data field with an AES key built from the SDK
 * version and the server timestamp. It then parses the config list and calls prefetchAd for each
 * entry. A non-zero status or empty decrypted data clears the file cache instead. init must run
 * first, because handleConfig and prefetchAd use the stored context.
 */
package com.my.adpoymer.core;

import android.content.Context;
import android.text.TextUtils;

import com.my.adpoymer.http.HttpClient;
import com.my.adpoymer.http.HttpRequest;
import com.my.adpoymer.json.JsonUtil;
import com.my.adpoymer.model.BaseResponse2;
import com.my.adpoymer.model.ConfigInfo;
import com.my.adpoymer.model.ConfigListResponse;
import com.my.adpoymer.parse.encryption.Cipher;
import com.my.adpoymer.parse.encryption.CryptoManager;
import com.my.adpoymer.util.tools.AdQueue;
import com.my.adpoymer.util.tools.FileCache;
import com.my.adpoymer.util.tools.StoragePaths;

import java.io.File;
import java.util.List;

public class SdkInitializer {

    private Context context;

    private void requestConfig(Context context) {
        HttpRequest req = new HttpRequest(new ConfigResponseListener(this));
        // The app id is fixed here rather than read through AppUtils.
        String body = DeviceInfoCollector.buildDeviceInfo(context, "178");
        req.setUrl("https://sdk.ads-service.example/v4/su").setPayload(body);
        HttpClient.getInstance().execute(req);
    }

    public void init(Context context) {
        this.context = context;
        requestConfig(context);
    }

    protected void handleConfig(String rawData) {
        try {
            BaseResponse2 baseResponse = JsonUtil.fromJson(rawData, BaseResponse2.class);
            if (baseResponse.getStatus() == 0) {
                // Example: "4.3.32" gives "4332", and a timestamp "1234567890123" makes
                // "43321234567890123", which is cut to "4332123456789012". The same 16 bytes serve
                // as both key and IV, and a combined length under 16 throws into the catch below.
                String sdkVer = "4.3.32".replace(".", "");
                String key = sdkVer + baseResponse.getTimestamp();
                String key16 = key.substring(0, 16);
                CryptoManager cm = CryptoManager.getInstance();
                String dataAfterDecrypt = cm.getCipher(Cipher.AES).decrypt(baseResponse.getData(), key16.getBytes(), key16.getBytes());
                // Null or empty plaintext, for example after a failed decrypt, clears the cache
                // directory.
                if(dataAfterDecrypt != null && !TextUtils.isEmpty(dataAfterDecrypt)){
                    ConfigListResponse response = JsonUtil.fromJson(dataAfterDecrypt, ConfigListResponse.class);
                    List<ConfigInfo> configInfoList = response.getList();
                    if (configInfoList != null && configInfoList.size() > 0) {
                        for (int i = 0; i < configInfoList.size(); i++) {
                            ConfigInfo config = configInfoList.get(i);
                            prefetchAd(config);
                        }
                    }
                }else{
                    FileCache.clear(FileCache.getCacheDir(context));
                }

            } else {
                FileCache.clear(FileCache.getCacheDir(context));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An entry must be enabled and have a detail, a fallback URL and a channel; any other entry is
     * skipped silently.
     */
    private void prefetchAd(ConfigInfo config) {
        if (config.isEnabled() && !TextUtils.isEmpty(config.getDetail()) && !TextUtils.isEmpty(config.getFallbackUrl())
                && !TextUtils.isEmpty(config.getChannel())) {
            // The cached name is detail plus fameId. When it is absent, the files under the
            // channel's previously saved path are deleted, the new detail is saved as that
            // channel's path, and the creative is downloaded.
            if (!FileCache.exists(context, config.getDetail() + config.getFameId())) {
                String basePath = StoragePaths.getPath(context, config.getChannel());
                FileCache.deleteFile(context, basePath + config.getFameId());
                FileCache.deleteFile(context, basePath + config.getCameId());
                StoragePaths.savePath(context, config.getChannel(), config.getDetail());

                // Blocks until the download finishes, and only a non-null file causes the config
                // to be queued.
                File file = DeviceInfoCollector.downloadFile(config.getFallbackUrl(), FileCache.getFilePath(context, config.getDetail() + config.getFameId()));
                if (file != null) {
                    AdQueue.getInstance(context).add(config);//缓存成功加入广告队列
                }
            } else {
                // A creative that is already cached is queued without any network call.
                AdQueue.getInstance(context).add(config);
            }
        }
    }
}
