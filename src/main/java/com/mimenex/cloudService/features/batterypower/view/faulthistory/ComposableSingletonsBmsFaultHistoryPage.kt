/*
 * Supplies fixed composable lambdas, each built once through the Compose runtime's
 * composableLambdaInstance with its own integer key and tracked set to false, so callers reuse the
 * same instances rather than allocating new ones. Four of them take no parameters and emit
 * nothing. Two draw grey 14-size prompts asking for a new phone number and for a verification
 * code. One receives a RowScope it ignores and draws a darker 16-size cancel label. Each result is
 * cast to Function2 or Function3 so callers can invoke it directly with a Composer and an Int.
 */
package com.mimenex.cloudService.features.batterypower.view.faulthistory

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import com.mimenex.base.ex.xfsp

// Shared composable lambdas used by the fault history page.
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsBmsFaultHistoryPage {
    /**
     * Its body is empty, so invoking it adds nothing to the composition; the same holds for
     * lambda_2 through lambda_4.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -472860965,
        false,
        @Composable {

        }
    ) as Function2<Composer, Int, Unit>

    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        907513732,
        false,
        @Composable {

        }
    ) as Function2<Composer, Int, Unit>

    internal val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1151050595,
        false,
        @Composable {

        }
    ) as Function2<Composer, Int, Unit>

    internal val lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1394587458,
        false,
        @Composable {

        }
    ) as Function2<Composer, Int, Unit>

    internal val lambda_5: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1726305907,
        false,
        @Composable {
            // The size that xfsp returns for 14 is bound to it and then passed as fontSize.
            14.xfsp.let {
                Text(
                    text = "请输入新手机号码",
                    color = Color(0xFF999999),
                    fontSize = it,
                )
            }
        }
    ) as Function2<Composer, Int, Unit>

    internal val lambda_6: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1008144360,
        false,
        @Composable {
            14.xfsp.let {
                Text(
                    text = "请输入验证码",
                    color = Color(0xFF999999),
                    fontSize = it,
                )
            }
        }
    ) as Function2<Composer, Int, Unit>

    /**
     * The cast adds a leading RowScope parameter, which lets this lambda serve as row-scoped
     * content.
     */
    internal val lambda_7: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        1947428693,
        false,
        @Composable { _: RowScope ->
            16.xfsp.let {
                // 0xFF333333 is opaque and darker than the 0xFF999999 used for the two prompts.
                Text(
                    text = "取消",
                    color = Color(0xFF333333),
                    fontSize = it,
                )
            }
        }
    ) as Function3<RowScope, Composer, Int, Unit>
}
