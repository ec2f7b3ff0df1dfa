/*
 * Checks the interaction activities page's tabs against two registered lists, one per activity
 * kind, by waiting for the right titles to appear after tab clicks.
 */
package com.mimenex.shoppingMall.view

import com.mimenex.app.iat.AppScreenTest
import org.junit.Assert.assertFalse
import org.junit.Test

/** The interaction-activities page of the running app: each tab shows its own list. */
class InteractionActivitiesPageTest : AppScreenTest() {

    /**
     * Registers a one-item page for act/<kind>/pageListForMall; calling it again for the same kind
     * replaces the earlier answer.
     */
    private fun list(kind: String, title: String) = app.answer("GET/ESHOP-GAME-INTERFACE/act/$kind/pageListForMall",
        """{"code":200,"msg":"","data":{"list":[{"actId":1,"actState":1,"actTitle":"$title","startTime":"2026-05-01","endTime":"2026-05-20"}]}}""")

    @Test
    fun lotteryTabShowsTheLotteryList() {
        list("activity", "答题赛")
        list("lottery", "大转盘")
        app.start("interaction_activities_page")
        app.waitFor("答题赛")
        app.click("抽奖活动")
        app.waitFor("大转盘")
        assertFalse(app.shows("答题赛"))
    }

    @Test
    fun lotteryTabAsksAgainWhenShownAgain() {
        list("activity", "答题赛")
        list("lottery", "大转盘")
        app.start("interaction_activities_page")
        app.click("抽奖活动")
        app.waitFor("大转盘")
        // This answer changes only after the lottery list has been shown, so the new title can
        // appear only if the tab requests its list again.
        list("lottery", "盲盒")
        app.click("闯关游戏")
        app.click("抽奖活动")
        app.waitFor("盲盒")
    }
}
