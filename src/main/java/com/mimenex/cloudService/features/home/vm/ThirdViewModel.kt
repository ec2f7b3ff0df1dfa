/*
 * Declares no members, so all behaviour, popBackStackInclusive included, comes from BaseViewModel.
 */
package com.mimenex.cloudService.features.home.vm

import com.mimenex.base.viewmodel.BaseViewModel

class ThirdViewModel : BaseViewModel() {
}
