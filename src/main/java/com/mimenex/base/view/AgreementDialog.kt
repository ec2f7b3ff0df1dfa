/*
 * Shows a dialog with four clickable text views; each click sends a fixed tag ("xieyi", "yinsi",
 * "no" or "ok") to the optional listener and then dismisses the dialog. The listener field is read
 * when a click happens, so it can be set at any time before the user taps.
 */
package com.mimenex.base.view

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.mimenex.base.R

class AgreementDialog(context: Context) : Dialog(context) {
    private var buttonClickListener: OnButtonClickListener? = null
    /**
     * Public so callers can reach the ok view after construction; as a non-null val with no
     * initializer it must be assigned in init.
     */
    val tv_ok: TextView

    init {
        setContentView(R.layout.agreement_dialog)

        // Each !! makes construction throw if the layout lacks that id.
        val tvXieyi = findViewById<TextView>(R.id.tv_xieyi)!!
        val tvYinsi = findViewById<TextView>(R.id.tv_yinsi)!!
        val tvNo = findViewById<TextView>(R.id.tv_no)!!
        tv_ok = findViewById<TextView>(R.id.tv_ok)!!


        // The listener is notified before dismiss; with no listener set, the tap only closes the
        // dialog.
        tvXieyi.setOnClickListener {
            buttonClickListener?.onButtonClick("xieyi")
            dismiss()
        }
        tvYinsi.setOnClickListener {
            buttonClickListener?.onButtonClick("yinsi")
            dismiss()
        }
        tvNo.setOnClickListener {
            buttonClickListener?.onButtonClick("no")
            dismiss()
        }
        tv_ok.setOnClickListener {
            buttonClickListener?.onButtonClick("ok")
            dismiss()
        }
    }

    fun setButtonClickListener(listener: OnButtonClickListener) {
        this.buttonClickListener = listener
    }

    interface OnButtonClickListener {
        fun onButtonClick(tag: String)
    }
}
