/*
 * Gives typed access to the item_teach_video_list layout: two image views and two text views,
 * reached through final public fields. Callers either inflate a fresh layout, optionally into a
 * parent, or bind a view that already exists. Both paths end in ViewDataBinding helpers keyed by
 * the layout id, and the default component is filled in when none is given. A subclass finds the
 * views and passes them up through the protected constructor.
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

public abstract class ItemTeachVideoListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView txtDes;

  @NonNull
  public final TextView txtTime;

  protected ItemTeachVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, ImageView ivPlay, TextView txtDes, TextView txtTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.txtDes = txtDes;
    this.txtTime = txtTime;
  }

  @NonNull
  public static ItemTeachVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new views are added to root; with false, root only supplies
    // layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTeachVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTeachVideoListBinding>inflateInternal(inflater, R.layout.item_teach_video_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTeachVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTeachVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTeachVideoListBinding>inflateInternal(inflater, R.layout.item_teach_video_list, null, false, component);
  }

  public static ItemTeachVideoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTeachVideoListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding to build for this view; the result is then
    // cast to this class.
    return (ItemTeachVideoListBinding)bind(component, view, R.layout.item_teach_video_list);
  }
}
