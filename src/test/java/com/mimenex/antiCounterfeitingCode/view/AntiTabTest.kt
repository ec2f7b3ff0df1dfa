package com.mimenex.antiCounterfeitingCode.view

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.mimenex.app.iat.R
import com.mimenex.app.iat.AppScreen
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The anti-counterfeit tab of the running app. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w393dp-h851dp")
class AntiTabTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val data = TemporaryFolder()

    private val app by lazy { AppScreen(compose, data.root) }

    @After
    fun stop() = app.close()

    /** On the first visit the query and review entries follow the rights that checkAuthority answers. */
    @Test
    fun firstVisitShowsTheEntriesTheRightsAllow() {
        app.answer("GET/ESHOP-INTERFACE/sc/approvalRelation/checkAuthority",
            """{"code":200,"msg":"","data":{"isApprover":true,"isRpAuthority":true}}""")
        app.start("tab_page")
        app.click(app.string(R.string.mainTab_anti_counterfeiting_code))
        app.waitForRequest("GET /ESHOP-INTERFACE/sc/approvalRelation/checkAuthority")
        app.waitFor("红包信息查询")
        app.waitFor("异常领取审核")
    }
}
