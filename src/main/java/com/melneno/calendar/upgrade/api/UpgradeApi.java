/*
 * Retrofit declaration of the upgrade lookup: one GET to /upgrade/info sending app code, channel,
 * device type, package name and version code and name as query parameters, emitting the wrapped
 * response as an RxJava Observable.
 */
package com.melneno.calendar.upgrade.api;

import com.melneno.calendar.update.bean.UpgradeResponseDataEntity;
import com.melneno.mylibrary.response.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UpgradeApi {

    @GET("/upgrade/info")
    Observable<BaseResponse<UpgradeResponseDataEntity>> getUpgradeInfo(@Query("appCode") String
                                                                      appCode, @Query("channelId") String channelId,
                                                               @Query("deviceType") String deviceType, @Query("packageName") String packageName, @Query("versionCode")
                                                                       String versionCode, @Query("versionName") String versionName);
}
