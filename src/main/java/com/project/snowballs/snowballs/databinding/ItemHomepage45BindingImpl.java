/*
 * Implements ItemHomepage45Binding for a layout that has no variables or expressions to apply, so
 * it only locates views and keeps the dirty-flag bookkeeping the runtime relies on. A static table
 * maps each view id to an array slot, mapBindings fills a 25-slot array from the root hierarchy,
 * and the private constructor casts those slots into the superclass fields. Pending-bind state
 * lives in mDirtyFlags, guarded by synchronized(this). invalidateAll sets the flags and requests a
 * rebind, executeBindings clears them, and hasPendingBindings reports whether any are set.
 */
package com.project.snowballs.snowballs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.project.snowballs.snowballs.R;

public class ItemHomepage45BindingImpl extends ItemHomepage45Binding {

    /**
     * Null because the layout has no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to the slot its view lands in, and slot 0 is the root, so indices run from
        // 1 to 24. The size 25 passed to mapBindings must stay above the highest index, or the
        // lookup would run past the array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivListAvatar, 1);
        sViewsWithIds.put(R.id.txtListName, 2);
        sViewsWithIds.put(R.id.txtListTime, 3);
        sViewsWithIds.put(R.id.txtListFollow, 4);
        sViewsWithIds.put(R.id.ivDelete, 5);
        sViewsWithIds.put(R.id.txtListContent, 6);
        sViewsWithIds.put(R.id.ivPhoto1, 7);
        sViewsWithIds.put(R.id.ivPhoto2, 8);
        sViewsWithIds.put(R.id.ivPhoto3, 9);
        sViewsWithIds.put(R.id.ivPhoto4, 10);
        sViewsWithIds.put(R.id.ivPhoto5, 11);
        sViewsWithIds.put(R.id.txtListLocation, 12);
        sViewsWithIds.put(R.id.txtHomeSecret, 13);
        sViewsWithIds.put(R.id.txtHomePartSee, 14);
        sViewsWithIds.put(R.id.txtListWatch, 15);
        sViewsWithIds.put(R.id.txtListChat, 16);
        sViewsWithIds.put(R.id.txtListLike, 17);
        sViewsWithIds.put(R.id.clListComment, 18);
        sViewsWithIds.put(R.id.txtListCommentName, 19);
        sViewsWithIds.put(R.id.txtListCommentContent, 20);
        sViewsWithIds.put(R.id.txtListCommentAll, 21);
        sViewsWithIds.put(R.id.clHomePageComment, 22);
        sViewsWithIds.put(R.id.ivListCommentAvatar, 23);
        sViewsWithIds.put(R.id.etListComment, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemHomepage45BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns an Object[] in which, for example, the view with
        // R.id.ivDelete sits at index 5 because of the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ItemHomepage45BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are registered, so onFieldChange never has anything to react to. Each
        // slot's cast must match the view type the layout declares at that id.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (com.brivatec.snowball.ui4.widget.Expand4View) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            );
        // Slot 0 holds the root ConstraintLayout. Its tag is cleared, then setRootTag records this
        // binding on root so the binding can later be found from the view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass runs. This replaces the all-ones field
        // initializer, which executes after the super constructor returns but before this line;
        // after construction mDirtyFlags is 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables that need separate flags.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it inline, so several invalidations before
        // the next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true right after construction (flags 0x1), then false once executeBindings
            // has cleared the flags, until invalidateAll sets them again.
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
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields were registered in the constructor, so no change here can require a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock means an invalidateAll from another thread cannot
        // set a bit that is then wiped without being seen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
