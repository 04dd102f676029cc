/*
 * Concrete binding for the trajectory record item: it locates all 22 child views once and passes
 * them to ItemTrajectoryRecordListBinding. mapBindings walks the root and places each view whose
 * id appears in the static table into the matching slot of a 23-entry array, with the root at slot
 * 0. The constructor reads the slots in the parent's parameter order. No variables or observable
 * fields exist, so executeBindings changes no views; a dirty-flag word guarded by this object's
 * monitor only tracks whether a rebind is pending.
 */
package com.project.snowballs.snowballs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.project.snowballs.snowballs.R;

public class ItemTrajectoryRecordListBindingImpl extends ItemTrajectoryRecordListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Values are slot numbers into the mapBindings array, so recordTime lands in slot 1 and
        // llSecond in slot 4. Each key must be unique, or a later put would overwrite the earlier
        // slot.
        sViewsWithIds.put(R.id.recordTime, 1);
        sViewsWithIds.put(2131363784, 2);
        sViewsWithIds.put(2131363262, 3);
        sViewsWithIds.put(R.id.llSecond, 4);
        sViewsWithIds.put(2131364857, 5);
        sViewsWithIds.put(2131364206, 6);
        sViewsWithIds.put(R.id.llFirst, 7);
        sViewsWithIds.put(2131364854, 8);
        sViewsWithIds.put(R.id.textView12, 9);
        sViewsWithIds.put(R.id.llThird, 10);
        sViewsWithIds.put(2131364858, 11);
        sViewsWithIds.put(R.id.textView14, 12);
        sViewsWithIds.put(2131364925, 13);
        sViewsWithIds.put(R.id.textView18, 14);
        sViewsWithIds.put(2131365104, 15);
        sViewsWithIds.put(R.id.textView20, 16);
        sViewsWithIds.put(2131365325, 17);
        sViewsWithIds.put(R.id.textView22, 18);
        sViewsWithIds.put(2131362996, 19);
        sViewsWithIds.put(2131365291, 20);
        sViewsWithIds.put(2131362015, 21);
        sViewsWithIds.put(R.id.line, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemTrajectoryRecordListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 23 is the highest slot, 22, plus one for the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ItemTrajectoryRecordListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace for one view: the table puts recordTime in slot 1, and bindings[1] is passed
        // ninth, matching recordTime's position in the parent constructor. Likewise llFirst,
        // llSecond and llThird come from slots 7, 4 and 10.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[22]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[17]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag before setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing else is tracked; any nonzero value makes
                // hasPendingBindings true.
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
        synchronized(this) {
            // Reading and zeroing the flags under the lock leaves hasPendingBindings false until
            // invalidateAll runs again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
