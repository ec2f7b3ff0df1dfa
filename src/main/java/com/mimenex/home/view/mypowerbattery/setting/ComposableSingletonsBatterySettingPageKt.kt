/*
 * Holds two composable lambdas that are created once and reused, each drawing a fixed text label
 * for the battery settings screen. One label asks the user to enter a verification code, and the
 * other reads "Cancel". Each lambda either renders its text or, when the composer reports that
 * nothing needs redrawing, skips straight to the end of its group. The getters return the same
 * shared field instances.
 */
package com.mimenex.home.view.mypowerbattery.setting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.graphics.Color
import com.mimenex.base.ex.getXfsp

/**
 * 电池设置界面UI
 */
object `ComposableSingletons$BatterySettingPageKt` {
    /**
     * Takes no scope, so it can be placed in any composable slot that expects a plain (Composer,
     * Int) content lambda. It draws the verification-code hint at size 14 through getXfsp.
     */
    @JvmField
    var lambda_1: Function2<Composer, Int, Unit> = ComposableLambdaKt.composableLambdaInstance(
        590845662,
        false
    ) { composer: Composer, i: Int ->
        if ((i and 0xb) != 2 || !composer.getSkipping()) {
            // Trace start and end are only emitted while a trace is running, and they must stay
            // paired around the Text call.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    590845662,
                    i,
                    -1,
                    "com.mimenex.home.view.mypowerbattery.setting.ComposableSingletons\$BatterySettingPageKt.lambda-1.<anonymous> (BatterySettingPage.kt:302)"
                )
            }
            // Apart from the text, colour, size and composer, every argument is null or zero, so
            // those parameters fall back to their defaults.
            TextKt.Text__4IGK_g(
                "请输入验证码",
                null,
                Color(4288256409L),
                getXfsp(14),
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                390,
                0,
                131058
            )
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // Reached when the change bits in i and the composer both allow skipping, so the
            // previously drawn text is kept as is.
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>

    /**
     * Takes a RowScope receiver, so it must be invoked inside a Row-style content slot. It draws
     * "Cancel" at size 16 in a different colour from the hint.
     */
    @JvmField
    var lambda_2: Function3<RowScope, Composer, Int, Unit> =
        ComposableLambdaKt.composableLambdaInstance(105177675, false) { rowScope: RowScope, composer: Composer, i: Int ->
            if ((i and 0x51) != 16 || !composer.getSkipping()) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        105177675,
                        i,
                        -1,
                        "com.mimenex.home.view.mypowerbattery.setting.ComposableSingletons\$BatterySettingPageKt.lambda-2.<anonymous> (BatterySettingPage.kt:325)"
                    )
                }
                TextKt.Text__4IGK_g(
                    "取消",
                    null,
                    Color(4281545523L),
                    getXfsp(16),
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    390,
                    0,
                    131058
                )
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        } as Function3<RowScope, Composer, Int, Unit>

    /**
     * The getters return the field itself, so callers share one lambda instance rather than
     * receiving a new one.
     */
    fun `getLambda_1$home_release`(): Function2<Composer, Int, Unit> {
        return lambda_1
    }

    fun `getLambda_2$home_release`(): Function3<RowScope, Composer, Int, Unit> {
        return lambda_2
    }
}
