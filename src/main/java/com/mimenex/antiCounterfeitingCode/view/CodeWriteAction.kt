/*
 * A (String) -> Unit callback that stores each received code in the shared MutableState, replacing
 * the previous value.
 */
package com.mimenex.antiCounterfeitingCode.view

import androidx.compose.runtime.MutableState

/**
 * 回传码值写入 codeState。
 */
class CodeWriteAction(
  private val codeState: MutableState<String>
) : (String) -> Unit {
  override fun invoke(code: String) {
    codeState.value = code
  }
}
