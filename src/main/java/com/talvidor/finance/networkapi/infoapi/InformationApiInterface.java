/*
 * Retrofit declarations for the news and economic-calendar endpoints, each returning a Call that
 * the caller must execute or enqueue. Values for each {placeholder} come from the matching @Path
 * argument, and @QueryMap entries become query parameters.
 */
package com.talvidor.finance.networkapi.infoapi;

import com.talvidor.finance.networkapi.beans.EconomicCalendarNew;
import com.talvidor.finance.networkapi.beans.NewsBase;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import java.util.ArrayList;
import java.util.Map;

public interface InformationApiInterface {

    /**
     * The ticker ids and paging go in the query map, not the path.
     */
    @GET("api/information/news/portfolio/all")
    Call<ArrayList<NewsBase>> getNewsListWithTickerIds(@QueryMap Map<String, String> param);

    @GET("api/information/news/newsLabel/{newsLabelId}")
    Call<ArrayList<NewsBase>> getNewsListWithLabel(@Path("newsLabelId") String newsLabelId, @QueryMap Map<String, String> param);

    /**
     * regionIds is one string placed whole into the path, so a caller wanting several regions must
     * join them beforehand.
     */
    @GET("api/information/news/regionid/{regionIds}")
    Call<ArrayList<NewsBase>> getNewsList(@Path("regionIds") String regionIds, @QueryMap Map<String, String> param);

    /**
     * 根据 regionIds dateStr 查询 日历
     */
    @GET("api/information/news/{regionIds}/economicCalendars/{dateStr}")
    Call<ArrayList<EconomicCalendarNew>> getEconomicCalendar(@Path("regionIds") String regionIds, @Path("dateStr") String dateStr);

    /**
     * 根据 regionId , month 查询  区域和月份的可用日期
     */
    @GET("api/information/news/{regionId}/economicCalendars/dates/{month}")
    Call<ArrayList<String>> getAvailableEconomicCalendarDates(@Path("regionId") String regionId, @Path("month") String month);

}
