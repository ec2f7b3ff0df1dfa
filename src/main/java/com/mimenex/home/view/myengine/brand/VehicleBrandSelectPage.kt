/*
 * Renders a vehicle-brand picker: a search field above a list of brands supplied by a Hilt view
 * model, all inside a watermarked scaffold. Typing only updates local text. A search runs when the
 * field's search action fires, and clearing resets both the text and the view model's search.
 * Tapping a row marks it selected, then after a one-second pause hands "code,name" back under the
 * key "vehicleBrand" through the view model's popBackStackWithResult. The search text, selected
 * index and pending return job are remembered local state, while the brand list is read from the
 * view model.
 */
package com.mimenex.home.view.myengine.brand

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.blankj.utilcode.util.TimeUtils
import com.mimenex.app.iat.widget.textField.LeftIconRightWordTextFieldClear
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.toPx
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.keeper.AccountKeeper
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.base.widget.watermark.WaterMarkConfig
import com.mimenex.base.widget.watermark.waterMark
import com.mimenex.home.R
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Uses the nav controller only to build the remembered NavActions, which serve the toolbar back
 * button and are passed to the view model. The chosen brand leaves through the view model, not
 * through a return value.
 */
@Composable
fun VehicleBrandSelectPage(navController: NavHostController) {
    val context = LocalContext.current
    val viewModel = hiltViewModel<VehicleBrandSelectViewModel>()
    val navActions = remember(navController) { NavActions(navController) }
    // Runs on every recomposition. Because navActions is remembered per navController, the same
    // instance is passed each time unless the controller changes.
    viewModel.setupNavActions(navActions)

    // Read during composition. An empty list switches the body below to the placeholder instead of
    // the LazyColumn.
    val list = viewModel.vehicleBrandList
    // Scope tied to this composable, so a delayed return launched on it is cancelled if the page
    // leaves composition before the delay ends.
    val scope = rememberCoroutineScope()

    var searchText by remember { mutableStateOf("") }
    // -1 is the "nothing selected" value. No row index is negative, so no row shows the highlight
    // or check mark until one is tapped.
    var selectIndex by remember { mutableIntStateOf(-1) }
    // Keeps the pending delayed return so a later tap can cancel it before launching its own.
    var selectJob by remember { mutableStateOf<Job?>(null) }

    // The watermark text combines the current user code with Date() formatted at composition time,
    // so the shown time is that of the latest recomposition.
    Scaffold(
        modifier = androidx.compose.ui.Modifier.waterMark(
            true,
            WaterMarkConfig(
                context.getString(
                    R.string.common_water_mark_default,
                    AccountKeeper.getCurrentUserCode(),
                    TimeUtils.date2String(Date(), "yyyy-MM-dd HH:mm:ss")
                ),
                14.xfdp.toPx(),
                colorResource(id = R.color.waterMarkColor),
                5,
                1,
                Alignment.Center,
                15f
            )
        ),
        topBar = {
            XFToolbar(
                title = "整车品牌",
                backgroundColor = Color(0xFFF4F5F7),
                onBackClick = { navActions.navigateUp() },
            )
        },
        content = {contentPaddingValues->
            androidx.compose.foundation.layout.Column(
                modifier = androidx.compose.ui.Modifier
                    .fillMaxSize()
                    .background(Color(0xFFF4F5F7))
                    .padding(paddingValues = contentPaddingValues),
            ) {
                //搜索框
                LeftIconRightWordTextFieldClear(
                    value = searchText,
                    onValueChange = {searchText = it},
                    onSearch = {viewModel.search(searchText)},
                    onClear = {
                        searchText=""
                        viewModel.clearSearch()
                    },
                    modifier = androidx.compose.ui.Modifier
                        .fillMaxWidth()
                        .height(50.xfdp)
                        .padding(horizontal = 15.xfdp)
                        .background(Color.White, RoundedCornerShape(8.xfdp))
                        .clip(RoundedCornerShape(8.xfdp))
                        .clipToBounds(),
                    textStyle = TextStyle(fontSize = 14.xfsp),
                    placeholder = {
                        Text(
                            text = "请输入不少于2个汉字进行搜索",
                            fontSize = 14.xfsp,
                            color = Color(0xFF98999E)
                        )
                    }
                )

                // weight(1f) gives this area all the height left under the 50 dp search field, so
                // the placeholder or list fills to the bottom.
                androidx.compose.foundation.layout.Column(
                    modifier= androidx.compose.ui.Modifier.fillMaxWidth().weight(1f)
                        .padding(horizontal = 15.xfdp)
                ) {
                    // The same prompt appears whenever the list is empty, whether no search has
                    // run yet or a search matched nothing.
                    if(list.isEmpty()){
                        //空数据
                        Box(
                            modifier = androidx.compose.ui.Modifier.fillMaxSize(),
                            contentAlignment = androidx.compose.ui.Alignment.Center
                        ){
                            androidx.compose.foundation.layout.Column{
                                Image(
                                    painter = painterResource(id = R.mipmap.ic_no_data),
                                    contentDescription = null
                                )
                                Text(
                                    text = "请输入不少于2个汉字进行搜索",
                                    color = Color(0xFF666666),
                                    fontSize = 14.xfsp
                                )
                            }
                        }
                    }else{
                        // The vertical padding comes before the background, leaving a 15 dp gap
                        // outside the white card. The horizontal padding comes after it, insetting
                        // the rows inside the card.
                        LazyColumn(
                            modifier = androidx.compose.ui.Modifier
                                .padding(vertical = 15.xfdp)
                                .fillMaxWidth()
                                .background(Color.White, RoundedCornerShape(8.xfdp))
                                .padding(horizontal = 15.xfdp),
                        ) {
                            // The key joins the index and the code, so items sharing a code still
                            // get distinct keys. For example, code "A" at positions 3 and 7 gives
                            // "3-A" and "7-A".
                            itemsIndexed(
                                items = list,
                                key = {i,item -> "$i-${item.code}"}
                            ){i,item ->
                                Row(
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically,
                                    modifier = androidx.compose.ui.Modifier
                                        .fillMaxWidth()
                                        .debouncedClickable {
                                            // The selection is stored as a position in the current
                                            // list, not as a brand code, and it drives both the
                                            // grey background and the check icon.
                                            selectIndex = i
                                            // Short pause so the selection is visible before going back
                                            selectJob?.cancel()
                                            // A tap within the one-second window cancels the
                                            // earlier job. Tapping row 2 and then row 5 returns
                                            // only row 5's brand, about a second after the second
                                            // tap.
                                            selectJob = scope.launch {
                                                // The pause keeps the highlight and check visible
                                                // for one second before the page is left.
                                                delay(1000)
                                                // The result is one string with the code before the
                                                // comma and the name after it, stored under
                                                // "vehicleBrand" for the previous screen.
                                                viewModel.popBackStackWithResult(
                                                    "vehicleBrand",
                                                    "${item.code},${item.name}"
                                                )
                                            }
                                        }
                                        .background(if(selectIndex==i) Color(0xFFF1F1F1) else Color.White)
                                        .padding(vertical = 15.xfdp)
                                ) {
                                    // With SpaceBetween, the name sits at the left and the
                                    // optional check icon is pushed to the right edge.
                                    Text(text = item.name, fontSize = 14.xfsp)
                                    // Only the row whose index equals selectIndex gets the red
                                    // check icon. Other rows contain just the name.
                                    if(selectIndex==i)
                                        Icon(imageVector = Icons.Default.Check, contentDescription = null,
                                            modifier = androidx.compose.ui.Modifier.size(20.xfdp),
                                            tint = Color(0xFFFB453F))
                                }
                                // Drawn after every item, including the last one, so the card ends
                                // with a divider line.
                                HorizontalDivider(
                                    modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                                    thickness = 1.xfdp,
                                    color = Color(0xFFEEEEEE)
                                )
                            }
                        }
                    }
                }
            }
        },
    )
}
