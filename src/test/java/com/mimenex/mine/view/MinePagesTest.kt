package com.mimenex.mine.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.ProgressBar
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.mimenex.app.iat.AppScreenTest
import com.mimenex.app.iat.R
import com.mimenex.base.keeper.WebViewConnect
import com.mimenex.base.utils.MMKVUtils
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Pages of the Me tab, started as the program starts them (APP, MainActivity at a deep-link route, real Hilt component). */
class MinePagesTest : AppScreenTest() {

    @Before
    fun setUp() {
        MMKVUtils.put("loginType", 1)
        // loading overlays animate without end: the clock moves only in app.settle()
        compose.mainClock.autoAdvance = false
    }

    /** Settings opens (it asks for the newest version with the app's own), leads to account & security, and signs out. */
    @Test
    fun settingsOpensItsEntriesAndSignsOut() {
        answer("GET/ESHOP-INTERFACE/app/version/checkVersion", "{}")
        answer("POST/ESHOP-BASE/mimenex/api/loginOut", "null")
        app.start("tab_page")
        app.click(app.string(R.string.mainTab_me))
        app.click("设置")
        app.waitForRequest("GET /ESHOP-INTERFACE/app/version/checkVersion?versionNo=1.0.1")
        app.click("账号与安全")
        app.waitFor("修改密码")
        app.back()
        app.settle(1000)
        app.click("退出登录")
        app.waitForRequest("POST /ESHOP-BASE/mimenex/api/loginOut")
    }

    /** 版本更新 downloads the APK that checkVersion names, in the progress dialog, and then asks to install it. */
    @Test
    fun appUpdateDownloadsAndInstalls() {
        app.answer("GET/app-2.apk", "APK bytes")
        app.start("tab_page")
        answer("GET/ESHOP-INTERFACE/app/version/checkVersion", """{"url1":"${System.getProperty("iat.baseApiUrl")}app-2.apk"}""")
        app.click(app.string(R.string.mainTab_me))
        app.click("设置")
        app.click("版本更新")
        val started = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        app.waitUntil("no install started") { started.peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        assertEquals("application/vnd.android.package-archive", started.nextStartedActivity.type)
        assertEquals(100, ShadowDialog.getLatestDialog().findViewById<ProgressBar>(com.mimenex.base.R.id.progress)!!.progress)
    }

    /** The Me page draws the counts and order badges; the balance tabs ask for their own type; a withdrawal redraws the balance. */
    @Test
    fun mePageCountsAndTheWallet() {
        answer("GET/ESHOP-INTERFACE/app/ec/member/getMbrHomePage",
            """{"mbrNickName":"Li","balanceAmount":"321.75","addressNum":"3","usablePoints":"1234","couponNum":"6"}""")
        answer("GET/ESHOP-INTERFACE/app/ec/order/queryCount", """{"waitPayNum":17}""")
        answer("GET/ESHOP-INTERFACE/ec/memberBalanceWithdraw/getMbrAccountBalance", """{"balanceAmount":"321.75"}""")
        answer("GET/ESHOP-INTERFACE/ec/memberBalanceWithdraw", """{"list":[]}""")
        answer("POST/ESHOP-INTERFACE/ec/memberBalanceWithdraw/saveWithdraw", "\"ok\"")
        app.start("tab_page")
        app.click(app.string(R.string.mainTab_me))
        app.waitFor("1234")
        app.waitFor("17")
        app.click("我的余额")
        app.click("已提现")
        app.waitForRequest("withdrawType=2&page=1")
        app.click("待入账")
        app.waitForRequest("withdrawType=3&page=1")
        app.click("立即提现")
        app.click("请输入提现金额")
        compose.onNode(isFocused()).performTextInput("100")
        app.click("确认")
        app.waitFor("221.75")
    }

    /** After a withdrawal the limit is the balance left: a larger second amount is refused and not sent. */
    @Test
    fun secondWithdrawalAboveTheBalanceLeftIsRefused() {
        answer("POST/ESHOP-INTERFACE/ec/memberBalanceWithdraw/saveWithdraw", "\"ok\"")
        app.start("withdraw_immediately_page?money=321.75")
        app.type("请输入提现金额", "300")
        app.click("确认")
        app.waitFor("21.75")
        compose.onAllNodes(hasSetTextAction(), true)[0].performTextReplacement("100")
        app.click("确认")
        app.waitFor("提现金额不能大于可提现金额")
        assertEquals(1, app.requests().lines().count { it.startsWith("POST /ESHOP-INTERFACE/ec/memberBalanceWithdraw/saveWithdraw") })
    }

    /** An order action's result message shows; the pay status opens over the list. */
    @Test
    fun orderActionsShowTheirResult() {
        answer("GET/ESHOP-INTERFACE/app/ec/order/list", """{"list":[{"orderId":9001,"orderGroupId":8001,"shopName":"Shop A",
            "buttonShowList":[{"key":"DELETE","text":"删除订单"},{"key":"PAY","text":"支付状态"}]}]}""")
        answer("POST/ESHOP-INTERFACE/app/ec/order/delete", "{}")
        answer("POST/ESHOP-INTERFACE/app/ec/order/queryOrderPayStatus", """{"isPaySuccess":1,"payNo":"PAY-77"}""")
        app.start("order_page/0")
        app.click("删除订单")
        app.click("确定")
        app.waitFor("删除成功")
        app.click("支付状态")
        app.waitFor("支付单号：PAY-77")
        app.click("确定")
    }

    /** A feedback's detail is asked for once; the add form refuses an empty text with its message. */
    @Test
    fun feedbackDetailOnceAndEmptySubmitRefused() {
        answer("GET/ESHOP-INTERFACE/ec/feedback", """{"list":[{"feedbackId":901,"adviceContent":"Map drifts"}]}""")
        answer("GET/ESHOP-INTERFACE/ec/feedback/901", """{"feedbackId":901,"adviceContent":"Map drifts","replyContent":"Fixed","replyUserId":5}""")
        app.start("feedback_list_page")
        app.click("Map drifts")
        app.waitFor("Fixed")
        app.settle(1500)
        assertEquals(1, app.requests().lines().count { it.contains("GET /ESHOP-INTERFACE/ec/feedback/901") })

        app.close()
        app.start("feedback_add_page")
        app.click("提交")
        app.waitFor("请输入您的问题或意见~")
    }

    /** The enterprise form's 忘记密码 opens the e-mail reset page. */
    @Test
    fun enterpriseForgotPasswordOpensTheEmailPage() {
        app.start("login_page")
        app.click("企业会员")
        app.click("忘记密码")
        app.waitFor("申请邮箱")
    }

    /** The settle-in form's brand picker lists the brands, and the picked one becomes the form's brand. */
    @Test
    fun settleInBrandPicker() {
        answer("GET/ESHOP-INTERFACE/ec/shop/info", """{"shopStatus":2}""")
        answer("GET/ESHOP-INTERFACE/ec/brand", """{"list":[{"brandId":"b1","brandName":"Brand One"},{"brandId":"b2","brandName":"Brand Two"}]}""")
        app.start("merchants_settle_in_page")
        app.waitFor("*授权品牌")
        // the row lies below the screen: scrolled to with the clock running
        compose.mainClock.autoAdvance = true
        compose.onAllNodes(hasText("*授权品牌"), true)[0].performScrollTo()
        compose.mainClock.autoAdvance = false
        app.click("*授权品牌")
        app.click("Brand Two")
        compose.onAllNodes(hasText("确定"), true).onLast().performClick()
        app.settle(300)
        // the dialog (titled 授权品牌) is closed and the form's brand row shows the pick
        assertEquals(0, compose.onAllNodes(hasText("授权品牌"), true).fetchSemanticsNodes().size)
        app.waitFor("Brand Two")
    }

    /** Re-applying with a new 营业执照 photo sends it as licenseUrl; the ID front and the second voucher keep their own. */
    @Test
    fun settleInLicencePhotoGoesToItsField() {
        answer("GET/ESHOP-INTERFACE/ec/shop/info", """{"shopId":88,"shopStatus":2,"chargeFrontUrl":"oss/front.jpg","chargeBackUrl":"oss/back.jpg",
            "personInCharge":"Wang","chargePhone":"13700001111","licenseUrl":"oss/lic.jpg",
            "companyName":"Co","paymentAccount":"pay@example.org","provinceId":37,"cityId":3701,"districtId":370112,"companyAddress":"Road 1",
            "shopName":"Shop","shopUrl":"oss/logo.png","richText":"Parts","depositUrl":"oss/dep.jpg","seatsUrl":"oss/seats.jpg","ecShopBrandDetailList":[{"brandId":"b1","brandName":"B1"}]}""")
        answer("POST/ESHOP-INTERFACE/project/oss/upload/h3c/obs", """{"url":"oss/new-lic.jpg"}""")
        answer("POST/ESHOP-INTERFACE/ec/shop", "{}")
        app.start("merchants_settle_in_page")
        app.waitFor("Road 1")
        // the photo slots: clickable, with no text or description in them; the third is the licence
        val labelled = hasText("", true) or hasContentDescription("", true)
        compose.onAllNodes(hasClickAction() and !labelled and !hasAnyDescendant(labelled), true)[2].performClick()
        app.click("从相册选择")
        val activity = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single()
        val photo = File(data.root, "lic.png").apply { writeText("png") }
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        app.waitForRequest("POST /ESHOP-INTERFACE/project/oss/upload/h3c/obs")
        app.settle(500)
        compose.mainClock.autoAdvance = true
        compose.onAllNodes(hasText("提交"), true)[0].performScrollTo()
        compose.mainClock.autoAdvance = false
        app.click("提交")
        app.waitForRequest("POST /ESHOP-INTERFACE/ec/shop")
        val body = app.requests().lines().single { it.startsWith("POST /ESHOP-INTERFACE/ec/shop ") }
        assertTrue(body, body.contains("\"licenseUrl\":\"oss/new-lic.jpg\"") && body.contains("\"chargeFrontUrl\":\"oss/front.jpg\"")
            && body.contains("\"seatsUrl\":\"oss/seats.jpg\""))
    }

    /** A retail coupon opens the goods page with the goods id and type in its address. */
    @Test
    fun retailCouponOpensItsGoodsPage() {
        answer("GET/ESHOP-INTERFACE/ec/couponReceiveInfo",
            """{"list":[{"couponId":41,"couponType":"ORDINARY_COUPON","couponName":"Cut 25","goodsId":4711,"goodsType":"PARTS"}]}""")
        app.start("my_coupon_page")
        app.click("去使用")
        app.settle(1000)
        assertEquals(WebViewConnect.H5_PARTS_DETAIL + "4711&goodsType=PARTS", app.loadedUrl())
    }

    /** Two quick taps on a page's back arrow go up one page only: 账号与安全 back to 设置, not to the Me tab. */
    @Test
    fun quickSecondTapOnBackGoesUpOnce() {
        answer("GET/ESHOP-INTERFACE/app/version/checkVersion", "{}")
        app.start("tab_page")
        app.click(app.string(R.string.mainTab_me))
        app.click("设置")
        app.click("账号与安全")
        app.waitFor("修改密码")
        compose.onAllNodes(hasContentDescription("toolbar back button"), true).onLast().apply { performClick(); performClick() }
        app.settle(1000)
        app.waitFor("个人信息")
    }

    private fun answer(path: String, json: String) = app.answer(path, """{"code":200,"msg":"","data":$json}""")
}
