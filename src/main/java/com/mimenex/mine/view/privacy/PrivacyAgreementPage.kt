/*
 * Renders a scrollable privacy agreement screen in Compose. A Hilt view model supplies the
 * agreement text and receives navigation actions built from the given controller, and the
 * toolbar's back click hands off to that view model. The body is a grey scrolling column holding a
 * white rounded card that shows the text.
 */
package com.mimenex.mine.view.privacy

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.toolbar.XFToolbar

/**
 * 隐私协议
 */
@Composable
fun PrivacyAgreementPage(navController: NavHostController) {
    // hiltViewModel scopes the instance to the current navigation back stack entry, so it survives
    // recomposition.
    val viewModel: PrivacyAgreementViewModel = hiltViewModel()
    // Keyed on navController, so the NavActions wrapper is rebuilt only when a different
    // controller is passed.
    val actions = remember(navController) { NavActions(navController) }
    // Runs on every recomposition, so the view model always holds actions for the current
    // controller before a back click reaches it.
    viewModel.setupNavActions(actions)

    Scaffold(
        modifier = Modifier.imePadding(),
        topBar = {
            XFToolbar(
                titleText = "隐私协议", backVisible = true, rootBgColor = Color.White,
                onBackClick = {
                    viewModel.navigateUp()
                }
            )
        }, content = {
            Column(
                Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(it)
                    .background(color = Color(0xFFF8F8F8))
            ) {
                // Padding comes before background, so the white card is inset 15 horizontally and
                // 10 vertically and the grey backdrop shows around it.
                Column(
                    Modifier
                        .fillMaxSize()
                        .padding(horizontal = 15.xfdp, vertical = 10.xfdp)
                        .background(
                            color = Color.White,
                            shape = RoundedCornerShape(8.xfdp)
                        )
                        .clip(RoundedCornerShape(4.xfdp))
                ) {
                    // While agreementData is null, the card is empty. Otherwise its toString() is
                    // shown as a plain AnnotatedString with no spans.
                    viewModel.agreementData?.let { data ->
                        Text(
                            AnnotatedString(data.toString()),
                            Modifier
                                .fillMaxWidth()
                                .padding(15.xfdp),
                            fontSize = 14.xfsp,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Start
                        )
                    }
                }
            }
        })
}
