/*
 * Collects the complaint form and submits it when invoked, for example as a click handler. Inside
 * a coroutine on scope, non-empty text is written into the view model's addComplaint together with
 * comma-joined picture URLs, both order ids and the selected tab's status, the loading state is
 * switched on, and orderComplaint is called.
 */
package com.mimenex.mine.view.order

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 投诉页-提交投诉
 */
internal class ComplaintSubmitAction(
    private val scope: CoroutineScope,
    private val orderModel: MyOrderViewMode,
    private val orderId: String,
    private val orderSkuId: String,
    private val snackBarState: SnackbarHostState,
    private val content: MutableState<String>,
    private val tabIndex: MutableIntState
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // Only the exact empty string is rejected, so whitespace-only text is submitted.
            if (content.value != "") {
                orderModel.addComplaint.value.complaintContent =
                    content.value//赋值投诉的文字内容
                var index = 0// 索引值，记录list内容取到第几张图
                orderModel.photoimageUrlList.forEach {//遍历图片Url，拼接图片路径上传参数
                    // For URLs a and b the result is "a,b"; with no pictures, pictureUrl keeps its
                    // previous value.
                    if (index == 0) {
                        orderModel.addComplaint.value.pictureUrl = it.url
                    } else {
                        //多张图片拼接字符串
                        orderModel.addComplaint.value.pictureUrl =
                            orderModel.addComplaint.value.pictureUrl + "," + it.url
                    }
                    index += 1
                }

                orderModel.addComplaint.value.orderId = orderId
                orderModel.addComplaint.value.orderSkuId = orderSkuId
                // tabIndex must be a valid index into complaintTabList, otherwise this throws.
                orderModel.addComplaint.value.serviceTypeName =
                    orderModel.complaintTabList[tabIndex.intValue].status

                //提交之前弹出loading加载框
                orderModel.isLoading.value = true
                orderModel.titleLoading.value = "投诉中..."
                //提交投诉
                orderModel.orderComplaint()

            } else {
                // showSnackbar suspends until the message is dismissed, which is why this runs
                // inside launch.
                snackBarState.showSnackbar("请输入您的问题或意见~")
            }
        }
    }
}
