/*
 * Opens the withdrawal details page for a tapped row of accountBalanceItem, passing that row's
 * withdrawId as the route query.
 */
package com.mimenex.mine.view

import com.mimenex.mine.navigation.DestMine
import com.mimenex.mine.viewmodel.MineViewModel
import com.mimenex.mine.viewmodel.MyBalanceModel

internal class MyBalanceDetailAction(
    private val myBalanceModel: MyBalanceModel,
    private val mineViewModel: MineViewModel,
) : Function1<Int, Unit> {
    override operator fun invoke(index: Int) {
        if (myBalanceModel.withdrawType.value == 2) { // 提现记录点击查看详情
            // index must lie within accountBalanceItem, or the list lookup throws.
            mineViewModel.navigateTo("${DestMine.WithdrawalDetailsPage.route}?withdrawId=${myBalanceModel.accountBalanceItem[index].withdrawId}")
        }
    }
}
