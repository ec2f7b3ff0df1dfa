package com.mimenex.base.widget.toast

import android.view.View
import android.widget.Toast

object XFToast {
    /** A short toast with [message] in the context of [view]. */
    fun showToast(view: View, message: String?) {
        Toast.makeText(view.context, message.orEmpty(), Toast.LENGTH_SHORT).show()
    }
}
