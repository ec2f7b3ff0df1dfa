/*
 * Holds the toolbar back and home icons as composable lambdas in an object, so each is built once
 * and reused. The two differ only in drawable, description and width.
 */
package com.mimenex.home.view.scanner.submitted

import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.mimenex.base.R
import com.mimenex.base.ex.xfdp

object `ComposableSingletons$ScannerFormsSubmittedPageKt` {
  /**
   * Back icon is 32 xfdp wide.
   */
  internal val lambda_1: @Composable () -> Unit = @Composable {
    Icon(painter = painterResource(id = R.drawable.xf_icon_back),
        contentDescription = "toolbar back button", modifier = Modifier.width(32.xfdp))
  }

  /**
   * Home icon is narrower, at 24 xfdp.
   */
  internal val lambda_2: @Composable () -> Unit = @Composable {
    Icon(painter = painterResource(id = R.drawable.xf_icon_home),
        contentDescription = "toolbar home button", modifier = Modifier.width(24.xfdp))
  }
}
