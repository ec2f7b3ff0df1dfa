/*
 * Shows a two-button dialog that sends "no" or "ok" to an optional listener and then dismisses
 * itself. The listener is read at click time, so it can be set after construction.
 */
package com.mimenex.base.view

import android.app.Dialog
import android.content.Context
import android.widget.Button
import com.mimenex.base.R

class AgreementDialogTwo(context: Context) : Dialog(context) {
    private var buttonClickListener: OnButtonClickListener? = null

    init {
        setContentView(R.layout.agreement_dialog_two)

        // Construction throws if the layout lacks either id.
        val buttonNo = findViewById<Button>(R.id.button_no)!!
        val okButton = findViewById<Button>(R.id.okbutton)!!

        buttonNo.setOnClickListener {
            buttonClickListener?.onButtonClick("no")
            dismiss()
        }

        okButton.setOnClickListener {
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
