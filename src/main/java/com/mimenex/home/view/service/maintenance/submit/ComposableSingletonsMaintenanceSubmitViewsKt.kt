/*
 * Holds shared composable content values: two that each render ArgumentInputHint, and two
 * decorative icons, a 15.xfdp arrow-down and a 20.xfdp search icon.
 */
package com.mimenex.home.view.service.maintenance.submit

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.mimenex.base.ex.xfdp
import com.mimenex.home.R

object ComposableSingletonsMaintenanceSubmitViewsKt {
  internal val lambda_1: @Composable () -> Unit = {
    ArgumentInputHint()
  }

  /**
   * Renders the same hint as lambda_1 but is a separate value.
   */
  internal val lambda_2: @Composable () -> Unit = {
    ArgumentInputHint()
  }

  /**
   * contentDescription is null, so accessibility services treat this icon as decorative and skip
   * it.
   */
  internal val lambda_3: @Composable () -> Unit = {
    Image(
      painter = painterResource(R.drawable.ic_selector_arrow_down),
      modifier = Modifier.size(15.xfdp),
      contentDescription = null
    )
  }

  internal val lambda_4: @Composable () -> Unit = {
    Image(
      painter = painterResource(R.drawable.ic_home_search_red),
      modifier = Modifier.size(20.xfdp),
      contentDescription = null
    )
  }
}
