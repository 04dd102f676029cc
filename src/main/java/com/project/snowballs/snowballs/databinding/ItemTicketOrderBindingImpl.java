/*
 * Concrete ticket order item binding: it finds the layout's child views once, hands them to
 * ItemTicketOrderBinding, and keeps a dirty-flag word guarded by this object's monitor.
 * mapBindings walks the root view and fills an array, using the static table to decide which slot
 * each view goes into. The constructor then reads those slots. No variables or observable fields
 * are declared, so executeBindings changes no views; the flags only record whether a rebind was
 * requested.
 */
package com.project.snowballs.snowballs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.project.snowballs.snowballs.R;

public class ItemTicketOrderBindingImpl extends ItemTicketOrderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys map to slot indices in the array built by mapBindings; slot 0 holds the root, so
        // the mapped slots run from 1 to 22.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_order, 1);
        sViewsWithIds.put(R.id.txt_state, 2);
        sViewsWithIds.put(R.id.line, 3);
        sViewsWithIds.put(R.id.iv_img, 4);
        sViewsWithIds.put(R.id.siteName, 5);
        sViewsWithIds.put(R.id.natureName, 6);
        sViewsWithIds.put(2131365595, 7);
        sViewsWithIds.put(2131365372, 8);
        sViewsWithIds.put(2131363063, 9);
        sViewsWithIds.put(R.id.txt_good_price, 10);
        sViewsWithIds.put(R.id.txt_nums2, 11);
        sViewsWithIds.put(R.id.txt_price, 12);
        sViewsWithIds.put(R.id.txt_nums, 13);
        sViewsWithIds.put(R.id.ivSafeCover, 14);
        sViewsWithIds.put(R.id.txt_safe_name, 15);
        sViewsWithIds.put(R.id.txt_safe_time, 16);
        sViewsWithIds.put(R.id.txt_safe_good_price, 17);
        sViewsWithIds.put(R.id.txt_safe_nums2, 18);
        sViewsWithIds.put(2131363378, 19);
        sViewsWithIds.put(R.id.btn_action1, 20);
        sViewsWithIds.put(R.id.btn_action2, 21);
        sViewsWithIds.put(R.id.btn_action3, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemTicketOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 23 covers the root at slot 0 plus the 22 mapped slots; a slot number above 22
        // would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ItemTicketOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not the slot numbers. For
        // example, the first three come from slots 20, 21 and 22, which the table gives to
        // btn_action1, btn_action2 and btn_action3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[14]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true, and one bit is enough
                // since nothing else is tracked.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means hasPendingBindings returns false
        // afterwards until invalidateAll runs again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
