/*
 * Declares the thirteen typed view references of item_list_comment and the static ways to obtain a
 * binding for it. The concrete subclass finds the views by id and passes them into the protected
 * constructor, which stores each in a public final field. inflate and bind hand the layout id to
 * the library and cast the result to this type, using DataBindingUtil's default component when
 * none is given.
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

/**
 * Binding for item_list_comment. Fields are declared and passed in the constructor's order.
 * ItemListCommentBindingImpl picks each one out of its bindings array by its own slot index.
 */
public abstract class ItemListCommentBinding extends ViewDataBinding {
  /**
   * Each field is set once in the constructor and marked NonNull, which assumes the layout
   * contains every one of these ids.
   */
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivLikeComment;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llLike;

  /**
   * Typed only as View, so callers must cast it before using anything beyond View methods.
   */
  @NonNull
  public final View llVerify;

  /**
   * Holds only the view reference; no adapter or layout manager is attached here.
   */
  @NonNull
  public final RecyclerView rvCommentSun;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView txtAge;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtHobby;

  @NonNull
  public final TextView txtLikeNum;

  @NonNull
  public final TextView txtMore;

  @NonNull
  public final TextView txtName;

  /**
   * Parameters are positional, and the subclass passes views in exactly this order. Swapping two
   * parameters of the same type, such as txtAge and txtContent, would still compile but fill the
   * wrong fields. _localFieldCount is forwarded unchanged.
   */
  protected ItemListCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, ImageView ivLikeComment, LinearLayout llComment, LinearLayout llLike,
      View llVerify, RecyclerView rvCommentSun, TextView tvDelete, TextView txtAge,
      TextView txtContent, TextView txtHobby, TextView txtLikeNum, TextView txtMore,
      TextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivLikeComment = ivLikeComment;
    this.llComment = llComment;
    this.llLike = llLike;
    this.llVerify = llVerify;
    this.rvCommentSun = rvCommentSun;
    this.tvDelete = tvDelete;
    this.txtAge = txtAge;
    this.txtContent = txtContent;
    this.txtHobby = txtHobby;
    this.txtLikeNum = txtLikeNum;
    this.txtMore = txtMore;
    this.txtName = txtName;
  }

  @NonNull
  public static ItemListCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListCommentBinding>inflateInternal(inflater, R.layout.item_list_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root has no parent layout params.
    return ViewDataBinding.<ItemListCommentBinding>inflateInternal(inflater, R.layout.item_list_comment, null, false, component);
  }

  public static ItemListCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListCommentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemListCommentBinding)bind(component, view, R.layout.item_list_comment);
  }
}
