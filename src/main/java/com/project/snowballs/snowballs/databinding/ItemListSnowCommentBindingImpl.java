/*
 * Concrete binding for item_list_snow_comment. At construction it walks the inflated tree once
 * with mapBindings, filling a 15-slot array with the root and 14 views found by id, and hands them
 * to ItemListSnowCommentBinding's constructor in its parameter order. This class binds no
 * variables or observable fields, so its rebind cycle is only dirty-flag bookkeeping.
 * invalidateAll sets the flag and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set.
 */
package com.project.snowballs.snowballs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.project.snowballs.snowballs.R;

public class ItemListSnowCommentBindingImpl extends ItemListSnowCommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 1 to 14 are used here, and
        // slot 0 is left for the root, which mapBindings fills itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364863, 1);
        sViewsWithIds.put(R.id.clNoEmpty, 2);
        sViewsWithIds.put(2131362864, 3);
        sViewsWithIds.put(2131365049, 4);
        sViewsWithIds.put(R.id.cs_star, 5);
        sViewsWithIds.put(2131364805, 6);
        sViewsWithIds.put(R.id.clPhoto, 7);
        sViewsWithIds.put(2131363040, 8);
        sViewsWithIds.put(2131363041, 9);
        sViewsWithIds.put(2131363044, 10);
        sViewsWithIds.put(R.id.forePhoto3, 11);
        sViewsWithIds.put(R.id.txtPhoto3, 12);
        sViewsWithIds.put(2131365372, 13);
        sViewsWithIds.put(R.id.line, 14);
    }

    public ItemListSnowCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 15 must exceed the highest slot in sViewsWithIds, which is 14, or
        // mapBindings would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemListSnowCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing is observed. Each cast picks the slot whose id
        // matches the superclass parameter, for example bindings[2] is clNoEmpty and bindings[0]
        // is the root flOut.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.brivatec.snowball.ui.widget.StarProgressView) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the root's tag, which held layout information used during inflation, before
        // setRootTag stores this binding on the root.
        this.flOut.setTag(null);
        // Stores this binding on root so that later lookups on the same view can find it.
        setRootTag(root);
        // Marks the binding dirty so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned inside the lock so a concurrent executeBindings cannot clear the flag
                // between this write and requestRebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Before the constructor calls invalidateAll, the field starts at all ones, so this
            // reports pending work even at that point. It only becomes false after executeBindings
            // resets it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and stores nothing, so setting a variable never changes
        // what is shown.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is registered, so no change can trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags under the lock, so an invalidate that arrives afterwards sets
        // a fresh flag instead of being lost. The copied value is not used further, since there is
        // nothing to bind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
