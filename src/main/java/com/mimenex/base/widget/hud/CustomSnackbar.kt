/*
 * Builds a rounded, coloured message bar in code and adds it to the page's content view,
 * bottom-centred and 80 dp up. make only builds the view and finds the parent. show attaches the
 * bar, first removing any bar already there, and sets the auto-dismiss timer; dismiss detaches it.
 */
package com.mimenex.base.widget.hud

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * 自定义提示条：加在页面根布局(android.R.id.content)底部，duration>0 时到时自动消失，
 * 否则一直显示到 dismiss()。同一时间只显示一条：新提示条取代正在显示的那条。
 */
class CustomSnackbar private constructor(private val parent: ViewGroup, val contentView: View) {

    val isShown: Boolean get() = contentView.parent != null

    /**
     * dismiss runs first so that showing the same instance again does not add a view that already
     * has a parent, which addView rejects.
     */
    fun show(duration: Long): CustomSnackbar {
        dismiss()
        // Any earlier bar in this parent, from any instance, carries the shared TAG and is removed
        // here.
        parent.findViewWithTag<View>(TAG)?.let(parent::removeView)
        contentView.tag = TAG
        // For example, a density of 3 gives the 80 dp margin as 240 px.
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        ).apply { bottomMargin = dp(80) }
        parent.addView(contentView, params)
        // With duration 0 no timer is set, and the bar stays until dismiss(). A timer that fires
        // after the bar was removed does nothing, since the bar has no parent then.
        if (duration > 0) contentView.postDelayed({ dismiss() }, duration)
        return this
    }

    fun dismiss() {
        (contentView.parent as? ViewGroup)?.removeView(contentView)
    }

    /**
     * Converts dp to px by display density, truncating the result.
     */
    private fun dp(value: Int) = (value * parent.resources.displayMetrics.density).toInt()

    companion object {
        /** 标记提示条的视图，供新提示条找到并取代它 */
        private val TAG = Any()

        /**
         * @param view 页面中的任一View（如 LocalView.current）
         * @param backgroundColor 提示条底色（区分成功/警告/错误/处理中）
         * @param showProgress 是否在文字前显示转圈
         */
        fun make(view: View, text: CharSequence, backgroundColor: Int, showProgress: Boolean): CustomSnackbar {
            val root = view.rootView
            val parent = root.findViewById<ViewGroup>(android.R.id.content) ?: root as ViewGroup
            val context = view.context
            val density = context.resources.displayMetrics.density
            val layout = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                val padding = (12 * density).toInt()
                setPadding(padding, padding, padding, padding)
                background = GradientDrawable().apply {
                    setColor(backgroundColor)
                    cornerRadius = 8 * density
                }
            }
            if (showProgress) {
                layout.addView(ProgressBar(context), LinearLayout.LayoutParams((20 * density).toInt(), (20 * density).toInt())
                    .apply { marginEnd = (8 * density).toInt() })
            }
            layout.addView(TextView(context).apply {
                this.text = text
                setTextColor(Color.WHITE)
            })
            return CustomSnackbar(parent, layout)
        }
    }
}
