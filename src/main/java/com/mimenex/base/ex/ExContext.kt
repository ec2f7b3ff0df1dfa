/*
 * Context and lifecycle helpers. One walks a context's wrapper chain to its Activity, in nullable
 * and throwing forms. Another collects a Flow only while a lifecycle owner is at least STARTED.
 */
package com.mimenex.base.ex

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 从Context（含ContextWrapper链）中找到Activity，找不到返回null
 */
fun Context.findActivity(): Activity? {
    var context = this
    // Each step unwraps one ContextWrapper layer. A context that is not a wrapper ends the loop,
    // giving null.
    while (context is ContextWrapper) {
        // Activity is itself a ContextWrapper, so it is checked before unwrapping further.
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

/** Call form used by callers: findActivity(context) == context.findActivity() */
@JvmName("findActivityOf")
fun findActivity(context: Context): Activity? = context.findActivity()

/**
 * 从Context中找到Activity，找不到则抛出异常
 */
fun Context.findActivityExactly(): Activity =
    findActivity() ?: throw IllegalStateException("No Activity found in context $this")

/**
 * 在生命周期STARTED时收集flow（只处理最新值），STOPPED时停止
 */
fun <T> collectLatestLifecycleFlow(lifecycleOwner: LifecycleOwner, flow: Flow<T>, collect: suspend (T) -> Unit) {
    lifecycleOwner.lifecycleScope.launch {
        // Suspends until the owner is destroyed. The collection is cancelled below STARTED and
        // restarted each time the owner reaches STARTED again.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collectLatest(collect)
        }
    }
}
