/*
 * Wraps R.layout.item_pub4_photo in a binding that exposes three ImageViews by field: ivPub4Add,
 * ivPub4Delete and ivPub4Photo. A caller gets an instance either by inflating the layout,
 * optionally under a parent, or by binding a view that was inflated elsewhere. Every overload ends
 * in a ViewDataBinding static helper that is given this layout's resource id and a binding
 * component, either the one passed in or DataBindingUtil's default.
 */
package com.project.snowballs.snowballs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.project.snowballs.snowballs.R;

public abstract class ItemPub4PhotoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPub4Add;

  @NonNull
  public final ImageView ivPub4Delete;

  @NonNull
  public final ImageView ivPub4Photo;

  /**
   * The three image views arrive already located by the library and are kept as final references;
   * the count is forwarded unchanged to the superclass.
   */
  protected ItemPub4PhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPub4Add, ImageView ivPub4Delete, ImageView ivPub4Photo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPub4Add = ivPub4Add;
    this.ivPub4Delete = ivPub4Delete;
    this.ivPub4Photo = ivPub4Photo;
  }

  @NonNull
  public static ItemPub4PhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPub4PhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters for the new tree even when attachToRoot is false. When
    // attachToRoot is true the tree is also added to root, and root must not be null.
    return ViewDataBinding.<ItemPub4PhotoBinding>inflateInternal(inflater, R.layout.item_pub4_photo, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPub4PhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPub4PhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPub4PhotoBinding>inflateInternal(inflater, R.layout.item_pub4_photo, null, false, component);
  }

  public static ItemPub4PhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPub4PhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // bind inflates nothing: view must already be the root of an item_pub4_photo tree.
    return (ItemPub4PhotoBinding)bind(component, view, R.layout.item_pub4_photo);
  }
}
