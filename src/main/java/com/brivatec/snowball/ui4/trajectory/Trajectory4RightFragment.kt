/*
 * Lets the user pick a month or a day and posts the choice as MonthData on "key_refresh_page2" for
 * the record list to filter by. curCalendar holds the selection that the title, month grid and
 * posted timestamp all read. A month pick posts dateType 0 and rebuilds the grid, and a day tap
 * posts dateType 1. The grid is drawn unmarked first and then redrawn with data from
 * getTrajectoryDateApi when that request succeeds.
 */
package com.brivatec.snowball.ui4.trajectory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.calendar.CalendarDelegate
import com.brivatec.snowball.extension.toTimeYMStr
import com.brivatec.snowball.ui4.widget.DatePickerDialog
import com.brivatec.snowball.ui4.widget.Trajectory4MonthView
import io.reactivex.functions.Consumer
import java.util.ArrayList
import java.util.Calendar

class Trajectory4RightFragment : Fragment() {

    /**
     * Starts at the current time and is changed in place by the picker or replaced by a tapped
     * day.
     */
    var curCalendar: Calendar = Calendar.getInstance()
    var curType = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_trajectory4_right, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<TextView>(R.id.txtCalendarTitle).text = context?.let {
            toTimeYMStr(
                it, curCalendar.timeInMillis
            )
        }
        requireView().findViewById<TextView>(R.id.txtCalendarTitle).setOnClickListener {
            DatePickerDialog(context, 0, DatePickerDialog.OnDateSetListener { startDatePicker, startYear, startMonthOfYear, startDayOfMonth ->
                curCalendar.set(Calendar.YEAR, startYear)
                curCalendar.set(Calendar.MONTH, startMonthOfYear)
                // Setting the day to 1 before any field is read keeps the chosen month: with day
                // 31 and February picked, the result is February 1 rather than a date in March.
                curCalendar.set(Calendar.DAY_OF_MONTH, 1)
                requireView().findViewById<TextView>(R.id.txtCalendarTitle).text = context?.let {
                    toTimeYMStr(
                        it, curCalendar.timeInMillis
                    )
                }
                initMonthView()

                curType = 0
                LiveEventBus.get().with("key_refresh_page2").postValue(MonthData(curCalendar.timeInMillis, curType))


            }, curCalendar.get(Calendar.YEAR), curCalendar.get(Calendar.MONTH), curCalendar.get(Calendar.DAY_OF_MONTH)
            ).show()
        }
        initMonthView()
    }

    private fun initMonthView() {
        // The values from getMonthAtCalendar are passed through by index as they are, with Sunday
        // as the week start.
        val params = CalendarDelegate.getMonthAtCalendar(curCalendar)
        requireView().findViewById<Trajectory4MonthView>(R.id.monthView).setMonthParams(
            ArrayList(), Calendar.getInstance(), params[1], params[0],
            Calendar.SUNDAY, params[2], params[3]
        )
        requireView().findViewById<Trajectory4MonthView>(R.id.monthView).setOnDayClickListener(object : Trajectory4MonthView.OnDayClickListener {
            override fun onDayClick(view: Trajectory4MonthView, day: Calendar) {
                // The tapped Calendar replaces curCalendar, so the title stays as it was but the
                // next picker opens on that day.
                curCalendar = day
                curType = 1
                LiveEventBus.get().with("key_refresh_page2").postValue(MonthData(curCalendar.timeInMillis, curType))

            }
        })
        // A failed request is ignored and the unmarked grid stays, while success redraws with the
        // same params plus isSlip.
        SnowApp.getInstance().mDataRepository.getTrajectoryDateApi(curCalendar.timeInMillis).subscribe(
            Consumer { it ->
                if (it.code == 200) {
                    requireView().findViewById<Trajectory4MonthView>(R.id.monthView).setMonthParams(
                        it.data.isSlip, Calendar.getInstance(), params[1], params[0],
                        Calendar.SUNDAY, params[2], params[3])
                }
            },
            Consumer { }
        )
    }
}
