/*
 * newInstance puts the image path and the record's id into the arguments, and onViewCreated reads
 * them back to show the picture and build the share link. Each of four buttons sends the same page
 * for the record through ShareUtils.shareWeb, changing only the platform string. Cancel finishes
 * the host activity, not just this fragment.
 */
package com.brivatec.snowball.ui.ztrajectory.fragment

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brivatec.snowball.net.data.TrajectoryDetailResult
import com.brivatec.snowball.utils.ShareUtils
import com.project.snowballs.snowballs.R

/** A run's picture (the image file at [filePath]) with the buttons that share it. */
class TrajectoryShareFragment : Fragment() {

    companion object {
        private const val FILE_PATH = "filePath"
        private const val RECORD_ID = "recordId"

        fun newInstance(filePath: String, data: TrajectoryDetailResult.Data): TrajectoryShareFragment {
            val fragment = TrajectoryShareFragment()
            val args = Bundle()
            args.putString(FILE_PATH, filePath)
            // A null recordId is stored as empty, and the link then ends right after "recordId=".
            args.putString(RECORD_ID, data.recordId ?: "")
            fragment.arguments = args
            return fragment
        }

        /** The page a shared run links to. */
        const val SHARE_URL = "http://www.share.example/trajectory.html?recordId="
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_trajectory_share, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val path = arguments?.getString(FILE_PATH) ?: ""
        // decodeFile gives null for a missing or undecodable file; the image view then stays as
        // laid out.
        BitmapFactory.decodeFile(path)?.let {
            view.findViewById<ImageView>(R.id.ivSharePic).setImageBitmap(it)
        }
        val url = SHARE_URL + (arguments?.getString(RECORD_ID) ?: "")
        // Each entry pairs a button id with the platform string handed to shareWeb; title, text
        // and link are the same for all four.
        mapOf(
            R.id.txtWX to "weixin",
            R.id.txtCircle to "weixin_circle",
            R.id.txtQQ to "qq",
            R.id.txtSina to "sina"
        ).forEach { (id, platform) ->
            view.findViewById<TextView>(id).setOnClickListener {
                ShareUtils.shareWeb(activity, url, "我的滑雪轨迹", "来看看我今天的滑行记录", null, platform)
            }
        }
        view.findViewById<TextView>(R.id.tvShareCancel).setOnClickListener { activity?.finish() }
    }
}
