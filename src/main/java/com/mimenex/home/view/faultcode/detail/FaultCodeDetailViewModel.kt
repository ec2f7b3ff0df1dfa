/*
 * Empty Hilt-injectable view model that only inherits BaseViewModel's behaviour.
 */
package com.mimenex.home.view.faultcode.detail

import com.mimenex.base.viewmodel.BaseViewModel
import javax.inject.Inject

class FaultCodeDetailViewModel @Inject constructor(
) : BaseViewModel()
