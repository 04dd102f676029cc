/*
 * Holds typed references to the views of item_homepage4_mul and provides inflate and bind entry
 * points for that layout. Where no component is given, it uses
 * DataBindingUtil.getDefaultComponent(). Compared with ItemHomepage4ArticleBinding, it has a
 * RecyclerView, rvListPhoto, in place of the ivListPhoto and ivHomePlay images, and it has no
 * txtListTitle. ItemHomepage4MulBindingImpl finds the views in the inflated tree and passes them
 * to the protected constructor.
 */
package com.project.snowballs.snowballs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.project.snowballs.snowballs.R;
import com.brivatec.snowball.ui4.widget.Expand4View;

/**
 * Abstract, with a protected constructor, so an instance always comes from a subclass that has
 * already located every view.
 */
@SuppressWarnings("unchecked")
public abstract class ItemHomepage4MulBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clHomePageComment;
    @NonNull
    public final ConstraintLayout clListComment;
    @NonNull
    public final TextView etListComment;
    @NonNull
    public final ImageView ivDelete;
    @NonNull
    public final ImageView ivListAvatar;
    @NonNull
    public final ImageView ivListCommentAvatar;
    /**
     * The only field typed as RecyclerView. Its adapter and layout manager are not set here.
     */
    @NonNull
    public final RecyclerView rvListPhoto;
    @NonNull
    public final TextView txtHomePartSee;
    @NonNull
    public final TextView txtHomeSecret;
    @NonNull
    public final TextView txtListChat;
    @NonNull
    public final TextView txtListCommentAll;
    @NonNull
    public final TextView txtListCommentContent;
    @NonNull
    public final TextView txtListCommentName;
    /**
     * Typed as Expand4View, so code holding the binding can use that widget's own methods through
     * this field without a cast.
     */
    @NonNull
    public final Expand4View txtListContent;
    @NonNull
    public final TextView txtListFollow;
    @NonNull
    public final TextView txtListLike;
    @NonNull
    public final TextView txtListLocation;
    @NonNull
    public final TextView txtListName;
    @NonNull
    public final TextView txtListTime;
    @NonNull
    public final TextView txtListWatch;

    /**
     * Parameters follow field-name order. The subclass must supply each view in the matching
     * position, because views of the same type given in swapped positions still compile but end up
     * in each other's fields.
     */
    protected ItemHomepage4MulBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clHomePageComment, ConstraintLayout clListComment, TextView etListComment,
        ImageView ivDelete, ImageView ivListAvatar, ImageView ivListCommentAvatar,
        RecyclerView rvListPhoto, TextView txtHomePartSee, TextView txtHomeSecret,
        TextView txtListChat, TextView txtListCommentAll, TextView txtListCommentContent,
        TextView txtListCommentName, Expand4View txtListContent, TextView txtListFollow,
        TextView txtListLike, TextView txtListLocation, TextView txtListName, TextView txtListTime,
        TextView txtListWatch) {
        // The base class keeps the component, the root and the observed-field count before the
        // view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.clHomePageComment = clHomePageComment;
        this.clListComment = clListComment;
        this.etListComment = etListComment;
        this.ivDelete = ivDelete;
        this.ivListAvatar = ivListAvatar;
        this.ivListCommentAvatar = ivListCommentAvatar;
        this.rvListPhoto = rvListPhoto;
        this.txtHomePartSee = txtHomePartSee;
        this.txtHomeSecret = txtHomeSecret;
        this.txtListChat = txtListChat;
        this.txtListCommentAll = txtListCommentAll;
        this.txtListCommentContent = txtListCommentContent;
        this.txtListCommentName = txtListCommentName;
        this.txtListContent = txtListContent;
        this.txtListFollow = txtListFollow;
        this.txtListLike = txtListLike;
        this.txtListLocation = txtListLocation;
        this.txtListName = txtListName;
        this.txtListTime = txtListTime;
        this.txtListWatch = txtListWatch;
    }

    @NonNull
    public static ItemHomepage4MulBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the parent only shapes the root's layout parameters, and the
        // caller is responsible for adding the root to it.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemHomepage4MulBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // Inflates R.layout.item_homepage4_mul and returns the binding that the data-binding
        // library creates for that layout.
        return ViewDataBinding.<ItemHomepage4MulBinding>inflateInternal(inflater, R.layout.item_homepage4_mul, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static ItemHomepage4MulBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemHomepage4MulBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Passes a null parent and no attach, so the inflater does not apply the root's XML layout
        // parameters.
        return ViewDataBinding.<ItemHomepage4MulBinding>inflateInternal(inflater, R.layout.item_homepage4_mul, null, false, bindingComponent);
    }

    @NonNull
    public static ItemHomepage4MulBinding bind(@NonNull View view) {
        // Gets a binding for a view tree that was already inflated, without inflating it again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemHomepage4MulBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast is valid only when the view tree was inflated from item_homepage4_mul, whose
        // layout id is passed to the base bind.
        return (ItemHomepage4MulBinding)bind(bindingComponent, view, R.layout.item_homepage4_mul);
    }
}
