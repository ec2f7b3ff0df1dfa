/*
 * Holds notification message state for Compose screens, filled from RepositoryUserInfo flows. The
 * list request appends each emitted page to messageList, clearing it first when messagePage is 1;
 * the detail request replaces messageItem; the read request only flags a response. Callers set
 * messagePage themselves before requesting a page.
 */
package com.mimenex.mine.view.message.notification

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.mine.model.NotificationMessageItemMode
import com.mimenex.mine.repository.RepositoryUserInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class NotificationMessaeViewModel @Inject constructor(
    private val repositoryUserInfo: RepositoryUserInfo
) : BaseViewModel() {
    /**
     * Read when each list response arrives; 1 makes the list restart instead of extend.
     */
    var messagePage: MutableState<Int> = mutableStateOf(1)
    val messageList: SnapshotStateList<NotificationMessageItemMode> = mutableStateListOf<NotificationMessageItemMode>()
    var messageItem: MutableState<NotificationMessageItemMode> =
        mutableStateOf(NotificationMessageItemMode())
    /**
     * Set true by every collector on any emitted response and never reset here.
     */
    val dataInit = MutableLiveData(false)
    fun getstationNoticeList(page: Int) {
        viewModelScope.launch {
            repositoryUserInfo.getstationNoticeList(page).collectLatest {
                // Tests the stored page, not the argument, so getstationNoticeList(1) with
                // messagePage at 2 appends.
                if (messagePage.value == 1) {
                    messageList.clear()
                }
                dataInit.value=true
                // Null data or list leaves messageList unchanged, though page 1 has already
                // cleared it.
                it.data?.list?.let {
                    messageList.addAll(it)
                }
            }
        }
    }
    fun getstationNoticeItem(id: String) {
        viewModelScope.launch {
            repositoryUserInfo.getstationNoticeItem(id).collectLatest {
                dataInit.value=true
                messageItem.value=it.data!!
            }
        }
    }

    fun getstationNoticeRead(id: String) {
        viewModelScope.launch {
            repositoryUserInfo.getstationNoticeRead(id).collectLatest {
                dataInit.value=true
            }
        }
    }
}
