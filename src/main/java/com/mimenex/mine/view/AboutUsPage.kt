/*
 * Shows a scrollable page with a toolbar and a white card holding plain text taken from rich text
 * that the user view model loads for the given type. On composition it watches dataInit and asks
 * for the text when that value is false. The card strips markup from aboutUsMode's rich text with
 * Jsoup before showing it. The back button goes through mineVm, which gets its navigation actions
 * from this screen.
 */
package com.mimenex.mine.view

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
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.mine.viewmodel.MineViewModel
import com.mimenex.mine.viewmodel.UserInfoViewModel
import org.jsoup.Jsoup

@Composable
fun AboutUsPage(navController: NavHostController, type: String) {
    val userVm: UserInfoViewModel = hiltViewModel()
    val mineVm: MineViewModel = hiltViewModel()
    val actions = remember(navController) { NavActions(navController) }
    // Hands the actions to mineVm, so the toolbar's back click, routed through
    // mineVm.navigateUp(), has actions to use.
    mineVm.setupNavActions(actions)
    val snackbarHostState = remember { SnackbarHostState() }
    // observeAsState yields null until the LiveData emits, so dateInit starts out null.
    val dateInit by userVm.dataInit.observeAsState()

    // Load the agreement text once the data has not been initialised yet
    LaunchedEffect(dateInit) {
        // Written as == false because dateInit is nullable, so both null and true skip the load.
        if (dateInit == false){
            userVm.agreement(type)
        }
    }

    // The title is one fixed string when type is "ABOUT_US" and another for any other value.
    Scaffold(
        modifier = Modifier.imePadding(),
        topBar = {
            XFToolbar(
                titleText = if (type == "ABOUT_US") "关于我们" else "商家入驻协议",
                backVisible = true,
                rootBgColor = Color(0xffffffff),
                onBackClick = {mineVm.navigateUp()}
            )
        },
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(innerPadding)
                    .background(color = Color(0xfff8f8f8)),
            ) {
                // The padding comes before the background, so the 15/10 margin stays grey outside
                // the white card. The card is drawn with 8-radius corners, while the clip of 4
                // only affects what is drawn inside it.
                Column(
                    Modifier
                        .fillMaxSize()
                        .padding(horizontal = getXfdp(15), vertical = getXfdp(10))
                        .background(
                            color = Color(0xffffffff),
                            shape = RoundedCornerShape(getXfdp(8))
                        )
                        .clip(RoundedCornerShape(getXfdp(4)))
                ) {
                    // A null model or rich text falls back to an empty string, which shows as
                    // blank text.
                    val content = userVm.aboutUsMode?.richText ?: ""
                    val jsoupParse = Jsoup.parse(content)

                    // Jsoup's text() drops tags and collapses whitespace, so "<p>A</p><p>B</p>"
                    // shows as "A B" with no line breaks.
                    Text(
                        text = jsoupParse.text(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = getXfdp(25))
                            .padding(horizontal = getXfdp(15)),
                        fontSize = getXfsp(18),
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    )
}
