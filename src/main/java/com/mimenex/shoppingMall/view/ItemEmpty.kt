/*
 * Shows the shopping-mall empty-list state, the search-history empty image above the no-data text,
 * centred 100 xfdp from the top.
 */
package com.mimenex.shoppingMall.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.shoppingMall.R

/**
 * 列表空状态
 */
@Composable
fun ItemEmpty() {
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 100.xfdp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription keeps the image silent for accessibility, so only the text is
        // read.
        Image(painterResource(id = R.mipmap.search_history_empty), contentDescription = null)
        Text(text = "暂无数据", color = Color(0xFF999999), fontSize = 14.xfsp)
    }
}
