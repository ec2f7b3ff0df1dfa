/*
 * Shows a full-screen white placeholder, with an image centered above a short fixed text label,
 * for a view that has nothing to display.
 */
package com.mimenex.cloudService.basic

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.mimenex.base.ex.getXfsp
import com.mimenex.cloud_service.R

@Composable
fun EmptyPage(){
    Column(modifier = Modifier
        .fillMaxWidth()
        .fillMaxSize()
        .background(color = Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null content description marks the image as decorative, so accessibility services skip
        // it and read only the text below.
        Image(painter = painterResource(id = R.mipmap.emptypage) , contentDescription = null)
        Text(text = "空空如也", color = Color.Black, fontSize = getXfsp(14))
    }
}
