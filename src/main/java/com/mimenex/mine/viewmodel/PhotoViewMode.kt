/*
 * Uploads a photo file through the user-info repository and exposes the resulting URL and a
 * loading flag as Compose state.
 */
package com.mimenex.mine.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.mine.repository.RepositoryUserInfo
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PhotoViewMode @Inject constructor(private val repositoryUserInfo: RepositoryUserInfo) : BaseViewModel() {
    var isCustomLoading: MutableState<Boolean> = mutableStateOf(false)
    var photoUrl by mutableStateOf<String?>(null)

    fun getuploadphoto(file: File) {
        viewModelScope.launch {
            // collectLatest drops work on an older emission once a newer one arrives. Each
            // emission clears the loading flag and stores the URL, or an empty string when it is
            // missing.
            repositoryUserInfo.getuploadphoto(file).collectLatest { liveDataWrapper ->
                isCustomLoading.value = false
                photoUrl = liveDataWrapper.data?.url ?: ""
            }
        }
    }
}
