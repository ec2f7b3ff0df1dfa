/*
 * Builds a battery warning panel inside a ConstraintLayoutScope: a full-size background image, a
 * toggle with its label, a statistics label, two count texts each with a label below it, and a
 * warning light. Each call reads the scope's helper hash and resets the scope. It then reuses nine
 * remembered references and constrains each child to the parent or to a sibling. Afterwards it
 * calls onHelpersChanged if the hash moved. Tapping the toggle flips the caller-owned isChecked
 * state, which chooses the on or off drawable. Both counts are fixed text.
 */
package com.mimenex.cloudService.features.batterypower.view.faulthistory

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.mimenex.base.ex.debouncedClickable
import com.mimenex.base.ex.xfdp
import com.mimenex.base.ex.xfsp
import com.mimenex.cloud_service.R

/**
 * Implements the composable lambda type itself, so an instance can be handed to a layout as its
 * content; isChecked belongs to the caller and is only read and flipped here.
 */
class ConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val isChecked: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Read before reset so it can be compared once every constrainAs block below has run.
        val helpersHashCode = scope.helpersHashCode
        // Clears the scope's state from the previous pass before constraints are declared again.
        scope.reset()
        // remember keeps these references stable across recompositions, so createRefs runs only on
        // the first composition of this call site.
        val (
            statisticsLabelRef,
            backgroundRef,
            warningSwitchLabelRef,
            firstCountRef,
            warningSwitchRef,
            voiceLabelRef,
            secondCountRef,
            messageLabelRef,
            warningLightRef
        ) = remember { scope.createRefs() }

        with(scope) {
            // Background Image
            Image(
                painter = painterResource(id = R.drawable.icon_bms_background),
                contentDescription = "在线时长",
                modifier = Modifier.fillMaxSize().constrainAs(backgroundRef) {
                    // The background fills the layout from the top-start corner, and the
                    // statistics labels are placed relative to it.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
            )

            // Warning Switch Label
            Text(
                "预警开关",
                modifier = Modifier.constrainAs(warningSwitchLabelRef) {
                    // Linked to both the top and bottom of the toggle, so the label is vertically
                    // centred on it and its end touches the toggle's start.
                    top.linkTo(warningSwitchRef.top)
                    bottom.linkTo(warningSwitchRef.bottom)
                    end.linkTo(warningSwitchRef.start)
                },
                color = Color(0xFF333333),
                fontSize = 14.xfsp
            )

            // Warning Switch Toggle
            Column(
                modifier = Modifier
                    .width(35.xfdp)
                    .height(17.xfdp)
                    .debouncedClickable {
                        // The Image below reads isChecked.value, so this write makes recomposition
                        // swap the drawable.
                        isChecked.value = !isChecked.value
                    }.constrainAs(warningSwitchRef) {
                        // The toggle sits at the parent's top-end corner, 35 by 17 xfdp.
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Image(
                    painter = painterResource(
                        id = if (isChecked.value) {
                            R.mipmap.icon_warning_switch_on
                        } else {
                            R.mipmap.icon_warning_switch_off
                        }
                    ),
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize()
                )
            }

            // Statistics Label
            Text(
                "预警统计",
                modifier = Modifier.constrainAs(statisticsLabelRef) {
                    // Anchors the text column to the background's top-start, not to the parent.
                    top.linkTo(backgroundRef.top)
                    start.linkTo(backgroundRef.start)
                },
                color = Color.White,
                fontSize = 14.xfsp
            )

            // First Count
            Text(
                "0次",
                modifier = Modifier.constrainAs(firstCountRef) {
                    // Placed directly under the statistics label and aligned to its start.
                    top.linkTo(statisticsLabelRef.bottom)
                    start.linkTo(statisticsLabelRef.start)
                },
                color = Color.White,
                fontSize = 20.xfsp
            )

            // Voice Label
            Text(
                "语音呼叫",
                modifier = Modifier.constrainAs(voiceLabelRef) {
                    // Sits under the first count in the same column.
                    top.linkTo(firstCountRef.bottom)
                    start.linkTo(firstCountRef.start)
                },
                color = Color.White,
                fontSize = 12.xfsp
            )

            // Second Count
            Text(
                "0次",
                modifier = Modifier.constrainAs(secondCountRef) {
                    // Shares the first count's top but starts at the statistics label's end, which
                    // forms a second column.
                    top.linkTo(firstCountRef.top)
                    start.linkTo(statisticsLabelRef.end)
                },
                color = Color.White,
                fontSize = 20.xfsp
            )

            // Message Reminder Label
            Text(
                "消息提醒",
                modifier = Modifier.constrainAs(messageLabelRef) {
                    // Also hangs below the first count, so it lines up on the same row as the
                    // voice label under the second column.
                    top.linkTo(firstCountRef.bottom)
                    start.linkTo(secondCountRef.start)
                },
                color = Color.White,
                fontSize = 12.xfsp
            )

            // Warning Light
            Image(
                painter = painterResource(id = R.mipmap.icon_warning_light),
                contentDescription = "",
                modifier = Modifier.constrainAs(warningLightRef) {
                    // Anchored to the parent's bottom-end corner, independent of the other
                    // children.
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                }
            )
        }

        // Notifies only when the hash changed; calling it unconditionally would fire the callback
        // on every recomposition.
        if (scope.helpersHashCode != helpersHashCode) {
            onHelpersChanged()
        }
    }
}
