/*
 * Clears the brand loading flag, but only when the shop status is not 1. With status 1 the flag
 * keeps its current value.
 */
package com.mimenex.mine.view

import com.mimenex.mine.viewmodel.MerchantsSettleInViewModel
import com.mimenex.mine.viewmodel.UserInfoViewModel

class ResetBrandLoading(
    private val merchantsSettleInViewModel: MerchantsSettleInViewModel,
    private val userInfoViewModel: UserInfoViewModel
) : () -> Unit {
    override fun invoke() {
        if (merchantsSettleInViewModel.shopStatus == null || merchantsSettleInViewModel.shopStatus != 1) {
            userInfoViewModel.isBrandLoading.value = false
        }
    }

}
