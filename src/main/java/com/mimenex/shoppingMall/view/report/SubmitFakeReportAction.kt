/*
 * Checks the report form, then submits it. The goods name, description and photo list are checked
 * in that order, and the first empty one shows its snackbar message and stops. Otherwise it writes
 * photo URLs, any video URL, name and reason into the view model's addFakeReport value. It then
 * raises the "submitting" overlay and calls saveFakeReport. The work runs in a coroutine because
 * showSnackbar suspends.
 */
package com.mimenex.shoppingMall.view.report

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SubmitFakeReportAction(
    private val scope: CoroutineScope,
    private val reportViewMode: CounterfeitGoodsReportViewMode,
    private val snackBarState: SnackbarHostState,
    private val goodsNameState: MutableState<String>,
    private val contentState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            if (goodsNameState.value != "") {
                if (contentState.value != "") {
                    if (reportViewMode.photoimageUrlList.size != 0) {
                        // Joins the uploaded photo URLs into a comma-separated list
                        var i = 0
                        // The first URL replaces any earlier picAttachUrl, so a resubmit does not
                        // append to old values; URLs a, b, c give "a,b,c".
                        for (item in reportViewMode.photoimageUrlList) {
                            if (i == 0) {
                                reportViewMode.addFakeReport.value.picAttachUrl = item.url
                            } else {
                                reportViewMode.addFakeReport.value.picAttachUrl =
                                    reportViewMode.addFakeReport.value.picAttachUrl + "," + item.url
                            }
                            i += 1
                        }
                        // A null or empty videoUrl leaves videoAttachUrl as it already is.
                        if ((reportViewMode.videoUrl ?: "") != "") {
                            reportViewMode.addFakeReport.value.videoAttachUrl = reportViewMode.videoUrl ?: ""
                        }
                        reportViewMode.customTitleLoading.value = "提交中"
                        reportViewMode.isCustomLoading.value = true
                        reportViewMode.addFakeReport.value.goodsName = goodsNameState.value
                        reportViewMode.addFakeReport.value.reportReason = contentState.value
                        // Every field is set on the same object passed here, so all of them must
                        // be assigned before this call.
                        reportViewMode.saveFakeReport(reportViewMode.addFakeReport.value)
                    } else {
                        snackBarState.showSnackbar("图片不能为空~")
                    }
                } else {
                    snackBarState.showSnackbar("请输入您的举报描述~")
                }
            } else {
                snackBarState.showSnackbar("请输入商品名称~")
            }
        }
    }
}
