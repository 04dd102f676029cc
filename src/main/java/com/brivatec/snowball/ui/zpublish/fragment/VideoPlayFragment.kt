/*
 * Plays a video from a path passed in the fragment arguments, starting it straight away in a
 * VideoView with standard media controls. The back and delete buttons both leave through the host
 * activity's back handling. Delete also posts a deleteVideo event on LiveEventBus, so any listener
 * can drop the video.
 */
package com.brivatec.snowball.ui.zpublish.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.TextView
import android.widget.VideoView

import androidx.fragment.app.Fragment

import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R

class VideoPlayFragment : Fragment() {
    private var videoView: VideoView? = null
    /**
     * Starts as an empty string and keeps that value when the fragment has no arguments.
     */
    private var pathVideo: String? = ""
    private var tv_back: TextView? = null
    private var tvdelete: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_video_play, null)
        // Drawable alpha runs from 0 to 255, so 100 leaves this strip's background partly
        // see-through.
        val lin: LinearLayout = view.findViewById(R.id.lin)
        //阴影透明度
        lin.getBackground().setAlpha(100);
        videoView = view.findViewById<VideoView>(R.id.videoView)
        tvdelete = view.findViewById<TextView>(R.id.tvdelete)

        tv_back = view.findViewById<TextView>(R.id.tv_back)
        tv_back?.setOnClickListener {
            activity?.onBackPressed()
        }
        tvdelete?.setOnClickListener {
            activity?.onBackPressed()
            // Posted after back handling begins, so listeners get the event while the fragment is
            // already leaving.
            LiveEventBus.get().with("deleteVideo").postValue(true)
        }
        if (arguments != null) {
            pathVideo = arguments?.getString("pathVideo")
        }
        videoView?.setMediaController(MediaController(context));
        videoView?.setVideoURI(Uri.parse(pathVideo));
        // Playback is requested right in onCreateView, without waiting for the user.
        videoView?.start();
        return view
    }
}
