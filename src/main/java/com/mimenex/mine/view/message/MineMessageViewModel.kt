/*
 * Hilt-injected view model used by the message page; it receives the mine repository and declares
 * no members beyond what BaseViewModel provides.
 */
package com.mimenex.mine.view.message

import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.mine.repository.RepositoryMine
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MineMessageViewModel @Inject constructor(
    private val repositoryMine: RepositoryMine,
) : BaseViewModel() {
}
