/*
 * Shows a five-star rating inflated from a layout whose five star images are collected into
 * startList in display order. setStartWH resizes the wrapper around each star. setScore sets each
 * star's drawable level to show it full, half or empty.
 */
package com.brivatec.snowball.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.project.snowballs.snowballs.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 星级的自定义view
 */

public class StarProgressView extends LinearLayout {
    private ImageView start1, start2, start3, start4, start5;
    private RelativeLayout start1W, start2W, start3W, start4W, start5W;
    /**
     * Stars in display order; setScore indexes it by whole-star count.
     */
    private List<ImageView> startList;


    public StarProgressView(Context context) {
        this(context, null);
    }

    public StarProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        startList = new ArrayList<>();
        LayoutInflater.from(context).inflate(R.layout.view_start_progress, this);
        start1 = (ImageView) findViewById(R.id.start1);
        start2 = (ImageView) findViewById(R.id.start2);
        start3 = (ImageView) findViewById(R.id.start3);
        start4 = (ImageView) findViewById(R.id.start4);
        start5 = (ImageView) findViewById(R.id.start5);
        start1W = (RelativeLayout) findViewById(R.id.start1_wrap);
        start2W = (RelativeLayout) findViewById(R.id.start2_wrap);
        start3W = (RelativeLayout) findViewById(R.id.start3_wrap);
        start4W = (RelativeLayout) findViewById(R.id.start4_wrap);
        start5W = (RelativeLayout) findViewById(R.id.start5_wrap);

        startList.add(start1);
        startList.add(start2);
        startList.add(start3);
        startList.add(start4);
        startList.add(start5);
        if (isInEditMode()) return;
    }

    /**
     * Makes each wrapper a square of startWH dp; only the first four get the right margin, so
     * there is no gap after the last star. The wrappers' params must be LinearLayout.LayoutParams
     * and are changed in place.
     */
    public void setStartWH(int startWH, int padding){
        LinearLayout.LayoutParams lp = (LayoutParams)start1W.getLayoutParams();
        lp.width = lp.height = dpToPx(startWH);
        lp.rightMargin = dpToPx(padding);

        lp = (LayoutParams)start2W.getLayoutParams();
        lp.width = lp.height = dpToPx(startWH);
        lp.rightMargin = dpToPx(padding);

        lp = (LayoutParams)start3W.getLayoutParams();
        lp.width = lp.height = dpToPx(startWH);
        lp.rightMargin = dpToPx(padding);

        lp = (LayoutParams)start4W.getLayoutParams();
        lp.width = lp.height = dpToPx(startWH);
        lp.rightMargin = dpToPx(padding);

        lp = (LayoutParams)start5W.getLayoutParams();
        lp.width = lp.height = dpToPx(startWH);
    }

    /**
     * Works in half-star units: the score is doubled and capped at 10. Whole stars get level
     * 10000, and any fractional remainder shows the next star at level 5000. For 3.7, 7.4 gives
     * three full stars and a half star at index 3. A score of 5 gives five full stars with no
     * remainder, so index 5 is never read.
     */
    public void setScore(double score){
        score *= 2;
        for(ImageView img : startList){
            // Levels are cleared first so a lower score does not leave stars filled from an
            // earlier call.
            img.getDrawable().setLevel(0);
        }
        if(score > (5 * 2)){
            score = 5 * 2;
        }
        int iScore = (int)(score / 2);
        for(int i=0 ; i<iScore; ++i){
            startList.get(i).setVisibility(VISIBLE);
            startList.get(i).getDrawable().setLevel(10000);
        }

        if((score / 2.0) - iScore != 0){
            ImageView img = startList.get(iScore);
            img.setVisibility(VISIBLE);
            img.getDrawable().setLevel(5000);
        }
    }
    /**
     * Rounds to the nearest pixel: 7 dp at density 1.5 is 10.5, plus 0.5 gives 11.
     */
    private int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
