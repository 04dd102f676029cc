package com.brivatec.snowball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.project.snowballs.snowballs.R;
import com.project.snowballs.snowballs.databinding.ItemListFansBinding;
import com.project.snowballs.snowballs.databinding.ItemListFansBindingImpl;
import com.project.snowballs.snowballs.databinding.ItemTrajectoryRecordListBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DataBindingUtil finds the app's mapper, which binds each layout's views to its Binding's fields. */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {
    private static <T extends ViewDataBinding> T inflate(int layout) {
        return DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()), layout, null, false);
    }

    @Test
    public void fansItemBindsItsViews() {
        ItemListFansBinding binding = inflate(R.layout.item_list_fans);
        assertTrue(binding instanceof ItemListFansBindingImpl);
        assertSame(binding.getRoot().findViewById(R.id.txtName), binding.txtName);
        assertSame(binding.getRoot().findViewById(R.id.ivAvatar), binding.ivAvatar);
        assertSame(binding.getRoot().findViewById(R.id.txtFollow), binding.txtFollow);
    }

    @Test
    public void numericViewIdsOfAPresentImplKeepTheirValues() {
        ItemTrajectoryRecordListBinding binding = inflate(R.layout.item_trajectory_record_list);
        assertEquals(0x7f0a05be, R.id.ivRecord);
        assertSame(binding.getRoot().findViewById(0x7f0a05be), binding.ivRecord);
    }
}
