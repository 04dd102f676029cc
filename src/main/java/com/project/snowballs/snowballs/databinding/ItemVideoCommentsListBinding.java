/*
 * Gives typed access to the like icon and like count of item_video_comments_list. The binding is
 * built either by inflating the layout or by wrapping a view already inflated from it. Each
 * overload without a component fills in DataBindingUtil.getDefaultComponent() and forwards to its
 * deprecated twin, and only those deprecated twins name the layout id.
 * ItemVideoCommentsListBindingImpl reaches the constructor with 0 tracked fields, passing the view
 * from slot 1 as ivLike and the view from slot 2 as tvLikeCount.
 */
package com.project.snowballs.snowballs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.project.snowballs.snowballs.R;

/**
 * Binding for item_video_comments_list. Fields are declared and passed in the constructor's order.
 * ItemVideoCommentsListBindingImpl picks each one out of its bindings array by its own slot index.
 */
public abstract class ItemVideoCommentsListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final TextView tvLikeCount;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sets how many observable fields it
   * tracks. ItemVideoCommentsListBindingImpl passes 0 because the layout declares no variables.
   */
  protected ItemVideoCommentsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLike, TextView tvLikeCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLike = ivLike;
    this.tvLikeCount = tvLikeCount;
  }

  @NonNull
  public static ItemVideoCommentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoCommentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVideoCommentsListBinding>inflateInternal(inflater, R.layout.item_video_comments_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVideoCommentsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoCommentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root unattached, so the caller must add it
    // to a container itself.
    return ViewDataBinding.<ItemVideoCommentsListBinding>inflateInternal(inflater, R.layout.item_video_comments_list, null, false, component);
  }

  public static ItemVideoCommentsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoCommentsListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemVideoCommentsListBinding)bind(component, view, R.layout.item_video_comments_list);
  }
}
