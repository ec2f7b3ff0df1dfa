/*
 * Hilt view model that receives the cloud service repository by constructor injection and declares
 * nothing beyond its BaseViewModel parent.
 */
package com.mimenex.cloudService.basic

import com.mimenex.base.viewmodel.BaseViewModel
import com.mimenex.cloudService.respository.RepositoryCloudService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class BasicViewModel @Inject constructor(
    private val repositoryCloudService: RepositoryCloudService
) : BaseViewModel() {
}
