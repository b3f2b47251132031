/*
 * Declares Retrofit GET endpoints for notices, safety fences, health readings, health history and
 * account deletion, each returning an RxJava Observable that emits the decoded response. Every
 * argument travels as a URL query parameter. The leading slash on each path makes Retrofit resolve
 * it from the host root rather than below any base URL path.
 */
package com.melvidor.gps365.api;

import com.melvidor.gps365.activity.health.model.HealthHistoryReponse;
import com.melvidor.gps365.bean.HealthInfo;
import com.melvidor.gps365.bean.NoticeResponse;
import com.melvidor.gps365.bean.SafeRangeInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CommonService {

    @GET("/notice.php")
    Observable<NoticeResponse> queryNotice();

    @GET("/api_fence.php")
    Observable<List<SafeRangeInfo>> getSafeRanges(@Query("imei") String imei, @Query("app") String app);

    /**
     * Shares the fence endpoint with getSafeRanges; the extra msg value sets this call apart, and
     * its reply parses as HealthCommonResponse.
     */
    @GET("/api_fence.php")
    Observable<HealthCommonResponse> saveSafeRanges(@Query("imei") String imei,
                                                    @Query("app") String app, @Query("msg") String msg);

    @GET("/api_health.php")
    Observable<List<HealthInfo>> refreshHealth(@Query("imei") String imei);

    @GET("/api_health_update.php")
    Observable<HealthCommonResponse> healthUpdate(@Query("imei") String imei, @Query("utime") String vallist);
    /**
     * Sends the imei argument under the login query name, plus an extra ttt value.
     */
    @GET("/api_health_update.php")
    Observable<HealthCommonResponse> healthUpdateList(@Query("login") String imei, @Query("utime") String vallist,@Query("ttt") String ttt);


    @GET("/api_health_hist.php")
    Observable<List<HealthHistoryReponse>> getHealthHistoryList(
            @Query("imei") String imei, @Query("sd") String datefrom, @Query("ed") String dateto,
            @Query("mode") String mode);

    @GET("/api_health.php")
    Observable<List<HealthInfo>> getHealthList(@Query("imei") String imei, @Query("sd") String datefrom, @Query("ed") String dateto,
                                                   @Query("mode") String mode);

    /**
     * Sends the second argument as the pw query value, so it appears in the request URL.
     */
    @GET("/api_delac.php")
    Observable<HealthCommonResponse> deleteAccount(@Query("login") String imei, @Query("pw") String vallist);

}
