package com.mimenex.shoppingMall.view

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.mimenex.app.iat.AppScreen
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The interaction-activities page of the running app: each tab shows its own list. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w393dp-h851dp")
class InteractionActivitiesPageTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val data = TemporaryFolder()

    private val app by lazy { AppScreen(compose, data.root) }

    @After
    fun stop() = app.close()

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
}
