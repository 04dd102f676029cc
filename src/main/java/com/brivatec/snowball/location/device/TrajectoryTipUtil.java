/*
 * Shows a first-use tutorial popup below an anchor view and steps the user through device setup
 * pages. A DeviceSetControllerView inside the popup holds the pages, and the Next button moves it
 * forward until no pages are left. The checkbox saves its state to MMKV each time it changes.
 * Skip, or the final button, closes the popup and runs the caller's callback.
 */
package com.brivatec.snowball.location.device;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.project.snowballs.snowballs.R;
import com.brivatec.snowball.location.Utils;
import com.brivatec.snowball.location.device.part.DeviceSetControllerView;
import com.tencent.mmkv.MMKV;
import com.zyyoona7.popup.EasyPopup;
import com.zyyoona7.popup.XGravity;
import com.zyyoona7.popup.YGravity;

public class TrajectoryTipUtil {
    /**
     * Assigned near the end of showTip, after the click handlers that use it are created; no click
     * can come before the popup is shown, so those handlers always see it set. Each call replaces
     * it.
     */
    private EasyPopup tipPop = null;


    /**
     * 初次使用，教程弹窗
     *
     * @param context
     * @param pop
     */
    public void showTip(Context context, View pop, ITipCallback callback) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_trajectory_tip, null);


        DeviceSetControllerView content= new DeviceSetControllerView((FrameLayout) view.findViewById(R.id.flContainer));
        // The steps are chosen from the lower-cased Build.BRAND and the result of
        // Utils.isVersion28().
        content.setDevice(Build.BRAND.toLowerCase(), Utils.isVersion28());
        ((CheckBox)view.findViewById(R.id.cbColse)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saves both checked and unchecked states under "flag_trajectory_tip", so the
                // stored value always matches the last toggle.
                MMKV.defaultMMKV().encode("flag_trajectory_tip", isChecked);
            }
        });
        view.findViewById(R.id.btnNext).setOnClickListener(v -> {
            // When the last step is reached, this tap only changes the label and swaps the
            // listener, so finishing needs one more tap, which dismisses and calls back.
            if (content.hasNext()) {
                ((Button) v).setText("下一步");
                content.initDeviceFunction();
            } else {
                ((Button) v).setText("配置完成,开始滑行");
                v.setOnClickListener(v1 -> {
                    tipPop.dismiss();
                    callback.CallBack();
                });
            }
        });
        view.findViewById(R.id.btnSkip).setOnClickListener(v -> {
            tipPop.dismiss();
            callback.CallBack();
        });


        // Outside touches are turned off, so only the two buttons close the popup; its width is
        // the screen width minus 20 pixels.
        tipPop = EasyPopup.create()
                .setContentView(view)
                .setFocusAndOutsideEnable(false)
                .setBackgroundDimEnable(true)
                .setAnimationStyle(R.style.pop_anim)
                .setWidth(context.getResources().getDisplayMetrics().widthPixels - 20)
                .setDimValue(0.5f)
                .apply();
        tipPop.showAtAnchorView(pop, YGravity.ALIGN_BOTTOM, XGravity.CENTER);

    }


    /**
     * Called once, after the popup is dismissed through Skip or the final button.
     */
    public interface ITipCallback {
        public void CallBack();
    }

}
