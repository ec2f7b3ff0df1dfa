/*
 * Builds the vehicle-check screen as a Material 3 scaffold. Its top bar is a toolbar with a white
 * title, and tapping back calls navigateUp on the view model that the page receives. The content
 * slot draws nothing.
 */
package com.mimenex.cloudService.features.machinery.view.machineryinspect

import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel

import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.cloudService.features.machinery.vm.MachineryInspectViewModel

@Composable
@Preview(showBackground = true)
fun MachineryInspectNormalPage() {
    MachineryInspectNormalRealPage()
}

/**
 * Callers may pass in a view model; otherwise Hilt supplies one.
 */
@Composable
fun MachineryInspectNormalRealPage(
    machineryInspectViewModel: MachineryInspectViewModel = hiltViewModel(),
) {
    // Keyboard, status-bar and navigation-bar insets are all padded, so the scaffold stays clear
    // of them.
    Scaffold(
        modifier = Modifier
            .imePadding()
            .statusBarsPadding()
            .navigationBarsPadding(),
        topBar = {
            XFToolbar(
                title = "车辆检测",
                titleColor = Color.White,
                onBackClick = {
                    machineryInspectViewModel.navigateUp()
                }
            )
        }
    ) { padding ->
    }
}
