/*
 * Invoked as a callback, it hides the channel dialog by setting isChannelDialog to false.
 */
package com.mimenex.shoppingMall.view

import com.mimenex.shoppingMall.viewmodel.ShoppingListViewModel

// 渠道弹窗关闭操作
internal class CloseChannelDialog(
    private val shoppingListViewModel: ShoppingListViewModel
) : Function0<Unit> {
    override fun invoke() {
        shoppingListViewModel.isChannelDialog.value = false
    }
}
