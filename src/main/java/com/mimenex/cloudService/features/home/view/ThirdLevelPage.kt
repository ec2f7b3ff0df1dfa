/*
 * Shows a centred screen with a caption and one button whose click asks a Hilt-provided
 * ThirdViewModel to pop back to the "tab_page" route. Each composition first wraps the
 * NavHostController in NavActions and passes it to the view model, so that wiring is in place
 * before any click.
 */
package com.mimenex.cloudService.features.home.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.cloudService.features.home.vm.ThirdViewModel

@Composable
fun ThirdLevelPage(navController: NavHostController) {
    val vm: ThirdViewModel = hiltViewModel()
    // Keyed on navController, so the same NavActions survives recomposition and is rebuilt only
    // when a different controller is passed in.
    val nav = remember(navController) { NavActions(navController) }
    vm.setupNavActions(nav)

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Text(text = "第三层页面，返回第一级页面后，手势返回不能Pop第二级页面")
        Button(onClick = {
            vm.popBackStackInclusive("tab_page",false)
        }) {
            Text(text = "回到第一级")
        }
    }
}
