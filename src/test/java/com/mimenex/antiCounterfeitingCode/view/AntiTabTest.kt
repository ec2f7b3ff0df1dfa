package com.mimenex.antiCounterfeitingCode.view

import com.mimenex.app.iat.R
import com.mimenex.app.iat.AppScreenTest
import org.junit.Test

/** The anti-counterfeit tab of the running app. */
class AntiTabTest : AppScreenTest() {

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
