/*
 * Holds whether a modal is Hidden or Expanded in Compose state, so show and hide recompose readers
 * of currentValue. SAVER stores initialValue but restores a Hidden state whatever was saved, so an
 * open modal comes back closed after restoration.
 */
package com.mimenex.base.widget.modal

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.setValue

class ModalState(val initialValue: ModalValue) {

	companion object {
		val SAVER: Saver<ModalState, *> = Saver(
			save = {it.initialValue},
			restore = {
				ModalState(initialValue = ModalValue.Hidden)
			}
		)
	}

	private var _currentValue by mutableStateOf(initialValue)

	val currentValue get() = _currentValue

	fun show() {
		if (_currentValue != ModalValue.Expanded) {
			_currentValue = ModalValue.Expanded
		}
	}

	fun hide() {
		if (_currentValue != ModalValue.Hidden) {
			_currentValue = ModalValue.Hidden
		}
	}
}
