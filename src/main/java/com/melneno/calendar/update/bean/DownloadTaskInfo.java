/*
 * Carries one download's link, attached name, target path and size as a plain holder; the
 * constructor takes the name first, before url and path.
 */
package com.melneno.calendar.update.bean;

import androidx.annotation.NonNull;

public class DownloadTaskInfo {
    //下载的链接
    private String url ;
    //附带的名字
    @NonNull
    private String name;
    //保存到path;
    private String path;
    private int size ;
    public DownloadTaskInfo(@NonNull String name,String url,String path,int size){
        this.name = name;
        this.url = url;
        this.path = path;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public int getSize() {
        return size;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
    /**
     * Size is the only field writable after construction; url, name and path keep their
     * constructor values.
     */
    public void setSize(int size){
        this.size = size;
    }
}
