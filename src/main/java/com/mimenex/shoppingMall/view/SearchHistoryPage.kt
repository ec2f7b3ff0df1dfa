/*
 * A Compose search screen for shop goods, with a search bar, a list of past queries whose entries
 * can be removed, and a two-column grid of results or an empty-state message. SearchHistoryPage
 * keeps local UI state: the query text, the scroll position and a guard against repeated page
 * requests. It drives SearchHistoryViewMode, which holds the result list, page number, loading
 * flags and history list, and calls getgoodsList on first entry, on each submitted search and when
 * the list is scrolled to the end. ShoppingMallViewModel handles navigation back and to a goods
 * detail page. The other composables take plain values and callbacks, and divideAndFormat turns
 * review counts into the positive-review percentage.
 */
package com.mimenex.shoppingMall.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.loading.CustomLoading
import com.mimenex.shoppingMall.R
import com.mimenex.shoppingMall.model.SearchLogMode
import com.mimenex.shoppingMall.model.ShoppingHome
import com.mimenex.shoppingMall.viewmodel.SearchHistoryViewMode
import com.mimenex.shoppingMall.viewmodel.ShoppingMallViewModel
import java.text.DecimalFormat

/**
 * Screen entry point: searchFor seeds the first query and cityId goes with every goods request
 * made from this page.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SearchHistoryPage(navController: NavHostController,cityId: String,searchFor:String) {
    val snackBarState = remember {
        SnackbarHostState()
    }
    // Shared by the Column's verticalScroll and the paging effect below, which reads its value and
    // maxValue to detect the bottom.
    val scrollState = rememberScrollState()
    // Holds goodsList.size at the last paging request, with -1 meaning none yet, so reaching the
    // bottom again only requests another page if the list grew. Example: page 1 gives 10 items,
    // scrolling to the end stores 10 and asks for page 2; if page 2 adds nothing, the size stays
    // 10 and later bottom hits do nothing.
    val loadedCount = remember {
        mutableStateOf(-1)
    }
    // Text shown in the field, and also the query that paging requests send, so editing the field
    // without submitting changes what the next page load searches for.
    val searchText = remember {
        mutableStateOf("")
    }
    val model = hiltViewModel<ShoppingMallViewModel>()
    // setupNavActions runs on every recomposition, but remember keyed on navController passes the
    // same NavActions until the controller changes.
    model.setupNavActions(remember(navController) {
        NavActions(navController)
    })
    val mode = hiltViewModel<SearchHistoryViewMode>()
    val dataInit = mode.dataInit.observeAsState()
    CustomLoading(mode.isLoading, text = mode.titleLoading.value)
    // Keyed on the observed dataInit value. Only an explicit false starts the first search, and
    // setting dataInit to true makes the re-run that follows skip the block, so the initial
    // request is made once.
    LaunchedEffect(dataInit.value){
        if (dataInit.value == false){
            searchText.value = searchFor
            mode.searchPage.value = 1
            mode.dataInit.value = true
            mode.isLoading.value = true
            mode.titleLoading.value = "搜索中..."
            mode.getgoodsList(searchText.value,cityId)
        }
    }
    // Load the next page once the list is scrolled to the bottom
    LaunchedEffect(scrollState.value,scrollState.maxValue){
        // maxValue != 0 means the content is taller than the viewport, and value >= maxValue means
        // the list is scrolled to the end. The loading check and the size comparison stop
        // duplicate requests while one is running or after a page that added nothing. The effect
        // re-runs on every scroll change.
        if (scrollState.maxValue != 0 && scrollState.value >= scrollState.maxValue &&
            mode.isLoading.value != true && mode.goodsList.size != loadedCount.value) {
            loadedCount.value = mode.goodsList.size
            mode.searchPage.value = mode.searchPage.value+1
            // isLoading is set before the request so that the scroll events that follow fail the
            // check above until loading ends.
            mode.isLoading.value = true
            mode.titleLoading.value = "搜索中..."
            mode.getgoodsList(searchText.value,cityId)
        }
    }

    Scaffold(
        modifier = Modifier.imePadding(),
        snackbarHost = { SnackbarHost(snackBarState) },
        content = { innerPadding ->

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .verticalScroll(scrollState)
                    .background(Color(0xFFF8F8F8))
                    .padding(start = 15.xfdp, end = 15.xfdp, top = 0.dp, bottom = 0.dp)
            ) {
                // The back click handler is on the whole header row, not only on the icon box.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier
                        .fillMaxWidth()
                        .debouncedClickable {
                            model.popBackStack()
                        }
                ) {
                    Box(
                        modifier = Modifier
                            .padding(start = 2.xfdp)
                            .height(38.xfdp)
                            .width(38.xfdp),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painterResource(com.mimenex.base.R.drawable.xf_icon_back),
                            contentDescription = null,
                            modifier = Modifier.width(32.xfdp),
                            contentScale = ContentScale.FillBounds
                        )
                    }
                    // Submitting a query first removes any history entry with the same text, so
                    // each query appears at most once. It then resets paging (loadedCount -1, page
                    // 1) and starts a fresh request.
                    SearchView(
                        searchText.value, onValueChange = {
                            searchText.value = it
                        }, modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .height(40.xfdp)
                            .background(Color.White, RoundedCornerShape(20.xfdp))
                            .clip(RoundedCornerShape(20.xfdp))
                            .clipToBounds()
                            .padding(start = 8.xfdp, end = 8.xfdp, top = 0.dp, bottom = 0.dp),
                        placeholder = {
                        }, searchClick = {it ->
                            mode.searchLogList.removeAll { item -> item.content == it }
                            loadedCount.value = -1
                            mode.searchPage.value = 1
                            mode.dataInit.value = true
                            mode.isLoading.value = true
                            mode.titleLoading.value = "搜索中..."
                            searchText.value = it
                            mode.getgoodsList(it,cityId)
                            if (mode.searchLogList.size >= 20){
                                // History is capped at 20: the oldest entry at index 0 is dropped
                                // before the newest is added at the end. Example: with 20 entries
                                // and a new query not already listed, one is removed and one is
                                // added, leaving 20.
                                mode.searchLogList.removeAt(0)
                            }
                            val searchLog = SearchLogMode(it)
                            mode.searchLogList.add(searchLog)
                        }
                    )
                }
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier
                        .padding(top = 20.xfdp, bottom = 20.xfdp)
                        .fillMaxWidth()
                ) {
                    Text("历史搜索", color = Color(0xFF333333), fontSize = 16.xfsp)
                    Image(
                        painterResource(id = R.mipmap.search_history_delete),
                        contentDescription = null,
                        modifier = Modifier
                            .size(14.xfdp)
                            .debouncedClickable {
                                // The delete icon clears the whole history list in one step.
                                mode.searchLogList.clear()
                            }
                    )
                }
                // Wraps the history chips onto new lines, with at most 10 chips per row.
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(12.xfdp),
                    verticalArrangement = Arrangement.spacedBy(12.xfdp),
                    maxItemsInEachRow = 10
                ) {
                    // The close handler removes by the index from this composition. Tapping the
                    // text only puts it into the field and does not start a search.
                    mode.searchLogList.forEachIndexed { index,it ->
                        SearchItemView(
                            it, click = {
                                mode.searchLogList.removeAt(index)
                            }, textClick = {
                                searchText.value = it.content ?: ""
                            }
                        )
                    }
                }
                // NoData shows whenever goodsList is empty, including before the first response
                // arrives, and it quotes the current field text.
                if (mode.goodsList.isNotEmpty()) {
                    Box(
                        contentAlignment = Alignment.TopStart
                    ) {
                        // A LazyVerticalGrid inside a vertically scrolling Column needs a bounded
                        // height, since Compose rejects nested scrollables of the same direction
                        // measured with infinite height; heightIn(max = 1000) provides that bound.
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(2), // 2列
                            modifier = Modifier
                                .heightIn(max = 1000.xfdp)
                                .padding(top = 20.xfdp)
                                .onGloballyPositioned { }
                                .pointerInput(null) {
                                    awaitPointerEventScope {
                                        while (true) {
                                            awaitPointerEvent()
                                        }
                                    }
                                }, verticalArrangement = Arrangement.spacedBy(10.xfdp),
                            horizontalArrangement = Arrangement.spacedBy(10.xfdp)
                        ) {
                            // The grid index passed back by SearchCommodity is ignored; the
                            // captured item is what opens the detail page.
                            itemsIndexed(mode.goodsList) { index, it ->
                                SearchCommodity(it, index, itemClick = { _ ->
                                    model.toShoppingCommodityDetails(it)
                                })
                            }
                        }
                    }
                } else {
                    NoData(searchText.value)
                }
            }
        })
}

/**
 * A single-line BasicTextField with a custom decoration: a weighted box holds the optional
 * placeholder and the inner text field, and a search icon calls searchClick with the current
 * value. The default KeyboardActions set no handlers, so by default the keyboard action key does
 * not submit, and only the icon does.
 */
@Composable
fun SearchView(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = TextStyle.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    placeholder: @Composable (() -> Unit)? = null,
    searchClick:(String) -> Unit
) {
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        decorationBox = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The placeholder shows only while the value is blank and is composed before
                    // it(), so the text field is drawn on top of it in the same box.
                    if (value.isBlank() && placeholder != null) {
                        placeholder()
                    }
                    it()
                }
                Image(painterResource(R.drawable.search_ic_search), contentDescription = null,
                    modifier = Modifier
                        .size(16.xfdp)
                        .debouncedClickable {
                           searchClick(value)
                        })
            }
        }

    )
}


/**
 * One history chip: tapping the text calls textClick, tapping the small close icon calls click,
 * and a null content shows as empty text.
 */
@Composable
fun SearchItemView(item:SearchLogMode,click:()->Unit,textClick:()->Unit){
    Box(modifier = Modifier
        .background(Color.White, RoundedCornerShape(3.xfdp))
        .clip(RoundedCornerShape(3.xfdp))
        .padding(start = 12.xfdp, end = 9.xfdp, top = 9.xfdp, bottom = 9.xfdp), contentAlignment = Alignment.TopStart){
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start){
            Text(item.content ?: "", modifier = Modifier
                .debouncedClickable {
                    textClick()
                }, color = Color(0xFF333333), fontSize = 14.xfsp)
            Image(painterResource(id = R.mipmap.search_history_close), contentDescription = null, modifier = Modifier
                .padding(start = 5.xfdp)
                .width(8.xfdp)
                .height(7.xfdp)
                .debouncedClickable {
                    click()
                })
        }



    }
}


/**
 * One result card. iconUrl1 is split on commas and any entry containing "mp4" is dropped; the
 * first remaining URL becomes the cover, and if none remain AsyncImage gets a null model. The card
 * is followed by the name, an optional summary line, and the review count and percentage.
 */
@Composable
fun SearchCommodity(item: ShoppingHome, index: Int, itemClick: (Int) -> Unit) {
    // Video entries are skipped; the first remaining URL is the cover image
    val list = item.iconUrl1.split(",").filter { !it.contains("mp4") }
    Column(
        modifier = Modifier
            .debouncedClickable {
                itemClick(index)
            }
            .background(Color(0xFFFFFFFF), RoundedCornerShape(5.xfdp))
            .clip(RoundedCornerShape(5.xfdp)),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(140.xfdp), contentAlignment = Alignment.Center
        ) {
            AsyncImage(
                model = list.firstOrNull(),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(topStart = 5.dp, topEnd = 5.dp)),
                contentScale = ContentScale.FillBounds
            )
        }
        Text(
            item.goodsName ?: "",
            modifier = Modifier.padding(start = 10.xfdp, top = 6.xfdp, end = 10.xfdp),
            color = Color(0xFF333333),
            fontSize = 15.xfsp
        )
        // The summary line is shown only when goodsSummary is neither null nor empty, and it is
        // cut to one line with an ellipsis.
        if (item.goodsSummary != null && item.goodsSummary != "") {
            Text(
                item.goodsSummary ?: "",
                modifier = Modifier.padding(start = 10.xfdp, top = 10.xfdp, end = 10.xfdp),
                color = Color(0xFFA28989),
                fontSize = 12.xfsp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.xfdp, top = 10.xfdp, end = 10.xfdp, bottom = 13.xfdp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(item.evalNumStr ?: "", color = Color(0xFF999999), fontSize = 11.xfsp)
            // The percentage is goodEvalNum × 100 divided by evalNum. Example: 47 good out of 50
            // gives 4700 / 50 = 94.0, shown as "94.00%好评".
            Text(
                "${divideAndFormat(item.goodEvalNum * 100, item.evalNum)}%好评",
                modifier = Modifier.padding(start = 15.xfdp),
                color = Color(0xFF999999),
                fontSize = 11.xfsp
            )
        }
    }
}



/**
 * Returns "0.00" when either value is zero, which avoids dividing by zero. Otherwise it formats
 * the quotient with exactly two decimals, using DecimalFormat's default half-even rounding and the
 * default locale's symbols. Example: 200 / 3 = 66.666… gives "66.67".
 */
fun divideAndFormat(dividend: Int, divisor: Int): String {
    if (dividend == 0 || divisor == 0) return "0.00"
    val result = dividend.toDouble() / divisor
    return DecimalFormat("0.00").format(result)
}


/**
 * Empty-result view: an illustration, then the search text in red quotes between two fixed text
 * pieces, then a hint line.
 */
@Composable
fun NoData(searchText: String) {
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Image(
            painter = painterResource(id = R.mipmap.search_history_empty),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 46.xfdp)
                .width(70.xfdp)
                .height(80.xfdp)
                .debouncedClickable {

                }
        )
        Row(modifier = Modifier.padding(top = 35.xfdp, bottom = 12.xfdp), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
            Text("没有找到与", color = Color(0xFF333333), fontSize = 14.xfsp)
            Text("“${searchText}”", color = Color(0xFFE2202B), fontSize = 14.xfsp)
            Text("相关的作品", color = Color(0xFF333333), fontSize = 14.xfsp)
        }
        Text("试试搜索别的条件/关键词吧", color = Color(0xFF999999), fontSize = 12.xfsp)
    }

}
