/*
 * Finds the views of item_homepage4_article once, hands them to ItemHomepage4ArticleBinding, and
 * keeps the dirty-flag state that the data-binding base class checks. A static table gives each
 * view id a slot in an array that mapBindings fills from the inflated tree, with slot 0 holding
 * the root. The private constructor then casts each slot into the superclass constructor. No
 * variables or observed fields are handled here, so a binding pass only clears the flags and sets
 * no view values.
 */
package com.project.snowballs.snowballs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.project.snowballs.snowballs.R;

public class ItemHomepage4ArticleBindingImpl extends ItemHomepage4ArticleBinding {

    /**
     * No included layouts are mapped, so mapBindings resolves only the ids listed in
     * sViewsWithIds.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the bindings array. Numbering starts at 1 because slot 0
     * holds the root, which is read from bindings[0] below.
     */
    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivListAvatar, 1);
        sViewsWithIds.put(R.id.txtListName, 2);
        sViewsWithIds.put(R.id.txtListTime, 3);
        sViewsWithIds.put(R.id.txtListFollow, 4);
        sViewsWithIds.put(R.id.ivDelete, 5);
        sViewsWithIds.put(R.id.txtListTitle, 6);
        sViewsWithIds.put(R.id.txtListContent, 7);
        sViewsWithIds.put(R.id.ivListPhoto, 8);
        sViewsWithIds.put(R.id.ivHomePlay, 9);
        sViewsWithIds.put(R.id.txtListLocation, 10);
        sViewsWithIds.put(R.id.txtHomeSecret, 11);
        sViewsWithIds.put(R.id.txtHomePartSee, 12);
        sViewsWithIds.put(R.id.txtListWatch, 13);
        sViewsWithIds.put(R.id.txtListChat, 14);
        sViewsWithIds.put(R.id.txtListLike, 15);
        sViewsWithIds.put(R.id.clListComment, 16);
        sViewsWithIds.put(R.id.txtListCommentName, 17);
        sViewsWithIds.put(R.id.txtListCommentContent, 18);
        sViewsWithIds.put(R.id.txtListCommentAll, 19);
        sViewsWithIds.put(R.id.clHomePageComment, 20);
        sViewsWithIds.put(R.id.ivListCommentAvatar, 21);
        sViewsWithIds.put(R.id.etListComment, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemHomepage4ArticleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 23 slots: slot 0 for the root plus the 22 ids registered above. The count
        // must exceed the highest registered slot, which is 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ItemHomepage4ArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 fits onFieldChange having nothing to track. Views go in the
        // superclass parameter order, so slots are taken out of order. clHomePageComment was
        // registered as slot 20, so bindings[20] is the first view argument, and ivListAvatar
        // (slot 1) is the sixth.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (com.brivatec.snowball.ui4.widget.Expand4View) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            );
        // bindings[0] is the root, the one slot not listed in sViewsWithIds. It is kept in a
        // private field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag once mapBindings has read it.
        this.mboundView0.setTag(null);
        // Records this binding on the root, so DataBindingUtil can later return this same instance
        // for that view.
        setRootTag(root);
        // Starts the first binding pass, which must happen only after every field above is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used. It replaces the all-ones start value of
                // mDirtyFlags, which the field initializer sets before the constructor body
                // reaches this call.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock. requestRebind asks the base class to schedule a pass that ends
        // in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value.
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
        // No observable fields are registered, so no change is reported and no rebind is
        // requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the same lock that invalidateAll uses. Afterwards
        // hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
