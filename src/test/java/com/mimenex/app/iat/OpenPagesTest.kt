package com.mimenex.app.iat

import android.app.Dialog
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.base.utils.MMKVUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/**
 * Pages that stopped the app as a whole: the settings page (the manifest's versionName), a page with a
 * VideoPlayer (media3-session), a deep link whose route has query arguments and the token-expiry dialog after a
 * rotation; APP and MainActivity started as the program starts them, against the backend stand-in.
 */
class OpenPagesTest : AppScreenTest() {

    /** A member who signed in before: splash, tab page, 我的, 设置; the page asks for updates with the manifest's version. */
    @Test
    fun settingsPageChecksTheAppVersion() {
        app.answer("GET/ESHOP-INTERFACE/app/version/checkVersion", """{"code":200,"msg":"","data":{"url1":"https://example.test/iat.apk"}}""")
        // what a code sign-in leaves stored
        MMKVUtils.put("AgreedPrivacyAgreement", true)
        MMKVUtils.put("loginType", 1)
        AccountKeeper.recordToken("t-7")
        app.start(null)
        app.click(app.string(R.string.mainTab_me))
        app.click("设置")
        app.waitFor("版本更新")
        app.waitForRequest("GET /ESHOP-INTERFACE/app/version/checkVersion?versionNo=1.0.1 ")
    }

    /** The scanner's submitted page plays its video (compose-video's VideoPlayer). */
    @Test
    fun scannerSubmittedPageShowsItsVideo() {
        app.start("home_scanner_forms_submitted_page/{\"engineCode\":\"WCP66660001\",\"isRoadwayStatus\":true,\"isRenderAllElements\":true}")
        app.waitFor("视频名称")
        app.waitForRequest("GET /WOAT-MIMENEX/at/v1/engins/getMaintenanceManualByEngineCode/WCP66660001")
    }

    /** A route with query arguments opens from iat://com.mimenex.app.iat/<route>, its arguments decoded. */
    @Test
    fun deepLinkWithQueryOpensTheBrowserPage() {
        app.start("home_browser_page?pageTitle=%E6%9C%8D%E5%8A%A1%E8%AF%B4%E6%98%8E&loadUrl=https%3A%2F%2Fexample.test%2Fa%3Fb%3D1%26c%3D2")
        app.waitFor("服务说明")
        assertEquals("https://example.test/a?b=1&c=2", app.loadedUrl())
    }

    /**
     * The mall's unread count answers 401, then the screen rotates: one expiry dialog, and 去登录 opens the login page,
     * where a second rotation shows no expiry dialog again.
     */
    @Test
    fun tokenExpiryDialogOutlivesARotation() {
        app.answer("GET/ESHOP-INTERFACE/ec/stationNotice/unreadCount", """{"code":401,"msg":"token失效","data":null}""")
        MMKVUtils.put("AgreedPrivacyAgreement", true)
        MMKVUtils.put("loginType", 1)
        AccountKeeper.recordToken("t-7")
        app.start(null)
        app.click(app.string(R.string.mainTab_shopping_mall))
        app.waitUntil("no expiry dialog") { ShadowDialog.getShownDialogs().any { it is AlertDialog && it.isShowing } }
        app.recreate()
        val shown = ShadowDialog.getShownDialogs().filter { it is AlertDialog && it.isShowing }
        assertEquals(listOf(app.string(R.string.token_over_time_content)), shown.map { it.findViewById<TextView>(android.R.id.message)?.text.toString() })
        (shown[0] as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.waitFor("请输入手机号")
        app.recreate()
        assertEquals(emptyList<Dialog>(), ShadowDialog.getShownDialogs().filter { it is AlertDialog && it.isShowing })
    }
}
