/*
 * Shows one month's club photos in a three-column grid. The start method stores its arguments in
 * companion fields and then launches the activity, so onCreate reads them from there and not from
 * the intent. These fields stay set after the screen closes and are overwritten by the next start
 * call. onCreate fills the year and month labels, wires back navigation and builds the grid and
 * adapter. It then requests the photo details for the club and the selected entry's date, and
 * successful results go to ClubPhotoDetailAdapter.
 */
package com.brivatec.snowball.ui4.club.photo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.dpToPx
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.ClubDetailResult
import com.brivatec.snowball.net.data.ClubPhotoDetailResult
import com.brivatec.snowball.net.data.ClubPhotoListResult
import com.brivatec.snowball.ui.teach.home.GridItemDecoration
import io.reactivex.functions.Consumer

class ClubPhotoActivity : AppCompatActivity() {

    /**
     * Created in initList; initData and the request callback both use it, so initList must run
     * before either of them.
     */
    private lateinit var adapter: ClubPhotoDetailAdapter

    companion object {
        var objArg: ClubPhotoListResult.ClubPhotoData? = null
        var clubInfo: ClubDetailResult.ClubDetailBean? = null
        var mYear: String = ""
        var mMonth: String = ""
        /**
         * Callers must use this rather than a plain intent, because onCreate reads only these
         * companion fields.
         */
        fun start(
            context: Context,
            obj: ClubPhotoListResult.ClubPhotoData,
            clubDetailBean: ClubDetailResult.ClubDetailBean?,
            year: String,
            month: String
        ) {
            objArg = obj
            clubInfo = clubDetailBean
            mYear = year
            mMonth = month
            val intent = Intent(context, ClubPhotoActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_club_photo)

        findViewById<TextView>(R.id.txtYear).text = mYear
        findViewById<TextView>(R.id.txtMonth).text = mMonth

        initListener()
        initList()
        initData()
    }

    private fun initData() {
        // A refresh with an empty list clears the adapter's items and redraws the grid.
        adapter.notify(true, arrayListOf())
    }

    private fun initList() {
        // Three columns; the decoration below adds 5dp gaps between cells and dividers before the
        // first row and after the last row.
        findViewById<RecyclerView>(R.id.list).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.list).addItemDecoration(
            GridItemDecoration.Builder(this)
                .size(dpToPx(this, 5))
                .margin(dpToPx(this, 5), dpToPx(this, 5))
                .showHeadDivider(true)
                .showLastDivider(true)
                .build()
        );
        adapter = ClubPhotoDetailAdapter()
        findViewById<RecyclerView>(R.id.list).adapter = adapter
        findViewById<TextView>(R.id.txtTitle).text = clubInfo?.clubName
        // Without club info no request is made and the title text is null; if objArg is null, the
        // date is sent as the text "null".
        clubInfo?.apply {
            SnowApp.getInstance().mDataRepository.clubPhotoDetailApi(
                clubId.toString(),
                objArg?.date.toString()
            )
                .subscribe(object : Consumer<ClubPhotoDetailResult> {
                    override fun accept(data: ClubPhotoDetailResult) {
                        // Only code 200 counts as success and replaces the grid contents; any
                        // other code shows the server's message instead.
                        if (data.code == 200) {
                            adapter.notify(true, data.data)
                        } else {
                            this@ClubPhotoActivity.niceToast(data.message)
                        }

                    }
                }, object : Consumer<Throwable> {
                    override fun accept(t: Throwable) {
                        // Request or stream errors land here; a null message is shown as the text
                        // "null".
                        this@ClubPhotoActivity.niceToast(t.message.toString())
                    }
                })
        }

    }

    private fun initListener() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }

    }


}
