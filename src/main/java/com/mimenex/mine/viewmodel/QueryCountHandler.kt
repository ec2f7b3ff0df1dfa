/*
 * Fills the five order-status slots of orderitemList from an order count result: awaiting payment,
 * shipment and receipt, evaluated, then refund or after-sale. Each slot gets a count, label, icon
 * and fixed-size icon modifier, and null data leaves every slot unchanged.
 */
package com.mimenex.mine.viewmodel

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier

import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.base.ex.xfdp
import com.mimenex.mine.R
import com.mimenex.mine.model.MineOrderMode
import com.mimenex.mine.view.order.OrderQueryCountMode

internal fun UserInfoViewModel.handleQueryCount(
    wrapper: LiveDataWrapper<OrderQueryCountMode>,
) {
    // A null waitPayNum shows as 0 rather than keeping the previous count.
    wrapper.data?.let {
        orderitemList[0] =
            MineOrderMode(
                it.waitPayNum ?: 0,
                "待付款",
                R.mipmap.m_order1,
                Modifier
                    .width(22.xfdp)
                    .height(19.xfdp)
            )
    }
    wrapper.data?.let {
        orderitemList[1] =
            MineOrderMode(
                it.waitSendNum ?: 0,
                "待发货",
                R.mipmap.m_order2,
                Modifier
                    .width(19.xfdp)
                    .height(19.xfdp)
            )
    }
    wrapper.data?.let {
        orderitemList[2] =
            MineOrderMode(
                it.waitReceiveNum ?: 0,
                "待收货",
                R.mipmap.m_order3,
                Modifier
                    .width(20.xfdp)
                    .height(19.xfdp)
            )
    }
    // Slot 3 uses the m_order5 icon and slot 4 uses m_order4, so icon numbers do not follow slot
    // order.
    wrapper.data?.let {
        orderitemList[3] =
            MineOrderMode(
                it.evalNum ?: 0,
                "已评价",
                R.mipmap.m_order5,
                Modifier
                    .width(22.xfdp)
                    .height(19.xfdp)
            )
    }
    // The refund icon alone is sized 23 by 21; every other icon is 19 high.
    wrapper.data?.let {
        orderitemList[4] =
            MineOrderMode(
                it.refundNum ?: 0,
                "退款/售后",
                R.mipmap.m_order4,
                Modifier
                    .width(23.xfdp)
                    .height(21.xfdp)
            )
    }
}
