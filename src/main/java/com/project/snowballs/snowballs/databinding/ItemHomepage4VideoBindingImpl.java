/*
 * Turns an inflated item_homepage4_video view tree into typed view references once, at
 * construction. mapBindings walks the root and fills a 21-slot array by id, and the private
 * constructor casts the slots, passes slots 1 to 20 up to the superclass and keeps slot 0 as the
 * root. After that the only state is mDirtyFlags. invalidateAll sets it, hasPendingBindings tests
 * it, and executeBindings clears it without touching any view.
 */
package com.project.snowballs.snowballs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.project.snowballs.snowballs.R;

/**
 * Concrete binding for item_homepage4_video.
 * The layout declares no variables, so it only looks its views up by id and keeps a dirty flag.
 */
public class ItemHomepage4VideoBindingImpl extends ItemHomepage4VideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers run from 1 to 20 in the sorted order of the id names. Each one must equal
        // the bindings index read in the private constructor; for example, txtListContent is slot
        // 14 and arrives there as bindings[14].
        sViewsWithIds.put(R.id.clHomePageComment, 1);
        sViewsWithIds.put(R.id.clListComment, 2);
        sViewsWithIds.put(R.id.etListComment, 3);
        sViewsWithIds.put(R.id.ivDelete, 4);
        sViewsWithIds.put(R.id.ivListAvatar, 5);
        sViewsWithIds.put(R.id.ivListCommentAvatar, 6);
        sViewsWithIds.put(R.id.ivListPhoto, 7);
        sViewsWithIds.put(R.id.txtHomePartSee, 8);
        sViewsWithIds.put(R.id.txtHomeSecret, 9);
        sViewsWithIds.put(R.id.txtListChat, 10);
        sViewsWithIds.put(R.id.txtListCommentAll, 11);
        sViewsWithIds.put(R.id.txtListCommentContent, 12);
        sViewsWithIds.put(R.id.txtListCommentName, 13);
        sViewsWithIds.put(R.id.txtListContent, 14);
        sViewsWithIds.put(R.id.txtListFollow, 15);
        sViewsWithIds.put(R.id.txtListLike, 16);
        sViewsWithIds.put(R.id.txtListLocation, 17);
        sViewsWithIds.put(R.id.txtListName, 18);
        sViewsWithIds.put(R.id.txtListTime, 19);
        sViewsWithIds.put(R.id.txtListWatch, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemHomepage4VideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root plus the 20 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match that view's class in the layout, or construction throws
     * ClassCastException. Slot 14 is cast to a custom view type rather than TextView. The 0 means
     * no observed local fields.
     */
    private ItemHomepage4VideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (com.brivatec.snowball.ui4.widget.Expand4View) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            );
        // Slot 0 always holds the root, so the layout's root must be a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind call on the same view can find it.
        setRootTag(root);
        // Marks the binding dirty so a first bind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so scheduling the rebind does not run while holding
        // this binding's monitor.
        requestRebind();
    }

    /**
     * Returns true from construction until the first executeBindings, and again after each
     * invalidateAll until the next pass.
     */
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
        // Reading and zeroing the flag in one locked step means an invalidateAll that races with
        // this call is either consumed here or left pending for the next pass. The copied value
        // goes unused because nothing is bound.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
