/*
 * Renders the "form submitted" scanner screen in Compose: a fixed title bar with back and home
 * buttons is layered over a vertically scrolling body, where a column of cards sits on top of a
 * stretched background image. A Hilt view model supplies the state. The page gives it navigation
 * actions and the prepare params, then reads its UI state to decide whether the PDF card and the
 * two extra cards appear. Every click, including the PDF card's, is routed through the view
 * model's navigation methods.
 */
package com.mimenex.home.view.scanner.submitted

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.ex.debouncedClick
import com.mimenex.base.ex.xfdp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.home.R
import com.mimenex.home.navigation.DestHome

@Composable
fun ScannerFormsSubmittedPage(
    navController: NavHostController,
    prepareParams: ScannerFormsSubmittedPrepareParams
) {
    val viewModel = hiltViewModel<ScannerFormsSubmittedViewModel>()
    // Keyed on navController, so a new NavActions is built only when the controller changes and
    // not on every recomposition.
    val navActions = remember(navController) { NavActions(navController) }
    // Runs on every recomposition, before any click handler below can call navigateUp,
    // popBackStackInclusive or navigateTo.
    viewModel.setupNavActions(navActions)
    // Read once per recomposition; pdfPath and isRenderAllElements from this state gate the
    // optional cards further down.
    val uiStatus = viewModel.getUiState()

    // The Unit key makes this run once when the page enters composition, so a later change to
    // prepareParams is not passed on to the view model.
    LaunchedEffect(Unit) {
        viewModel.setPrepareParams(prepareParams)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF99048)),
        contentAlignment = Alignment.TopStart
    ) {
        // The scrolling column is declared after this one in the same Box and would otherwise draw
        // over the title bar; zIndex 10 keeps the buttons on top while the body scrolls beneath
        // them.
        Column(modifier = Modifier.zIndex(10.0f)) {
            // The status bar padding is applied outside the zero height, so the spacer's total
            // height equals the status bar inset and pushes the title row below it.
            Spacer(modifier = Modifier
                .statusBarsPadding()
                .fillMaxWidth()
                .height(0.xfdp))
            Row(
                modifier = Modifier
                    .height(50.xfdp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically) {

                IconButton(
                    onClick = debouncedClick(500) { viewModel.navigateUp() },
                    modifier = Modifier
                        .padding(start = 2.xfdp)
                        .height(38.xfdp)
                        .width(38.xfdp),
                    colors = IconButtonDefaults.iconButtonColors(contentColor = Color.Black),
                    content = {
                        Icon(
                            painter = painterResource(R.drawable.ic_common_titlebar_back),
                            contentDescription = "",
                            tint = Color.Unspecified
                        )
                    }
                )

                IconButton(
                    onClick = debouncedClick(500) {
                        // Unlike the back button, this pops toward the "tab_page" route, passing
                        // false as the second argument.
                        viewModel.popBackStackInclusive("tab_page", false)
                    },
                    modifier = Modifier
                        .padding(start = 2.xfdp)
                        .height(38.xfdp)
                        .width(38.xfdp),
                    colors = IconButtonDefaults.iconButtonColors(contentColor = Color.Black),
                    content = {
                        Icon(
                            painter = painterResource(R.drawable.ic_common_titlebar_home_page),
                            contentDescription = "",
                            tint = Color.Unspecified
                        )
                    }
                )
            }
        }

        Column(modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // Height follows from the width: 0.564759 is width over height, so a 360-wide
                // screen gives an image about 637 tall, and FillBounds stretches the drawable to
                // fill exactly that box.
                Image(
                    painter = painterResource(id = R.drawable.ic_scanner_forms_submitted_background),
                    null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(0.564759f),
                    contentScale = ContentScale.FillBounds
                )

                Column(
                    modifier = Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The card column overlays the image in the same Box, so this gap sets how far
                    // down the background the first card starts.
                    Spacer(modifier = Modifier
                        .height(328.xfdp))

                    ScannerSubmittedMediaCard(viewModel)

                    // isNullOrEmpty hides the card both when no path is set and when the path is
                    // an empty string.
                    if (!uiStatus.pdfPath.isNullOrEmpty()) {
                        Spacer(modifier = Modifier
                            .height(16.xfdp))
                        ScannerSubmittedPdfCard {
                            // Uri.encode escapes the path so its characters cannot break the
                            // route's query; for example "/a b.pdf" becomes "%2Fa%20b.pdf".
                            viewModel.navigateTo(DestHome.ViewMaintenanceManualPage.route + "?pdfPath=${Uri.encode(uiStatus.pdfPath)}")
                        }
                    }

                    // Both the mini program card and the features card appear only when this flag
                    // is true; otherwise only the media card and the optional PDF card show.
                    if (uiStatus.isRenderAllElements) {
                        Spacer(modifier = Modifier
                            .height(20.xfdp))
                        ScannerSubmittedMiniProgramCard(viewModel)
                        Spacer(modifier = Modifier
                            .height(20.xfdp))
                        ScannerSubmittedFeaturesCard(viewModel)
                    }

                    // Leaves room at the bottom of the scroll so the last card does not sit flush
                    // against the screen edge.
                    Spacer(modifier = Modifier
                        .height(60.xfdp))
                }
            }
        }
    }
}
