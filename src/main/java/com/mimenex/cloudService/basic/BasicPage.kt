/*
 * Shows a second-level page shell: BasicPage passes its arguments straight to BasicRealPage, which
 * draws a scaffold with a white back-enabled toolbar and an empty content area.
 */
package com.mimenex.cloudService.basic

import androidx.compose.foundation.layout.imePadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.widget.toolbar.XFToolbar

/**
 * 2级页面框架
 */
@Composable
fun BasicPage(navController: NavHostController, engineCode: String) {
    BasicRealPage(navController, engineCode)
}

/**
 * The default hiltViewModel() gives a view model scoped to the current navigation entry, and
 * callers may pass their own.
 */
@Composable
fun BasicRealPage(
    navController: NavHostController,
    engineCode: String,
    basicViewModel: BasicViewModel = hiltViewModel()
) {
    // imePadding shrinks the scaffold while the soft keyboard is open, and the back arrow
    // delegates navigation to the view model.
    Scaffold(
        modifier = Modifier
            .imePadding(),
        topBar = { XFToolbar("二级页面框架",
            showBack = true,
            backgroundColor = Color.White,
            onBackClick = { basicViewModel.navigateUp() }) },
    ) {

    }
}
