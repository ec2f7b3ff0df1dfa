/*
 * Holds one service message and its detail: assigning the message starts a repository request, and
 * successful results go into Compose state that the page reads.
 */
package com.mimenex.mine.view.message.service.details

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.mine.model.UserServiceMsg
import com.mimenex.mine.model.UserServiceMsgDetail
import com.mimenex.mine.repository.RepositoryUserInfo
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ServiceMessageDetailsViewModel @Inject constructor(
    private val userService: RepositoryUserInfo,
) : BaseViewModel() {

    var messageDetail: UserServiceMsgDetail? by mutableStateOf(null)




    var message: UserServiceMsg? = null
        set(value) {
            field = value
            // Assigning null starts no request and keeps any earlier detail.
            value?.let {
                getUserServiceMsgDetails(it)
            }
        }

    private fun getUserServiceMsgDetails(message: UserServiceMsg) {
        viewModelScope.launch {

            userService.getMsgDetailById(
                theId = message.theId ?: "",
                theType = message.theType,
            ).collectLatest {
                // Failed results are ignored; a success without data still yields a default
                // detail, so the page renders.
                if (it.success) messageDetail = it.data ?: UserServiceMsgDetail()
            }

        }

    }
}
