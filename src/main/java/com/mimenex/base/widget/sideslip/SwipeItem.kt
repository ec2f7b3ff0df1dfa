/*
 * Lets a list item be dragged sideways to reveal extra content beside it. The item's box can rest
 * at one of two anchors: 0 (closed) or ±swipeItemWidth (open), where the value is negative for
 * end-to-start swipes. Both SwipeItem and SwipeChild share one Boolean SwipeableState, which moves
 * the box and decides when the side content shows. Tapping the side content animates the state
 * back to closed.
 */
package com.mimenex.base.widget.sideslip

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.offset
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.SwipeableState
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.launch

/*
 * describe：支持侧滑的item
 */

/**
 * 侧滑（item）
 * @param modifier
 * @param swipeItemWidth    侧滑item的宽度，仅支持设置item的宽度
 * @param swipeDirection    侧滑方向，默认右往左；[SwipeDirection.ENDTOSTART] 右往左
 * @param isShowSwipe       是否显示侧滑item
 * @param swipeContent      侧滑整体内容，自定义
 * @param content           item内容
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeItem(
  modifier: Modifier = Modifier,
  swipeItemWidth: Float,
  isShowSwipe: Boolean = true,
  swipeDirection: SwipeDirection = SwipeDirection.ENDTOSTART,
  swipeContent: @Composable () -> Unit,
  content: @Composable () -> Unit
) {
  // 是否右往左滑动
  val isEndToStart = swipeDirection == SwipeDirection.ENDTOSTART
  // 滑动状态
  val swipeState = rememberSwipeableState(false)
  /*
   * 可滑动的区域，0代表起点位置，使用偏移量代表 isShowSwipe 是否显示侧滑内容
   * 右(-) -> 左设置负数，左(+) -> 右设置正数
   */
  val anchors = mapOf(
    (if (isEndToStart) -swipeItemWidth else swipeItemWidth) to true, // 滑动到创建的侧滑Item位置
    0f to false // 未滑动
  )
  Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top
  ) {
    // 左往右 侧滑内容
    if (!isEndToStart) {
      // For start-to-end swipes the side content is laid out before the box, so it appears on the
      // start side.
      SwipeChild(isShowSwipe, swipeState, swipeContent)
    }
    // weight(1f) gives the box all remaining row width. With FractionalThreshold(1f) a slow drag
    // must cover the whole distance to change state. For example, with width 200 end-to-start,
    // release at offset -150 and the box settles back to 0.
    Box(
      modifier = Modifier
        .weight(1f)
        .offset { IntOffset(swipeState.offset.value.toInt(), 0) }
        .swipeable(
          swipeState,
          anchors,
          Orientation.Horizontal,
          thresholds = { _, _ -> FractionalThreshold(1f) }
        ),
      contentAlignment = Alignment.TopStart
    ) {
      content() // item内容
    }
    // 右往左 侧滑内容
    if (isEndToStart) {
      SwipeChild(isShowSwipe, swipeState, swipeContent)
    }
  }
}

/**
 * 侧滑内容
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun RowScope.SwipeChild(
  isShowSwipe: Boolean,
  swipeState: SwipeableState<Boolean>,
  swipeContent: @Composable () -> Unit
) {
  // This scope belongs to SwipeChild's composition, so a pending close animation is cancelled if
  // this child leaves the composition.
  val coroutineScope = rememberCoroutineScope()
  /*
   * 显示动画效果，'swipeState.currentValue'： 是否滑动完成
   */
  AnimatedVisibility(
    isShowSwipe && swipeState.currentValue, // 是否显示侧滑内容 + 滑动是否完成
  ) {
    // currentValue turns true only after the box settles at the open anchor, so the side content
    // appears after a completed swipe, not during the drag.
    Box(
      modifier = Modifier
        .align(Alignment.CenterVertically)
        .clickable {
          // 点击后收回侧滑
          coroutineScope.launch {
            // This returns the offset to 0 and sets currentValue to false, which also hides this
            // content.
            swipeState.animateTo(false)
          }
        },
      contentAlignment = Alignment.TopStart
    ) {
      swipeContent() // 侧滑内容
    }
  }
}
