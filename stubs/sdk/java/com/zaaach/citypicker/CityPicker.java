// Stand-in for com.zaaach:citypicker's CityPicker (not served here). Working: show() opens a
// full-screen dialog (theme DefaultCityPickerTheme) listing the located city and the hot cities.
// Tapping a city calls onPick(position, city) and closes it (the located city is position 0, hot
// city i is position i + 1); with no located city a "定位" row calls onLocate(); back, outside touch
// or the cancel button call onCancel(). The full national city list of the library is not included.
package com.zaaach.citypicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

public class CityPicker {

    private final Context mContext;
    private boolean mEnableAnim;
    private int mAnimStyle;
    private LocatedCity mLocation;
    private List<HotCity> mHotCities = new ArrayList<>();
    private OnPickListener mOnPickListener;
    private Dialog mDialog;
    private boolean mPicked;

    private CityPicker(Context context) {
        mContext = context;
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    public static CityPicker from(Fragment fragment) {
        return new CityPicker(fragment.requireActivity());
    }

    public CityPicker enableAnimation(boolean enable) {
        mEnableAnim = enable;
        return this;
    }

    public CityPicker setAnimationStyle(int animStyle) {
        mAnimStyle = animStyle;
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity location) {
        mLocation = location;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> data) {
        mHotCities = data == null ? new ArrayList<>() : data;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        mOnPickListener = listener;
        return this;
    }

    public void show() {
        mPicked = false;
        // This stub opens a plain Dialog on the stored context. The library instead shows its
        // picker as a dialog fragment through the activity's FragmentManager, with a searchable,
        // indexed city list.
        mDialog = new Dialog(mContext, R.style.DefaultCityPickerTheme);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(buildContent());
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setOnCancelListener(d -> {
            if (!mPicked && mOnPickListener != null) mOnPickListener.onCancel();
        });
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (mEnableAnim && mAnimStyle != 0) window.setWindowAnimations(mAnimStyle);
        }
        mDialog.show();
    }

    private View buildContent() {
        float density = mContext.getResources().getDisplayMetrics().density;
        LinearLayout list = new LinearLayout(mContext);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);

        TextView cancel = row("取消", 0xFF057dff, density);
        cancel.setGravity(Gravity.END);
        cancel.setOnClickListener(v -> mDialog.cancel());
        list.addView(cancel);

        list.addView(header("当前定位城市", density));
        if (mLocation != null && !TextUtils.isEmpty(mLocation.getName())) {
            TextView located = row(mLocation.getName(), 0xFF333333, density);
            located.setOnClickListener(v -> pick(0, mLocation));
            list.addView(located);
        } else {
            TextView locate = row("定位", 0xFF057dff, density);
            locate.setOnClickListener(v -> {
                if (mOnPickListener != null) mOnPickListener.onLocate();
            });
            list.addView(locate);
        }

        list.addView(header("热门城市", density));
        for (int i = 0; i < mHotCities.size(); i++) {
            final int position = i + 1;
            final HotCity city = mHotCities.get(i);
            TextView hot = row(city.getName(), 0xFF333333, density);
            hot.setOnClickListener(v -> pick(position, city));
            list.addView(hot);
        }

        ScrollView scroll = new ScrollView(mContext);
        scroll.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return scroll;
    }

    private void pick(int position, City city) {
        mPicked = true;
        mDialog.dismiss();
        if (mOnPickListener != null) mOnPickListener.onPick(position, city);
    }

    private TextView header(String text, float density) {
        TextView view = row(text, 0xFF999999, density);
        view.setBackgroundColor(0xFFF5F5F5);
        return view;
    }

    private TextView row(String text, int color, float density) {
        TextView view = new TextView(mContext);
        int pad = (int) (14 * density);
        view.setPadding(pad, pad, pad, pad);
        view.setText(text);
        view.setTextColor(color);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
