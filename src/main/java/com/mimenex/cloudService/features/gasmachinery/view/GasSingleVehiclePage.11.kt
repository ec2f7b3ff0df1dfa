package com.mimenex.cloudService.features.gasmachinery.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel

@Composable
fun EngineCodeSwitchDialog(
    engineCodeList: List<String>, bmsList: List<String>, click: () -> Unit
) {
    // Filtering runs only on the keyboard action, not on every change to this text.
    var searchText by remember {
        mutableStateOf("")
    }
    // This scope serves item clicks; coroutineScope below serves tab clicks. Both are cancelled
    // when this composable leaves the composition.
    val scope = rememberCoroutineScope()
    val cloudServiceViewModel: CloudServiceViewModel = hiltViewModel()
    // Page count 2 must match repeat(2) in the TabRow and the 0/1 branches in the keyboard action
    // and the pager body. A third page would render blank and never be filtered.
    val pageState = rememberPagerState(
        pageCount = {
            2
        })
    val coroutineScope = rememberCoroutineScope()
    // Seeds the view model with the unfiltered lists passed in. The pages render the observed view
    // model lists, not these parameters.
    cloudServiceViewModel.setEngineCodeSearchList(engineCodeList)
    cloudServiceViewModel.setBmsSearchList(bmsList)
    // observeAsState yields null until the LiveData holds a value, so the pages below guard with
    // ?. and render empty meanwhile.
    val engineCodeSearchList by cloudServiceViewModel.engineCodeSearchList.observeAsState()
    val bmsSearchList by cloudServiceViewModel.bmsSearchList.observeAsState()
    Column(
        modifier = Modifier
            .padding(
                start = getXfdp(20), end = getXfdp(20)
            )
    ) {
        Spacer(Modifier.height(getXfdp(20)))
        SearchTextField(searchValue = searchText,
            onChange = {
                searchText = it
            },
            searchTextFieldModifier = Modifier
                .fillMaxWidth()
                .height(getXfdp(40))
                .background(
                    color = Color(0xFFF1F1F1),
                    shape = RoundedCornerShape(
                        getXfdp(20)
                    )
                )
                .clip(
                    shape = RoundedCornerShape(
                        getXfdp(20)
                    )
                )
                .clipToBounds()
                .padding(horizontal = getXfdp(8)),
            placeholder = {},
            onKeyboardAction = {
                // Filters the list of the current tab by the search text
                when (pageState.currentPage) {
                    // Only the list of the visible page is filtered. The other tab keeps whatever
                    // list it last had.
                    0 -> {
                        cloudServiceViewModel.setEngineCodeSearchList(
                            engineCodeList.filter {
                                // contains is case-sensitive, and an empty search text matches
                                // every item, so submitting an empty field restores the full list
                                // for this tab.
                                it.contains(searchText)
                            })
                    }

                    1 -> {
                        cloudServiceViewModel.setBmsSearchList(bmsList.filter {
                            it.contains(searchText)
                        })
                    }
                }
            })
        Spacer(Modifier.height(getXfdp(20)))
        Column(Modifier
            .fillMaxWidth()
            .heightIn(max = getXfdp(400))) {
            // The selected tab follows the pager's current page, so swiping also moves the tab
            // indicator.
            TabRow(selectedTabIndex = pageState.currentPage,
                containerColor = Color.Transparent,
                contentColor = Color.Black,
                tabs = {
                    repeat(2) { index ->
                        Tab(selected = pageState.currentPage == index,
                            onClick = {
                                engineCodeTabClick(
                                    coroutineScope = coroutineScope,
                                    pageState = pageState,
                                    index
                                )
                            },
                            text = {
                                engineCodeTabTitle(index)
                            })
                    }
                })
            // Weight gives the pager the height left under the tabs within the 400 cap, so long
            // lists scroll inside the dialog rather than growing it.
            Box(Modifier.weight(1F)) {
                HorizontalPager(state = pageState) {
                    Column(
                        Modifier
                            .padding(
                                start = getXfdp(10), top = getXfdp(20), bottom = getXfdp(10)
                            )
                            .fillMaxSize()
                            .verticalScroll(
                                rememberScrollState()
                            ),
                        verticalArrangement = Arrangement.spacedBy(getXfdp(20)),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Page 0 lists engine codes and page 1 lists BMS entries. The order must
                        // match engineCodeTabTitle(index).
                        when (it) {
                            0 -> {
                                engineCodeSearchList?.forEach { code ->
                                    Text(text = code,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(start = getXfdp(35))
                                            .clickable {
                                                engineCodeItemClick(
                                                    coroutineScope = scope,
                                                    click = click,
                                                    cloudServiceViewModel = cloudServiceViewModel,
                                                    code = code
                                                )

                                            },
                                        fontSize = getXfsp(14))
                                }
                            }

                            1 -> {
                                bmsSearchList?.forEach { bms ->
                                    Text(text = bms,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(start = getXfdp(35))
                                            .clickable {
                                                bmsItemClick(
                                                    coroutineScope = scope,
                                                    click = click,
                                                    cloudServiceViewModel = cloudServiceViewModel,
                                                    code = bms
                                                )
                                            },
                                        fontSize = getXfsp(14))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
