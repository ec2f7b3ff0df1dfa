package com.mimenex.home.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.mimenex.base.ex.createRoute
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.home.navigation.DestHome
import com.mimenex.home.view.scanner.ScannerFormsModule

// Opens the scanner forms page with the converted scan data, or reports an error if it can't be converted.
private fun navigationToScannerSubmitPage(
    msg: String,
    source: String? = null,
    onErrorCallback: () -> Unit,
    homeViewModel: HomeViewModel,
) {
    // A null conversion result skips navigation entirely and triggers onErrorCallback instead.
    ScannerFormsModule.convertMultiScanData(msg,source)?.run {
        // Inside run, this is the converted scan data, passed to the forms page under the
        // prepareParams route key.
        homeViewModel.navigateTo(
            DestHome.ScannerFormsPage.route.createRoute(
                mapOf("prepareParams" to this)
            )
        )
    } ?: onErrorCallback()
}

@Composable
fun StatusBarTitle(){
    // The bar has a fixed height, with the title centred in it.
    Box(Modifier.fillMaxWidth().height(50.xfdp).background(Color.White)) {
        Text(
            text = "示例应用", modifier = Modifier.align(Alignment.Center),
            fontSize = 18.xfsp,
            fontWeight = FontWeight.W700
        )
    }
}
