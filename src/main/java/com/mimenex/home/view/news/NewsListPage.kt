/*
 * Shows a scrollable list of news cards under a back-button toolbar on a light grey background.
 * The Hilt view model supplies the list and handles navigation through the NavActions it is given.
 * Tapping a card opens the detail page with that item's id as a query parameter.
 */
package com.mimenex.home.view.news

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.viewmodel.NavActions
import com.mimenex.base.widget.toolbar.XFToolbar
import com.mimenex.home.navigation.DestHome

@Composable
fun NewsListPage(navController: NavHostController) {
    // hiltViewModel returns the instance held by the current ViewModelStoreOwner, so it survives
    // recomposition.
    val viewModel = hiltViewModel<NewsListViewModel>()

    // Keyed on navController, so a new NavActions is built only when the controller changes.
    val navActions = remember(navController) {
        NavActions(navController)
    }

    // Runs on every recomposition, so the view model holds these actions before any back or card
    // click uses them.
    viewModel.setupNavActions(navActions)

    Scaffold(
        modifier = Modifier.imePadding(),
        topBar = {
            XFToolbar(
                title = "资讯宣传",
                showBack = true,
                backgroundColor = Color(0xfff2f5f7),
                onBackClick = {
                    viewModel.navigateUp()
                }
            )
        },
    ) {innerPadding->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xfff2f5f7))
                .padding(innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {


            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.getXfdp(), vertical = 0.dp)
            ) {
                // Including the index keeps keys unique even when two items are equal; the item at
                // index 3 gets "3-" followed by its string form.
                itemsIndexed(viewModel.newsList,key = { index, item ->
                    "$index-$item"
                }) { _,item ->
                    NewsCardItem(item) {
                        // An item with id 42 opens the detail route followed by "?param=42".
                        viewModel.navigateTo("${DestHome.NewsDetailPage.route}?param=${item.id}")
                    }


                }
            }


        }
    }


}
