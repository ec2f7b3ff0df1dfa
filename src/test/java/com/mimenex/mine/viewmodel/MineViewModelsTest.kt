/*
 * Runs the "mine" view models on real repositories built over a Retrofit client that talks to the
 * local BackendStandIn, whose replies are read from JSON files in a temporary folder and whose
 * request log is read back for assertions. Each test writes its canned replies with answer, builds
 * a view model, starts a load, then polls with waitFor while draining the Robolectric main looper
 * until the view model's state changes. Assertions check both the state the pages read and what
 * went over the wire: query strings, plain JSON bodies, or encrypted LoginParam data opened by
 * sentSecret. Login state lives in MMKV and AccountKeeper, so tests whose outcome depends on
 * loginType set it first.
 */
package com.mimenex.mine.viewmodel

import android.app.Application
import android.os.Looper
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonParser
import com.mimenex.app.iat.respository.interceptors.StatusCodeInterceptor
import com.mimenex.base.arch.repository.NetworkBuilder
import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.base.utils.MMKVUtils
import com.mimenex.base.widget.cascade.CascadeModel
import com.mimenex.mine.repository.RepositoryMine
import com.mimenex.mine.repository.RepositoryUserInfo
import com.mimenex.mine.repository.api.APISchemeMine
import com.mimenex.mine.view.MbrHomePageAreaSelected
import com.mimenex.mine.view.MbrHomePageIdentitySelected
import com.mimenex.mine.view.MbrHomePageSexSelected
import com.mimenex.mine.view.addres.AddressViewMode
import com.mimenex.mine.view.coupon.MyCouponViewModel
import com.mimenex.mine.view.invoice.InvoiceViewMode
import com.mimenex.base.widget.compose.ViewState
import com.mimenex.mine.view.message.notification.NotificationMessaeViewModel
import com.mimenex.mine.view.message.service.ServiceMessageViewModel
import com.mimenex.mine.view.order.MyOrderViewMode
import com.mimenex.mine.view.points.PointsViewMode
import com.mimenex.mine.view.privacy.PrivacyAgreementViewModel
import com.mimenex.mine.view.signin.SigninViewMode
import com.mimenex.stubs.backend.BackendStandIn
import com.mimenex.unitrade.utils.AESEncryptUtils
import com.tencent.mmkv.MMKV
import java.io.File
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The "mine" view models with their repositories, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MineViewModelsTest {

    /**
     * A fresh folder per test, so one test's reply files and request log never reach another.
     */
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var app: Application
    /**
     * Created in setUp over folder.root and closed in tearDown, so each test gets its own backend.
     */
    private lateinit var backend: BackendStandIn
    private lateinit var api: APISchemeMine
    /**
     * Both getters build a new repository on every access; view models in one test share the api
     * and backend but not the repository object.
     */
    private val userInfo get() = RepositoryUserInfo(api)
    private val mine get() = RepositoryMine(api)

    @Before
    fun setUp() {
        // Utils and MMKV are initialised before any view model or MMKVUtils call reads them.
        app = ApplicationProvider.getApplicationContext()
        Utils.init(app)
        MMKV.initialize(app)
        backend = BackendStandIn(folder.root)
        // The client uses NetworkBuilder's default configuration with StatusCodeInterceptor added,
        // so the envelope codes written by answer reach the repositories through that interceptor.
        val client = NetworkBuilder.buildOkHttpClient {
            NetworkBuilder.defaultHttpClientConfig(it)
            it.addInterceptor(StatusCodeInterceptor())
        }
        // The backend must exist first, because its url is the base URL; the Gson converter maps
        // the envelope JSON onto the API's types.
        api = Retrofit.Builder().baseUrl(backend.url).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(APISchemeMine::class.java)
    }

    /**
     * Closing here lets the next test's setUp start a new backend over its own folder.
     */
    @After
    fun tearDown() = backend.close()

    /**
     * Writes the reply for one endpoint as folder/method/path.json wrapped in the envelope. For
     * example, ("GET", "ESHOP-INTERFACE/ec/stationNotice/unreadCount", "7") gives
     * {"code":200,"msg":"m200","data":7}. data is inserted raw, so it must already be JSON: a
     * string needs its own quotes ("\"ok\""), and "null" sends no data. Writing the same path
     * again overwrites the file, which tests use to change a reply halfway through.
     */
    private fun answer(method: String, path: String, data: String, code: Int = 200, msg: String = "m$code") {
        // The path has several segments, so the parent folders are created before writing.
        File(folder.root, "$method/$path.json").apply { parentFile.mkdirs() }
            .writeText("""{"code":$code,"msg":"$msg","data":$data}""")
    }

    /**
     * Returns an empty string before the first request, so contains checks read false instead of
     * throwing.
     */
    private fun requests() = File(folder.root, "requests.log").let { if (it.exists()) it.readText() else "" }

    /** The encrypted `data` of the last LoginParam body sent to [path], decrypted. */
    private fun sentSecret(path: String): String {
        // The latest request to that endpoint; last throws NoSuchElementException if none was
        // sent.
        val line = requests().lines().last { it.contains("/$path") }
        // Parsing assumes each log line holds the request body between " body=" and " -> "; the
        // body's "data" field carries the ciphertext.
        val body = JsonParser.parseString(line.substringAfter(" body=").substringBefore(" -> ")).asJsonObject
        return AESEncryptUtils.decryptAES256(body["data"].asString)
    }

    /**
     * Polls for up to 5000 ms. Each round runs the tasks queued on the main looper, so posted
     * LiveData and state updates land, then sleeps 10 ms to let the network threads progress. On
     * timeout, check throws IllegalStateException with the request log in its message.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out; requests:\n${requests()}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun profileSummaryFillsCountsBadgesAndWeChatState() {
        // loginType 1 is what makes onResume send its requests; the test at
        // profileSummaryLoggedOutSendsNothing uses 0.
        MMKVUtils.put("loginType", 1)
        answer("GET", "ESHOP-INTERFACE/app/ec/member/getMbrHomePage",
            """{"mbrNickName":"Li","balanceAmount":"12.5","addressNum":"2","usablePoints":"300","couponNum":"4"}""")
        answer("GET", "ESHOP-INTERFACE/ec/stationNotice/unreadCount", "7")
        answer("GET", "ESHOP-INTERFACE/ec/memberSignLog/getContSignPointInfo", "3")
        answer("POST", "ESHOP-INTERFACE/app/ec/member/getIsBindWechat", "true")
        answer("GET", "ESHOP-INTERFACE/app/ec/order/queryCount", "{}")

        val vm = UserInfoViewModel(userInfo)
        vm.onResume()
        // The four replies arrive independently, so the wait covers every field the test reads.
        waitFor { vm.userinformationData != null && vm.messagenum.intValue == 7 && vm.signinNum.intValue == 3 && vm.isbindingWX == true }

        assertEquals("Li", vm.userinformationData?.mbrNickName)
        // Items follow the home-page reply in this order: balance 12.5, addresses 2, points 300,
        // coupons 4.
        assertEquals(listOf("12.5", "2", "300", "4"), vm.mbritemList.map { it.numtext })
    }

    @Test
    fun profileSummaryLoggedOutSendsNothing() {
        // With loginType 0, onResume is expected to send no /ESHOP request and to leave every
        // count at "0".
        MMKVUtils.put("loginType", 0)
        val vm = UserInfoViewModel(userInfo)
        vm.onResume()
        // There is no condition to wait for here: an idle, a 200 ms sleep and a second idle give
        // any request time to show in the log before its absence is asserted.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(requests(), requests().contains(" /ESHOP"))
        assertEquals(listOf("0", "0", "0", "0"), vm.mbritemList.map { it.numtext })
    }

    @Test
    fun checkInReportsSuccessThenFailure() {
        answer("POST", "ESHOP-INTERFACE/ec/memberSignLog/saveSign", "\"ok\"")
        val vm = SigninViewMode(userInfo)
        // The first call gets code 200 and reports 签到成功.
        vm.getsaveSign()
        waitFor { vm.signinData.value != null }
        assertEquals("签到成功", vm.signinData.value)

        // Rewrites the reply to code 500. The second wait tests for the failure text, because
        // signinData is already non-null.
        answer("POST", "ESHOP-INTERFACE/ec/memberSignLog/saveSign", "null", code = 500, msg = "already")
        vm.getsaveSign()
        waitFor { vm.signinData.value == "签到失败" }
    }

    @Test
    fun registerSendsEncryptedFormAndKeepsTheToken() {
        val user = """{"userId":"U1","token":"T-9","mbrId":"M1","mbrMobile":"13800000000","memberNo":"N1"}"""
        // The reply data is the user JSON encrypted with encryptAES256CBC and quoted as a JSON
        // string; the test expects token T-9 to be recorded and loginType to become 6.
        answer("POST", "ESHOP-BASE/mimenex/api/registerEcMember", "\"${AESEncryptUtils.encryptAES256CBC(user)}\"")

        val vm = LoginViewModel(mine)
        vm.registerIn("13800000000", "1234", "13900000000", "A-7", app)
        waitFor { vm.registerInLiveData.value != null }

        assertTrue(vm.registerInLiveData.value!!.success)
        assertEquals("T-9", AccountKeeper.getToken())
        assertEquals(6, MMKVUtils.getInt("loginType"))
        // Checks the encrypted form sent to the server by decrypting it, not just the success
        // flag.
        val form = JsonParser.parseString(sentSecret("ESHOP-BASE/mimenex/api/registerEcMember")).asJsonObject
        assertEquals("1234", form["verifyCode"].asString)
        assertEquals("A-7", form["inviterAgreementNo"].asString)
    }

    @Test
    fun registerRejectedClearsTheLoginState() {
        // Starts at 6 so the test shows that a refusal resets loginType to 0 and carries the
        // envelope msg as errorMessage.
        MMKVUtils.put("loginType", 6)
        answer("POST", "ESHOP-BASE/mimenex/api/registerEcMember", "null", code = 500, msg = "验证码错误")

        val vm = LoginViewModel(mine)
        vm.registerIn("13800000000", "0000", "", "", app)
        waitFor { vm.registerInLiveData.value != null }

        assertFalse(vm.registerInLiveData.value!!.success)
        assertEquals("验证码错误", vm.registerInLiveData.value!!.error?.errorMessage)
        assertEquals(0, MMKVUtils.getInt("loginType"))
    }

    @Test
    fun logoutClearsLoginTypeAndToken() {
        // A logged-in state beforehand; afterwards both loginType 0 and an empty token are
        // expected, and the request must carry loginSource=3.
        MMKVUtils.put("loginType", 1)
        AccountKeeper.recordToken("T-1")
        answer("POST", "ESHOP-BASE/mimenex/api/loginOut", "null")

        val vm = SetViewModel(mine)
        vm.loginOut()
        waitFor { vm.loginOutLiveData.value != null }

        assertEquals(0, MMKVUtils.getInt("loginType"))
        assertEquals("", AccountKeeper.getToken())
        assertTrue(requests(), requests().contains("loginSource=3"))
    }

    @Test
    fun privacyAgreementIsShownAsText() {
        // The content is HTML; agreementData is expected to hold only its text, "We keep
        // nothing.", once trimmed.
        answer("GET", "ESHOP-INTERFACE/ec/privacyAgremmentLog/getNewestPrivacyAgremmentForLogin",
            """{"agreementTitle":"Privacy","agreementContent":"<p>We keep <b>nothing</b>.</p>"}""")

        // No method is called: constructing the view model is enough to start the load.
        val vm = PrivacyAgreementViewModel(mine)
        waitFor { vm.agreementData != null }

        assertEquals("We keep nothing.", vm.agreementData.toString().trim())
    }

    @Test
    fun noticeListFillsTheMessages() {
        answer("GET", "ESHOP-INTERFACE/ec/stationNotice", """{"list":[{"id":"5","title":"Sale","isRead":0}]}""")

        val vm = NotificationMessaeViewModel(userInfo)
        vm.getstationNoticeList(1)
        waitFor { vm.messageList.isNotEmpty() }

        assertEquals("Sale", vm.messageList.single().title)
        // The page argument 1 goes out as page=1 in the query.
        assertTrue(requests(), requests().contains("page=1"))
    }

    @Test
    fun settingDefaultAddressSendsTheIdAndReloadsTheList() {
        // Both replies are needed: the id is posted as {"addrId":"A2"}, then the list is fetched
        // again, and the wait on addrList shows that the reload arrived.
        answer("POST", "ESHOP-INTERFACE/app/ec/memberAddr/updateToDefault", "{}")
        answer("GET", "ESHOP-INTERFACE/app/ec/memberAddr", """{"list":[{"addrId":"A2","contactName":"Wang","isDefault":1}]}""")

        val vm = AddressViewMode(userInfo)
        vm.updateAddr("A2")
        waitFor { vm.addrList.isNotEmpty() }

        assertEquals("Wang", vm.addrList.single().contactName)
        assertTrue(requests(), requests().contains("""body={"addrId":"A2"}"""))
    }

    @Test
    fun couponsOfTheChosenKindAreListed() {
        answer("GET", "ESHOP-INTERFACE/ec/couponReceiveInfo", """{"list":[{"couponId":1,"couponName":"Oil 10"}]}""")

        val vm = MyCouponViewModel(userInfo)
        vm.getcouponReceiveInfo(1, "expire")
        waitFor { vm.myCouponList.isNotEmpty() }

        assertEquals("Oil 10", vm.myCouponList.single().couponName)
        // The kind argument goes out as type=expire.
        assertTrue(requests(), requests().contains("type=expire"))
    }

    @Test
    fun orderListAsksForTheTabStatus() {
        answer("GET", "ESHOP-INTERFACE/app/ec/order/list", """{"list":[{"orderId":1}]}""")

        val vm = MyOrderViewMode(userInfo)
        // The status of tab index 3 is what gets sent; the test expects it to be WAIT_SEND.
        vm.orderStatus = vm.myOrderTabList[3].status
        vm.getOrder()
        waitFor { vm.orderList.isNotEmpty() }

        assertTrue(requests(), requests().contains("orderStatus=WAIT_SEND"))
    }

    @Test
    fun withdrawSendsTheAmountEncrypted() {
        answer("POST", "ESHOP-INTERFACE/ec/memberBalanceWithdraw/saveWithdraw", "\"done\"")

        val vm = WithdrawImmediatelyViewModel(mine)
        // The amount is passed as the string "88" but is expected as the number 88 in the
        // decrypted form, alongside withdrawTypeOperate 2.
        vm.getSaveWithdraw("88")
        waitFor { vm.saveWithdrawLiveData.value != null }

        assertTrue(vm.saveWithdrawLiveData.value!!.success)
        val form = JsonParser.parseString(sentSecret("ESHOP-INTERFACE/ec/memberBalanceWithdraw/saveWithdraw")).asJsonObject
        assertEquals(88, form["amount"].asInt)
        assertEquals(2, form["withdrawTypeOperate"].asInt)
    }

    @Test
    fun redemptionCodeFailureKeepsTheServerMessage() {
        // On code 500 the envelope msg 兑换码无效 is kept as the result's errorMessage.
        answer("POST", "ESHOP-INTERFACE/app/ec/order/submitSingleGoodsOrder", "null", code = 500, msg = "兑换码无效")

        val vm = RedemptionCodeViewMode(userInfo)
        vm.submitSingleGoodsOrder("XY-1")
        waitFor { vm.redemptionCodeData.value != null }

        assertFalse(vm.redemptionCodeData.value!!.success)
        assertEquals("兑换码无效", vm.redemptionCodeData.value!!.error?.errorMessage)
        // the body is the JSON object itself, not a JSON string holding it
        assertTrue(requests(), requests().contains("""body={"verificationString":"XY-1","promoType":"REDEMPTION_ACTIVITIES"}"""))
    }

    @Test
    fun memberBenefitsOpenAtTheCurrentLevelAndClaimMarksTheCoupon() {
        // Level V2 has isCurrentLevel 1, so initialPages is expected to open at index 1.
        answer("GET", "ESHOP-INTERFACE/ec/equities/getMbrEquitiesInfo",
            """{"levelList":[{"levelName":"V1"},{"levelName":"V2","isCurrentLevel":1,"couponList":[{"couponId":"K9"}]}]}""")
        answer("POST", "ESHOP-INTERFACE/ec/couponReceiveInfo/receive", """{"couponId":"K9"}""")

        val vm = MemberBenefitsModel(mine)
        vm.getMbrEquitiesInfo()
        waitFor { vm.memberBenefitsList.size == 2 }
        assertEquals(1, vm.initialPages.intValue)

        // The shown card is set to index 1 before claiming; the test expects coupon 0 of that card
        // to get isReceive 1, with the message 领取成功.
        vm.cardPages.intValue = 1
        vm.receiveCoupon("K9", 0)
        waitFor { vm.reminderInformation.value != null }
        assertEquals("领取成功", vm.reminderInformation.value)
        assertEquals(1, vm.memberBenefitsList[1].couponList!![0].isReceive)
    }

    @Test
    fun serviceMessagesAreListedOrShowAnError() {
        // This endpoint lives under WOAT-MIMENEX and its data is a bare array. The load starts in
        // the constructor, so the failing case after the rewrite needs a second instance to reach
        // ViewState.Error.
        answer("GET", "WOAT-MIMENEX/at/v1/message/getUserServiceMsg", """[{"theId":"W1","theType":1602,"infoRemark":"fault"}]""")
        val vm = ServiceMessageViewModel(userInfo)
        waitFor { vm.uiState.viewState == ViewState.Success }
        assertEquals("fault", vm.uiState.msgItems.single().infoRemark)

        answer("GET", "WOAT-MIMENEX/at/v1/message/getUserServiceMsg", "null", code = 500)
        val failing = ServiceMessageViewModel(userInfo)
        waitFor { failing.uiState.viewState is ViewState.Error }
    }

    @Test
    fun promotionRewardsSummaryIsLoaded() {
        answer("GET", "ESHOP-INTERFACE/app/ec/order/getPromotionRewards", """{"totalAward":"99.00"}""")
        val vm = PromotionRewardsViewMode(userInfo)
        vm.getPromotionRewards()
        // promotionRewardsData stays null until the reply arrives.
        waitFor { vm.promotionRewardsData != null }
        assertEquals("99.00", vm.promotionRewardsData!!.totalAward)
    }

    @Test
    fun balancePageShowsTheAmountsAndTheFirstTabRows() {
        // The three amounts are expected in order: balance 50.00, not yet credited 5.00, withdrawn
        // 20.00. The list's two empty objects still make two rows.
        answer("GET", "ESHOP-INTERFACE/ec/memberBalanceWithdraw/getMbrAccountBalance",
            """{"balanceAmount":"50.00","unenterAccountAmount":"5.00","withdrawAmount":"20.00"}""")
        answer("GET", "ESHOP-INTERFACE/ec/memberBalanceWithdraw", """{"list":[{},{}]}""")

        // Both requests start from the constructor; the first tab asks for withdrawType=1&page=1.
        val vm = MyBalanceModel(mine)
        waitFor { vm.balanceitemList[0].numtext == "50.00" && vm.accountBalanceItem.size == 2 }

        assertEquals(listOf("50.00", "5.00", "20.00"), vm.balanceitemList.map { it.numtext })
        assertTrue(requests(), requests().contains("withdrawType=1&page=1"))
    }

    @Test
    fun defaultInvoiceHeaderIsSetByIdAndTheListReloaded() {
        // Setting the default invoice header is a GET with the id in the path, followed by a
        // reload of the list.
        answer("GET", "ESHOP-INTERFACE/app/ec/memberInvoice/updateToDefault/I7", "{}")
        answer("GET", "ESHOP-INTERFACE/app/ec/memberInvoice", """{"list":[{"invoiceTitle":"ACME Ltd","isDefault":1}]}""")

        val vm = InvoiceViewMode(userInfo)
        vm.updateInvoice("I7")
        waitFor { vm.invoiceList.isNotEmpty() }

        assertEquals("ACME Ltd", vm.invoiceList.single().invoiceTitle)
    }

    @Test
    fun forgottenPasswordResetSendsTheNewPasswordEncryptedAndLogsIn() {
        val user = """{"userId":"U2","token":"T-2","mbrId":"M2"}"""
        // As with registration, the reply is the encrypted user; the result lands in
        // passwordLoginInLiveData and token T-2 is recorded.
        answer("POST", "ESHOP-BASE/mimenex/api/updatePwdByForgetPwd", "\"${AESEncryptUtils.encryptAES256CBC(user)}\"")

        val vm = LoginViewModel(mine)
        vm.updatePwdIn("13800000000", "5678", "abc12345", "abc12345", app)
        waitFor { vm.passwordLoginInLiveData.value != null }

        assertTrue(vm.passwordLoginInLiveData.value!!.success)
        assertEquals("T-2", AccountKeeper.getToken())
        val form = JsonParser.parseString(sentSecret("ESHOP-BASE/mimenex/api/updatePwdByForgetPwd")).asJsonObject
        assertEquals("abc12345", form["newPwd"].asString)
        assertEquals("5678", form["mobileCode"].asString)
    }

    @Test
    fun areaListBecomesProvinceCityDistrictTree() {
        // A flat list linked by parentAreaId, with 0 marking provinces. Expected tree: Shandong(1)
        // → Jinan(11) → Lixia(111), and Hebei(2) with an empty child list. The third level has
        // null children while the province without cities has an empty list, and the test asserts
        // that difference.
        answer("GET", "ESHOP-BASE/comm/area/all", """[
            {"areaId":1,"parentAreaId":0,"areaName":"Shandong"},
            {"areaId":11,"parentAreaId":1,"areaName":"Jinan"},
            {"areaId":111,"parentAreaId":11,"areaName":"Lixia"},
            {"areaId":2,"parentAreaId":0,"areaName":"Hebei"}]""")

        val vm = UserInfoViewModel(userInfo)
        vm.getareaAll()
        waitFor { vm.cascadeModels.size == 2 }

        val shandong = vm.cascadeModels[0]
        assertEquals("Shandong" to "1", shandong.label to shandong.value)
        val jinan = shandong.children!!.single()
        assertEquals("Jinan" to "11", jinan.label to jinan.value)
        assertEquals("Lixia", jinan.children!!.single().label)
        assertEquals(null, jinan.children!!.single().children)
        assertTrue(vm.cascadeModels[1].children!!.isEmpty())
    }

    @Test
    fun changePasswordSendsBothPasswordsEncrypted() {
        answer("POST", "ESHOP-INTERFACE/app/ec/member/updateMbrPwd", "\"ok\"")

        val vm = UserInfoViewModel(userInfo)
        vm.updateMbrPwd("new12345", "new12345")
        waitFor { vm.changepasswordData.value != null }

        assertTrue(vm.changepasswordData.value!!.success)
        // Both fields travel inside the encrypted form, not in plain JSON.
        val form = JsonParser.parseString(sentSecret("ESHOP-INTERFACE/app/ec/member/updateMbrPwd")).asJsonObject
        assertEquals("new12345", form["newPwd"].asString)
        assertEquals("new12345", form["confirmPwd"].asString)
    }

    @Test
    fun shopStateUnderReviewOrNoShopYet() {
        // A reply with shopStatus 0 is reported as 0; null data is reported as -2. Each case uses
        // its own view model.
        answer("GET", "ESHOP-INTERFACE/ec/shop/info", """{"shopStatus":0}""")
        val reviewing = LoginViewModel(mine)
        reviewing.getShopInfo()
        waitFor { reviewing.shopInfoLiveData.value != null }
        assertEquals(0, reviewing.shopInfoLiveData.value)

        answer("GET", "ESHOP-INTERFACE/ec/shop/info", "null")
        val newcomer = LoginViewModel(mine)
        newcomer.getShopInfo()
        waitFor { newcomer.shopInfoLiveData.value != null }
        assertEquals(-2, newcomer.shopInfoLiveData.value)
    }

    @Test
    fun signCentreShowsTheWeekAndTodaysState() {
        answer("GET", "ESHOP-INTERFACE/ec/memberSignLog/getSignCentreInfo",
            """{"todayIsSign":true,"signLog":[{"days":1,"points":5,"isSign":true},{"days":2,"points":5,"isSign":false}]}""")
        val vm = SigninViewMode(userInfo)
        vm.getSignCentreInfo()
        // The wait on the row count means the week's list has been filled.
        waitFor { vm.signinlist.size == 2 }
        assertEquals(true, vm.todayIsSign)
    }

    @Test
    fun signCentreLoadedAgainKeepsOneRowADay() {
        answer("GET", "ESHOP-INTERFACE/ec/memberSignLog/getSignCentreInfo",
            """{"todayIsSign":false,"signLog":[{"days":1,"points":5,"isSign":true},{"days":2,"points":5,"isSign":false}]}""")
        val vm = SigninViewMode(userInfo)
        vm.getSignCentreInfo()
        waitFor { vm.signinlist.size == 2 }

        // The same two days loaded again must still give two rows, so the list is replaced rather
        // than appended. The wait is on todayIsSign, which only the second reply sets to true.
        answer("GET", "ESHOP-INTERFACE/ec/memberSignLog/getSignCentreInfo",
            """{"todayIsSign":true,"signLog":[{"days":1,"points":5,"isSign":true},{"days":2,"points":5,"isSign":true}]}""")
        vm.getSignCentreInfo()
        waitFor { vm.todayIsSign == true }
        assertEquals(2, vm.signinlist.size)
    }

    @Test
    fun pointsPageShowsTheBalanceAndTheLog() {
        answer("GET", "ESHOP-INTERFACE/ec/memberPoint/getMbrPointInfo", """{"usablePoints":"120"}""")
        answer("GET", "ESHOP-INTERFACE/ec/memberPoint/getMbrPointLogPageList", """{"list":[{"ruleName":"签到","points":"5"}]}""")
        val vm = PointsViewMode(userInfo)
        vm.getMbrPointInfo()
        vm.getMbrPointLogPageList(1)
        // The two requests run side by side, so the wait covers both results.
        waitFor { vm.mbrPointInfoMode != null && vm.pointslist.isNotEmpty() }
        assertEquals("120", vm.mbrPointInfoMode!!.usablePoints)
        assertEquals("签到", vm.pointslist.single().ruleName)
    }

    @Test
    fun personalInfoSavesThePickedSexIdentityAndArea() {
        answer("GET", "ESHOP-INTERFACE/app/ec/member/getMbrInfo", """{"identityId":2,"identityName":"Driver","sex":1,
            "mbrNickName":"Li","mbrEmail":"li@example.org","provinceId":"10","provinceName":"Shandong","cityId":"11",
            "cityName":"Jinan","districtId":"12","districtName":"Lixia","mbrMobile":"13800000000","birthday":"1990-04-05"}""")
        answer("GET", "ESHOP-BASE/comm/baseCodeDetail/getCodeDetailList",
            """[{"codeId":1,"codeName":"Owner"},{"codeId":2,"codeName":"Driver"}]""")
        answer("POST", "ESHOP-INTERFACE/app/ec/member/saveMbrInfo", "{}")
        val vm = UserInfoViewModel(userInfo)
        vm.getMbrInfo()
        vm.getCodeDetailList()
        waitFor { vm.mbrinfomode != null && vm.identityList.size == 2 }

        // The pickers' callbacks are called directly with an index and label. Sex index 0, "女", is
        // expected to be saved as 2, and identity index 0 as codeId 1, "Owner".
        MbrHomePageSexSelected(vm)(0, "女")
        MbrHomePageIdentitySelected(vm)(0, "Owner")
        // The three picked levels are expected to become the province, city and district ids and
        // names, and userArea is expected to read Hebei/Baoding/Lianchi.
        MbrHomePageAreaSelected(mutableStateOf(true), vm, MainScope(), SnackbarHostState())(
            listOf(CascadeModel("Hebei", "20", 0, null), CascadeModel("Baoding", "21", 0, null), CascadeModel("Lianchi", "22", 0, null)))
        // submit returns true once its checks pass; the save request follows asynchronously, hence
        // the wait on saveMbrInfData.
        assertTrue(runBlocking { vm.submit() })
        waitFor { vm.saveMbrInfData.value != null }

        // The saved body is read from the last /saveMbrInfo request in the log.
        val saved = JsonParser.parseString(requests().lines().last { it.contains("/saveMbrInfo") }
            .substringAfter(" body=").substringBefore(" -> ")).asJsonObject
        assertEquals(listOf("女", "Owner", "Hebei/Baoding/Lianchi"), listOf(vm.usersex, vm.useridentity, vm.userArea))
        assertEquals(2, saved["sex"].asInt)
        assertEquals(1 to "Owner", saved["identityId"].asInt to saved["identityName"].asString)
        assertEquals(listOf("20", "Hebei", "21", "Baoding", "22", "Lianchi"),
            listOf("provinceId", "provinceName", "cityId", "cityName", "districtId", "districtName").map { saved[it].asString })
    }

    @Test
    fun payStatusIsKeptForThePageOrReportedWhenItFails() {
        answer("POST", "ESHOP-INTERFACE/app/ec/order/queryOrderPayStatus", """{"isPaySuccess":1,"payNo":"P-7"}""")
        val vm = MyOrderViewMode(userInfo)
        vm.queryOrderPayStatus("8002")
        // On success isOrderLoading turns true and orderPayment holds payNo P-7; the id is posted
        // as the string "8002".
        waitFor { vm.isOrderLoading.value }
        assertEquals("P-7", vm.orderPayment.value.payNo)
        assertTrue(requests(), requests().contains("""body={"orderGroupId":"8002"}"""))

        // On failure the envelope msg is expected in operationalInformation, and both loading
        // flags end false.
        answer("POST", "ESHOP-INTERFACE/app/ec/order/queryOrderPayStatus", "null", code = 500, msg = "订单不存在")
        val failing = MyOrderViewMode(userInfo)
        failing.queryOrderPayStatus("8003")
        waitFor { failing.operationalInformation.value != null }
        assertEquals("订单不存在", failing.operationalInformation.value)
        assertFalse(failing.isOrderLoading.value || failing.isLoading.value)
    }

    @Test
    fun feedbackDetailRefusedDoesNotCrash() {
        answer("GET", "ESHOP-INTERFACE/ec/feedback/901", "null", code = 500)
        // Swaps in a handler on the main thread that collects any throwable escaping while the
        // looper runs; the old handler is restored in finally so later tests keep it.
        val main = Thread.currentThread()
        val handler = main.uncaughtExceptionHandler
        val crashes = mutableListOf<Throwable>()
        main.setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            val vm = FeedbackModel(userInfo)
            vm.getfeedbackItem("901")
            waitFor { requests().contains("GET /ESHOP-INTERFACE/ec/feedback/901") }
            // After the request shows in the log, 30 rounds of sleep and idle give the refused
            // reply time to be handled. adviceContent is expected to stay "".
            repeat(30) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertEquals("", vm.feedBackItemMode.value.adviceContent)
        } finally {
            main.uncaughtExceptionHandler = handler
        }
        assertTrue(crashes.toString(), crashes.isEmpty())
    }

    @Test
    fun failedFeedbackPhotoUploadAddsNoPhoto() {
        answer("POST", "ESHOP-INTERFACE/project/oss/upload/h3c/obs", "null", code = 500, msg = "too big")
        val vm = FeedbackModel(userInfo)
        // The flag is set true first so that the wait can watch it drop once the failed upload is
        // handled.
        vm.isCustomLoading.value = true
        vm.getuploadphoto(File(folder.root, "p.png").apply { writeText("png") })
        waitFor { !vm.isCustomLoading.value }
        assertTrue(vm.photoimageUrlList.isEmpty())
    }

    @Test
    fun settleInCheckFailureLeavesNoOverlay() {
        // The reply fills the fields up to the area but has no companyAddress. The wait needs both
        // shopStatus 2 and loading off, so the load has finished before submit.
        answer("GET", "ESHOP-INTERFACE/ec/shop/info", """{"shopStatus":2,"chargeFrontUrl":"f","chargeBackUrl":"b",
            "personInCharge":"Wang","chargePhone":"138","licenseUrl":"l","companyName":"Tiannan","paymentAccount":"pa",
            "provinceId":1,"cityId":2,"districtId":3}""")
        val vm = MerchantsSettleInViewModel(mine)
        vm.getShopInfo()
        waitFor { vm.shopStatus == 2 && !vm.isLoading.value }

        // submit is expected to stop at its check with 请输入详细地址！ and to leave no loading overlay
        // on.
        assertFalse(runBlocking { vm.submit() })
        assertEquals("请输入详细地址！", vm.submitMsg)
        assertFalse(vm.isLoading.value)
    }
}
