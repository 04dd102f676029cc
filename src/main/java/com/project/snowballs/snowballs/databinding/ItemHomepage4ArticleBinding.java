/*
 * Holds typed references to the views of the item_homepage4_article layout and provides static
 * ways to get such a binding. The inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal. The bind overloads attach to a view tree that was already
 * inflated from it. Any overload without a component argument forwards
 * DataBindingUtil.getDefaultComponent(). ItemHomepage4ArticleBindingImpl finds the views in the
 * inflated tree and passes them to the protected constructor, which stores them in final fields.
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
 * Abstract, with a protected constructor, so an instance always comes from a subclass that has
 * already located every view.
 */
@SuppressWarnings("unchecked")
public abstract class ItemHomepage4ArticleBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clHomePageComment;
    @NonNull
    public final ConstraintLayout clListComment;
    @NonNull
    public final TextView etListComment;
    @NonNull
    public final ImageView ivDelete;
    @NonNull
    public final ImageView ivHomePlay;
    @NonNull
    public final ImageView ivListAvatar;
    @NonNull
    public final ImageView ivListCommentAvatar;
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
     * Typed as Expand4View rather than TextView, so code holding the binding can use that widget's
     * own methods through this field without a cast.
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
    public final TextView txtListTitle;
    @NonNull
    public final TextView txtListWatch;

    /**
     * Views arrive in field-name order, not layout order. The subclass must put each view in the
     * matching position: two views of the same type passed in swapped positions would still
     * compile but land in each other's fields.
     */
    protected ItemHomepage4ArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clHomePageComment, ConstraintLayout clListComment, TextView etListComment,
        ImageView ivDelete, ImageView ivHomePlay, ImageView ivListAvatar,
        ImageView ivListCommentAvatar, ImageView ivListPhoto, TextView txtHomePartSee,
        TextView txtHomeSecret, TextView txtListChat, TextView txtListCommentAll,
        TextView txtListCommentContent, TextView txtListCommentName, Expand4View txtListContent,
        TextView txtListFollow, TextView txtListLike, TextView txtListLocation,
        TextView txtListName, TextView txtListTime, TextView txtListTitle, TextView txtListWatch) {
        // The base class stores the component, the root and the number of observed local fields
        // before any view field here is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.clHomePageComment = clHomePageComment;
        this.clListComment = clListComment;
        this.etListComment = etListComment;
        this.ivDelete = ivDelete;
        this.ivHomePlay = ivHomePlay;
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
        this.txtListTitle = txtListTitle;
        this.txtListWatch = txtListWatch;
    }

    @NonNull
    public static ItemHomepage4ArticleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, LayoutInflater uses the parent only to build the root's
        // layout parameters, and the caller adds the root to a container itself.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemHomepage4ArticleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // Inflates R.layout.item_homepage4_article and returns the binding that the data-binding
        // library creates for that layout.
        return ViewDataBinding.<ItemHomepage4ArticleBinding>inflateInternal(inflater, R.layout.item_homepage4_article, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static ItemHomepage4ArticleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemHomepage4ArticleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Passes no parent and no attach, so the layout parameters written on the root in XML are
        // not applied by the inflater.
        return ViewDataBinding.<ItemHomepage4ArticleBinding>inflateInternal(inflater, R.layout.item_homepage4_article, null, false, bindingComponent);
    }

    @NonNull
    public static ItemHomepage4ArticleBinding bind(@NonNull View view) {
        // For a view tree that already exists: it gets a binding without inflating again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ItemHomepage4ArticleBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The base bind works from this layout id. The cast holds only when the view tree was
        // inflated from item_homepage4_article.
        return (ItemHomepage4ArticleBinding)bind(bindingComponent, view, R.layout.item_homepage4_article);
    }
}
