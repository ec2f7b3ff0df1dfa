// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview; working replacement).
// show() opens a dialog with Android's own date picker (when year, month or day are asked for) and number pickers for
// hour, minute and second (as asked for), starting at the set date and kept within the set range; OK hands the chosen
// date to the OnTimeSelectListener, and closing the dialog in any way calls the OnDismissListener.
package com.bigkoo.pickerview

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.NumberPicker
import java.util.Calendar
import java.util.Date

class TimePickerView private constructor(private val builder: Builder) {

    fun interface OnTimeSelectListener {
        fun onTimeSelect(date: Date, v: View?)
    }

    fun interface OnDismissListener {
        fun onDismiss(o: Any?)
    }

    private var onDismissListener: OnDismissListener? = null

    fun setOnDismissListener(listener: OnDismissListener): TimePickerView {
        onDismissListener = listener
        return this
    }

    fun show(v: View? = null) {
        val context = builder.context
        val type = builder.type
        val start = (builder.date ?: Calendar.getInstance()).clone() as Calendar
        val layout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // Any of year, month or day brings up the whole system date picker, and its year, month
        // and day are all applied on OK; the library shows only the wheels asked for.
        val datePicker = if (type[0] || type[1] || type[2]) DatePicker(context).apply {
            builder.startDate?.let { minDate = it.timeInMillis }
            builder.endDate?.let { maxDate = it.timeInMillis }
            init(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH), null)
            layout.addView(this)
        } else null
        val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        fun number(shown: Boolean, max: Int, value: Int) = if (shown) NumberPicker(context).apply {
            minValue = 0
            maxValue = max
            this.value = value
            row.addView(this)
        } else null
        val hour = number(type[3], 23, start.get(Calendar.HOUR_OF_DAY))
        val minute = number(type[4], 59, start.get(Calendar.MINUTE))
        val second = number(type[5], 59, start.get(Calendar.SECOND))
        if (row.childCount > 0) layout.addView(row)

        AlertDialog.Builder(context)
            .setView(layout)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val chosen = start.clone() as Calendar
                datePicker?.let { chosen.set(it.year, it.month, it.dayOfMonth) }
                hour?.let { chosen.set(Calendar.HOUR_OF_DAY, it.value) }
                minute?.let { chosen.set(Calendar.MINUTE, it.value) }
                second?.let { chosen.set(Calendar.SECOND, it.value) }
                builder.startDate?.let { if (chosen.before(it)) chosen.timeInMillis = it.timeInMillis }
                builder.endDate?.let { if (chosen.after(it)) chosen.timeInMillis = it.timeInMillis }
                builder.listener.onTimeSelect(chosen.time, v)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .setOnDismissListener { onDismissListener?.onDismiss(this) }
            .show()
    }

    class Builder(internal val context: Context, internal val listener: OnTimeSelectListener) {
        internal var type = booleanArrayOf(true, true, true, false, false, false)
        internal var date: Calendar? = null
        internal var startDate: Calendar? = null
        internal var endDate: Calendar? = null

        /** Which of year, month, day, hour, minute, second are picked. */
        fun setType(type: BooleanArray) = apply { this.type = type }
        /**
         * These five setters keep nothing here, while the library applies the unit labels, label
         * placement, divider colour, text size and parent view to its wheels.
         */
        fun setLabel(year: String, month: String, day: String, hours: String, mins: String, seconds: String) = this
        fun isCenterLabel(center: Boolean) = this
        fun setDividerColor(color: Int) = this
        fun setContentSize(size: Int) = this
        fun setDate(date: Calendar?) = apply { this.date = date }
        fun setRangDate(startDate: Calendar?, endDate: Calendar?) = apply {
            this.startDate = startDate
            this.endDate = endDate
        }
        fun setDecorView(decorView: ViewGroup?) = this
        fun build() = TimePickerView(this)
    }
}
