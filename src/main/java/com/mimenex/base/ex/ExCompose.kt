/*
 * Compose helpers for click handling, navigation results, grid rows in lazy lists, lifecycle
 * observation, orientation locking and dashed borders. The three time-based click helpers share
 * one scheme: a remembered timestamp of the last tap decides whether a tap counts, and an accepted
 * tap runs onClick 220 ms later in a coroutine scoped to the composition. throttleClick instead
 * blocks taps with a flag until its timer re-enables them. The lifecycle and orientation helpers
 * pair each setup with a matching undo in onDispose, so leaving composition restores the prior
 * state.
 */
package com.mimenex.base.ex

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.navigation.NavController
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 带防抖功能的点击修饰符，防止方法重入
 * @param delayMillis 防抖时间，单位毫秒，默认500毫秒
 * @param enabled 是否启用点击，默认为true
 * @param onClick 点击回调
 * @return 修饰符
 */
@Composable
fun Modifier.throttleClick(
    delayMillis: Long = 500L, enabled: Boolean = true, onClick: () -> Unit
): Modifier {
    // The re-enable coroutine belongs to this composition, so it is cancelled if the caller leaves
    // composition before the delay ends.
    val scope = rememberCoroutineScope()
    var isClickable by remember { mutableStateOf(true) }

    return this.clickable(
        enabled = enabled, role = Role.Button
    ) {
        // Taps while the flag is false are ignored. With 500 ms, taps at 0, 200 and 600 run
        // onClick at 0 and 600 only.
        if (isClickable) {
            isClickable = false
            // onClick runs synchronously before the timer starts, so a slow onClick lengthens the
            // blocked span.
            onClick()
            scope.launch {
                delay(delayMillis)
                isClickable = true
            }
        }
    }
}
/**
 * 带防抖功能的点击修饰符，防止按钮快速重复点击造成的事件重入问题
 * 
 * @param interactionSource 交互源，用于跟踪组件的交互状态
 * @param indication 点击效果指示器，定义点击时的视觉反馈
 * @param delay 防抖时间间隔（毫秒），默认500ms内的多次点击只响应一次
 * @param enabled 是否启用点击功能，默认为true
 * @param onClick 点击事件回调函数
 * @return 应用了防抖点击的修饰符
 */
@Composable
fun Modifier.debouncedClickable(
    interactionSource: MutableInteractionSource? = remember { MutableInteractionSource() },
    indication: Indication?,
    delay: Long = 500L,
    enabled: Boolean = true,
    onClick: () -> Unit
): Modifier = composed {
    // 记录上次点击时间，用于判断是否需要执行点击事件
    val lastClickTime = remember { mutableLongStateOf(0L) }
    // The scope is needed because the remembered callback launches the delayed onClick outside
    // composition.
    val scope = rememberCoroutineScope()

    // 创建防抖处理的点击回调
    val compressedClick: () -> Unit = remember(delay, onClick) {
        {
            val now = System.currentTimeMillis()
            // lastClickTime starts at 0, so the first tap always passes. With delay 500, taps at
            // 1000, 1300, 1700 and 2300 run only at 1000 and 2300. The rejected taps at 1300 and
            // 1700 also move the stamp, so the window counts from the latest tap, and a gap of
            // exactly 500 is rejected.
            if (now - delay > lastClickTime.longValue) {
                lastClickTime.longValue = now
                // Each accepted tap launches in this composition's scope, so onClick runs
                // 220 ms later only if this composable is still in composition.
                scope.launch {
                    delay(220)
                    onClick()
                }
            } else {
                // Moving the stamp on a rejected tap means steady rapid tapping keeps suppressing
                // clicks until the user pauses longer than delay.
                lastClickTime.longValue = now
            }
        }
    }

    // 从上一个修饰符继续构建点击逻辑
    clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = enabled,
        onClick = compressedClick
    )
}
/**
 * 带防抖功能的点击修饰符，防止按钮快速重复点击导致的事件重入问题
 *
 * @param delay 防抖时间，单位毫秒，默认500毫秒
 * @param enabled 是否启用点击事件，默认为true
 * @param onClick 点击事件回调
 * @return 配置好防抖功能的Modifier
 */
@Composable
fun Modifier.debouncedClickable(
    delay: Long = 500L,
    enabled: Boolean = true,
    onClick: () -> Unit
): Modifier = composed {
    // 使用可变状态记录上次点击时间
    val lastClickTime = remember { mutableLongStateOf(0L) }
    // This overload leaves the interaction source and indication to clickable's defaults and
    // otherwise matches the one above.
    val scope = rememberCoroutineScope()

    // 创建防抖处理后的点击回调，只在必要时更新
    val compressedClick: () -> Unit = remember(delay, onClick) {
        {
            // The callback is rebuilt when delay or onClick changes, but lastClickTime is
            // remembered separately, so the debounce window survives the rebuild.
            val now = System.currentTimeMillis()

            // 检查当前时间与上次点击时间差是否超过防抖阈值
            if ((now - delay) > lastClickTime.longValue) {
                lastClickTime.longValue = now // 更新最后点击时间
                // 使用Main作用域延迟执行点击事件，提供视觉反馈时间
                scope.launch {
                    delay(220) // 延迟执行，提供点击动画效果
                    onClick() // 执行实际点击回调
                }
            } else {
                // 在防抖时间内再次点击，只更新时间戳但不执行点击
                lastClickTime.longValue = now
            }
        }
    }

    // 应用标准点击修饰符，但使用防抖后的点击回调
    clickable(
        enabled = enabled,
        onClick = compressedClick
    )
}
/**
 * 提供一个防抖功能封装的点击事件
 * @param delay 连击判断时间间隔，默认为500毫秒，若500毫秒内连续点击，则不会重复触发
 * @param onClick 点击事件的回调函数，当有效点击发生时被调用
 * @return 返回一个函数，调用时会触发防抖逻辑后调用传入的回调函数
 */
@Composable
fun debouncedClick(delay: Int = 500, onClick: () -> Unit): () -> Unit {
    // 使用Compose的remember和mutableLongStateOf实现状态变量的持久化，
    // 记录上次点击的时间戳。
    val lastClickTime = remember { mutableLongStateOf(0.toLong()) }
    // The returned lambda is not remembered and is recreated on every recomposition, yet each copy
    // reads the same remembered lastClickTime, so debouncing still holds.
    val scope = rememberCoroutineScope()

    // 返回一个函数，该函数封装了防抖逻辑，控制onClick回调的触发频率
    return {
        // 获取当前时间戳
        val now = System.currentTimeMillis()

        // 判断当前点击是否满足间隔要求
        if ((now - delay) > lastClickTime.longValue) {
            // The Int delay is widened in the Long subtraction above, so large timestamps do not
            // overflow.
            lastClickTime.longValue = now  // 更新最后点击时间
            // 使用协程延迟执行onClick回调，实现点击动画与点击事件的并发执行
            scope.launch {
                delay(220)  // 点击动画的持续时间
                onClick()
            }
        } else {
            // 若点击间隔未满足要求，则仅更新最后点击时间，不执行点击动作
            lastClickTime.longValue = now
        }
    }
}
/**
 * 获取并处理某个节点的返回值
 * @param resultKey String
 * @param callback Function1<T, Unit>
 * @receiver NavController
 */
@Composable
internal fun <T> NavController.GetOnResult(
    resultKey: String, callback: (T) -> Unit
) {
    // If there is no current back stack entry, every later step is skipped and callback never
    // runs.
    val currentBackStackEntry = currentBackStackEntry?.savedStateHandle
    val liveData = currentBackStackEntry?.getLiveData<T>(resultKey)
    // observeAsState subscribes the caller, so a result set under this key triggers a
    // recomposition that delivers it.
    val currentValue = liveData?.observeAsState()?.value
    // callback runs during composition, so it should only update state or start work.
    currentValue?.let(callback)
    // The key is cleared on every composition, so after a value is delivered the LiveData holds
    // null and later compositions skip callback.
    currentBackStackEntry?.set(resultKey, null)
}

/**
 * 网格布局扩展函数，用于在LazyColumn中显示网格式列表
 * @param List<T> data 数据列表，包含需要展示的项
 * @param ((Int) -> Any)? key 唯一标识符提供，用于优化列表刷新
 * @param Int columnCount 列数，确定网格的列数
 * @param Modifier modifier 修饰符，用于自定义row样式
 * @param Arrangement.Horizontal horizontalArrangement 水平排列方式
 * @param itemContent 自定义组合内容
 */
 internal fun <T> LazyListScope.gridItems(
    data: List<T>,
    key: ((Int) -> Any)? = null,
    columnCount: Int,
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    itemContent:@Composable BoxScope.(data: T) -> Unit
) {
    // 表示列表项的行数，如果假设有5个item,一行放三个，那么它就是2行
    val itemCount =
        if (data.isEmpty()) 0 else 1 + (data.size - 1) / columnCount

    // 定义列表项的生成逻辑
    items(itemCount, key) { rowIndex ->
        // 创建一个水平布局的行
        Row(
            modifier = modifier,
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = Alignment.Top,
        ) {
            // 循环创建列布局
            val start = rowIndex * columnCount
            // Every row gets exactly columnCount cells. For 7 items with 3 columns, row 2 has one
            // item and two spacers, so its item keeps the same width as those above. columnCount
            // must be positive, or the row count above divides by zero.
            repeat(columnCount) { columnIndex ->
                // 数据在数据列表中的索引
                val index = start + columnIndex
                if (index < data.size) {
                    // Each cell takes an equal weighted share of the row, and
                    // propagateMinConstraints makes the content fill at least that width.
                    Box(modifier = Modifier.weight(1f), propagateMinConstraints = true) {
                        itemContent(data[index])
                    }
                } else {
                    // 如果当前索引已经超出数据范围，用空白占位
                    Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}
/**
 * 自定义关联生命周期函数，相当于扩展函数
 * @param lifecycle Lifecycle
 * @receiver viewModel
 */
@Composable
fun <viewModel : LifecycleObserver> viewModel.observeLifecycleEvents(lifecycle: Lifecycle) {
    // Keying on lifecycle moves the observer when a different lifecycle is passed. The old one is
    // removed in onDispose before the new one is added.
    DisposableEffect(lifecycle) {
        // 接收者本身即为观察者
        lifecycle.addObserver(this@observeLifecycleEvents)
        onDispose {
            lifecycle.removeObserver(this@observeLifecycleEvents)
        }
    }
}
/**
 * 锁定屏幕方向并在组件销毁时恢复原屏幕方向
 * @param orientation Int
 */
@Composable
fun LockScreenOrientation(orientation: Int) {
    val context = LocalContext.current
    // The Unit key means the lock applies once on entering composition, and a later change to
    // orientation is not applied.
    DisposableEffect(Unit) {
        // If no activity is found, nothing is locked and disposal does nothing.
        val activity = context.findActivity() ?: return@DisposableEffect onDispose {}
        // The previous request is captured before overwriting so onDispose can restore it.
        val originalOrientation = activity.requestedOrientation
        activity.requestedOrientation = orientation

        onDispose {
            // 恢复原屏幕方向
            activity.requestedOrientation = originalOrientation
        }
    }
}
/**
 * 虚线
 * @receiver Modifier
 * @param color Color
 * @param strokeWidth Dp
 * @param cornerRadiusDp Dp
 * @param dashLength Dp
 * @return Modifier
 */
fun Modifier.dashBorder(
    color: Color = Color.Black,
    strokeWidth: Dp = 1.dp,
    cornerRadiusDp: Dp = 0.dp,
    dashLength: Dp
) = drawBehind {
    // Equal on and off intervals make dashes and gaps the same length, for example 4.dp gives 4 dp
    // dashes with 4 dp gaps. The stroke is centred on the bounds edge, so half its width falls
    // outside the node.
    val stroke = Stroke(
        width = strokeWidth.toPx(), pathEffect = PathEffect.dashPathEffect(
            intervals = floatArrayOf(dashLength.toPx(), dashLength.toPx()),
            phase = 0f
        )
    )
    // 绘制带圆角的虚线矩形
    drawRoundRect(
        color = color, style = stroke, cornerRadius = CornerRadius(cornerRadiusDp.toPx())
    )
}
