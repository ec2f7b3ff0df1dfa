package com.mimenex.mine.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfsp

// A clickable item that shows a number above a name.
@Composable
fun MineMbritem(numText: String, nametext: String, index: Int, itemClick: (Int,) -> Unit){
    // The whole column is the click target and reports only index, so the caller picks the action
    // by position.
    Column(verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.debouncedClickable{itemClick(index)}) {
        // The number is drawn larger than the name below it.
        Text(text = numText, fontSize = 18.xfsp, color = Color(0xFF333333))
        Text(text = nametext, fontSize = 12.xfsp, color = Color(0xFF333333))
    }
}
