/*
 * Each function wraps a handler class: the back action builds CounterfeitGoodsNavigateUp and runs
 * it at once, while the item-click and open-report actions return their handler objects unrun, as
 * function values for the UI to invoke later.
 */
package com.mimenex.shoppingMall.view.report

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.mimenex.shoppingMall.viewmodel.ShoppingMallViewModel

// 举报列表页的点击事件与图片格子，交给各自的处理类

internal fun toolbarBackAction(viewModel: ShoppingMallViewModel) = CounterfeitGoodsNavigateUp(viewModel)()

/** 点击举报项：打开该举报的详情弹窗 */
internal fun counterfeitItemClickAction(
    bottomShow: MutableState<Boolean>,
    viewMode: CounterfeitGoodsReportViewMode,
    item: FakeReportItemMode
): (Int) -> Unit = ReportItemClickHandler(bottomShow, viewMode, item)

/** 我要举报：打开举报添加页 */
internal fun reportOpenAction(viewModel: ShoppingMallViewModel): () -> Unit = NavigateToAddPage(viewModel)

/**
 * Passes itemIndex first, the reverse of this function's own parameter order.
 */
@Composable
internal fun LazyGridItemScope.ReportImageCell(url: String, imagelistPreview: List<String>, itemIndex: Int) =
    ReportImageItem(itemIndex, url, imagelistPreview)
