/*
 * Declares the Retrofit service for the shopping mall backend. Each suspend method maps to one
 * HTTP endpoint under the ESHOP-INTERFACE or ESHOP-GAME-INTERFACE prefixes and returns its decoded
 * payload wrapped in ShoppingResponse. Retrofit generates the implementation at runtime, so the
 * annotations alone fix the verb, path, query names and body handling. Calls must run inside a
 * coroutine, and HTTP or network failures are thrown as exceptions.
 */
package com.mimenex.shoppingMall.respository.api

import com.mimenex.app.iat.model.ElementVOMode
import com.mimenex.app.iat.model.response.ShoppingResponse
import com.mimenex.shoppingMall.model.CardRollCenterListMode
import com.mimenex.shoppingMall.model.CorrespondenceMode
import com.mimenex.shoppingMall.model.CouponReceiveInfoMode
import com.mimenex.shoppingMall.model.InteractionActivitiesListMode
import com.mimenex.shoppingMall.model.LiveBroadcastPageMode
import com.mimenex.shoppingMall.model.SalesPromotionListMode
import com.mimenex.shoppingMall.model.SearchLogMode
import com.mimenex.shoppingMall.model.ShoppingHomeListMode
import com.mimenex.shoppingMall.model.ShoppingScanCodeMode
import com.mimenex.shoppingMall.view.report.FakeReportAddMode
import com.mimenex.shoppingMall.view.report.FakeReportItemMode
import com.mimenex.shoppingMall.view.report.FakeReportMode
import com.mimenex.shoppingMall.view.report.ReportMbrInfoMode
import com.mimenex.shoppingMall.view.report.ReportPhotoMode

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface APISchemeShoppingMall {
    /**
     * Both ids go in the query string, so decId "a" and eleId "b" give
     * addClickCount?decId=a&eleId=b.
     */
    @GET("ESHOP-INTERFACE/ec/decoration/addClickCount")
    suspend fun addClickCount(@Query(value = "decId") decId: String,
                      @Query(value = "eleId") eleId: String): ShoppingResponse<ElementVOMode>

    @GET("ESHOP-INTERFACE/ec/decoration/getAdvertInfo")
    suspend fun getAdvertInfo(@Query(value = "decNo") decNo: String): ShoppingResponse<ElementVOMode>

    /**
     * Although this is a POST, id travels as a query parameter and no body is sent. Calling it
     * with no argument sends id=1, because Kotlin fills in the default before Retrofit sees the
     * call.
     */
    @POST("ESHOP-INTERFACE/ec/liveStream/addViewLog")
    suspend fun getAddViewLog(@Query("id") id: Int = 1): ShoppingResponse<Boolean>

    @GET("ESHOP-INTERFACE/ec/equities/checkIsExistDiscountCoupon")
    suspend fun getCheckIsExistDiscountCoupon(): ShoppingResponse<Boolean>

    /**
     * The coordinates are passed as strings, so the caller decides their formatting and precision.
     */
    @POST("ESHOP-INTERFACE/ec/goods/regional/correspondence")
    suspend fun getCorrespondence(@Query(value = "lat") lat: String,
                                  @Query(value = "lon") lon: String): ShoppingResponse<CorrespondenceMode>

    @GET("ESHOP-INTERFACE/ec/coupon")
    suspend fun getCoupon(@Query(value = "page") page: Int = 1,
                          @Query(value = "limit") limit: Int = 20): ShoppingResponse<CardRollCenterListMode>

    /**
     * Retrofit applies no converter to a raw RequestBody, so the caller's content and media type
     * are sent unchanged.
     */
    @POST("ESHOP-INTERFACE/ec/couponReceiveInfo/receive")
    suspend fun receiveCoupon(@Body body: RequestBody): ShoppingResponse<CouponReceiveInfoMode>

    /**
     * The id replaces {id} in the path and is URL-encoded first, so "a/b" stays one segment rather
     * than becoming two.
     */
    @GET("ESHOP-INTERFACE/ec/fakeReport/{id}")
    suspend fun getFakeReport(@Path("id") id: String): ShoppingResponse<FakeReportItemMode>

    @GET("ESHOP-INTERFACE/ec/goods/search/goodsList")
    suspend fun getGoodsList(@Query(value = "filter") filter: String,
                             @Query(value = "cityId") cityId: String,
                             @Query(value = "page") page: Int = 1,
                             @Query(value = "limit") limit: Int = 20): ShoppingResponse<ShoppingHomeListMode>

    /**
     * Unlike the other paged calls, limit is a String here. With only goodsPartType given, the
     * request carries cityId=55, limit=10 and page=1.
     */
    @POST("ESHOP-INTERFACE/ec/goods/home/goodsList")
    suspend fun getHomeList(@Query(value = "goodsPartType") goodsPartType: String,
                            @Query(value = "cityId") cityId: String = "55",
                            @Query(value = "limit") limit: String = "10",
                            @Query(value = "page") page: Int = 1): ShoppingResponse<ShoppingHomeListMode>

    @GET("ESHOP-INTERFACE/ec/liveStream")
    suspend fun getLiveStream(@Query(value = "page") page: Int = 1,
                          @Query(value = "limit") limit: Int = 20): ShoppingResponse<LiveBroadcastPageMode>

    @GET("ESHOP-INTERFACE/app/ec/member/getMbrInfo")
    suspend fun getMbrInfo(): ShoppingResponse<ReportMbrInfoMode>

    //获取营销活动抽奖列表
    @GET("ESHOP-GAME-INTERFACE/act/lottery/pageListForMall")
    suspend fun getPageListActivity(@Query(value = "page") page: Int = 1, @Query(value = "limit") limit: Int = 20): ShoppingResponse<InteractionActivitiesListMode>

    //获取营销活动列表
    @GET("ESHOP-GAME-INTERFACE/act/activity/pageListForMall")
    suspend fun getPageListForMall(@Query(value = "page") page: Int = 1, @Query(value = "limit") limit: Int = 20): ShoppingResponse<InteractionActivitiesListMode>

    /**
     * The payload is a bare list, not a page model, so there are no page or limit parameters.
     */
    @GET("ESHOP-INTERFACE/ec/promo")
    suspend fun getPromo(): ShoppingResponse<List<SalesPromotionListMode>>

    /**
     * As with receiveCoupon, the caller must build the complete body, since nothing here
     * serialises it.
     */
    @POST("ESHOP-INTERFACE/sc/rpScanInfo/scanCode")
    suspend fun getScanCode(@Body body: RequestBody): ShoppingResponse<ShoppingScanCodeMode>

    @GET("ESHOP-INTERFACE/ec/stationNotice/unreadCount")
    suspend fun getUnreadCount(): ShoppingResponse<Int>

    @GET("ESHOP-INTERFACE/ec/fakeReport/mbrPageList")
    suspend fun getmbrPageList(@Query(value = "page") page: Int = 1,
                               @Query(value = "limit") limit: Int = 20): ShoppingResponse<FakeReportMode>

    @GET("ESHOP-INTERFACE/ec/memberSearchLog")
    suspend fun memberSearchLog(): ShoppingResponse<List<SearchLogMode>>

    @POST("ESHOP-INTERFACE/ec/fakeReport/saveFakeReport")
    suspend fun saveFakeReport(@Body body: RequestBody): ShoppingResponse<FakeReportAddMode>

    /**
     * The id fills a path segment, while the call below takes no id at all.
     */
    @GET("ESHOP-INTERFACE/ec/memberSearchLog/delete/{id}")
    suspend fun deleteMemberSearchLog(@Path("id") id: String) : ShoppingResponse<SearchLogMode>

    @GET("ESHOP-INTERFACE/ec/memberSearchLog/all/delete")
    suspend fun allDeleteMemberSearchLog() : ShoppingResponse<SearchLogMode>

    @Multipart
    @POST("ESHOP-INTERFACE/project/oss/upload/h3c/obs")
    suspend fun uploadPhoto(@Part file: MultipartBody.Part): ShoppingResponse<ReportPhotoMode>
}
