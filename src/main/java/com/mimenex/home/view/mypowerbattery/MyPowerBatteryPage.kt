/*
 * Renders the user's battery list screen: a watermarked scaffold with a toolbar, a search field
 * and a list area driven by MyBatteryViewModel's uiState. The page wires navigation into the view
 * model and reloads the list whenever a non-empty result arrives under "backToMyBatteryPage".
 * Search text lives in local Compose state and reaches the view model only when the search action
 * fires. The list area shows a placeholder, an empty view or the items depending on viewState and
 * item count, with the add button always below.
 */
package com.mimenex.home.view.mypowerbattery

import android.net.Uri
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.mimenex.base.ex.toPx
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.compose.ViewState
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.base.widget.watermark.WaterMarkConfig
import com.mimenex.base.widget.watermark.waterMark
import com.mimenex.home.R
import com.mimenex.home.navigation.DestHome
import java.util.Date

@Composable
fun MyPowerBatteryPage(navController: NavHostController) {
    val viewModel: MyBatteryViewModel = hiltViewModel()
    // Keyed on navController, so NavActions is rebuilt only when the controller instance changes,
    // not on every recomposition.
    val navActions = remember(navController){ NavActions(navController) }
    // Runs on each composition, so the view model holds the current NavActions before navigateUp
    // or navigateTo are triggered from this page.
    viewModel.setupNavActions(navActions)
    // Uses remember rather than rememberSaveable, so the typed text survives recomposition but not
    // a configuration change.
    var searchValue by remember {
        mutableStateOf("")
    }
    // An empty result is ignored; any non-empty string triggers a fresh list query, so returning
    // with a blank result keeps the current list.
    viewModel.GetOnResult<String>("backToMyBatteryPage"){
        if (it.isNotEmpty()){
            viewModel.queryBatteryListByUser()
        }
    }
    val uiState = viewModel.uiState
    Scaffold(
        modifier = Modifier.navigationBarsPadding().waterMark(
            true, WaterMarkConfig(
                StringUtils.getString(
                    R.string.common_water_mark_default,
                    AccountKeeper.getCurrentUserCode(),
                    TimeUtils.date2String(Date(), "yyyy-MM-dd HH:mm:ss")
                ),
                textSize = 14.xfdp.toPx(),
                textColor = colorResource(id = R.color.waterMarkColor),
                5,
                1,
                Alignment.Center,
                15f
            )
        ),
        topBar = {
            XFToolbar(
                title ="我的动力电池", showBack = true, backgroundColor = Color(0xFFF4F5F7), onBackClick = {
                    viewModel.navigateUp()
                },
            )
        }
    ) { paddings->
        val modifier = Modifier.fillMaxSize().padding(paddings).background(Color(0xFFF4F5F7))
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box (
                modifier = Modifier.padding(horizontal = 15.xfdp),
                contentAlignment = Alignment.TopStart
            ) {
                // Typing only updates searchValue; the query runs solely when searchClick fires,
                // passing the text as it is at that moment.
                BatterySearchView(
                    searchValue,
                    onValueChange = { searchValue = it },
                    modifier = Modifier.fillMaxWidth().height(40.xfdp).background(Color.White, RoundedCornerShape(20.xfdp)).clip(
                        RoundedCornerShape(20.xfdp)
                    ).clipToBounds().padding(horizontal = 8.xfdp),
                    placeholder = {
                        Text(text = "格式: XXXXXXXXXXXXXXXXX", color = Color(0xFF999999), fontSize = 15.xfsp)
                    },
                    searchClick = {
                        viewModel.onBatterySearch(searchValue)
                    })
            }

            // weight(1f) lets the list area fill the height left under the search bar, which is
            // where the add button at the bottom ends up.
            val itemsModifier = Modifier.padding(top = 10.xfdp).fillMaxWidth().weight(1f).background(Color(0xFFF4F5F7))
            // Fades the list content whenever uiState.viewState changes, such as from loading to
            // success.
            Crossfade(
                targetState = uiState.viewState,
                modifier = itemsModifier,
                label = "BatteryItemsPage"
            ) {
                MyPowerBatteryPageBatteryItems(uiState = uiState, viewModel = viewModel)
            }
        }
    }
}

/**
 * 电池列表区域: 加载成功后显示列表(或空页), 底部为添加按钮; 设置按钮进入电池设置页
 */
@Composable
fun MyPowerBatteryPageBatteryItems(uiState: MyBatteryUiState, viewModel: MyBatteryViewModel) {
    Column(Modifier.fillMaxSize()) {
        when {
            // Until loading succeeds, an empty weighted box fills the space so the add button
            // stays pinned to the bottom.
            uiState.viewState != ViewState.Success -> Box(Modifier.weight(1f)) {}
            uiState.items.isEmpty() -> BatteryItemsEmpty()
            else -> BatteryItems(uiState) {
                // The clicked item is serialized to JSON and URI-encoded so that characters such
                // as & or ? cannot break the prepareParams query argument of the setting route.
                viewModel.navigateTo(DestHome.BatterySettingPage.route + "?prepareParams=" + Uri.encode(GsonUtils.toJson(it)))
            }
        }
        // Placed after the when block, so the add button shows in every view state, including
        // loading and empty.
        BatteryButtonAdd(viewModel)
    }
}
