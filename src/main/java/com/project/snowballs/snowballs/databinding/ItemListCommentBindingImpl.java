/*
 * Binds item_list_comment, whose root LinearLayout holds thirteen views looked up by id. The
 * static table maps each id to an array index, and mapBindings fills a fourteen-element array from
 * the inflated tree. The private constructor hands indexes 1 to 13 to the superclass and keeps
 * index 0, the root, for itself. After that, invalidateAll sets the lock-guarded mDirtyFlags to 1
 * and executeBindings clears it, and neither updates any view.
 */
package com.project.snowballs.snowballs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.project.snowballs.snowballs.R;

/**
 * Concrete binding for item_list_comment.
 * The layout declares no variables, so it only looks its views up by id and keeps a dirty flag.
 */
public class ItemListCommentBindingImpl extends ItemListCommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        // Indexes run from 1 to 13 without repeats and must stay below 14, the array length given
        // to mapBindings. Adding an id means adding an index here and raising that count.
        sViewsWithIds.put(R.id.ivAvatar, 1);
        sViewsWithIds.put(R.id.ivLikeComment, 2);
        sViewsWithIds.put(R.id.llComment, 3);
        sViewsWithIds.put(R.id.llLike, 4);
        sViewsWithIds.put(R.id.llVerify, 5);
        sViewsWithIds.put(R.id.rvCommentSun, 6);
        sViewsWithIds.put(R.id.tvDelete, 7);
        sViewsWithIds.put(R.id.txtAge, 8);
        sViewsWithIds.put(R.id.txtContent, 9);
        sViewsWithIds.put(R.id.txtHobby, 10);
        sViewsWithIds.put(R.id.txtLikeNum, 11);
        sViewsWithIds.put(R.id.txtMore, 12);
        sViewsWithIds.put(R.id.txtName, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemListCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root plus the 13 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Example: R.id.ivAvatar maps to 1, so bindings[1] is cast to ImageView and passed as the
     * first view argument. R.id.txtName maps to 13 and becomes the last. A cast throws
     * ClassCastException if the layout gives that id a view of another type.
     */
    private ItemListCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        // The root sits at index 0, which no id in the table uses.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This is true from construction until executeBindings first runs, because invalidateAll
        // leaves the flag at 1.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
