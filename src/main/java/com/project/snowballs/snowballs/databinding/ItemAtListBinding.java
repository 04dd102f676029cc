/*
 * Wraps the single avatar ImageView of the item_at_list layout. The binding is made either by
 * inflating that layout or by binding a view already inflated from it. Overloads without a
 * component argument forward DataBindingUtil.getDefaultComponent() to the deprecated overloads,
 * which call into ViewDataBinding.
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

public abstract class ItemAtListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  /**
   * ivAvatar is assigned once here and is the only view this binding exposes.
   */
  protected ItemAtListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
  }

  @NonNull
  public static ItemAtListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null. If attachToParent is true, the inflated root is added to parent right
    // away.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAtListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemAtListBinding>inflateInternal(inflater, R.layout.item_at_list, parent, attachToParent, component);
  }

  @NonNull
  public static ItemAtListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAtListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAtListBinding>inflateInternal(inflater, R.layout.item_at_list, null, false, component);
  }

  public static ItemAtListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAtListBinding bind(@NonNull View view, @Nullable Object component) {
    // Only views inflated from item_at_list suit this call, since the result is cast to
    // ItemAtListBinding.
    return (ItemAtListBinding)bind(component, view, R.layout.item_at_list);
  }
}
