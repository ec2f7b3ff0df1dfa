/*
 * Scales sizes from a 375×812 design layout to the current screen width as Compose Dp and sp,
 * reading system Resources rather than an app Context. The ratio is screen width in pixels over
 * the design width, or over the design height in landscape. The result is then divided by density,
 * so Compose's own dp-to-pixel step yields the scaled pixel count.
 */
package com.mimenex.base.ex

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 功能描述：Dp,sp适配工具
 */

/**
 * 屏幕分辨率适配基准线
 */
const val designWidth=375f
const val designHeight=812f

/**
 * Dp扩展
 */
val Number.xfdp :Dp
    get(){
        val dm = Resources.getSystem().displayMetrics
        val widthRate = if (Resources.getSystem().configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dm.widthPixels / designHeight
        } else {
            dm.widthPixels / designWidth
        }
        // E.g. 1080 px wide at density 3: widthRate is 2.88, so 10.xfdp is 28.8 / 3 = 9.6 dp,
        // drawn as 28.8 px.
        return (this.toFloat() * widthRate / dm.density).dp
    }

/**
 * Sp扩展
 */
val Number.xfsp :TextUnit
    get(){
        val dm = Resources.getSystem().displayMetrics
        val widthRate = if (Resources.getSystem().configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dm.widthPixels / designHeight
        } else {
            dm.widthPixels / designWidth
        }
        // Dividing by scaledDensity makes the final pixel size ignore the user's font scale
        // setting.
        return (this.toFloat() * widthRate / dm.scaledDensity).sp
    }

/**
 * 转像素
 */
fun Dp.toPx():Float {
    // Uses system display density, not a Context's.
    return this.value * Resources.getSystem().displayMetrics.density
}
/** Call form `toPx(14.xfdp)` of [Dp.toPx]. */
@JvmName("toPxOf")
fun toPx(dp: Dp): Float = dp.toPx()

/** Padding in xfdp units: `Modifier.xfPadding(top = 4)`. */
fun Modifier.xfPadding(start: Number = 0, top: Number = 0, end: Number = 0, bottom: Number = 0): Modifier =
    padding(start.xfdp, top.xfdp, end.xfdp, bottom.xfdp)

fun Context.pxToDp(px: Int): Float {
    return px / this.resources.displayMetrics.density
}

/** Call forms of [xfdp]/[xfsp] used by the callers: getXfdp(10) == 10.getXfdp() == 10.xfdp */
@JvmName("xfdpOf")
fun getXfdp(n: Number): Dp = n.xfdp
@JvmName("xfspOf")
fun getXfsp(n: Number): TextUnit = n.xfsp
@JvmName("xfdpOfReceiver")
fun Number.getXfdp(): Dp = xfdp
@JvmName("xfspOfReceiver")
fun Number.getXfsp(): TextUnit = xfsp
