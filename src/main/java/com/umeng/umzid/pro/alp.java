/*
 * Declares the Retrofit service that the client built in alo turns into calls, with each method
 * returning an RxJava Observable of a DataResult wrapper. Relative paths such as
 * "calendar/details" are resolved against the base URL chosen from baseUrls. The two @Url methods
 * instead take their target URL from the caller, and their query parameters are appended to it.
 * Subscribers are typically als subclasses, which map failures and move the baseUrls index forward
 * when a host cannot be resolved.
 */
package com.umeng.umzid.pro;

import com.melneno.calendar.calendar.decorator.bean.FestivalDetail;
import com.melneno.calendar.mvp.DataResult;
import com.melneno.calendar.ui.main.entry.ConfigEntry;
import com.melneno.calendar.ui.main.entry.fortune.FortuneDataNew;
import com.melneno.calendar.ui.main.entry.huangli.HuangliEntry;
import com.melneno.calendar.update.bean.UpgradeResponseDataEntity;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface alp {
    /**
     * The order is the fallback order: als moves SERVER_URL_INDEX forward one entry at a time and
     * gives up at the last one. Every entry ends in "/", as Retrofit requires of base URLs.
     */
    String[] baseUrls = {"http://alpha.example/", "https://beta.example/",
            "http://alpha.example/", "http://alpha.example/"};

    /**
     * Each argument becomes a query parameter; the boxed Integer parameters in the methods below
     * may be null, and Retrofit then leaves that parameter out of the URL.
     */
    @GET("calendar/vacations")
    Observable<DataResult<Object>> getVacations(@Query("token") String token,
                                                    @Query("type") int type,
                                                    @Query("timestamp") long timestamp,
                                                    @Query("client") String client);

    @GET("calendar/details")
    Observable<DataResult<List<HuangliEntry>>> getHuangli(@Query("token") String token,
                                                                  @Query("timestamp") long timestamp,
                                                                  @Query("client") String client);

    /**
     * There is no path, so the url argument is the whole endpoint, and the String body goes
     * through the Scalars converter as raw text.
     */
    @POST
    Observable<DataResult<ConfigEntry>> getConfig(@Url String url, @Body String body);

    @GET("Calendar/FestivalInfo")
    Observable<DataResult<FestivalDetail>> getFestivalInfo(@Query("name") String name,
                                                               @Query("client") String client,
                                                               @Query("simplified") Integer simplified,
                                                               @Query("token") String token);

    @GET("Calendar/GetStar")
    Observable<DataResult<List<FortuneDataNew>>> getFortune(@Query("starName") String starName,
                                                             @Query("client") String client,
                                                             @Query("token") String token);

    /**
     * The url argument replaces the base path, and the six values are added as query parameters;
     * for example, a null deviceType is omitted.
     */
    @GET
    Observable<DataResult<UpgradeResponseDataEntity>> getUpgradeInfo(@Url String url,
                                                                       @Query("appCode") String appCode,
                                                                       @Query("channelId") String channelId,
                                                                       @Query("deviceType") Integer deviceType,
                                                                       @Query("packageName") String packageName,
                                                                       @Query("versionCode") Integer versionCode,
                                                                       @Query("versionName") String versionName);
}
