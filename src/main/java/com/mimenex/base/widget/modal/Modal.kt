/*
 * Shows content in a dialog only while the modal state is Expanded; a dismiss request calls
 * onClose, which must hide the state itself, since Modal never changes it. The default state is
 * saveable and starts Hidden.
 */
package com.mimenex.base.widget.modal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun Modal(
	state: ModalState = rememberModalState(),
	properties: DialogProperties = DialogProperties(usePlatformDefaultWidth = false),
	onClose: () -> Unit,
	content: @Composable () -> Unit
) {
	if (state.currentValue == ModalValue.Expanded) {
		Dialog(
			onDismissRequest = onClose,
			properties = properties,
		) {
			content()
		}
	}
}

@Composable
fun rememberModalState(
	value: ModalValue = ModalValue.Hidden
): ModalState {
	return rememberSaveable(
		saver = ModalState.SAVER
	) {
		ModalState(value)
	}
}
