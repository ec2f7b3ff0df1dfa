/*
 * Click handler that forwards a back press to the shared view model's navigateUp and holds no
 * state of its own.
 */
package com.mimenex.antiCounterfeitingCode.view

import com.mimenex.antiCounterfeitingCode.viewmodel.AntiCounterfeitingCodeViewModel

/**
 * 返回按钮点击事件处理类
 *
 * @property unifyViewModel 主ViewModel，用于执行导航返回操作
 */
class NavigateUpClick(
    private val unifyViewModel: AntiCounterfeitingCodeViewModel
) : () -> Unit {

    override fun invoke() {
        unifyViewModel.navigateUp()
    }
}
