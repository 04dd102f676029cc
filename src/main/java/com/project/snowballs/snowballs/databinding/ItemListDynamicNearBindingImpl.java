/*
 * Builds the concrete binding by walking the inflated item_list_dynamic_near tree once, gathering
 * the root and each id-bearing view into a 23-slot array, and passing those views up to the
 * abstract class's fields. After that its only state is mDirtyFlags, read and written under a lock
 * on this. invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set. With no variables or observable fields, no method
 * here writes to a view.
 */
package com.project.snowballs.snowballs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.project.snowballs.snowballs.R;

/**
 * Concrete binding for item_list_dynamic_near.
 * The layout declares no variables, so it only looks its views up by id and keeps a dirty flag.
 */
public class ItemListDynamicNearBindingImpl extends ItemListDynamicNearBinding {

    /**
     * Null, so mapBindings treats the layout as having no included sub-layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number here must equal the bindings index that the private constructor casts
        // for that view; for example R.id.clComment goes to slot 1, which becomes the clComment
        // argument.
        sViewsWithIds.put(R.id.clComment, 1);
        sViewsWithIds.put(R.id.clContent, 2);
        sViewsWithIds.put(R.id.clFun, 3);
        sViewsWithIds.put(R.id.imageview, 4);
        sViewsWithIds.put(R.id.ivAvatar, 5);
        sViewsWithIds.put(R.id.ivCiecle, 6);
        sViewsWithIds.put(R.id.ivLike, 7);
        sViewsWithIds.put(R.id.ivLocation, 8);
        sViewsWithIds.put(R.id.ivShare, 9);
        sViewsWithIds.put(R.id.jcVideo, 10);
        sViewsWithIds.put(R.id.llAt, 11);
        sViewsWithIds.put(R.id.llVerify, 12);
        sViewsWithIds.put(R.id.rvPhoto, 13);
        sViewsWithIds.put(R.id.txtAge, 14);
        sViewsWithIds.put(R.id.txtChat, 15);
        sViewsWithIds.put(R.id.txtContent, 16);
        sViewsWithIds.put(R.id.txtFollow, 17);
        sViewsWithIds.put(R.id.txtHobby, 18);
        sViewsWithIds.put(R.id.txtLike, 19);
        sViewsWithIds.put(R.id.txtLocation, 20);
        sViewsWithIds.put(R.id.txtName, 21);
        sViewsWithIds.put(R.id.txtTime, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings fills the array from sViewsWithIds while traversing root's descendants, then the
     * private constructor consumes it.
     */
    public ItemListDynamicNearBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: the root plus the 22 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ItemListDynamicNearBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.view.View) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            );
        // Slot 0 is the root, so the layout must have a LinearLayout root or this cast throws
        // ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root now that mapBindings has used it to recognise the
        // layout.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later DataBindingUtil lookup of that view
        // returns this instance instead of building another.
        setRootTag(root);
        // Marks the binding dirty so a first bind is scheduled.
        invalidateAll();
    }

    /**
     * Runs from the constructor after field initializers, so the all-ones initial value of
     * mDirtyFlags becomes 0x1 before any pass runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; requestRebind schedules executeBindings for a later
        // frame instead of running it now.
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings resets the flags to 0, for example
     * through executePendingBindings.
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

    /**
     * Ignores both arguments and returns true for any variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are swapped to 0 under the same lock invalidateAll uses, so an invalidation
        // racing with this pass either lands before the swap or leaves 0x1 and schedules another
        // pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
