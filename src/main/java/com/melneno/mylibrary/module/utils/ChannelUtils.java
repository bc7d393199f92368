/*
 * Supplies a distribution channel name kept in a static field that starts preset, so the installed
 * APK is only scanned when that field is empty. The scan takes the first zip entry whose name
 * begins with META-INF/ plus the given prefix, keeps the part after its first underscore, and
 * falls back to a fixed default when nothing usable is left.
 */
package com.melneno.mylibrary.module.utils;

import android.text.TextUtils;

import com.melneno.mylibrary.app.BaseApp;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtils {
    /**
     * 获取渠道
     */
    private static String channel = "wannianli";

    /**
     * 如果channel为空则从安装包中读取
     */
    public static String getChannel() {
        if (TextUtils.isEmpty(channel)) {
            // The result is stored back into the field, so later calls reuse it instead of
            // reopening the archive.
            channel = readChannelFromApk("cztchannel");
        }
        return channel;
    }

    /**
     * 从安装包 META-INF 中读取渠道名，取第一个 "_" 之后的部分
     * jrl_release  默认渠道
     *
     * @param channelPrefix
     * @return 渠道名
     */
    private static String readChannelFromApk(String channelPrefix) {
        ZipFile zipfile = null;
        String channelEntryName = "";
        String apkPath = BaseApp.getContext().getApplicationInfo().sourceDir;
        String keyWord = "META-INF/" + channelPrefix;
        try {
            zipfile = new ZipFile(apkPath);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                // Only the first matching entry counts; if several match, the zip's entry order
                // decides.
                if (entryName.startsWith(keyWord)) {
                    channelEntryName = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        String[] channelNameArray = channelEntryName.split("_");
        if (channelNameArray != null && channelNameArray.length >= 2) {
            // For an entry META-INF/cztchannel_huawei_v2 the first piece is META-INF/cztchannel,
            // so the substring starts one past it and gives huawei_v2; no match, or a name ending
            // at the underscore, splits into one piece and becomes empty.
            channelEntryName = channelEntryName.substring(channelNameArray[0].length() + 1);
        } else {
            channelEntryName = ""; //没读到
        }
        //默认渠道
        if (TextUtils.isEmpty(channelEntryName)) {
            channelEntryName = "jrl_release";
        }
        return channelEntryName;
    }
}
