/*
 * Lets a user book a coach for one day of a month. It loads the month's bookable days for a coach
 * and shows them in a week grid. For the picked day it splits the hourly slots into morning,
 * afternoon and night groups, priced from per-headcount configs. A day tap resets every selection
 * and refills the slot groups and the people picker; each later pick of people, slots or the
 * whole-day button reruns the price calculation. Selection state lives in fields the listeners
 * share: currentAdapter marks the one group holding a selection and isAllSelect marks whole-day
 * mode. Paying validates the choices, writes one booking parameter into a list on the activity's
 * companion, then shows a popup that opens the order screen.
 */
package com.brivatec.snowball.ui4.coach.detail

import android.app.DatePickerDialog
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.extension.loadPic
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.extension.screenWidth
import com.brivatec.snowball.extension.toTimeYMDStr
import com.brivatec.snowball.extension.toTimeYMStr
import com.brivatec.snowball.net.data.AppointmentReadyCoachResult.AppointmentReadyCoachData
import com.brivatec.snowball.net.data.CoachInfoResult
import com.brivatec.snowball.net.data.SnowData
import com.brivatec.snowball.ui.base.WebActivity
import com.brivatec.snowball.ui.zgroup.viewmodel.AppointmentCoachPageViewModel
import com.brivatec.snowball.ui4.widget.MyItemHDecoration
import com.zyyoona7.popup.EasyPopup
import com.zyyoona7.popup.XGravity
import com.zyyoona7.popup.YGravity
import java.text.DecimalFormat
import java.util.Calendar

class SnowCoachDetailFragment : Fragment() {

    /**
     * Holds the day the user tapped in data, which stays null until a day is picked and is checked
     * by the pay button; it also fetches the month's schedule into a LiveData watched in
     * initMyBus.
     */
    private lateinit var viewModel:AppointmentCoachPageViewModel

    /**
     * The layout is inflated without a parent, so its root takes no layout params from the
     * container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_snow_coach_pay, null)

    /**
     * Draws the site header only when the showSnow argument was true; otherwise the block is gone
     * and nothing else here runs.
     */
    private fun initSnowSwitch(){
        requireView().findViewById<ConstraintLayout>(R.id.clSwitch).visibility = if (isShowSnowSwitch) View.VISIBLE else View.GONE
        if (isShowSnowSwitch){
            requireView().findViewById<ImageView>(R.id.ivSnowPic)
                .loadPic(siteInfo?.siteHeadImage?:"")
            requireView().findViewById<TextView>(R.id.txtSnowName).text = siteInfo?.siteName
            requireView().findViewById<TextView>(R.id.txtSnowLocation).text = siteInfo?.address
            requireView().findViewById<TextView>(R.id.txtSun).text = siteInfo?.openTime
            requireView().findViewById<TextView>(R.id.txtSun).visibility = if (siteInfo?.openTime?.isEmpty() == true) View.GONE else View.VISIBLE
            requireView().findViewById<TextView>(R.id.txtNoon).text = siteInfo?.openTimeNight
            requireView().findViewById<TextView>(R.id.txtNoon).visibility = if (siteInfo?.openTimeNight == null) View.GONE else View.VISIBLE
            // A missing weather record blanks the whole block with INVISIBLE, so it keeps its
            // space in the layout; a missing icon or text inside it is blanked the same way.
            if (siteInfo?.weather == null){
                requireView().findViewById<ConstraintLayout>(R.id.clWeather).visibility = View.INVISIBLE
            }else{
                requireView().findViewById<ConstraintLayout>(R.id.clWeather).visibility = View.VISIBLE
                if (siteInfo?.weather?.picUrl.isNullOrEmpty()){
                    requireView().findViewById<ImageView>(R.id.ivWeather).visibility = View.INVISIBLE
                }else{
                    requireView().findViewById<ImageView>(R.id.ivWeather).loadPic(siteInfo?.weather?.picUrl?:"")
                }
                if (siteInfo?.weather?.weather.isNullOrEmpty()){
                    requireView().findViewById<TextView>(R.id.txtWeather).visibility = View.INVISIBLE
                }else{
                    requireView().findViewById<TextView>(R.id.txtWeather).text = siteInfo?.weather?.weather.toString()
                }
            }
            // The switch label is hidden whichever site is shown.
            requireView().findViewById<TextView>(R.id.txtSwitch).visibility = View.GONE
        }
    }

    //参数
    private var weekDay = 0
    private var coachId = ""
    private var coachName = ""
    private var coachHobby = 0
    /**
     * Month and day being shown: the date picker replaces it, a day tap changes only its day of
     * month, and its value goes into the booking parameter and to the order screen.
     */
    internal lateinit var curCalendar : Calendar
    private lateinit var adapter : SnowCoachDayAdapter
    private lateinit var peopleAdapter: SnowCoachPeopleAdapter
    /**
     * True only when every daytime slot of the loaded day has whether equal to 1; the whole-day
     * button ignores taps otherwise.
     */
    internal var enableAllClick = false
    private var isShowSnowSwitch = false
    /**
     * Day whose price configs are used; replaced whenever initPrice is called with a day.
     */
    private var parentData : AppointmentReadyCoachData?=null
    private lateinit var moningAdapter : SnowCoachDaySelectAdapter
    private lateinit var afterAdapter : SnowCoachDaySelectAdapter
    private lateinit var nightAdapter : SnowCoachDaySelectAdapter
    /**
     * Buckets refilled by initBottom for each day and passed to the three slot-group adapters.
     */
    private val moningData = ArrayList<AppointmentReadyCoachData.AppointmentReadyCoach>()
    private val afterData = ArrayList<AppointmentReadyCoachData.AppointmentReadyCoach>()
    private val nightData = ArrayList<AppointmentReadyCoachData.AppointmentReadyCoach>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        coachId = arguments?.getString("coachId", "")?:""
        coachName = arguments?.getString("coachName", "")?:""
        coachHobby = arguments?.getInt("coachHobby", 0)?:0
        isShowSnowSwitch = arguments?.getBoolean("showSnow", false)?:false
        // An empty coachId stops setup here, before viewModel and curCalendar are initialised, so
        // no lists, listeners or month request are set up.
        if (coachId.isEmpty()) {
            niceContext().niceToast("缺少参数")
            return
        }
        viewModel = ViewModelProvider(this)[AppointmentCoachPageViewModel::class.java]
        curCalendar = Calendar.getInstance()
        // Order matters: initView creates the adapters that the observers in initMyBus and the
        // cast in initData rely on, and initData starts the month request whose result those
        // observers handle.
        initView()
        initMyBus()
        initData()
        initListener()
        initSnowSwitch()
    }

    /**
     * The single slot group holding the current hour selection, or null when none does; its type
     * decides which price config and which slot array apply.
     */
    private var currentAdapter : SnowCoachDaySelectAdapter? = null
    /**
     * Day last given to initBottom; initConfigsParam reads its slot arrays and outModel, and
     * initAllSelect does nothing while it is null.
     */
    private var realDataList :AppointmentReadyCoachData?=null
    /**
     * Headcount last reported by the people picker, passed to the order screen.
     */
    private var mPeopleNum = 0
    private fun initView(){
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rvPeople).layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rvPeople).addItemDecoration(
            MyItemHDecoration()
        )
        // Each headcount pick updates the count label and reprices against the current slot
        // selection.
        peopleAdapter = SnowCoachPeopleAdapter(object :IPeopleNumListener{
            override fun onPeopleListener(peopleNum: Int) {
                requireView().findViewById<TextView>(R.id.txtPeopleNum).text = peopleNum.toString()
                mPeopleNum = peopleNum
                initPrice()
            }
        })
        requireView().findViewById<RecyclerView>(R.id.rvPeople).adapter = peopleAdapter
        requireView().findViewById<ImageView>(R.id.ivRightClick).setOnClickListener {
            // Scrolls the picker to position 5 to reveal further headcounts; the arrow is hidden
            // when there are fewer than five options.
            requireView().findViewById<RecyclerView>(R.id.rvPeople).smoothScrollToPosition(5)
        }

        // Seven columns make the date list a Sunday-first week grid, with the leading blank days
        // added by initDateAdapter.
        val gridLayoutManager = GridLayoutManager(context,7)
        requireView().findViewById<RecyclerView>(R.id.rvDate).layoutManager = gridLayoutManager
        adapter = SnowCoachDayAdapter(object : ICoachListener{
            override fun onClick(data: AppointmentReadyCoachData) {
                viewModel.data = data
                // Only the day of month changes, taken from the third dash-separated part of the
                // date string; for example, a part "17" sets day 17 and keeps the shown year and
                // month.
                curCalendar.set(Calendar.DATE, data.date.split("-")[2].toInt())
                // Resets all slot selections and loads this day's slot groups and prices before
                // the headcount list is rebuilt.
                clearSelectState(data)
                val peopleNum = ArrayList<Int>()
                val minCount = data.numberOfPeople.minCount
                val maxCount = data.numberOfPeople.maxCount
                // The range is inclusive: minCount 2 and maxCount 6 give 2, 3, 4, 5 and 6, which
                // is five options, so the scroll arrow shows. A minCount above maxCount gives an
                // empty list.
                for (i in minCount..maxCount){
                    peopleNum.add(i)
                }
                peopleAdapter.notify(true, peopleNum)
                requireView().findViewById<ImageView>(R.id.ivRightClick).visibility = if (peopleNum.size < 5) View.INVISIBLE else View.VISIBLE
            }

        })
        requireView().findViewById<RecyclerView>(R.id.rvDate).adapter = adapter

        //早场
        requireView().findViewById<RecyclerView>(R.id.rvMoning).layoutManager = GridLayoutManager(context, 4)
        // Tapping a group while whole-day mode is on ends that mode and clears the other group it
        // had filled. Otherwise any selection in a different group is cleared, so only one group
        // holds hours. An emptied selection leaves no current group.
        moningAdapter = SnowCoachDaySelectAdapter(object :ISelectDayListener{
            override fun onSelect(isEmpty: Boolean) {
                if (isAllSelect){
                    isAllSelect = false
                    afterAdapter.clearState()
                }else{
                    if (currentAdapter?.type != TYPE_MONING) currentAdapter?.clearState()
                }
                currentAdapter = if (isEmpty) null else moningAdapter
                initPrice()
            }
        }, TYPE_MONING)
        requireView().findViewById<RecyclerView>(R.id.rvMoning).adapter = moningAdapter

        //中午
        requireView().findViewById<RecyclerView>(R.id.rvAfter).layoutManager = GridLayoutManager(context, 4)
        // Same rule as the morning group, except that here the morning group is the one whole-day
        // mode had filled.
        afterAdapter = SnowCoachDaySelectAdapter(object :ISelectDayListener{
            override fun onSelect(isEmpty: Boolean) {
                if (isAllSelect){
                    isAllSelect = false
                    moningAdapter.clearState()
                }else{
                    if (currentAdapter?.type != TYPE_AFTER) currentAdapter?.clearState()
                }
                currentAdapter = if (isEmpty) null else afterAdapter
                initPrice()
            }
        }, TYPE_AFTER)
        requireView().findViewById<RecyclerView>(R.id.rvAfter).adapter = afterAdapter

        //夜晚
        requireView().findViewById<RecyclerView>(R.id.rvNight).layoutManager = GridLayoutManager(context, 4)
        // Whole-day mode filled both daytime groups, so both are cleared when a night slot is
        // tapped.
        nightAdapter = SnowCoachDaySelectAdapter(object :ISelectDayListener{
            override fun onSelect(isEmpty: Boolean) {
                if (isAllSelect){
                    isAllSelect = false
                    afterAdapter.clearState()
                    moningAdapter.clearState()
                }else{
                    if (currentAdapter?.type != TYPE_NIGHT) currentAdapter?.clearState()
                }
                currentAdapter = if (isEmpty) null else nightAdapter
                initPrice()
            }
        }, TYPE_NIGHT)
        requireView().findViewById<RecyclerView>(R.id.rvNight).adapter = nightAdapter
    }

    /**
     * Runs on every day tap. It resets the slot flags on the new day's data and turns whole-day
     * mode off. initAllBtn then clears the adapters and reprices against the previous day,
     * initBottom loads the new day's groups, and the last initPrice call makes this day the
     * pricing source.
     */
    private fun clearSelectState(parentData: AppointmentReadyCoachData){
        parentData.dayArray?.forEach { it.selectedAudioFilePosition = false }
        parentData.nightArray?.forEach { it.selectedAudioFilePosition = false }
        currentAdapter?.clearState()
        currentAdapter = null
        enableAllClick = false
        isAllSelect = false
        initAllBtn()
        initBottom(parentData)
        initPrice(parentData)
    }

    /**
     * Recomputes the shown total. With a group selected, it scans that group's config (night or
     * day) for entries matching the headcount and sums those whose timeLength equals the selected
     * hours; if none match, it falls back to the longest matching entry. Whole-day mode uses day
     * entries with timeLength 0, falling back to the longest entry of any headcount. The
     * per-person price is then multiplied by the headcount.
     */
    private fun initPrice(tempData :AppointmentReadyCoachData?=null){
        if (tempData != null)
            parentData = tempData
        allPrice = 0.0
        val peopleNum = peopleAdapter.getSelectedPeopleNum()
        requireView().findViewById<TextView>(R.id.txtTimeNum).text = currentAdapter?.getTimeL().toString()
        if (currentAdapter != null && !isAllSelect){
            if (peopleNum != 0){
                var maxPrice = 0.0
                var maxTime = 0
                val config = if (currentAdapter!!.type == TYPE_NIGHT) parentData?.nightConfig else parentData?.dayConfig
                config?.forEach {
                    // Example: with day entries (2 h, 3 people, 100) and (4 h, 3 people, 180),
                    // picking 2 hours for 3 people gives 100 and a total of 300.00. Picking 3
                    // hours matches nothing, so the 4-hour price 180 is used and the total is
                    // 540.00.
                    if (it.timeLength > maxTime && it.count == peopleNum){
                        maxTime = it.timeLength
                        maxPrice = it.outPrice
                    }
                    if (it.timeLength == currentAdapter?.getTimeL() && it.count == peopleNum){
                        allPrice += it.outPrice
                    }
                }
                if (allPrice == 0.0){
                    allPrice += maxPrice
                }
                // The "#.00" pattern drops the leading zero below 1, so 0.5 formats as ".50" and a
                // "0" is prepended to give "0.50"; a zero total likewise becomes "0.00".
                if (allPrice * peopleNum >= 1){
                    mAllPrice = DecimalFormat("#.00").format(allPrice * peopleNum)
                }else{
                    mAllPrice = "0" + DecimalFormat("#.00").format(allPrice * peopleNum)
                }
                requireView().findViewById<TextView>(R.id.txtPay).text = "¥$mAllPrice"
            }else{
                requireView().findViewById<TextView>(R.id.txtPay).text = "¥0.00"
                mAllPrice = "0"
            }
        }else if (isAllSelect && peopleNum != 0){
            var maxPrice = 0.0
            var maxTime = 0
            parentData?.dayConfig?.forEach {
                // Here the longest entry is taken regardless of headcount, unlike the slot branch
                // above.
                if (it.timeLength > maxTime){
                    maxTime = it.timeLength
                    maxPrice = it.outPrice
                }
                // A timeLength of 0 marks a whole-day price. When one is found the hour label
                // shows 0; otherwise the fallback below shows the longest entry's hours.
                if (it.timeLength == 0 && it.count == peopleNum){
                    allPrice += it.outPrice
                    requireView().findViewById<TextView>(R.id.txtTimeNum).text = it.timeLength.toString()
                }
            }
            if (allPrice == 0.0){
                allPrice += maxPrice
                requireView().findViewById<TextView>(R.id.txtTimeNum).text = maxTime.toString()
            }
            if (allPrice * peopleNum >= 1){
                mAllPrice = DecimalFormat("#.00").format(allPrice * peopleNum)
            }else{
                mAllPrice = "0" + DecimalFormat("#.00").format(allPrice * peopleNum)
            }
            requireView().findViewById<TextView>(R.id.txtPay).text = "¥$mAllPrice"
        }else{
            requireView().findViewById<TextView>(R.id.txtPay).text = "¥0.00"
            // Replaces any click handler on the total text with one that does nothing.
            requireView().findViewById<TextView>(R.id.txtPay).setOnClickListener { }
            requireView().findViewById<TextView>(R.id.txtTimeNum).text = "0"
            mAllPrice = "0"
        }
    }

    /**
     * Per-person price found by the last initPrice run.
     */
    private var allPrice = 0.0
    /**
     * Formatted total without the currency sign, handed to the order screen.
     */
    internal var mAllPrice = "0"
    /**
     * Rebuilds the booking parameter list on the activity's companion from the current selection.
     * It clears the list, then adds one parameter holding the picked slots' type and times, the
     * date, outModel, the hour count and the per-person price, found as in initPrice. A current
     * group or whole-day mode must be active, since the hour count is read with !!; the pay checks
     * ensure this.
     */
    private fun initConfigsParam(){
        SnowCoachDetailActivity.configs.clear()
        if (currentAdapter?.type == TYPE_NIGHT){
            val param = AppointmentReadyCoachData.ParameterBean()
            realDataList?.nightArray?.forEachIndexed { index, appointmentReadyCoach ->
                val start = currentAdapter?.startIndex?:0
                // Adapter positions startIndex to endIndex, inclusive, pick entries of the night
                // slot array; for example, start 1 and end 3 take the second to fourth night
                // slots. The dateType kept is that of the last slot taken.
                val end = currentAdapter?.endIndex?:0
                if (start <= index && end >= index){
                    param.dateType = appointmentReadyCoach.dateType
                    param.time.add(appointmentReadyCoach.time)
                }
            }
            param.date = context?.toTimeYMDStr(curCalendar.timeInMillis) ?: ""
            param.outModel = realDataList?.outModel?:0
            param.timeLength = currentAdapter?.getTimeL()!!
            var maxPrice = 0.0
            var maxTime = 0
            parentData?.nightConfig?.forEach {
                if (it.timeLength > maxTime && it.count == peopleAdapter.getSelectedPeopleNum()){
                    maxTime = it.timeLength
                    maxPrice = it.outPrice
                }
                if (it.timeLength == param.timeLength && it.count == peopleAdapter.getSelectedPeopleNum()){
                    param.price = it.outPrice
                }
            }
            // A price still at 0.0 means no entry matched both the hours and the headcount, so the
            // longest matching entry's price is used.
            if (param.price == 0.0){
                param.price = maxPrice
            }
            SnowCoachDetailActivity.configs.add(param)
        }else{
            val param = AppointmentReadyCoachData.ParameterBean()
            if (isAllSelect){

                // Whole-day mode books every daytime slot, with the hour count equal to the number
                // of slots, while the price comes from the whole-day entry with timeLength 0.
                realDataList?.dayArray?.forEachIndexed { index, appointmentReadyCoach ->
                    param.dateType = appointmentReadyCoach.dateType
                    param.time.add(appointmentReadyCoach.time)
                }
                param.date = context?.toTimeYMDStr(curCalendar.timeInMillis) ?: ""
                param.outModel = realDataList?.outModel?:0
                param.timeLength = realDataList?.dayArray?.size?:0
                var maxPrice = 0.0
                var maxTime = 0
                parentData?.dayConfig?.forEach {
                    if (it.timeLength > maxTime){
                        maxTime = it.timeLength
                        maxPrice = it.outPrice
                    }
                    if (it.timeLength == 0 && it.count == peopleAdapter.getSelectedPeopleNum()){
                        param.price = it.outPrice
                    }
                }
                if (param.price == 0.0){
                    param.price = maxPrice
                }
            }else if (currentAdapter?.type == TYPE_MONING){
                realDataList?.dayArray?.forEachIndexed { index, appointmentReadyCoach ->
                    val start = currentAdapter?.startIndex?:0
                    val end = currentAdapter?.endIndex?:0
                    if (start <= index && end >= index){
                        param.dateType = appointmentReadyCoach.dateType
                        param.time.add(appointmentReadyCoach.time)
                    }
                }
                param.date = context?.toTimeYMDStr(curCalendar.timeInMillis) ?: ""
                param.outModel = realDataList?.outModel?:0
                param.timeLength = currentAdapter?.getTimeL()!!
                var maxPrice = 0.0
                var maxTime = 0
                parentData?.dayConfig?.forEach {
                    if (it.timeLength > maxTime && it.count == peopleAdapter.getSelectedPeopleNum()){
                        maxTime = it.timeLength
                        maxPrice = it.outPrice
                    }
                    if (it.timeLength == param.timeLength && it.count == peopleAdapter.getSelectedPeopleNum()){
                        param.price = it.outPrice
                    }
                }
                if (param.price == 0.0){
                    param.price = maxPrice
                }
            }else if (currentAdapter?.type == TYPE_AFTER){
                realDataList?.dayArray?.forEachIndexed { index, appointmentReadyCoach ->
                    val start = (currentAdapter?.startIndex?:0)+4
                    // Afternoon adapter positions are shifted by 4 to index into dayArray, which
                    // lists morning slots first; for example, afternoon start 0 and end 1 take
                    // dayArray positions 4 and 5. This relies on the morning group filling exactly
                    // the first four positions.
                    val end = (currentAdapter?.endIndex?:0)+4
                    if (start <= index && end >= index){
                        param.dateType = appointmentReadyCoach.dateType
                        param.time.add(appointmentReadyCoach.time)
                    }
                }
                param.date = context?.toTimeYMDStr(curCalendar.timeInMillis) ?: ""
                param.outModel = realDataList?.outModel?:0
                param.timeLength = currentAdapter?.getTimeL()!!
                var maxPrice = 0.0
                var maxTime = 0
                parentData?.dayConfig?.forEach {
                    if (it.timeLength > maxTime && it.count == peopleAdapter.getSelectedPeopleNum()){
                        maxTime = it.timeLength
                        maxPrice = it.outPrice
                    }
                    if (it.timeLength == param.timeLength && it.count == peopleAdapter.getSelectedPeopleNum()){
                        param.price = it.outPrice
                    }
                }
                if (param.price == 0.0){
                    param.price = maxPrice
                }
            }
            SnowCoachDetailActivity.configs.add(param)
        }

    }

    /**
     * In whole-day mode both daytime groups are filled, night is cleared, and pricing uses the
     * whole-day entry.
     */
    internal var isAllSelect = false
    /**
     * Does nothing before any day has loaded; otherwise applies the mode to the three groups and
     * reprices.
     */
    private fun initAllSelect(){
        if (realDataList == null) return
        if (isAllSelect){
            moningAdapter.fillState()
            afterAdapter.fillState()
            nightAdapter.clearState()
        }else{
            moningAdapter.clearState()
            afterAdapter.clearState()
            nightAdapter.clearState()
        }
        initPrice()
    }

    /**
     * Daytime slots with index up to 4 go to morning, the rest to afternoon, and all night slots
     * to night; an empty group hides its section. enableAllClick is also true for an empty daytime
     * list, since all is true on no elements, and false when the list is null.
     */
    private fun initBottom(data: AppointmentReadyCoachData){
        realDataList = data
        enableAllClick = data.dayArray?.all { it.whether == 1 }?:false
        moningData.clear()
        afterData.clear()
        nightData.clear()
        data.dayArray?.forEach {
            if (it.index <= 4) moningData.add(it) else afterData.add(it)
        }
        data.nightArray?.forEach {
            nightData.add(it)
        }
        if (moningData.isEmpty()){
            requireView().findViewById<ConstraintLayout>(R.id.clPart1).visibility = View.GONE
        }else{
            requireView().findViewById<ConstraintLayout>(R.id.clPart1).visibility = View.VISIBLE
            moningAdapter.notify(true, moningData)
        }
        if (afterData.isEmpty()){
            requireView().findViewById<ConstraintLayout>(R.id.clPart2).visibility = View.GONE
        }else{
            requireView().findViewById<ConstraintLayout>(R.id.clPart2).visibility = View.VISIBLE
            afterAdapter.notify(true, afterData)
        }
        if (nightData.isEmpty()){
            requireView().findViewById<ConstraintLayout>(R.id.clPart3).visibility = View.GONE
        }else{
            requireView().findViewById<ConstraintLayout>(R.id.clPart3).visibility = View.VISIBLE
            nightAdapter.notify(true, nightData)
        }
    }

    /**
     * Clearing currentAdapter first keeps a stale group from being priced or cleared later. The
     * button is then restyled for the mode and the groups are filled or cleared.
     */
    internal fun initAllBtn(){
        currentAdapter = null
        requireView().findViewById<TextView>(R.id.txtAllDay).setBackgroundResource(if (isAllSelect) R.drawable.shape_round_2_black else R.drawable.shape_round_stroke_2_333333)
        requireView().findViewById<TextView>(R.id.txtAllDay).setTextColor(Color.parseColor(if (isAllSelect) "#FFFFFF" else "#333333"))
        initAllSelect()
    }

    /**
     * The pay button checks, in order, for a headcount, a tapped day, and at least two hours in
     * one group unless whole-day mode is on. Only then is the parameter built and the popup shown.
     */
    private fun initListener(){
        requireView().findViewById<ConstraintLayout>(R.id.clPay).setOnClickListener {
            if (peopleAdapter.getSelectedPeopleNum() <= 0){
                niceContext().niceToast("请选择人数")
            }else if (viewModel.data == null){
                niceContext().niceToast("请选择日期")
            }else if (!isAllSelect && (currentAdapter?.getTimeL()?:0)<2){
                niceContext().niceToast("需要连续2小时")
            }else{
                initConfigsParam()
                showTip()
            }
        }
        requireView().findViewById<TextView>(R.id.txtAllDay).setOnClickListener {
            // Taps are ignored unless every daytime slot of the loaded day is available.
            if (!enableAllClick) return@setOnClickListener
            isAllSelect = !isAllSelect
            initAllBtn()
        }
        requireView().findViewById<TextView>(R.id.txtDate).setOnClickListener {
            // The picked date gets a fresh Calendar carrying the current time of day, and the
            // whole month is reloaded, which also clears the tapped day.
            DatePickerDialog(requireContext(), { _, year, month, dayOfMonth ->
                curCalendar = Calendar.getInstance().apply { set(year, month, dayOfMonth) }
                initData()
            }, curCalendar.get(Calendar.YEAR), curCalendar.get(Calendar.MONTH), curCalendar.get(Calendar.DAY_OF_MONTH)).show()
        }
    }

    /**
     * Returns a fixed point in time built from a hard-coded year, month and day, keeping the
     * current time of day.
     */
    internal fun getMaxData(): Long{
        val calendar = Calendar.getInstance()
        calendar.set(2022, Calendar.JANUARY, 1)
        return calendar.timeInMillis
    }

    /**
     * Starts a month load: it updates the month labels and computes the first and last day of
     * curCalendar's month at 00:00:00. Both are sent as millisecond strings to the view model, and
     * the result returns through the observer in initMyBus.
     */
    internal fun initData(){
        requireView().findViewById<TextView>(R.id.txtBack).text = "${curCalendar.get(Calendar.MONTH)+1}"
        requireView().findViewById<TextView>(R.id.txtDate).text = context?.toTimeYMStr(curCalendar.timeInMillis)
        val monthEnd = Calendar.getInstance().apply {
            set(Calendar.YEAR, curCalendar.get(Calendar.YEAR))
            set(Calendar.MONTH, curCalendar.get(Calendar.MONTH))
            set(Calendar.DATE, curCalendar.getActualMaximum(Calendar.DAY_OF_MONTH))
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }
        val monthStart = Calendar.getInstance().apply {
            set(Calendar.YEAR, curCalendar.get(Calendar.YEAR))
            set(Calendar.MONTH, curCalendar.get(Calendar.MONTH))
            set(Calendar.DATE, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            firstDayOfWeek = Calendar.SUNDAY
        }
        // Calendar.DAY_OF_WEEK runs from Sunday 1 to Saturday 7 whatever firstDayOfWeek is, so
        // this yields -1 for a month starting on Sunday and 5 for one starting on Saturday.
        weekDay = monthStart.get(Calendar.DAY_OF_WEEK)-2
        // Clearing the tapped day and the grid highlight makes the pay button ask for a date again
        // until a day in the new month is picked.
        viewModel.data = null
        (requireView().findViewById<RecyclerView>(R.id.rvDate).adapter as SnowCoachDayAdapter).selectPos = -1
        viewModel.getAppoinmentDateInfo(coachId, monthStart.timeInMillis.toString(), monthEnd.timeInMillis.toString())
    }

    private fun initMyBus(){
        // Every month result redraws the date grid.
        viewModel.apppointmentInfo.observe(this) {
            initDateAdapter(it.data)
        }
        // A site picked elsewhere arrives as a bus event under this key; the observer is tied to
        // this fragment's lifecycle.
        LiveEventBus.get().with("key_coach_snow_select", SnowData::class.java).observe(this) {
            // The chosen site becomes the header's site before it is redrawn.
            siteInfo = CoachInfoResult.CoachSnowData(it.address, it.siteName, it.siteHeadImage ?: "", it.siteId ?: 0,
                it.openTime, it.openTimeNight, CoachInfoResult.CoachSnowWeatherData(it.weather.picUrl, it.weather.weather))
            // The header still shows only if the showSnow argument was true.
            initSnowSwitch()
        }
    }

    /**
     * Inserts weekDay + 1 empty days, which equals DAY_OF_WEEK - 1, at the front of the received
     * list itself. For example, a month starting Wednesday (4) gets three blanks, so day 1 sits in
     * the fourth column; a Sunday start gives -1 and no blanks.
     */
    private fun initDateAdapter(data: ArrayList<AppointmentReadyCoachData>){
        //月初之前补空白日期
        if (weekDay >= 0) {
            for (i in 0..weekDay){
                data.add(0, AppointmentReadyCoachData())
            }
        }
        adapter.notify(true, data)
        adapter.showFirstSelect()
    }

    /**
     * Shows a dimmed, full-width confirmation popup anchored at the bottom centre of the root
     * view. Its request button opens the order screen with the headcount, coach details, date and
     * formatted total; its link opens the privacy page in a web screen. Each button also dismisses
     * the popup.
     */
    private fun showTip(){
        val mJubaoPop = EasyPopup.create()
            .setContentView(activity, R.layout.pop_order_tip)
            .setFocusAndOutsideEnable(true)
            .setBackgroundDimEnable(true)
            .setWidth(screenWidth())
            .setDimValue(0.5f)
            .apply()
        mJubaoPop.findViewById<View>(R.id.txtRequest).setOnClickListener {
            activity?.let { act ->
                SnowCoachOrderActivity.start(act,
                     mPeopleNum,
                    coachId,
                    coachName,
                    coachHobby,
                    curCalendar,
                    mAllPrice
                )
            }
            mJubaoPop.dismiss()
        }
        (mJubaoPop.findViewById<View>(R.id.txtClick) as TextView).text = Html.fromHtml("<u>隐私协议</u>")
        mJubaoPop.findViewById<View>(R.id.txtClick).setOnClickListener {
            WebActivity.start(context!!, "http://www.company.example/privacyPolicy.html", "隐私政策")
            mJubaoPop.dismiss()
        }
        mJubaoPop.findViewById<View>(R.id.txtClose).setOnClickListener { mJubaoPop.dismiss() }
        mJubaoPop.showAtAnchorView(requireView().findViewById<ConstraintLayout>(R.id.root), YGravity.ALIGN_BOTTOM, XGravity.CENTER, 0, 0)
    }

    companion object{
        /**
         * Site record shared by every instance of this fragment. It is public, so it can be set
         * from outside, and the bus event in initMyBus replaces it.
         */
        var siteInfo : CoachInfoResult.CoachSnowData?=null
    }
}
