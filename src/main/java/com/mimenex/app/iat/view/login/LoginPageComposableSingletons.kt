/*
 * Holds composable lambdas for a login screen, each built once through composableLambdaInstance
 * when the object is first used. Two lambdas draw nothing, and five draw a gray hint text at
 * getXfsp(14) size. Each is cast to the raw Function2 or Function3 form, which carries the
 * Composer and changed-flags Int the runtime passes, so callers can reuse one instance as a slot
 * argument.
 */
package com.mimenex.app.iat.view.login

import androidx.compose.material3.TabPosition
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.colorResource
import com.mimenex.base.ex.getXfsp
import com.mimenex.mine.R

/**
 * UNCHECKED_CAST covers the as casts to raw function types below; ObjectPropertyName covers the
 * object's backtick-quoted name.
 */
@Suppress("UNCHECKED_CAST", "ObjectPropertyName")
internal object `ComposableSingletons$LoginPageKt` {

    /**
     * Ignores the tab positions and emits nothing, so a tab row given this slot draws no selection
     * indicator.
     */
    internal val emptyTabIndicator: Function3<List<TabPosition>, Composer, Int, Unit> =
        composableLambdaInstance(-1445002124, false) @Composable { _: List<TabPosition> ->
        } as Function3<List<TabPosition>, Composer, Int, Unit>

    /**
     * Emits nothing, which leaves a tab row without a divider.
     */
    internal val emptyTabDivider: Function2<Composer, Int, Unit> =
        composableLambdaInstance(2080922453, false) @Composable {
        } as Function2<Composer, Int, Unit>

    internal val phoneHint: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1422787018, false) @Composable {
            // The text is a fixed escaped literal, not a string resource, so it does not follow
            // the device locale.
            Text(
                "\u8bf7\u8f93\u5165\u624b\u673a\u53f7",
                color = colorResource(R.color.textColor_gray9),
                fontSize = getXfsp(14)
            )
        } as Function2<Composer, Int, Unit>

    internal val codeHint: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1145746693, false) @Composable {
            Text(
                "\u9a8c\u8bc1\u7801",
                color = colorResource(R.color.textColor_gray9),
                fontSize = getXfsp(14)
            )
        } as Function2<Composer, Int, Unit>

    internal val passwordHint: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1231465198, false) @Composable {
            Text(
                "\u8bf7\u8f93\u5165\u5bc6\u7801",
                color = colorResource(R.color.textColor_gray9),
                fontSize = getXfsp(14)
            )
        } as Function2<Composer, Int, Unit>

    /**
     * Built the same way as the hints above, with a different literal and its own key.
     */
    internal val protocolNumberHint: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-243242739, false) @Composable {
            Text(
                "\u8bf7\u8f93\u5165\u534f\u8bae\u53f7",
                color = colorResource(R.color.textColor_gray9),
                fontSize = getXfsp(14)
            )
        } as Function2<Composer, Int, Unit>

    /**
     * Same text and style as passwordHint, but a separate instance with its own key.
     */
    internal val vipPasswordHint: Function2<Composer, Int, Unit> =
        composableLambdaInstance(268171446, false) @Composable {
            Text(
                "\u8bf7\u8f93\u5165\u5bc6\u7801",
                color = colorResource(R.color.textColor_gray9),
                fontSize = getXfsp(14)
            )
        } as Function2<Composer, Int, Unit>
}
