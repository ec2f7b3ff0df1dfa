/*
 * Starts a withdrawal: enterprise members (mbrType 2) and non-positive balances get a snackbar,
 * otherwise it navigates to the withdraw page with the balance.
 */
package com.mimenex.mine.view

import androidx.compose.material3.SnackbarHostState
import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.mine.navigation.DestMine
import com.mimenex.mine.viewmodel.MineViewModel
import com.mimenex.mine.viewmodel.MyBalanceModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MyBalanceWithdrawAction(
    private val myBalanceModel: MyBalanceModel,
    private val mineViewModel: MineViewModel,
    private val scope: CoroutineScope,
    private val snackBarState: SnackbarHostState,
) : Function0<Unit> {
    override operator fun invoke() {
        if (AccountKeeper.getCurrentUser()?.mbrType == 2) { // 企业会员
            // showSnackbar suspends, so it runs in a launched coroutine.
            scope.launch {
                snackBarState.showSnackbar("企业会员暂不支持提现")
            }
            return
        }
        // balanceitemList[0].numtext is the balance, and a missing, null or non-numeric value
        // counts as 0.0, so "12.50" navigates but "abc" shows the snackbar.
        if ((myBalanceModel.balanceitemList.getOrNull(0)?.numtext?.toDoubleOrNull() ?: 0.0) > 0) {
            mineViewModel.navigateTo("${DestMine.WithdrawImmediatelyPage.route}?money=${myBalanceModel.balanceitemList[0].numtext}")
        } else {
            scope.launch {
                snackBarState.showSnackbar("当前余额为0无法提现")
            }
        }
    }
}
