/*
 * Click handler that, inside a launched coroutine, copies the entered text, selected tab, phone
 * number and photo URLs into the view model's pending feedback object, turns on the loading state
 * and submits that object. Empty text shows a snackbar prompt instead. The mutable states are
 * shared with the screen, so their current values are read when the coroutine runs.
 */
package com.mimenex.mine.view

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.mimenex.mine.viewmodel.FeedbackModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SubmitFeedbackClick(private val scope: CoroutineScope,
                          private val feedbackModel: FeedbackModel,
                          private val snackBarHostState: SnackbarHostState,
                          private val content: MutableState<String>,
                          private val tabIndex: MutableIntState,
                          private val phone: MutableState<String>
) : () -> Unit {
    override fun invoke(){
        scope.launch {
            if (content.value != "") {
                // The type is the tab index plus one, so tab 0 sends type 1.
                feedbackModel.addFeedback.value.type = ( tabIndex.intValue + 1 )
                feedbackModel.addFeedback.value.adviceContent = content.value
                feedbackModel.addFeedback.value.contactMobile = phone.value
                // Joins all photo URLs into a comma-separated list
                feedbackModel.photoimageUrlList.forEachIndexed { index, photoUrlMode ->
                    if (index == 0){
                        // The first URL overwrites any earlier imgUrl, so URLs a and b give "a,b";
                        // with no photos, imgUrl keeps its previous value.
                        feedbackModel.addFeedback.value.imgUrl = photoUrlMode.url
                    }else{
                        feedbackModel.addFeedback.value.imgUrl = feedbackModel.addFeedback.value.imgUrl +
                                ",${photoUrlMode.url}"
                    }
                }

                feedbackModel.customTitleLoading.value = "保存中"
                feedbackModel.isCustomLoading.value = true
                feedbackModel.addFeedbackMode(feedbackModel.addFeedback.value)
            }else{
                snackBarHostState.showSnackbar("请输入您的问题或意见~")
            }
        }
    }
}
