/*
 * Compose views for news: a list card that summarises one NewsItem, and a bottom bar for the news
 * detail screen that shows its play count, like state and share action. Both read a NewsItem only
 * for display and pass clicks out through callbacks, so like and share logic live with the caller.
 */
package com.mimenex.home.view.news

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.AsyncImage
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.home.R
import com.mimenex.home.model.response.NewsItem

/**
 * 单个新闻Item样式
 */
@Composable
fun NewsCardItem(newsItem: NewsItem, onDetailClick: () -> Unit) {
    // The order of modifiers matters here. The bottom padding comes before the background, so the
    // 10dp gap sits outside the white card, and the 100dp height leaves a 90dp card. The clip runs
    // before debouncedClickable, so the click feedback keeps to the rounded corners. The final
    // padding(10) insets the content inside the card.
    val modifier = Modifier
        .fillMaxWidth()
        .height(100.xfdp)
        .padding(bottom = 10.xfdp)
        .background(Color.White, RoundedCornerShape(4.xfdp))
        .clip(RoundedCornerShape(4.xfdp))
        .clipToBounds()
        .debouncedClickable { onDetailClick() }
        .padding(10.xfdp)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Weight 1 here against weight 2 on the Column gives the image one third of the row width.
        // The same drawable serves as both the loading and the error image, and a null URL is
        // swapped for a non-null model.
        AsyncImage(
            model = newsItem.infoBigPicture?:"",
            contentDescription = null,
            modifier = Modifier
                .weight(1f)
                .clip(RoundedCornerShape(4.xfdp))
                .fillMaxHeight(),
            placeholder = painterResource(id = R.drawable.ic_home_service_repair),
            error = painterResource(id = R.drawable.ic_home_service_repair),
            contentScale = ContentScale.FillBounds
        )
        // SpaceBetween pins the title to the top and the stats row to the bottom of the
        // full-height column.
        Column(
            modifier = Modifier
                .weight(2f)
                .fillMaxHeight()
                .padding(start = 5.xfdp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = newsItem.infoTitle?:"",
                fontSize = 14.xfsp,
                overflow = TextOverflow.Ellipsis
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Null creation times show as blank text. The time takes the left end of the row
                // and the counters take the right.
                Text(
                    text = newsItem.createTime?:"",
                    color = Color(0xFF999999),
                    fontSize = 13.xfsp
                )
                Row(
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_thumb_up),
                        contentDescription = null,
                        modifier = Modifier.size(12.xfdp)
                    )
                    Text(
                        text = "${newsItem.likeCount}",
                        modifier = Modifier.padding(start = 3.xfdp),
                        color = Color(0xFF999999),
                        fontSize = 13.xfsp
                    )
                    // Padding is applied after size, so the start inset of 7dp takes space from
                    // the 24dp box. This leaves 17dp of width for the eye image and separates it
                    // from the like count.
                    Image(
                        painter = painterResource(R.drawable.ic_home_eye),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.xfdp)
                            .padding(start = 7.xfdp)
                    )
                    Text(
                        text = "${newsItem.pageViews}",
                        modifier = Modifier.padding(start = 3.xfdp),
                        color = Color(0xFF999999),
                        fontSize = 13.xfsp
                    )
                }
            }
        }
    }
}


/**
 * Bottom bar of the detail screen. Its three sections split the width 1.5 : 1.5 : 1 by weight, and
 * only the like and share sections take clicks.
 */
@Composable
fun NewsDetailBottomNavigation(
    item:NewsItem,
    onLikeClicked:()->Unit,
    onSharedClicked:()->Unit
){
    // The 80dp height includes the 20dp top padding, which leaves 60dp for the 40dp-high sections.
    val modifier = Modifier.padding(horizontal = 15.xfdp)
        .fillMaxWidth()
        .height(80.xfdp)
        .padding(top = 20.xfdp)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ){
        Row(
            modifier = Modifier
                .height(40.xfdp)
                .weight(1.5f)
                .background(Color(0xFFEEEEEE), RoundedCornerShape(4.xfdp))
                .clip(RoundedCornerShape(4.xfdp))
                .clipToBounds()
                .padding(start = 10.xfdp, top = 10.xfdp, bottom = 10.xfdp),
            verticalAlignment = Alignment.CenterVertically
        ){
            Text(
                text = "播放",
                fontSize = 14.xfsp
            )
            // The bar shows one more than item.pageViews, so a stored 41 is shown as 42.
            Text(
                text = "${item.pageViews+1}",
                modifier = Modifier.padding(start = 6.xfdp),
                fontSize = 14.xfsp
            )
        }
        // indication = null turns off the visual press feedback on the like box. The debounced
        // click still calls onLikeClicked.
        Row(
            modifier = Modifier
                .height(40.xfdp)
                .weight(1.5f)
                .background(Color(0xFFEEEEEE), RoundedCornerShape(4.xfdp))
                .clip(RoundedCornerShape(4.xfdp))
                .debouncedClickable(indication = null) { onLikeClicked() }
                .clipToBounds()
                .padding(start = 10.xfdp, top = 10.xfdp, bottom = 10.xfdp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "点赞",
                fontSize = 14.xfsp
            )
            // Weight 1 stretches the count so that the thumb image is pushed to the right edge of
            // the like box.
            Text(
                text = "${item.likeCount}",
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 6.xfdp),
                fontSize = 14.xfsp
            )
           // When item.assist is true the bar shows ic_thumb_up, and when it is false it shows
           // ic_thumbed_up. The caller must hand in an updated item for the icon to change after a
           // like.
           Image(
               painter = painterResource(if (item.assist) R.drawable.ic_thumb_up else R.drawable.ic_thumbed_up),
               contentDescription = null,
               modifier = Modifier.padding(end = 4.xfdp)
           )
        }
        // The start padding is placed before debouncedClickable, so the 20dp gap is not part of
        // the share click area.
        Row(
            modifier = Modifier
                .padding(start = 20.xfdp)
                .height(40.xfdp)
                .weight(1f)
                .debouncedClickable { onSharedClicked() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
               painter = painterResource(R.drawable.ic_transit),
                contentDescription = null,
                modifier = Modifier.size(18.xfdp)
            )
            Text(
                text = "转发",
                modifier = Modifier.padding(start = 3.xfdp),
                fontSize = 14.xfsp
            )
        }
    }
}
