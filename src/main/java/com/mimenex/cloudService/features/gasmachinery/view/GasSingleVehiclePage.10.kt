package com.mimenex.cloudService.features.gasmachinery.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.base.widget.dialog.AnyPopDialog
import com.mimenex.cloudService.model.response.UserBindingList
import kotlinx.coroutines.launch

@Composable
fun EngineCodeSwitchSection(currentEngineCode:String, bindList: UserBindingList, click: () -> Unit){
    val scope = rememberCoroutineScope()
    // Held with remember only, so the dialog closes again when the activity is recreated.
    var expanded by remember { mutableStateOf(false) }
    Row(modifier =  Modifier
        .padding(top = 15.xfdp)
        .fillMaxWidth()
        .height(32.xfdp)
        .background(Color.White),
        verticalAlignment = Alignment.CenterVertically,
    ){
        Text(text = "发动机编号：",
            modifier = Modifier.padding(start = 8.xfdp),
            fontSize = 15.xfsp)
        Text(text = currentEngineCode,
            fontSize = 15.xfsp)
        // Takes the leftover width, pushing the arrow to the right edge.
        Spacer(modifier = Modifier.weight(1f))
        // The flag is set first so the dialog opens at once. click() runs in a coroutine of this
        // section's scope, so it runs after the handler returns and is cancelled if the section
        // leaves composition first.
        IconButton(onClick = {
            expanded = true
            scope.launch { click() }
        }) {
            Icon(imageVector = Icons.Default.KeyboardArrowDown,
                contentDescription = null,
                modifier = Modifier.size(16.dp))
        }
        // The dialog exists only while expanded. Dismissing it or the dialog's callback both reset
        // the flag.
        if (expanded) {
            AnyPopDialog (
                modifier =  Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 16.xfdp, topEnd = 16.xfdp))
                    .background(Color.White),
                onDismiss = { expanded = false }
            ){
                // A null list becomes an empty one, so the dialog never receives null.
                val engineCodeList = bindList.engineCodeList?.toList() ?: listOf()
                val bmsList = bindList.bmsList?.toList() ?: listOf()
                EngineCodeSwitchDialog(engineCodeList, bmsList){
                    expanded = false
                }
            }
        }
    }
}
