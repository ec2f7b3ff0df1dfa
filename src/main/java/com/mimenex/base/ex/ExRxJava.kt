/*
 * Builds AutoDispose converters that dispose an Rx subscription through a LifecycleOwner's
 * lifecycle.
 */
package com.mimenex.base.ex

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

/**
 *  自动解除订阅
 */
fun <T> bindLifecycle(lifecycleOwner: LifecycleOwner): AutoDisposeConverter<T>{
    // Ends at the event opposing the one active at subscribe, e.g. subscribed in ON_START,
    // disposed at ON_STOP.
    return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner))
}

/**
 *  自动解除订阅 指定时机
 */
fun <T> bindLifecycle(lifecycleOwner: LifecycleOwner, event: Lifecycle.Event): AutoDisposeConverter<T>{
    return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, event))
}
