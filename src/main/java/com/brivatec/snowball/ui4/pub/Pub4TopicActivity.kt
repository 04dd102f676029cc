package com.brivatec.snowball.ui4.pub

import io.reactivex.disposables.Disposable
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.TopicResult
import com.brivatec.snowball.ui.widget.MyFragmentStatePagerItemAdapter
import java.util.ArrayList

class Pub4TopicActivity : AppCompatActivity() {
    private var topicRequest: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pub4_topic)
        initApi()
    }

    private fun initApi() {
        // Builds one tab per topic only when the code is 200. Any other code shows the server
        // message instead.
        topicRequest = SnowApp.instance.mDataRepository.getTopicApi("0").subscribe({
            if (it.code == 200) {
                initViewPager(it.data)
            } else {
                niceToast(niceContext(this), it.message)
            }
        }, {
            // A failed request ends here with a toast, so no tabs are built.
            niceToast(niceContext(this), "网络异常")
        })
    }

    override fun onDestroy() {
        topicRequest?.dispose()
        topicRequest = null
        super.onDestroy()
    }

    private fun initViewPager(data: ArrayList<TopicResult.TopicData>) {
        val creator = FragmentPagerItems.with(this)
        data.forEach {
            val bundle = Bundle()
            // Each tab's fragment reads its topic id from the "type" argument.
            bundle.putInt("type", it.id)
            creator.add(
                it.name,
                ListSelectFragment::class.java,
                bundle
            )
        }
        val adapter = MyFragmentStatePagerItemAdapter(
            supportFragmentManager, creator.create()
        )
        this.findViewById<ViewPager>(R.id.viewpager).adapter = adapter
        this.findViewById<ViewPager>(R.id.viewpager).currentItem = 0
        // This must run after the adapter is assigned, because the tab titles come from the
        // pager's adapter.
        this.findViewById<SmartTabLayout>(R.id.smartTab).setViewPager(this.findViewById<ViewPager>(R.id.viewpager))
    }
}
