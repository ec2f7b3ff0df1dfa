/*
 * Text-change callback that writes each edit into the phone state held by the shared ObjectRef,
 * where SubmitInformPhone and SendVerifyCode later read it.
 */
package com.mimenex.cloudService.features.batterypower.view.faulthistory

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class UpdateNewPhone(
    private val informNewPhone: Ref.ObjectRef<MutableState<String>>
) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(it: String) {
        informNewPhone.element.value = it
    }
}
