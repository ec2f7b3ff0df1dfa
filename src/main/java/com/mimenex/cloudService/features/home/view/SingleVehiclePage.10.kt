package com.mimenex.cloudService.features.home.view

import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.cloudService.features.home.vm.CloudServiceViewModel
import kotlinx.coroutines.launch

// Dialog for switching the engine code or BMS: a search field, two tabs and a pager
// of selectable entries.
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun EngineCodeSwitchDialog(engineCodeList: List<String>, bmsList: List<String>, click: () -> Unit) {
    var search by remember { mutableStateOf("") }
    val scope = rememberCoroutineScope()
    val viewModel = hiltViewModel<CloudServiceViewModel>()
    // The page count of 2 must match the two tabs and the 0 and 1 branches of the pager content. A
    // third page would fall through to the empty else branch.
    val pagerState = rememberPagerState(initialPage = 0) {
        2
    }
    val coroutineScope = rememberCoroutineScope()
    // Seeds both observed lists with the unfiltered inputs, so each page lists every entry before
    // anything is typed.
    viewModel.setEngineCodeSearchList(engineCodeList)
    viewModel.setBmsSearchList(bmsList)
    val engineCodeSearch = viewModel.getEngineCodeSearchList().observeAsState()
    val bmsSearch = viewModel.getBmsSearchList().observeAsState()
    Column(modifier = Modifier.padding(start = 20.xfdp, end = 20.xfdp)) {
        Spacer(modifier = Modifier.height(20.xfdp))
        SearchTextField(
            value = search,
            onValueChange = { search = it },
            modifier = Modifier
                .fillMaxWidth()
                .height(40.xfdp)
                .background(Color(0xFFF1F1F1), RoundedCornerShape(20.xfdp))
                .clip(RoundedCornerShape(20.xfdp))
                .clipToBounds()
                .padding(horizontal = 8.xfdp),
            placeholder = {}
        ) {
            // The filter reads the page that is showing, so typing changes only that page's list
            // and the other page keeps its last result. Each pass starts from the full input list,
            // not from the last result, so deleting characters widens the match again. The match
            // is case-sensitive, and an empty search keeps every entry. For example, "12" on
            // ["A123", "B45"] leaves ["A123"].
            if (pagerState.currentPage == 0) {
                val filterList = ArrayList<String>()
                for (ec in engineCodeList) {
                    if (ec.contains(search)) {
                        filterList.add(ec)
                    }
                }
                viewModel.setEngineCodeSearchList(filterList)
            } else if (pagerState.currentPage == 1) {
                val filterList = ArrayList<String>()
                for (ec in bmsList) {
                    if (ec.contains(search)) {
                        filterList.add(ec)
                    }
                }
                viewModel.setBmsSearchList(filterList)
            }
        }
        Spacer(modifier = Modifier.height(20.xfdp))
        Column(modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = 400.xfdp)) {
            TabRow(selectedTabIndex = pagerState.currentPage,
                containerColor = Color.Transparent,
                contentColor = Color.Black,
                content = {
                    for (i in 0 until 2) {
                        Tab(
                            selected = pagerState.currentPage == i,
                            onClick = { coroutineScope.launch { pagerState.animateScrollToPage(i) } },
                            text = {
                                Text(text = if (i == 0) "Engine code" else "BMS")
                            }
                        )
                    }
                })
            // weight(1f) gives the pager the height left under the tabs, within the 400 cap set on
            // the column.
            Box(modifier = Modifier.weight(1f)) {
                HorizontalPager(
                    state = pagerState
                ) {
                    Column(
                        modifier = Modifier
                            .padding(start = 10.xfdp, top = 20.xfdp, bottom = 10.xfdp)
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.spacedBy(20.xfdp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // it is the index of the page being drawn.
                        when (it) {
                            0 -> {
                                // Nothing is drawn while the observed value is still null.
                                engineCodeSearch.value?.forEach { ec ->
                                    Text(modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(start = 35.xfdp)
                                        .clickable {
                                            // click() runs only after selectEngineCode(ec) returns
                                            // in the same coroutine, so the selection is made
                                            // before the caller reacts.
                                            scope.launch {
                                                viewModel.selectEngineCode(ec)
                                                click()
                                            }
                                        }, text = ec, fontSize = 14.xfsp)
                                }
                            }

                            1 -> {
                                bmsSearch.value?.forEach { ec ->
                                    Text(modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(start = 35.xfdp)
                                        .clickable {
                                            // BMS entries follow the same order: selectBms(ec)
                                            // first, then click().
                                            scope.launch {
                                                viewModel.selectBms(ec)
                                                click()
                                            }
                                        }, text = ec, fontSize = 14.xfsp)
                                }
                            }

                            else -> {}
                        }
                    }
                }
            }
        }
    }
}
