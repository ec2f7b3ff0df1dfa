package com.mimenex.cloudService.features.gasmachinery.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.cloud_service.R

// Draws the status bar title: the fleet label with its switch icon, shown only when
// motorcade support is enabled, and the centred cloud service title.
@Composable
fun StatusBarTitle(supportMotorcade: Boolean, click: () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth().height(50.xfdp).background(Color.White)) {
        if (supportMotorcade) {
            Row(
                modifier = Modifier.align(Alignment.CenterStart).padding(start = 15.xfdp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Padding comes before size, so the icon occupies 13 + 16 + 2 = 31 wide and 4 + 16
                // + 2 = 22 tall.
                Image(
                    painter = painterResource(R.mipmap.home_switch),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 13.xfdp, top = 4.xfdp, end = 2.xfdp, bottom = 2.xfdp).size(16.xfdp)
                )
                // Only the label carries the click handler, so taps on the switch icon do nothing.
                Text(
                    modifier = Modifier.clickable(onClick = click),
                    text = "车队",
                    fontSize = 15.xfsp
                )
            }
        }
        // Declared after the fleet row, so it draws on top of it and stays centred across the full
        // width whether or not the row is shown.
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = "云服务",
            fontSize = 18.xfsp,
            fontWeight = FontWeight.W700
        )
    }
}
