/*
 * Shows the order module's empty-list placeholder, an image above the no-data text, centred in a
 * full-width column 80 xfdp from the top.
 */
package com.mimenex.mine.view.order

import androidx.compose.foundation.Image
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
import com.mimenex.mine.R

/**
 * 列表为空时的占位
 */
@Composable
fun ItemsEmpty() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 80.xfdp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription keeps the image out of accessibility output, so only the text
        // below is read.
        Image(painterResource(id = R.mipmap.ic_list_empty), contentDescription = null)
        Text(text = "暂无数据", color = Color(0xFF666666), fontSize = 14.xfsp)
    }
}
