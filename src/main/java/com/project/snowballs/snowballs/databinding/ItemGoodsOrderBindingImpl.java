/*
 * Connects the item_goods_order layout to its base binding class by finding its views and handing
 * them up as typed fields. A static table maps each view id to an array slot. The public
 * constructor has mapBindings walk the inflated tree and fill an 18-entry array, and the private
 * constructor casts each entry and passes it to the superclass. With no layout variables, change
 * tracking reduces to one dirty bit: invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports it.
 */
package com.project.snowballs.snowballs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.project.snowballs.snowballs.R;

/**
 * Concrete binding for item_goods_order.
 * The layout declares no variables, so it only looks its views up by id and keeps a dirty flag.
 */
public class ItemGoodsOrderBindingImpl extends ItemGoodsOrderBinding {

    /**
     * Null because the layout includes no other bound layouts, so mapBindings creates no nested
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run 1 to 17 with no gaps, and the count given to mapBindings must exceed the
        // highest slot by one. For example, R.id.txtState maps to slot 10, so bindings[10] becomes
        // the tenth view argument after the field count.
        sViewsWithIds.put(R.id.ivPic, 1);
        sViewsWithIds.put(R.id.txtBtn1, 2);
        sViewsWithIds.put(R.id.txtBtn2, 3);
        sViewsWithIds.put(R.id.txtBtn3, 4);
        sViewsWithIds.put(R.id.txtName, 5);
        sViewsWithIds.put(R.id.txtPriceAll, 6);
        sViewsWithIds.put(R.id.txtPriceDis, 7);
        sViewsWithIds.put(R.id.txtPriceReal, 8);
        sViewsWithIds.put(R.id.txtSize, 9);
        sViewsWithIds.put(R.id.txtState, 10);
        sViewsWithIds.put(R.id.txtTip1, 11);
        sViewsWithIds.put(R.id.txtTip11, 12);
        sViewsWithIds.put(R.id.txtTip111, 13);
        sViewsWithIds.put(R.id.txtTip2, 14);
        sViewsWithIds.put(R.id.txtTip22, 15);
        sViewsWithIds.put(R.id.txtTip222, 16);
        sViewsWithIds.put(R.id.txtWait, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemGoodsOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root plus the 17 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemGoodsOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        // Slot 0 is always the root; its tag is cleared before setRootTag stores this binding on
        // the root view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first bind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write consistent with the reads in hasPendingBindings and
        // executeBindings.
        synchronized(this) {
                // One bit is enough because there are no variables.
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock and only schedules a pass; executeBindings does not run here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True after construction or invalidateAll, false once executeBindings has zeroed the
            // flag.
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
        // With zero local fields nothing is observed, so no field change ever marks this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock means a concurrent invalidateAll either lands
            // before the read or leaves its bit set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
