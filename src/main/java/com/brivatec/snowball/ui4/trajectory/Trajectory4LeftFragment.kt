/*
 * Shows five bold numbers for the trajectory totals: they are set to "0" first and then filled in
 * from the view model's live data once the totals request answers. onActivityCreated gets the view
 * model and runs initDefaultNum, which writes the zeros and registers the observer, before it
 * calls getTotalApi, so the observer is already attached when a result is posted. Each update
 * shows mileage, season mileage, skidding time converted to hours and max speed with two decimals.
 * The times value is shown as a plain integer.
 */
package com.brivatec.snowball.ui4.trajectory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.extension.setTextFontBold
import com.brivatec.snowball.net.data.TrajTotalResult
import java.text.DecimalFormat

class Trajectory4LeftFragment : Fragment() {
    private lateinit var viewModel: Trajectory4LeftViewModel
    /**
     * The "#.00" pattern prints no digit before the point for values below one, so 0.5 becomes
     * ".50". The observer below adds a "0" in that case to give "0.50", while 3.5 is shown as
     * "3.50" unchanged.
     */
    private val df = DecimalFormat("#.00")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_trajectory4_left, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is scoped to this fragment, so it lives as long as the fragment and not
        // the hosting activity.
        viewModel = ViewModelProvider(this).get(Trajectory4LeftViewModel::class.java)
        initDefaultNum()
        viewModel.getTotalApi()
    }

    private fun initDefaultNum() {
        // Each write is skipped while the fragment has no context, such as when it is detached.
        context?.let {
            setTextFontBold(it, requireView().findViewById(R.id.txtNumLeft), "0")
        }
        context?.let {
            setTextFontBold(it, requireView().findViewById(R.id.txtNumRight), "0")
        }
        context?.let {
            setTextFontBold(it, requireView().findViewById(R.id.txtNumTime), "0")
        }
        context?.let {
            setTextFontBold(it, requireView().findViewById(R.id.txtNumSpeed), "0")
        }
        context?.let {
            setTextFontBold(it, requireView().findViewById(R.id.txtNumCount), "0")
        }

        // The observer is tied to the view lifecycle, so it stops receiving values once the view
        // is destroyed and never reaches requireView on a missing view.
        viewModel.liveTotalData.observe(viewLifecycleOwner, Observer<TrajTotalResult.TrajTotalData> {
            context?.let { ctx ->
                val count: String = if (it.mileage >= 1) {
                    df.format(it.mileage)
                } else {
                    "0" + df.format(it.mileage)
                }
                setTextFontBold(ctx, requireView().findViewById(R.id.txtNumLeft), count)
            }
            context?.let { ctx ->
                val count: String = if (it.seasonMileage >= 1) {
                    df.format(it.seasonMileage)
                } else {
                    "0" + df.format(it.seasonMileage)
                }
                setTextFontBold(ctx, requireView().findViewById(R.id.txtNumRight), count)
            }

            // Dividing by 3600 gives hours, so 5400 becomes 1.5 and is shown as "1.50", while 1800
            // becomes 0.5 and is shown as "0.50".
            val skiddingTime = (it.skiddingTime.toFloat() / 3600f)
            context?.let { ctx ->
                val count: String = if (skiddingTime >= 1) {
                    df.format(skiddingTime)
                } else {
                    "0" + df.format(skiddingTime)
                }
                setTextFontBold(ctx, requireView().findViewById(R.id.txtNumTime), count)
            }
            context?.let { ctx ->
                val count: String = if (it.speedMax >= 1) {
                    df.format(it.speedMax)
                } else {
                    "0" + df.format(it.speedMax)
                }
                setTextFontBold(ctx, requireView().findViewById(R.id.txtNumSpeed), count)
            }
            // The count goes through toString rather than df, so 7 is shown as "7" with no
            // decimals.
            context?.let { ctx ->
                setTextFontBold(ctx, requireView().findViewById(R.id.txtNumCount), it.times.toString())
            }
        })
    }
}
