/*
 * Lays out one row's contents inside a RowScope the caller supplies: a single-line title that
 * takes the leftover width, a check badge only when the item is selected, and a fixed trailing
 * gap. A RowScope is needed because Modifier.weight exists only in that scope.
 */
package com.mimenex.home.view.service.maintenance

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.mimenex.base.ex.xfdp
import com.mimenex.base.theme.XFTheme
import com.mimenex.base.widget.compose.TabItem
import com.mimenex.home.R

class EngineCodeItemRow(private val item: TabItem<*>) {

    @Composable
    operator fun invoke(rowScope: RowScope) {
        with(rowScope) {
            // weight(1f) gives the title all the width left by the badge and spacer, so a long
            // title ends in an ellipsis on one line instead of pushing the badge out.
            Text(
                text = item.title,
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 0.dp, horizontal = 30.xfdp)
                    .fillMaxWidth(),
                color = Color.Black,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = XFTheme.typography.body
            )
            // Unselected rows get no badge, so their title widens by the badge's 18 units.
            if (item.selected) {
                Image(
                    painter = painterResource(id = R.drawable.ic_home_engine_check_badge),
                    contentDescription = null,
                    modifier = Modifier.size(18.xfdp),
                    contentScale = ContentScale.FillBounds,
                    alignment = Alignment.Center
                )
            }
            Spacer(Modifier.width(10.xfdp))
        }
    }

}
