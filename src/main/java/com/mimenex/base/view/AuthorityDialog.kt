/*
 * Shows a two-button dialog whose title, message and button labels come from the constructor. The
 * negative button sends "no" and the positive button sends "ok" to an optional listener, and then
 * the dialog dismisses itself. The tags are fixed, so callers tell the buttons apart by tag,
 * whatever labels they pass.
 */
package com.mimenex.base.view

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.TextView
import com.mimenex.base.R

class AuthorityDialog(context: Context, title: String, message: String, negativeText: String, positiveText: String) :
    Dialog(context) {
    private var buttonClickListener: OnButtonClickListener? = null

    init {
        setContentView(R.layout.authority_dialog)

        findViewById<TextView>(R.id.txt_title)!!.text = title
        findViewById<TextView>(R.id.txt_msg)!!.text = message

        // apply sets the label and returns the same button, so it can be wired below.
        val negativeButton = findViewById<Button>(R.id.btn_neg)!!.apply { text = negativeText }
        val positiveButton = findViewById<Button>(R.id.btn_pos)!!.apply { text = positiveText }

        negativeButton.setOnClickListener {
            buttonClickListener?.onButtonClick("no")
            dismiss()
        }

        positiveButton.setOnClickListener {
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
