/*
 * Exposes the eleven views of the item_detail4_comment layout, including a nested RecyclerView, as
 * final fields, and provides static inflate and bind factories for that layout. Both inflate paths
 * end in ViewDataBinding.inflateInternal and both bind paths in ViewDataBinding.bind, always with
 * R.layout.item_detail4_comment. Overloads without a component argument substitute
 * DataBindingUtil.getDefaultComponent(). Callers get a concrete subclass instance whose
 * constructor assigns every field once, so the references stay fixed for the life of the binding.
 */
package com.project.snowballs.snowballs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.project.snowballs.snowballs.R;

public abstract class ItemDetail4CommentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivLikeComment;

  /**
   * Typed as a plain View, so only View methods such as visibility changes are reachable without a
   * cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llLike;

  /**
   * Only the reference is held; no adapter or layout manager is set here, and a RecyclerView shows
   * no rows until the caller supplies both.
   */
  @NonNull
  public final RecyclerView rvCommentSun;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtLikeNum;

  @NonNull
  public final TextView txtMore;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtTime;

  /**
   * Stores references only; nothing is bound or drawn here. _localFieldCount goes to the
   * superclass, which sizes its tracking of observable fields by it.
   */
  protected ItemDetail4CommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, ImageView ivLikeComment, View line, LinearLayout llComment,
      LinearLayout llLike, RecyclerView rvCommentSun, TextView txtContent, TextView txtLikeNum,
      TextView txtMore, TextView txtName, TextView txtTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivLikeComment = ivLikeComment;
    this.line = line;
    this.llComment = llComment;
    this.llLike = llLike;
    this.rvCommentSun = rvCommentSun;
    this.txtContent = txtContent;
    this.txtLikeNum = txtLikeNum;
    this.txtMore = txtMore;
    this.txtName = txtName;
    this.txtTime = txtTime;
  }

  @NonNull
  public static ItemDetail4CommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDetail4CommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only lends layout parameters and the caller adds
    // the view later.
    return ViewDataBinding.<ItemDetail4CommentBinding>inflateInternal(inflater, R.layout.item_detail4_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDetail4CommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDetail4CommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root view carries no container layout
    // parameters yet.
    return ViewDataBinding.<ItemDetail4CommentBinding>inflateInternal(inflater, R.layout.item_detail4_comment, null, false, component);
  }

  public static ItemDetail4CommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDetail4CommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the view was inflated from item_detail4_comment.
    return (ItemDetail4CommentBinding)bind(component, view, R.layout.item_detail4_comment);
  }
}
