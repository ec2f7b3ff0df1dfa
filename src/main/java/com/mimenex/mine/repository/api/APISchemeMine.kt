/*
 * Declares the Retrofit HTTP endpoints for the member area: login and registration, profile and
 * account settings, orders and after-sales, station notices and service messages, sign-in points,
 * coupons, addresses, invoice headers, balance withdrawals, feedback and promotion rewards. Each
 * relative path is resolved against the base URL of the Retrofit instance that creates the
 * interface. Most calls are suspend functions returning UserInfoResponse<T>, and the two
 * WOAT-MIMENEX message calls return RepositoryResult<T>. Callers build any @Body RequestBody
 * themselves, and uploads go through the one @Multipart method as a single MultipartBody.Part.
 */
package com.mimenex.mine.repository.api

import com.mimenex.app.iat.model.UserInfoMode
import com.mimenex.app.iat.model.response.SignInResponse
import com.mimenex.app.iat.model.response.UserInfoResponse
import com.mimenex.base.arch.repository.RepositoryResult
import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.base.widget.cascade.AreaMode
import com.mimenex.mine.model.AboutUsMode
import com.mimenex.mine.model.CheckVersionMode
import com.mimenex.mine.model.CodeDetaiMode
import com.mimenex.mine.model.EmpowerBrandMode
import com.mimenex.mine.model.FeedBackItemMode
import com.mimenex.mine.model.FeedbackListMode
import com.mimenex.mine.model.InvoiceHeaderItemMode
import com.mimenex.mine.model.InvoiceHeaderMode
import com.mimenex.mine.model.MbrAccountBalance
import com.mimenex.mine.model.MbrHomeMode
import com.mimenex.mine.model.MbrInfoMode
import com.mimenex.mine.model.MemberBalanceListMode
import com.mimenex.mine.model.MemberBenefitsMode
import com.mimenex.mine.model.MineCouponReceiveInfoMode
import com.mimenex.mine.model.NotificationMessageItemMode
import com.mimenex.mine.model.NotificationMessagePageMode
import com.mimenex.mine.model.PhotoMode
import com.mimenex.mine.model.PrivacyAgremmentMode
import com.mimenex.mine.model.PromotionDetailsMode
import com.mimenex.mine.model.PromotionRewardMode
import com.mimenex.mine.model.ShopInfoItmeMode
import com.mimenex.mine.model.ShopJoinInMode
import com.mimenex.mine.model.UserServiceMsg
import com.mimenex.mine.model.UserServiceMsgDetail
import com.mimenex.mine.model.WithdrawalDetailsPageListMode
import com.mimenex.mine.model.WxMode
import com.mimenex.mine.view.addres.AddressManagementListMode
import com.mimenex.mine.view.addres.AddressManagementMode
import com.mimenex.mine.view.coupon.MyCouponListMode
import com.mimenex.mine.view.invoice.EntAdvSearchMode
import com.mimenex.mine.view.order.AddEcCartMode
import com.mimenex.mine.view.order.ComplaintMode
import com.mimenex.mine.view.order.DeleteOrderMode
import com.mimenex.mine.view.order.OrderListMode
import com.mimenex.mine.view.order.OrderPayStatusMode
import com.mimenex.mine.view.order.OrderQueryCountMode
import com.mimenex.mine.view.order.OrderRefundListMode
import com.mimenex.mine.view.points.MbrPointInfoMode
import com.mimenex.mine.view.points.PointLogPageList
import com.mimenex.mine.view.points.PointsRuleMode
import com.mimenex.mine.view.signin.SigninMode

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Instances come from Retrofit.create, and the suspend methods must run inside a coroutine; for
 * these methods Retrofit throws HttpException on a non-2xx status instead of returning a body.
 * tokenAuth hits the same path as getMbrInfo but returns a Call<ResponseBody>, so it can be
 * executed synchronously or enqueued outside coroutines. Kotlin default arguments are evaluated at
 * each call. The token header of dologinOut is therefore read from AccountKeeper at call time.
 * Paged lists start at page 1 with limit 20: getOrder(page = 2, filterParam = f, isEval = e,
 * orderStatus = s) sends page=2&limit=20 plus the three filters.
 */
interface APISchemeMine {


    /**
     * exchange WeChat code for openid
     */
    @GET("ESHOP-BASE/mimenex/api/codeChangeOpenid")
    suspend fun codeChangeOpenid(
        @Query("code") code: String,
        @Query("loginSource") loginSource: Int = 3
    ): UserInfoResponse<WxMode>

    /**
     * tel sign in
     */
    @POST("ESHOP-BASE/mimenex/api/login")
    suspend fun doSignIn(@Body body: RequestBody): UserInfoResponse<UserInfoMode>

    /**
     * send forgot-password mail
     */
    @POST("ESHOP-BASE/mimenex/api/sendMailByForgetPwd")
    suspend fun doMailIn(@Body body: RequestBody): SignInResponse

    /**
     * register sign in
     */
    @POST("ESHOP-BASE/mimenex/api/registerEcMember")
    suspend fun doRegisterIn(@Body body: RequestBody): SignInResponse

    /**
     * send verify code after checking mobile
     */
    @POST("ESHOP-BASE/mimenex/api/sendVerifyCodesCheckMobile")
    suspend fun doCodeIn(@Body body: RequestBody): SignInResponse

    /**
     * updatePwd sign in
     */
    @POST("ESHOP-BASE/mimenex/api/updatePwdByForgetPwd")
    suspend fun doUpdatePwdIn(@Body body: RequestBody): SignInResponse

    /**
     * register code sign in
     */
    @POST("ESHOP-BASE/mimenex/api/sendVerifyCodeForRegister")
    suspend fun doRegisterCodeIn(@Body body: RequestBody): SignInResponse

    /**
     * login out
     */
    @POST("ESHOP-BASE/mimenex/api/loginOut")
    suspend fun dologinOut(
        @Query("loginSource") loginType: Int = 3,
        @Header("token") token: String = AccountKeeper.getToken()
    ): SignInResponse

    /**
     * token Auth
     */
    @GET("ESHOP-INTERFACE/app/ec/member/getMbrInfo")
    fun tokenAuth(): Call<ResponseBody>

    /**
     * mbrInfo
     */
    @GET("ESHOP-INTERFACE/app/ec/member/getMbrInfo")
    suspend fun getMbrInfo(): UserInfoResponse<MbrInfoMode>

    /**
     * upload photo
     */
    @Multipart
    @POST("ESHOP-INTERFACE/project/oss/upload/h3c/obs")
    suspend fun uploadphoto(
        @Part file: MultipartBody.Part
    ): UserInfoResponse<PhotoMode>

    /**
     * agreement by widget instance name
     */
    @GET("ESHOP-BASE/ec/sysWidgetInst/byInstName/{type}")
    suspend fun agreement(
        @Path("type") type: String
    ): UserInfoResponse<AboutUsMode>

    /**
     * submit Add Info Item
     */
    @POST("ESHOP-INTERFACE/app/ec/member/saveMbrInfo")
    suspend fun saveMbrInfo(@Body body: RequestBody): UserInfoResponse<MbrInfoMode>

    /**
     * getShopInfo
     */
    @GET("ESHOP-INTERFACE/ec/shop/info")
    suspend fun getShopInfo(
    ): UserInfoResponse<ShopInfoItmeMode>

    /**
     * post Shop
     */
    @POST("ESHOP-INTERFACE/ec/shop")
    suspend fun postShop(@Body body: RequestBody): UserInfoResponse<ShopJoinInMode>

    /**
     * close account
     */
    @POST("ESHOP-INTERFACE/app/ec/member/closeAccount")
    suspend fun closeAccount(): UserInfoResponse<Boolean>

    /**
     * verify code
     */
    @POST("ESHOP-INTERFACE/app/ec/member/checkVerifyCode")
    suspend fun checkVerifyCode(@Body body: RequestBody): UserInfoResponse<String>

    /**
     * update tel
     */
    @POST("ESHOP-INTERFACE/app/ec/member/updateMbrMobile")
    suspend fun updateMbrMobile(@Body body: RequestBody): UserInfoResponse<String>

    /**
     * update pwd
     */
    @POST("ESHOP-INTERFACE/app/ec/member/updateMbrPwd")
    suspend fun updateMbrPwd(@Body body: RequestBody): UserInfoResponse<String>

    /**
     * getIsBindWechat
     */
    @POST("ESHOP-INTERFACE/app/ec/member/getIsBindWechat")
    suspend fun getIsBindWechat(
        @Query("loginSource") loginSource: Int = 3
    ): UserInfoResponse<Boolean>

    /**
     * bindWechat
     */
    @POST("ESHOP-INTERFACE/app/ec/member/bindWechat")
    suspend fun getbindWechat(@Body body: RequestBody): UserInfoResponse<String>

    /**
     *获取隐私协议
     */
    @GET("ESHOP-INTERFACE/ec/privacyAgremmentLog/getNewestPrivacyAgremmentForLogin")
    suspend fun getPrivacyAgremment(): UserInfoResponse<PrivacyAgremmentMode>

    /**
     * 获取chekVersion
     */
    @GET("ESHOP-INTERFACE/app/version/checkVersion")
    suspend fun getcheckVersion(
        @Query("versionNo") versionNo: String
    ): UserInfoResponse<CheckVersionMode>

    /**
     * getAreaAll
     */
    @GET("ESHOP-BASE/comm/area/all")
    suspend fun getareaAll(
    ): UserInfoResponse<List<AreaMode>>

    /**
     * selectRuleDescription
     */
    @GET("ESHOP-INTERFACE/ec/pointManage/selectRuleDescription")
    suspend fun selectRuleDescription(
    ): UserInfoResponse<List<PointsRuleMode>>

    /**
     * getCodeDetailList
     */
    @GET("ESHOP-BASE/comm/baseCodeDetail/getCodeDetailList")
    suspend fun getCodeDetailList(
        @Query("typeNo") typeNo: String ="IDENTITY_TYPE"
    ): UserInfoResponse<List<CodeDetaiMode>>

    /**
     *getMbrHomePage
     */
    @GET("ESHOP-INTERFACE/app/ec/member/getMbrHomePage")
    suspend fun getMbrHomePage(): UserInfoResponse<MbrHomeMode>

    /**
     *getqueryCount
     */
    @GET("ESHOP-INTERFACE/app/ec/order/queryCount")
    suspend fun getqueryCount(): UserInfoResponse<OrderQueryCountMode>

    /**
     * getOrder
     */
    @GET("ESHOP-INTERFACE/app/ec/order/list")
    suspend fun getOrder(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20,
        @Query("filterParam") filterParam: String,
        @Query("isEval") isEval: String,
        @Query("orderStatus") orderStatus: String,
    ): UserInfoResponse<OrderListMode>

    /**
     * getAfterSaleApply
     */
    @GET("ESHOP-INTERFACE/app/ec/orderRefund/afterSaleApply/list")
    suspend fun getAfterSaleApply(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20,
        @Query("filterParam") filterParam: String,
    ): UserInfoResponse<OrderRefundListMode>

    /**
     * delayGoods
     */
    @GET("ESHOP-INTERFACE/app/ec/order/delayGoods/{orderId}")
    suspend fun delayGoods(
        @Path("orderId") orderId: String
    ): UserInfoResponse<Int>

    /**
     * signGoods
     */
    @GET("ESHOP-INTERFACE/app/ec/order/signGoods/{orderId}")
    suspend fun signGoods(
        @Path("orderId") orderId: String
    ): UserInfoResponse<String>

    /**
     * ceasedOrder
     */
    @GET("ESHOP-INTERFACE/app/ec/order/ceasedOrder/{orderGroupId}")
    suspend fun ceasedOrder(
        @Path("orderGroupId") orderGroupId: String
    ): UserInfoResponse<String>

    /**
     * deleteOrder
     */
    @POST("ESHOP-INTERFACE/app/ec/order/delete")
    suspend fun deleteOrder(@Body body: RequestBody): UserInfoResponse<DeleteOrderMode>

    /**
     * orderComplaint
     */
    @POST("ESHOP-INTERFACE/ec/orderComplaint")
    suspend fun orderComplaint(@Body body: RequestBody): UserInfoResponse<ComplaintMode>

    /**
     * getStationnoticeList
     */
    @GET("ESHOP-INTERFACE/ec/stationNotice")
    suspend fun getstationNoticeList(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20
    ): UserInfoResponse<NotificationMessagePageMode>

    /**
     * getStationNoticeRead
     */
    @POST("ESHOP-INTERFACE/ec/stationNotice/read/{id}")
    suspend fun getstationNoticeRead(
        @Path("id") id: String
    ): UserInfoResponse<Boolean>

    /**
     * getMsgDetailById
     */
    @GET("WOAT-MIMENEX/at/v1/message/getMsgDetailById")
    suspend fun getMsgDetailById(
        @Query("id") messageId: String,
        @Query("type") messageType: Int
    ): RepositoryResult<UserServiceMsgDetail>

    /**
     * getUserServiceMsg
     */
    @GET("WOAT-MIMENEX/at/v1/message/getUserServiceMsg")
    suspend fun getUserServiceMsg(
    ): RepositoryResult<List<UserServiceMsg>>

    /**
     * getStationNoticeItem
     */
    @GET("ESHOP-INTERFACE/ec/stationNotice/{id}")
    suspend fun getstationNoticeItem(
        @Path("id") id: String
    ): UserInfoResponse<NotificationMessageItemMode>

    /**
     * getUnReadCountIn
     */
    @GET("ESHOP-INTERFACE/ec/stationNotice/unreadCount")
    suspend fun getunreadCount(
    ): UserInfoResponse<Int>

    /**
     * getSignCentreInfo
     */
    @GET("ESHOP-INTERFACE/ec/memberSignLog/getSignCentreInfo")
    suspend fun getSignCentreInfo(
    ): UserInfoResponse<SigninMode>

    /**
     * getContSignPointInfo
     */
    @GET("ESHOP-INTERFACE/ec/memberSignLog/getContSignPointInfo")
    suspend fun getContSignPointInfo(
    ): UserInfoResponse<Int>

    /**
     * saveSign
     */
    @POST("ESHOP-INTERFACE/ec/memberSignLog/saveSign")
    suspend fun getsaveSign(
    ): UserInfoResponse<String>

    /**
     * getMbrPointInfo
     */
    @GET("ESHOP-INTERFACE/ec/memberPoint/getMbrPointInfo")
    suspend fun getMbrPointInfo(
    ): UserInfoResponse<MbrPointInfoMode>

    /**
     * getMbrPointPageList
     */
    @GET("ESHOP-INTERFACE/ec/memberPoint/getMbrPointLogPageList")
    suspend fun getMbrPointLogPageList(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20
    ): UserInfoResponse<PointLogPageList>

    /**
     * get Mbr Equities Info
     */
    @GET("ESHOP-INTERFACE/ec/equities/getMbrEquitiesInfo")
    suspend fun getMbrEquitiesInfo(): UserInfoResponse<MemberBenefitsMode>

    /**
     * getcouponReceiveInfo
     */
    @GET("ESHOP-INTERFACE/ec/couponReceiveInfo")
    suspend fun getcouponReceiveInfo(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20,
        @Query("type") type: String,
    ): UserInfoResponse<MyCouponListMode>

    /**
     * receiveCoupon
     */
    @POST("ESHOP-INTERFACE/ec/couponReceiveInfo/receive")
    suspend fun receiveCoupon(
        @Body body: RequestBody
    ): UserInfoResponse<MineCouponReceiveInfoMode>

    /**
     * getmemberAddr
     */
    @GET("ESHOP-INTERFACE/app/ec/memberAddr")
    suspend fun getmemberAddr(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20
    ): UserInfoResponse<AddressManagementListMode>

    /**
     * submitmemberAddr
     */
    @POST("ESHOP-INTERFACE/app/ec/memberAddr")
    suspend fun submitmemberAddr(@Body body: RequestBody): UserInfoResponse<AddressManagementMode>

    /**
     * getmemberInvoice
     */
    @GET("ESHOP-INTERFACE/app/ec/memberInvoice")
    suspend fun getmemberInvoice(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20
    ): UserInfoResponse<InvoiceHeaderMode>

    /**
     * submitmemberInvoice
     */
    @POST("ESHOP-INTERFACE/app/ec/memberInvoice")
    suspend fun submitmemberInvoice(@Body body: RequestBody): UserInfoResponse<InvoiceHeaderItemMode>

    /**
     * getmemberBalanceWithdraw
     */
    @GET("ESHOP-INTERFACE/ec/memberBalanceWithdraw")
    suspend fun getmemberBalanceWithdraw(
        @Query("withdrawType") withdrawType: Int = 1,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20
    ): UserInfoResponse<MemberBalanceListMode>

    /**
     * getEntAdvSearch
     */
    @GET("ESHOP-INTERFACE/ec/thirdPartyToken/EntAdvSearch")
    suspend fun getEntAdvSearch(
        @Query("keyword") keyword: String
    ): UserInfoResponse<List<EntAdvSearchMode>>

    /**
     * getfeedbackList
     */
    @GET("ESHOP-INTERFACE/ec/feedback")
    suspend fun getfeedbackList(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20
    ): UserInfoResponse<FeedbackListMode>

    /**
     * getfeedbackItem Item
     */
    @GET("ESHOP-INTERFACE/ec/feedback/{id}")
    suspend fun getfeedbackItem(
        @Path("id") id: String
    ): UserInfoResponse<FeedBackItemMode>

    /**
     * addFeedback
     */
    @POST("ESHOP-INTERFACE/ec/feedback")
    suspend fun addFeedback(@Body body: RequestBody): UserInfoResponse<FeedBackItemMode>

    /**
     * add Ec Cart
     */
    @POST("ESHOP-INTERFACE/app/ec/cart/addEcCart")
    suspend fun addEcCart(@Body body: RequestBody): UserInfoResponse<AddEcCartMode>

    /**
     * delete Address Info Item
     */
    @GET("ESHOP-INTERFACE/app/ec/memberAddr/delete/{id}")
    suspend fun deleteAddr(
        @Path("id") id: String
    ): UserInfoResponse<AddressManagementMode>

    /**
     * delete Invoice Item
     */
    @POST("ESHOP-INTERFACE/app/ec/memberInvoice/delete/{id}")
    suspend fun deleteInvoice(
        @Path("id") id: String
    ): UserInfoResponse<InvoiceHeaderItemMode>

    /**
     * update Address Info Item
     */
    @POST("ESHOP-INTERFACE/app/ec/memberAddr/updateToDefault")
    suspend fun updateAddr(@Body body: RequestBody): UserInfoResponse<AddressManagementMode>

    /**
     * update Invoice Item
     */
    @GET("ESHOP-INTERFACE/app/ec/memberInvoice/updateToDefault/{id}")
    suspend fun updateInvoice(
        @Path("id") id: String
    ): UserInfoResponse<InvoiceHeaderItemMode>

    /**
     * submit Single Goods Order
     */
    @POST("ESHOP-INTERFACE/app/ec/order/submitSingleGoodsOrder")
    suspend fun submitSingleGoodsOrder(@Body body: RequestBody): UserInfoResponse<String>

    /**
     * queryOrder Pay Status
     */
    @POST("ESHOP-INTERFACE/app/ec/order/queryOrderPayStatus")
    suspend fun queryOrderPayStatus(@Body body: RequestBody): UserInfoResponse<OrderPayStatusMode>

    /**
     * getWithdrawalDetailsPageList
     */
    @GET("ESHOP-INTERFACE/ec/memberBalanceWithdraw/getWithdrawalDetailsPageList")
    suspend fun getWithdrawalDetailsPageList(
        @Query("withdrawId") withdrawId: String,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20
    ): UserInfoResponse<WithdrawalDetailsPageListMode>

    /**
     * getMbrAccountBalance
     */
    @GET("ESHOP-INTERFACE/ec/memberBalanceWithdraw/getMbrAccountBalance")
    suspend fun getMbrAccountBalance(): UserInfoResponse<MbrAccountBalance>

    /**
     * getBrand
     */
    @GET("ESHOP-INTERFACE/ec/brand")
    suspend fun getBrand(): UserInfoResponse<EmpowerBrandMode>

    /**
     * getSaveWithdraw
     */
    @POST("ESHOP-INTERFACE/ec/memberBalanceWithdraw/saveWithdraw")
    suspend fun getSaveWithdraw(@Body body: RequestBody): UserInfoResponse<String>

    /**
     *getPromotionRewardsDetail
     */
    @GET("ESHOP-INTERFACE/app/ec/order/getPromotionRewardsDetail")
    suspend fun getPromotionRewardsDetail(@Query("page") page: Int= 1, @Query("referenceType") referenceType: String): UserInfoResponse<PromotionDetailsMode>

    /**
     *getPromotionRewards
     */
    @GET("ESHOP-INTERFACE/app/ec/order/getPromotionRewards")
    suspend fun getPromotionRewards(): UserInfoResponse<PromotionRewardMode>
}
