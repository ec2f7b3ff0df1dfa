package com.mimenex.cloudService.features.home.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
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
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.base.widget.dialog.AnyPopDialog
import com.mimenex.cloudService.model.response.UserBindingList
import kotlinx.coroutines.launch

// Draws the engine code row with its switch button and the pop-up that lists the bound
// engine codes and BMS entries.
@Composable
fun EngineCodeSwitchSection(currentEngineCode: String, bindList: UserBindingList, click: () -> Unit) {
    val scope = rememberCoroutineScope()
    // The flag survives recomposition but not a configuration change, since it uses remember
    // rather than rememberSaveable.
    var switchState by remember { mutableStateOf(false) }

    Row(
        modifier = Modifier
            .padding(top = getXfdp(15))
            .fillMaxWidth()
            .height(getXfdp(32))
            .background(Color.White),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = "发动机编号：", modifier = Modifier.padding(start = getXfdp(8)), fontSize = 15.getXfsp())
        Text(text = currentEngineCode, fontSize = 15.getXfsp())
        // The weighted spacer pushes the switch button to the row's end.
        Spacer(modifier = Modifier.weight(1f))
        IconButton(onClick = {
            switchState = true
            scope.launch {
                // The switch opens the dialog before click runs. The coroutine is cancelled if
                // this row leaves composition.
                click()
            }
        }) {
        }

        // The dialog exists only while switchState is true. Both dismissing it and the dialog's
        // own callback reset the flag, which removes it from composition.
        if(switchState){
            // Null engine code or BMS lists are passed to the dialog as empty lists, so it always
            // receives non-null lists.
            AnyPopDialog(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = getXfdp(16), topEnd = getXfdp(16)))
                    .background(Color.White),
                dialogDismiss = { switchState = false },
                content = {
                    val engineCodeList = bindList.engineCodeList?.toList() ?: emptyList()
                    val bmsList = bindList.bmsList?.toList() ?: emptyList()
                    EngineCodeSwitchDialog(engineCodeList,bmsList){
                        switchState = false
                    }
                }
            )
        }
    }
}
