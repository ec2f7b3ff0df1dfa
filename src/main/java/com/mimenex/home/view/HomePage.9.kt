package com.mimenex.home.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.home.model.response.NewsItem
import com.mimenex.home.view.news.NewsCardItem

// News section: a title row with a "more" link, followed by one card per news item.
@Composable
fun NewsItems(items: List<NewsItem>, onMoreClick: () -> Unit, onDetailClick: (NewsItem) -> Unit) {
    // An empty list renders nothing, not even the title row.
    if (items.isNotEmpty()) {
        // SpaceBetween pins the title to the start and the "more" link to the end.
        Row(
            Modifier
                .fillMaxWidth()
                .height(40.xfdp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = "资讯宣传", fontSize = 15.xfsp, fontWeight = FontWeight.SemiBold)
            Text(
                text = "更多",
                modifier = Modifier.debouncedClickable { onMoreClick() },
                color = Color(0xFF999999),
                fontSize = 15.xfsp
            )
        }
        // Keyed by the item itself, so each card keeps its remembered state when items are
        // reordered or inserted; this relies on NewsItem equality.
        items.forEach { key(it) { NewsCardItem(it) { onDetailClick(it) } } }
    }
}
