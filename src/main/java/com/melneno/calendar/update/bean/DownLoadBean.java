/*
 * Immutable value object that travels between components as a Parcelable. The constructor fills
 * all five fields and writeToParcel writes them out. The Parcel constructor reads them back in the
 * same order: url, size, name, versionName, appCode.
 */
package com.melneno.calendar.update.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One APK download handed to SilentDownloadService in its intent: the download URL, the bytes
 * already on disk, the download type tag, the new version name and the app code.
 */
public class DownLoadBean implements Parcelable {

    private final String url;
    private final long size;
    private final String name;
    private final String versionName;
    private final String appCode;

    public DownLoadBean(String url, long size, String name, String versionName, String appCode) {
        this.url = url;
        this.size = size;
        this.name = name;
        this.versionName = versionName;
        this.appCode = appCode;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other shifts every later value into the wrong field.
     */
    protected DownLoadBean(Parcel in) {
        url = in.readString();
        size = in.readLong();
        name = in.readString();
        versionName = in.readString();
        appCode = in.readString();
    }

    public String getUrl() {
        return url;
    }

    public long getSize() {
        return size;
    }

    public String getName() {
        return name;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getAppCode() {
        return appCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeLong(size);
        dest.writeString(name);
        dest.writeString(versionName);
        dest.writeString(appCode);
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by the Parcelable contract: the framework looks up this static CREATOR field to
     * rebuild instances from a Parcel and to allocate typed arrays.
     */
    public static final Creator<DownLoadBean> CREATOR = new Creator<DownLoadBean>() {
        @Override
        public DownLoadBean createFromParcel(Parcel in) {
            return new DownLoadBean(in);
        }

        @Override
        public DownLoadBean[] newArray(int size) {
            return new DownLoadBean[size];
        }
    };
}
