/*
 * Shows the result screen after a one-key code clear on an engine: a full-width background image,
 * a toolbar, and a card whose icon, headline, detail text and button all switch on clearResult. A
 * Hilt-provided OneKeyClearCodeViewModel is handed NavActions built from the nav controller. The
 * toolbar back action and the bottom button follow the same rule. "0" goes up one screen, and "1"
 * calls popBackStackInclusive with the MyEnginePage route. Any other value, including the empty
 * default or null, shows the success visuals, but both actions then do nothing.
 */
package com.mimenex.home.view.myengine.onekeyclearcode

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.home.R
import com.mimenex.home.navigation.DestHome

/**
 * engineNo is only formatted into the detail string. clearResult is compared as a string, so a
 * value like "01" or " 1" counts as neither result.
 */
@Composable
fun OneKeyClearCodeResultPage(
    navController: NavHostController,
    engineNo: String,
    // "0" means clearing failed, "1" means clearing succeeded
    clearResult: String? = "",
) {
    // hiltViewModel takes the view model from the current ViewModelStoreOwner, so recompositions
    // reuse the same instance instead of creating a new one.
    val viewModel = hiltViewModel<OneKeyClearCodeViewModel>()
    // remember keyed on navController keeps one NavActions per controller across recompositions,
    // but setupNavActions itself runs again on every recomposition.
    viewModel.setupNavActions(remember(navController) { NavActions(navController) })
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color(0xFFF4F5F7))
            .navigationBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        // Children of a Box draw in order, so this image sits behind the toolbar and the card that
        // follow it.
        Image(
            painter = painterResource(id = R.mipmap.ic_one_key_clear_code_bg),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        // The transparent title colour hides the title text, leaving only the back control
        // visible. For "0" this calls navController.navigateUp directly, while the button below
        // goes through the view model.
        XFToolbar(
            title = "一键清码",
            showBack = true,
            titleColor = Color.Transparent,
            onBackClick = { if (clearResult == "0") navController.navigateUp() else if (clearResult == "1") viewModel.popBackStackInclusive(DestHome.MyEnginePage.route) },
        )
        // The card is inset 15dp at the sides, 63dp below the status bar and 69dp from the bottom.
        // The second padding is applied after the background, so it pushes the content 63 + 32 =
        // 95dp down inside the card.
        Column(
            modifier = Modifier
                .statusBarsPadding()
                .padding(
                    start = getXfdp(15),
                    top = getXfdp(63),
                    end = getXfdp(15),
                    bottom = getXfdp(69),
                )
                .fillMaxSize()
                .shadow(
                    elevation = getXfdp(2),
                    shape = RoundedCornerShape(getXfdp(8)),
                    spotColor = Color(0xFFFB453F)
                )
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            Color(0xFFFFFFFF),
                            Color(0xFFFFF5F5)
                        )
                    ),
                    shape = RoundedCornerShape(getXfdp(8))
                )
                .padding(
                    start = getXfdp(23),
                    top = getXfdp(63 + 32),
                    end = getXfdp(23)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Only "0" selects the close icon; "1", "", null and anything else show the check
            // mark.
            Image(
                painter = painterResource(if (clearResult == "0"){ R.drawable.ic_close_circle } else { R.drawable.ic_check_mark_circle }),
                contentDescription = null,
                modifier = Modifier
                    .size(getXfdp(100))
                    .align(alignment = Alignment.CenterHorizontally)
            )
            // Uses the same test as the icon, so any value other than "0" reads as success.
            Text(
                text = if (clearResult == "0"){
                    "清码失败"
                } else {
                    "清码成功"
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = getXfdp(21)),
                fontSize = getXfsp(16),
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
            Text(
                text = stringResource(id = R.string.one_key_clear_code_call),
                modifier = Modifier
                    .padding(top = getXfdp(49)),
                color = Color(0xFF666666),
                fontSize = getXfsp(14),
                lineHeight = getXfsp(24)
            )
            Text(
                text = if (clearResult == "0"){
                    // engineNo is substituted into the failure string's format argument; the
                    // success branch formats it the same way.
                    stringResource(id = R.string.one_key_clear_code_failure, engineNo)
                } else {
                    stringResource(id = R.string.one_key_clear_code_success, engineNo)
                },
                color = Color(0xFF666666),
                fontSize = getXfsp(14),
                lineHeight = getXfsp(24)
            )
            // Has the same two branches as the toolbar back action. With a clearResult other than
            // "0" or "1", the button shows a label but the click does nothing.
            TextButton(
                onClick = {
                    if (clearResult == "0"){
                        viewModel.navigateUp()
                    } else if (clearResult == "1") {
                        viewModel.popBackStackInclusive(DestHome.MyEnginePage.route)
                    }
                },
                modifier = Modifier
                    .padding(
                        start = getXfdp(60),
                        top = getXfdp(75),
                        end = getXfdp(60)
                    )
                    .fillMaxWidth()
                    .height(getXfdp(40)),
                shape = RoundedCornerShape(getXfdp(20)),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFFE50011),
                )
            ) {
                // "0" labels the button as a retry, which only navigates up to the previous
                // screen; every other value shows a back label.
                Text(text = if (clearResult == "0"){
                    "重新清码"
                } else {
                    "返回"
                }, color = Color.White, fontSize = getXfsp(15))
            }
        }
    }
}
