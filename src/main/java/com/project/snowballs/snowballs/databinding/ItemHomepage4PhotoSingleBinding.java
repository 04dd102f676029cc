/*
 * Holds typed references to the views of item_homepage4_photo_single and provides static inflate
 * and bind entry points for that layout. Overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent() to the deprecated variant that takes an Object. It has the
 * same views as ItemHomepage4ArticleBinding except ivHomePlay and txtListTitle, and it keeps a
 * single ImageView, ivListPhoto. A subclass locates the views in the inflated tree and passes them
 * to the protected constructor, which stores each one in a final field.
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

import com.project.snowballs.snowballs.R;
import com.brivatec.snowball.ui4.widget.Expand4View;

/**
 * Abstract, with a protected constructor, so every instance comes from a subclass that has already
 * located each view.
 */
@SuppressWarnings("unchecked")
public abstract class ItemHomepage4PhotoSingleBinding extends ViewDataBinding {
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
     * A single ImageView, in the role that ItemHomepage4MulBinding fills with the RecyclerView
     * rvListPhoto.
     */
    @NonNull
    public final ImageView ivListPhoto;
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
     * Typed as Expand4View, so code holding the binding can use that widget's own methods without
     * a cast.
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
     * Parameters follow field-name order. A subclass must put each view in the matching position,
     * because same-typed views given in swapped positions still compile but end up in each other's
     * fields.
     */
    protected ItemHomepage4PhotoSingleBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ConstraintLayout clHomePageComment, ConstraintLayout clListComment,
        TextView etListComment, ImageView ivDelete, ImageView ivListAvatar,
        ImageView ivListCommentAvatar, ImageView ivListPhoto, TextView txtHomePartSee,
        TextView txtHomeSecret, TextView txtListChat, TextView txtListCommentAll,
        TextView txtListCommentContent, TextView txtListCommentName, Expand4View txtListContent,
        TextView txtListFollow, TextView txtListLike, TextView txtListLocation,
        TextView txtListName, TextView txtListTime, TextView txtListWatch) {
        // The base class stores the component, the root and the count of observed local fields
        // before any view field here is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.clHomePageComment = clHomePageComment;
        this.clListComment = clListComment;
        this.etListComment = etListComment;
        this.ivDelete = ivDelete;
        this.ivListAvatar = ivListAvatar;
        this.ivListCommentAvatar = ivListCommentAvatar;
        this.ivListPhoto = ivListPhoto;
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
    public static ItemHomepage4PhotoSingleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the parent is used only to build the root's layout
        // parameters, and the caller adds the root itself.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemHomepage4PhotoSingleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // Inflates R.layout.item_homepage4_photo_single and returns the binding that the
        // data-binding library creates for it.
        return ViewDataBinding.<ItemHomepage4PhotoSingleBinding>inflateInternal(inflater, R.layout.item_homepage4_photo_single, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static ItemHomepage4PhotoSingleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemHomepage4PhotoSingleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Passes no parent, so the inflater does not apply the layout parameters written on the
        // root in XML.
        return ViewDataBinding.<ItemHomepage4PhotoSingleBinding>inflateInternal(inflater, R.layout.item_homepage4_photo_single, null, false, bindingComponent);
    }

    @NonNull
    public static ItemHomepage4PhotoSingleBinding bind(@NonNull View view) {
        // Gets a binding for a view tree that already exists, without inflating again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemHomepage4PhotoSingleBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The base bind works from this layout id. The cast holds only when the view tree was
        // inflated from item_homepage4_photo_single.
        return (ItemHomepage4PhotoSingleBinding)bind(bindingComponent, view, R.layout.item_homepage4_photo_single);
    }
}
