/*
 * Keeps reusable composable lambdas as fields of a single object: five of them render
 * ArgumentInputHint, one draws a down-arrow drawable, and one is a RowScope slot that shows a
 * fixed text label.
 */
package com.mimenex.home.view.scanner

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.mimenex.base.ex.getXfdp
import com.mimenex.base.ex.getXfsp
import com.mimenex.home.R
import com.mimenex.home.view.service.maintenance.submit.ArgumentInputHint

object ComposableSingletonsScannerFormsPage {
    internal val lambda_1: @Composable () -> Unit = { ArgumentInputHint() }

    internal val lambda_2: @Composable () -> Unit = { ArgumentInputHint() }

    internal val lambda_3: @Composable () -> Unit = { ArgumentInputHint() }

    /**
     * Draws the arrow-down drawable, sized on both axes by getXfdp(15); a null contentDescription
     * means accessibility services do not announce it.
     */
    internal val lambda_4: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_selector_arrow_down),
            contentDescription = null,
            modifier = Modifier
                .size(getXfdp(15))
        )
    }

    internal val lambda_5: @Composable () -> Unit = { ArgumentInputHint() }

    internal val lambda_6: @Composable () -> Unit = { ArgumentInputHint() }

    /**
     * The RowScope receiver lets this lambda fill a row-scoped content slot; the label's font size
     * comes from getXfsp(15).
     */
    internal val lambda_7: @Composable (RowScope.() -> Unit) = {
        Text(
            "提交",
            fontSize = getXfsp(15)
        )
    }
}
