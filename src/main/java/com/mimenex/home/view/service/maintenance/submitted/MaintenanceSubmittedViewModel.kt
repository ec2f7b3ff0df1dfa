/*
 * Adds no state or behavior to BaseViewModel, and its injectable constructor takes no
 * dependencies.
 */
package com.mimenex.home.view.service.maintenance.submitted

import com.mimenex.base.viewmodel.BaseViewModel
import javax.inject.Inject

class MaintenanceSubmittedViewModel @Inject constructor() :
    BaseViewModel() {

}
