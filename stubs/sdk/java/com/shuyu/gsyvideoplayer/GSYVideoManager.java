// Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer, not served here): the
// shared manager. It holds the player option list and the one player that is playing; starting
// another player releases the previous one, as the library plays one video at a time.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GSYVideoManager {

    private static GSYVideoManager sInstance;

    private List<VideoOptionModel> optionModelList = new ArrayList<>();
    private WeakReference<GSYBaseVideoPlayer> mCurrent;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) sInstance = new GSYVideoManager();
        return sInstance;
    }

    public List<VideoOptionModel> getOptionModelList() {
        return optionModelList;
    }

    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
        this.optionModelList = optionModelList;
    }

    /** The player now playing, or null. */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        return mCurrent == null ? null : mCurrent.get();
    }

    /** Called by a player that starts; the one playing before is released. */
    public void setCurrentPlayer(GSYBaseVideoPlayer player) {
        GSYBaseVideoPlayer previous = getCurrentPlayer();
        mCurrent = player == null ? null : new WeakReference<>(player);
        if (previous != null && previous != player) previous.release();
    }

    /** Stops and resets the player that is playing. */
    public static void releaseAllVideos() {
        GSYBaseVideoPlayer current = instance().getCurrentPlayer();
        instance().mCurrent = null;
        if (current != null) current.release();
    }

    /** Takes the playing player out of full screen; true if it was in full screen. */
    public static boolean backFromWindowFull(Context context) {
        GSYBaseVideoPlayer current = instance().getCurrentPlayer();
        if (current != null && current.isIfCurrentIsFullscreen()) {
            current.onBackFullscreen();
            return true;
        }
        return false;
    }
}
