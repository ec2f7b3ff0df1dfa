/*
 * Checks a search keyword before searching. A keyword shorter than four characters shows an error
 * message on the content view, and any other keyword is passed to the view model's
 * onSearchClicked.
 */
package com.mimenex.home.view.scanner.dealer

import android.view.View
import com.mimenex.base.widget.hud.HudHelper

private class SearchKeywordHandler(
    private val contentView: View,
    private val viewModel: EngineDealerListViewModel,
) : (String) -> Unit {
    override fun invoke(keyword: String) {
        val keywords = keyword
        when {
            // Length counts characters, so "abc" (3) is rejected and "abcd" (4) is searched.
            keywords.isEmpty() || keywords.length < 4 -> {
                HudHelper.showErrorMessage(contentView, "为了确保搜索结果更准确，请输入不少于4个汉字进行搜索。")
            }

            else -> {
                viewModel.onSearchClicked(keywords)
            }
        }
    }
}
