package com.mimenex.base.view

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.TextView
import com.mimenex.base.R

class AuthorityDialog(context: Context, t: String, c: String, neg: String, pos: String) :
    Dialog(context) {
    private var buttonClickListener: OnButtonClickListener? = null

    init {
        setContentView(R.layout.authority_dialog)

        findViewById<TextView>(R.id.txt_title)!!.text = t
        findViewById<TextView>(R.id.txt_msg)!!.text = c

        val negativeButton = findViewById<Button>(R.id.btn_neg)!!.apply { text = neg }
        val positiveButton = findViewById<Button>(R.id.btn_pos)!!.apply { text = pos }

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
