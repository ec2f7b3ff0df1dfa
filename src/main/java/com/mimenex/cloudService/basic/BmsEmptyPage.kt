/*
 * Draws a full-screen empty-state view: a white column that centres an image with a
 * caller-supplied caption beneath it.
 */
package com.mimenex.cloudService.basic

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.mimenex.base.ex.getXfsp
import com.mimenex.cloud_service.R

@Composable
fun BmsEmptyPage(
    title: String
) {
    // fillMaxSize already covers the width, and centring on both axes keeps the image and caption
    // in the middle of the screen.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription makes accessibility services skip the image, since the caption
        // carries the message.
        Image(painter = painterResource(R.mipmap.bms_empty), contentDescription = null)
        Text(text = title, color = Color.Black, fontSize = 14.getXfsp())
    }
}
