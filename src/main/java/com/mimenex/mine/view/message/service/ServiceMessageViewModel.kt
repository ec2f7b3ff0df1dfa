/*
 * Keeps the Compose state for the service-message screen. Construction starts a repository load,
 * and each emission replaces the Loading state with Success or Error. Detail lookups suspend until
 * the repository flow emits. Read-marking changes the caller's list in place.
 */
package com.mimenex.mine.view.message.service

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.mimenex.base.arch.repository.livedata.LiveDataWrapper
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.base.widget.compose.ViewState
import com.mimenex.mine.model.UserServiceMsg
import com.mimenex.mine.model.UserServiceMsgDetail
import com.mimenex.mine.repository.RepositoryUserInfo
import com.mimenex.mine.view.message.MineMessageServiceUiState
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ServiceMessageViewModel @Inject constructor(
    private val userService: RepositoryUserInfo
) : BaseViewModel() {
    /**
     * Stays Loading until the first emission from the load started in init replaces it.
     */
    var uiState by mutableStateOf(
        MineMessageServiceUiState(viewState = ViewState.Loading)
    )

    init {
        getUserServiceMsg()
    }

    // 获取用户服务通知
    private fun getUserServiceMsg() {
        viewModelScope.launch {
            userService.getUserServiceMsg().collectLatest {
                it.run {
                    if (success) {
                        // A successful result with null data is shown as an empty list, not an
                        // error.
                        val messages = data ?: emptyList()
                        val messageMap = messages.groupBy {
                            it.theType
                        }
                        emitState(uiState.copy(viewState = ViewState.Success,
                            msgItems = messages))
                    } else {
                        // A failure that carries no error still produces an Error state, built
                        // from a plain Exception.
                        emitState(uiState.copy(viewState = ViewState.Error(error ?: Exception())))
                    }
                }
            }
        }
    }

    // 更换消息状态
    fun updateMessageStatus(
        messageList: MutableList<UserServiceMsg>,
        message: UserServiceMsg,
    ): MutableList<UserServiceMsg> {
        // Only the first entry whose theId matches is marked. If none matches, the list is
        // returned unchanged, and it is the same list object either way.
        messageList.find {
            it.theId == message.theId
        }?.apply {
            this.readMsg = 2
        }
        return messageList
    }

    //消息详情
    suspend fun getUserServiceMsgDetails(message: UserServiceMsg): LiveDataWrapper<UserServiceMsgDetail> {
        // The caller stays suspended until the detail flow emits. A null theId is passed on as an
        // empty string.
        return suspendCoroutine { continuation ->
            viewModelScope.launch {
                userService.getMsgDetailById(message.theId ?: "", message.theType).collectLatest {
                    continuation.resume(it)
                }
            }
        }
    }

    fun emitState(newUiState: MineMessageServiceUiState) {
        viewModelScope.launch {
            // The write goes through viewModelScope, so it runs on that scope's dispatcher.
            uiState = newUiState
        }
    }

}
