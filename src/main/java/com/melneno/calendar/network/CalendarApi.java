package com.melneno.calendar.network;

import com.melneno.calendar.calendar.decorator.bean.FestivalDetail;
import com.melneno.calendar.mvp.BaseModel;
import com.melneno.calendar.ui.main.entry.fortune.FortuneDataNew;
import com.melneno.calendar.ui.main.entry.huangli.HuangliEntry;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 网络请求接口
 */

public interface CalendarApi {
    // 服务器地址
    String[] baseUrls = {
            "http://calendar-api.example/",
            "http://calendar-api.example/",
            "http://calendar-api.example/",
            "http://calendar-api.example/"
    };

    // 获取节假日
    @GET("calendar/vacations")
    Observable<BaseModel<Object>> getVacations(@Query("token") String ak,
                                      @Query("type") int startTime,
                                      @Query("timestamp") long timesTamps,
                                      @Query("client") String addTag);

    // 获取吉凶宜忌
    @GET("calendar/details")
    Observable<BaseModel<List<HuangliEntry>>> getHuangli(@Query("token") String addTag,
                                                @Query("timestamp") long timesTamps,
                                                @Query("client") String ak);

    // 获取星座运势
    @GET("Calendar/GetStar")
    Observable<BaseModel<List<FortuneDataNew>>> getFortune(@Query("starName") String starName,
                                  @Query("client") String ak,
                                  @Query("token") String addTag);

    // 节日详情数据接口
    @GET("Calendar/FestivalInfo")
    Observable<BaseModel<FestivalDetail>> getFestivalInfo(@Query("name") String name,
                                                 @Query("client") String client,
                                                 @Query("simplified") Integer simplified,
                                                 @Query("token") String token);

}
