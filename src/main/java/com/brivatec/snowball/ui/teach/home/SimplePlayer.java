/*
 * Activity that plays one video from the address passed to start, optionally with seeking turned
 * off. onCreate checks the extras and calls init, which sets the cover, wires the back and
 * full-screen buttons to onBackPressed, listens for auto-completion and starts playback. The
 * lifecycle methods forward pause and resume to the player, and onDestroy releases every GSY
 * video. When playback finishes, a full-screen popup lets the user stay or close the activity.
 */
package com.brivatec.snowball.ui.teach.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.project.snowballs.snowballs.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.brivatec.snowball.GlideApp;
import com.brivatec.snowball.ui.widget.MyStandardGSYVideoPlayer;
import com.zyyoona7.popup.EasyPopup;
import com.zyyoona7.popup.XGravity;
import com.zyyoona7.popup.YGravity;

public class SimplePlayer extends AppCompatActivity {

    MyStandardGSYVideoPlayer videoPlayer;

    OrientationUtils orientationUtils;

    private String mData;

    /**
     * data must be non-null, or onCreate finishes the activity at once; noseek defaults to false
     * when absent.
     */
    public static void start(Context context, String data,boolean noseek) {
        Intent intent = new Intent(context, SimplePlayer.class);
        intent.putExtra("data", data);
        intent.putExtra("noseek",noseek);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_player);
        videoPlayer = findViewById(R.id.video_player);
        // The no-seek flag is set on the player before the data check, so it applies as soon as
        // init sets up playback.
        if(getIntent().getBooleanExtra("noseek",false)){
            videoPlayer.setNoSeek();
        }

        mData = getIntent().getStringExtra("data");
        // On a missing address the activity returns before init, so orientationUtils stays null;
        // onDestroy checks for that.
        if (mData==null){
            finish();
            return;
        }
        init();
    }

    private void init(){
        // Plays the video whose address start() passed as "data".
        videoPlayer.setUp(mData, true, "");

        //增加封面
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cover is loaded into a separate ImageView that becomes the player's thumbnail until
        // playback shows frames.
        GlideApp.with(this)
                .load("https://img1.baidu.com/it/u=253337507,2981296721&fm=26&fmt=auto&gp=0.jpg")
                .into(imageView);
        videoPlayer.setThumbImageView(imageView);

        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, videoPlayer);
        // The full-screen button is routed to onBackPressed, so tapping it leaves the activity
        // instead of switching to full screen.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //设置返回按键功能
        videoPlayer.setIsTouchWiget(true);
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Only completion opens the finish popup, and a new popup is created each time that state is
        // reached.
        videoPlayer.setGSYStateUiListener(new GSYStateUiListener() {
            @Override
            public void onStateChanged(int state) {
                if (state==MyStandardGSYVideoPlayer.CURRENT_STATE_AUTO_COMPLETE){
                    showPop();
                }
            }
        });

        // Playback starts only after the state listener is set, so every state change from the
        // first one reaches it.
        videoPlayer.startPlayLogic();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every video the global GSYVideoManager holds, not just this player.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public void onBackPressed() {
        // Video callbacks are cleared before super closes the activity, so none are delivered to
        // it during teardown.
        videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    /**
     * The popup is screen-sized and ignores outside touches: btnOk only dismisses it and keeps the
     * player open, while btClose dismisses it and finishes the activity.
     */
    private void showPop(){
        EasyPopup mSharePop = EasyPopup.create()
                .setContentView(this, R.layout.pop_video_finish)
                .setFocusAndOutsideEnable(false)
                .setBackgroundDimEnable(true)
                .setWidth(getResources().getDisplayMetrics().widthPixels)
                .setHeight(getResources().getDisplayMetrics().heightPixels)
                .setDimValue(0.3f)
                .apply();
        mSharePop.findViewById(R.id.btnOk).setOnClickListener(v -> {
            mSharePop.dismiss();
        });
        mSharePop.findViewById(R.id.btClose).setOnClickListener(v -> {
            mSharePop.dismiss();
            finish();
        });
        // Centred on the video_parent view with zero offsets.
        mSharePop.showAtAnchorView(findViewById(R.id.video_parent), YGravity.CENTER, XGravity.CENTER, 0, 0);
        
    }
}
