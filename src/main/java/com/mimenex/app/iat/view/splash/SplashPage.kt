/*
 * Draws the startup screen: a full-screen background image, an optional privacy-agreement dialog,
 * and navigation driven by the view model's state. The view model decides the destination. This
 * composable watches navigatePage and calls navigateTo once it becomes non-null, finishing the
 * splash page. The navigation actions are handed to the view model during composition, before the
 * navigation effect runs.
 */
package com.mimenex.app.iat.view.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import com.blankj.utilcode.util.ActivityUtils
import com.mimenex.app.iat.R
import com.mimenex.app.iat.navigation.DestCommon
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.dialog.PrivacyAgreementDialog
import org.jsoup.Jsoup

@Composable
fun SplashPage(navController: NavHostController) {

    val viewModel = hiltViewModel<SplashViewModel>()

    // Remembered per navController, so the same NavActions is reused across recompositions and
    // rebuilt only if the controller changes.
    val navAction = remember(navController) { NavActions(navController) }

    // Called on every recomposition. LaunchedEffect only runs after composition, so this always
    // happens before the navigation below.
    viewModel.setupNavActions(navAction)

    if (viewModel.showPrivacyAgreementDialog) {
        // agreementData is only read while the dialog flag is true, and the view model sets that
        // flag right after assigning the data. Jsoup strips the HTML and keeps only the plain
        // text.
        val text = Jsoup.parse(viewModel.agreementData.agreementContent).text()

        PrivacyAgreementDialog(
            title = "隐私协议",
            content = text,
            onDismissRequest = { viewModel.showPrivacyAgreementDialog = false },
            confirmClick = { viewModel.onAgreedPrivacyAgreement() },
            cancellationClick = { ActivityUtils.getTopActivity().finish() },
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    }

    // Keyed on navigatePage, so the effect restarts whenever the value changes. A null value means
    // no destination has been chosen yet.
    LaunchedEffect(viewModel.navigatePage) {
        when (viewModel.navigatePage) {
            SplashNavigatePageEnum.LOGIN_PAGE -> {
                viewModel.navigateTo(
                    route = DestCommon.LoginPage.route,
                    isFinishCurrent = true
                )
            }
            SplashNavigatePageEnum.MAIN_PAGE -> {
                viewModel.navigateTo(
                    route = DestCommon.TabPage.route,
                    isFinishCurrent = true
                )
            }
            null -> {}
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = rememberAsyncImagePainter(R.drawable.ic_splash_background),
            contentDescription = "SplashPage",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
    }
}
