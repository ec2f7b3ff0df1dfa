/*
 * Turns a selected language tab into a view model call, passing only the tab's item to
 * onLanguageChanged.
 */
package com.mimenex.home.view.faultcode

import com.mimenex.base.widget.compose.TabItem

/**
 * 语言Tab变化处理类
 */
internal class LanguageTabChangeHandler(
    private val viewModel: FaultCodeViewModel
) : (TabItem<FaultCodeLanguage>) -> Unit {
    override fun invoke(tab: TabItem<FaultCodeLanguage>) {
        viewModel.onLanguageChanged(tab.item)
    }
}
