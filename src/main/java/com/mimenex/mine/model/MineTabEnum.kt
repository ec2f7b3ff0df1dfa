/*
 * Ordered set of the mine page's bottom service entries. Each entry pairs a mipmap icon, a label
 * and the route opened on tap. The routes come from DestMine, and homeTabs returns all entries in
 * declaration order, so reordering the constants reorders the row.
 */
package com.mimenex.mine.model

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import com.mimenex.base.ex.xfdp
import com.mimenex.mine.R
import com.mimenex.mine.navigation.DestMine

/**
 * 我的页底部服务项：icon, name and the route opened on tap.
 */
enum class MineTabEnum(val res: Int, val tabName: String, val tabRoute: String) {
    BALANCE(R.mipmap.m_bottom5, "我的余额", DestMine.MyBalancePage.route),
    /**
     * Adds a type query of 0 to the address route.
     */
    ADDRESS(R.mipmap.m_bottom8, "收货地址", DestMine.AddressManagePage.route + "?type=0"),
    POINTS(R.mipmap.m_bottom9, "积分", DestMine.MyPointsPage.route),
    COUPON(R.mipmap.m_bottom10, "优惠券", DestMine.MyCouponPage.route),
    FEEDBACK(R.mipmap.m_bottom11, "投诉与建议", DestMine.FeedbackListPag.route),
    SETTLE_IN(R.mipmap.m_bottom12, "商户入驻", DestMine.MerchantsSettleInPage.route),
    SETTING(R.mipmap.m_bottom13, "设置", DestMine.SetPage.route);

    /**
     * These are getters, so each read builds a new Modifier.
     */
    val resModifier: Modifier get() = Modifier.size(20.xfdp)
    val spaceModifier: Modifier get() = Modifier.height(10.xfdp)

    companion object {
        // Returns a new array of all seven entries, in declaration order.
        fun homeTabs(): Array<MineTabEnum> = entries.toTypedArray()
    }
}
