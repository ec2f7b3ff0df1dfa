/*
 * Drives the coupon centre screen through AppScreenTest's app helper. It registers the coupon list
 * and the claim response, opens the page and taps the coupon's amount text. Once the claim
 * confirmation text appears, it reads the colour that amount text is laid out with.
 */
package com.mimenex.shoppingMall.view

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.text.TextLayoutResult
import com.mimenex.app.iat.AppScreenTest
import org.junit.Assert.assertEquals
import org.junit.Test

/** The coupon centre of the running app: a claimed coupon is drawn as claimed. */
class CardRollCenterPageTest : AppScreenTest() {

    private fun amountColor(): Color {
        val layouts = mutableListOf<TextLayoutResult>()
        // GetTextLayoutResult fills the list with the node's text layout, whose input style holds
        // the colour actually used to draw it.
        compose.onAllNodes(hasText("45"))[0].performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(layouts) }
        return layouts[0].layoutInput.style.color
    }

    @Test
    fun claimedCouponRowTurnsClaimed() {
        app.answer("GET/ESHOP-INTERFACE/ec/coupon", """{"code":200,"msg":"","data":{"list":[{"couponId":"C81","couponAmount":"45","receiveStatus":0}]}}""")
        app.answer("POST/ESHOP-INTERFACE/ec/couponReceiveInfo/receive", """{"code":200,"msg":"","data":{"couponId":"C81"}}""")
        app.start("card_roll_center_page")
        app.click("45")
        app.waitFor("领取成功")
        assertEquals(Color(0xFFFFFFFF), amountColor())
    }
}
