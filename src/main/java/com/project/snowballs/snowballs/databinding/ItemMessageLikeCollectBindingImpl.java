/*
 * Looks up the background, avatar, image and text views of an inflated message item whose root is
 * a LinearLayout, and passes them to the base class as typed fields. The static table assigns each
 * id a slot, mapBindings fills a 16-slot array from the view tree, and the private constructor
 * casts each slot and hands them over in order. No data is bound after that: invalidateAll sets
 * mDirtyFlags, executeBindings clears it and hasPendingBindings reads it, all under the instance
 * lock.
 */
package com.project.snowballs.snowballs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.project.snowballs.snowballs.R;

/**
 * Concrete binding for item_message_like_collect.
 * The layout declares no variables, so it only looks its views up by id and keeps a dirty flag.
 */
public class ItemMessageLikeCollectBindingImpl extends ItemMessageLikeCollectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run 1 to 15 without gaps; a new id needs the next slot, a matching cast in the
        // private constructor and a larger size passed to mapBindings.
        sViewsWithIds.put(R.id.bgView, 1);
        sViewsWithIds.put(R.id.clAvatar, 2);
        sViewsWithIds.put(R.id.clSub, 3);
        sViewsWithIds.put(R.id.ivAvatarSingle, 4);
        // The two paired avatar ids take slots 5 and 6, and both are cast to ImageView in that
        // order.
        sViewsWithIds.put(R.id.ivAvatarTwo1, 5);
        sViewsWithIds.put(R.id.ivAvatarTwo2, 6);
        sViewsWithIds.put(R.id.ivSubImage, 7);
        sViewsWithIds.put(R.id.ivVideoTip, 8);
        sViewsWithIds.put(R.id.txtName, 9);
        sViewsWithIds.put(R.id.txtNameDes, 10);
        sViewsWithIds.put(R.id.txtSubContent, 11);
        sViewsWithIds.put(R.id.txtSubDes, 12);
        sViewsWithIds.put(R.id.txtSubName, 13);
        sViewsWithIds.put(R.id.txtTime, 14);
        sViewsWithIds.put(R.id.txtTitle, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemMessageLikeCollectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root plus the 15 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 1 is cast to a plain View, slots 2 and 3 to ConstraintLayout, 4 to 8 to ImageView and 9
     * to 15 to TextView; a layout with another type at any slot throws ClassCastException here.
     */
    private ItemMessageLikeCollectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        // Slot 0 always holds the root, so the root must be a LinearLayout for this cast to
        // succeed.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers have set mDirtyFlags to all ones by now, and invalidateAll narrows
        // that to 0x1 and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables.
                mDirtyFlags = 0x1L;
        }
        // The rebind is requested outside the lock, so no monitor is held while the base class
        // schedules work.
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

    /**
     * Any variable id is reported as accepted while the value is dropped, since this class keeps
     * no variable fields.
     */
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
        // Copying and zeroing the flags together keeps a concurrent invalidateAll from being lost,
        // and after it hasPendingBindings returns false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
