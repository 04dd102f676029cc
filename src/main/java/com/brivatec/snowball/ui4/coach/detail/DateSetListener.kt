package com.brivatec.snowball.ui4.coach.detail

import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.ui4.widget.DatePickerDialog
import java.util.Calendar

class DateSetListener(private val clickListener: DatePickerClickListener) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(startDatePicker: DatePicker, startYear: Int, startMonthOfYear: Int, startDayOfMonth: Int) {
        // Only year and month are written, keeping the day where the new month allows it, and initData runs afterwards
        // so it reads the new month.
        val curDay = clickListener.fragment.curCalendar.get(Calendar.DAY_OF_MONTH)
        clickListener.fragment.curCalendar.set(Calendar.DAY_OF_MONTH, 1)
        clickListener.fragment.curCalendar.set(Calendar.YEAR, startYear)
        clickListener.fragment.curCalendar.set(Calendar.MONTH, startMonthOfYear)
        clickListener.fragment.curCalendar.set(Calendar.DAY_OF_MONTH, minOf(curDay, clickListener.fragment.curCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)))
        clickListener.fragment.initData()
        // Reset the price and hide the selection parts for the newly chosen month
        clickListener.fragment.mAllPrice = "0"
        // view!! throws if the fragment's view no longer exists.
        val txtPay = clickListener.fragment.view!!.findViewById<TextView>(R.id.txtPay)
        txtPay.text = "\u00a5" + "0.00"

        val clPart1 = clickListener.fragment.view!!.findViewById<ConstraintLayout>(R.id.clPart1)
        clPart1.visibility = View.GONE
        val clPart2 = clickListener.fragment.view!!.findViewById<ConstraintLayout>(R.id.clPart2)
        clPart2.visibility = View.GONE
        val clPart3 = clickListener.fragment.view!!.findViewById<ConstraintLayout>(R.id.clPart3)
        clPart3.visibility = View.GONE

        // Both flags are cleared before initAllBtn so the buttons match the reset selection.
        clickListener.fragment.enableAllClick = false
        clickListener.fragment.isAllSelect = false
        clickListener.fragment.initAllBtn()
    }
}
