package com.brivatec.snowball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import org.robolectric.RuntimeEnvironment;

import com.brivatec.snowball.ui4.widget.LoadingWidget;
import com.project.snowballs.snowballs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's resources, R and the AAR classes load together: a layout with the project's own widget inflates. */
@RunWith(RobolectricTestRunner.class)
public class BuildSmokeTest {
    @Test
    public void publishLayoutInflatesWithLoadingWidget() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.activity_pub4_photo, null);
        LoadingWidget loading = root.findViewById(R.id.loadingView);
        assertEquals(View.GONE, loading.getVisibility());
        assertTrue(((ViewGroup) loading).getChildAt(0) instanceof ProgressBar);
        assertTrue(root.findViewById(R.id.rvPub4) instanceof androidx.recyclerview.widget.RecyclerView);
    }
}
