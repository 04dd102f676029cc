/*
 * Concrete binding for the item_list_system_notice layout. It maps the inflated tree once into a
 * 24-slot array and passes 22 of those views to ItemListSystemNoticeBinding's constructor. It
 * keeps the root ConstraintLayout in its own private field. It observes nothing and binds no
 * variables, so after construction it only tracks a dirty flag: invalidateAll sets it and requests
 * a rebind, executeBindings clears it, and hasPendingBindings tests it.
 */
package com.project.snowballs.snowballs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.project.snowballs.snowballs.R;

public class ItemListSystemNoticeBindingImpl extends ItemListSystemNoticeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot, using slots 1 to 23. Slot 0 is reserved for the
        // root that mapBindings places there.
        sViewsWithIds.put(2131365400, 1);
        sViewsWithIds.put(R.id.line, 2);
        sViewsWithIds.put(2131362907, 3);
        sViewsWithIds.put(2131365049, 4);
        sViewsWithIds.put(2131364205, 5);
        sViewsWithIds.put(2131365106, 6);
        sViewsWithIds.put(R.id.textView2, 7);
        sViewsWithIds.put(R.id.txtGood, 8);
        sViewsWithIds.put(R.id.textView3, 9);
        sViewsWithIds.put(R.id.txtType, 10);
        sViewsWithIds.put(2131364235, 11);
        sViewsWithIds.put(2131365166, 12);
        sViewsWithIds.put(2131364241, 13);
        sViewsWithIds.put(R.id.txtInstrun, 14);
        sViewsWithIds.put(2131364244, 15);
        sViewsWithIds.put(2131365372, 16);
        sViewsWithIds.put(2131364250, 17);
        sViewsWithIds.put(2131364910, 18);
        sViewsWithIds.put(2131364253, 19);
        sViewsWithIds.put(R.id.txtOrderState, 20);
        sViewsWithIds.put(2131363378, 21);
        sViewsWithIds.put(2131364728, 22);
        sViewsWithIds.put(R.id.ivEnter, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemListSystemNoticeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 24 is one more than the largest slot, 23. Adding a view with a higher
        // slot requires raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ItemListSystemNoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass constructor's parameter order, not slot order. For example,
        // its first two image views come from slots 3 and 23, and its last text view comes from
        // slot 10. A swap between two slots of the same type would compile and wire the wrong
        // view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[23]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            );
        // Slot 0 is the root layout. The superclass constructor takes no parameter for it, so it
        // is held here instead.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's inflation tag before setRootTag attaches this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the lock so the flag and the clear in executeBindings cannot
                // interleave.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag starts as all ones, so pending is true from creation until the first
            // executeBindings sets it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variableId is accepted and ignored; the result is always true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is registered with this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swaps the flags to 0 under the lock. A later invalidateAll therefore starts a new
            // pending cycle, and nothing else is updated.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
