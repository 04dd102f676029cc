/*
 * Opens a date dialog seeded from the fragment's curCalendar and capped by getMaxData. The picked
 * date goes to DateSetListener, which reaches the fragment through this listener.
 */
package com.brivatec.snowball.ui4.coach.detail

import android.view.View
import com.brivatec.snowball.ui4.widget.DatePickerDialog
import java.util.Calendar

class DatePickerClickListener(val fragment: SnowCoachDetailFragment) : View.OnClickListener{

    override fun onClick(it: View?) {
        // The month goes in zero-based, as Calendar stores it, so no offset is needed.
        DatePickerDialog(
            fragment.context, 0,
            DateSetListener(this),
            fragment.curCalendar.get(Calendar.YEAR),
            fragment.curCalendar.get(Calendar.MONTH),
            fragment.curCalendar.get(Calendar.DAY_OF_MONTH)
        ).buildMaxDate(fragment.getMaxData()).show()
    }
}
