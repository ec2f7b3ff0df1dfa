/*
 * Shows a two-button dialog built from a layout, where each button reports a fixed tag to an
 * optional listener and then dismisses the dialog.
 */
package com.mimenex.base.view

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.TextView
import com.mimenex.base.R

class UpdateDialog(context: Context) : Dialog(context) {
    private var buttonClickListener: OnButtonClickListener? = null

    init {
        setContentView(R.layout.update_dialog)
        // The !! makes construction throw if the layout lacks any of these four ids.
        val txtTitle: TextView = findViewById<TextView>(R.id.txt_title)!!
        val txtMsg: TextView = findViewById<TextView>(R.id.txt_msg)!!
        val btnCancel: Button = findViewById<Button>(R.id.btn_neg)!!
        val btnOk: Button = findViewById<Button>(R.id.btn_pos)!!

        btnCancel.setOnClickListener {
            // With no listener set, the button only dismisses; cancel reports "no" and the
            // positive button "ok".
            buttonClickListener?.onButtonClick("no")
            dismiss()
        }

        btnOk.setOnClickListener {
            buttonClickListener?.onButtonClick("ok")
            dismiss()
        }
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    fun setButtonClickListener(listener: OnButtonClickListener) {
        this.buttonClickListener = listener
    }

    interface OnButtonClickListener {
        fun onButtonClick(tag: String?)
    }
}
