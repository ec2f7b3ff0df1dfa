/*
 * The two visibility states a ModalState switches between.
 */
package com.mimenex.base.widget.modal

enum class ModalValue {
	Hidden,
	Expanded
}
