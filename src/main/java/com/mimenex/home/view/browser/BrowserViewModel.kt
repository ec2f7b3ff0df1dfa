/*
 * Injectable view model that adds no members of its own to BaseViewModel.
 */
package com.mimenex.home.view.browser

import com.mimenex.base.viewmodel.BaseViewModel
import javax.inject.Inject

class BrowserViewModel @Inject constructor() : BaseViewModel()
