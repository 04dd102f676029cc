package com.brivatec.snowball.location.device.part;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The steps of the first-run tutorial that tell the user how to let the app record in the
 * background on their phone's brand: {@link #setDevice} picks the brand's steps and shows the
 * first, {@link #initDeviceFunction} shows the next while {@link #hasNext} is true.
 */
public class DeviceSetControllerView {

    private final FrameLayout container;
    private final TextView stepView;
    private final List<String> steps = new ArrayList<>();
    private int index = -1;

    public DeviceSetControllerView(FrameLayout container) {
        this.container = container;
        Context context = container.getContext();
        stepView = new TextView(context);
        stepView.setTextColor(Color.parseColor("#333333"));
        stepView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        stepView.setPadding(pad, pad, pad, pad);
        container.addView(stepView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    /** Picks the steps for the brand (lower case) and Android version, and shows the first. */
    public void setDevice(String brand, boolean isVersion28) {
        steps.clear();
        index = -1;
        String b = brand == null ? "" : brand;
        if (b.contains("huawei") || b.contains("honor")) {
            steps.add("第1步：打开「设置」-「应用」-「应用启动管理」，找到本应用，关闭「自动管理」");
            steps.add("第2步：在弹出的窗口中打开「允许自启动」「允许关联启动」「允许后台活动」");
            steps.add(isVersion28
                    ? "第3步：打开「设置」-「电池」-「更多电池设置」，开启「休眠时始终保持网络连接」"
                    : "第3步：打开「手机管家」-「锁屏清理」，关闭本应用的锁屏清理");
        } else if (b.contains("vivo")) {
            steps.add("第1步：打开「i管家」-「应用管理」-「权限管理」，找到本应用，打开「自启动」");
            steps.add("第2步：打开「设置」-「电池」-「后台高耗电」，允许本应用后台高耗电");
            if (isVersion28) {
                steps.add("第3步：打开「设置」-「应用与权限」-「权限管理」-「定位」，选择「始终允许」");
            }
        } else {
            steps.add("打开「设置」-「应用」，找到本应用，允许自启动和后台运行，定位权限选择「始终允许」");
        }
        initDeviceFunction();
    }

    public boolean hasNext() {
        return index + 1 < steps.size();
    }

    /** Shows the next step, if there is one. */
    public void initDeviceFunction() {
        if (hasNext()) {
            index++;
            stepView.setText(steps.get(index));
        }
    }

    public FrameLayout getContainer() {
        return container;
    }
}
