/*
 * Picks which progress indicator a loading state draws.
 */
package com.mimenex.base.widget.state.models

/** 加载状态的进度指示器；progress 为 null 时不定进度 */
sealed class ProgressIndicator {
    class Circular(val progress: Float? = null) : ProgressIndicator()
    class Linear(val progress: Float? = null) : ProgressIndicator()
    /**
     * Has no progress value, so it is always indeterminate.
     */
    class Lottie : ProgressIndicator()
}
