/*
 * Finds the views of item_homepage4_mul once, passes them to ItemHomepage4MulBinding, and holds
 * the dirty flags that the base class checks. A static table gives each view id a slot in an array
 * that mapBindings fills from the inflated tree, with slot 0 for the root. The private constructor
 * then casts each slot into the matching superclass parameter. With no variables or observed
 * fields handled, a binding pass only clears the flags.
 */
package com.project.snowballs.snowballs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.project.snowballs.snowballs.R;

public class ItemHomepage4MulBindingImpl extends ItemHomepage4MulBinding {

    /**
     * No included layouts are mapped, so only the ids in sViewsWithIds are resolved.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the bindings array, starting at 1 because slot 0 is the
     * root.
     */
    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivListAvatar, 1);
        sViewsWithIds.put(R.id.txtListName, 2);
        sViewsWithIds.put(R.id.txtListTime, 3);
        sViewsWithIds.put(R.id.txtListFollow, 4);
        sViewsWithIds.put(R.id.ivDelete, 5);
        sViewsWithIds.put(R.id.txtListContent, 6);
        sViewsWithIds.put(R.id.rvListPhoto, 7);
        sViewsWithIds.put(R.id.txtListLocation, 8);
        sViewsWithIds.put(R.id.txtHomeSecret, 9);
        sViewsWithIds.put(R.id.txtHomePartSee, 10);
        sViewsWithIds.put(R.id.txtListWatch, 11);
        sViewsWithIds.put(R.id.txtListChat, 12);
        sViewsWithIds.put(R.id.txtListLike, 13);
        sViewsWithIds.put(R.id.clListComment, 14);
        sViewsWithIds.put(R.id.txtListCommentName, 15);
        sViewsWithIds.put(R.id.txtListCommentContent, 16);
        sViewsWithIds.put(R.id.txtListCommentAll, 17);
        sViewsWithIds.put(R.id.clHomePageComment, 18);
        sViewsWithIds.put(R.id.ivListCommentAvatar, 19);
        sViewsWithIds.put(R.id.etListComment, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemHomepage4MulBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 21 slots: the root in slot 0 plus 20 registered ids. The count must be
        // larger than the highest slot, which is 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ItemHomepage4MulBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 matches onFieldChange tracking nothing. Slots are taken in
        // superclass parameter order. clHomePageComment was registered as slot 18, so bindings[18]
        // comes first, and rvListPhoto (slot 7) is the seventh view argument.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (com.brivatec.snowball.ui4.widget.Expand4View) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            );
        // bindings[0] is the root, the only slot that sViewsWithIds does not list.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag after mapBindings has read it.
        this.mboundView0.setTag(null);
        // Records this binding on the root, so a later lookup through DataBindingUtil for that
        // view returns this instance.
        setRootTag(root);
        // Starts the first binding pass, only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used. It replaces the all-ones start value that the field
                // initializer gives mDirtyFlags.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so scheduling the pass does not hold this binding's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones start value.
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
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the same lock as invalidateAll. Afterwards
        // hasPendingBindings reports false until the next invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
