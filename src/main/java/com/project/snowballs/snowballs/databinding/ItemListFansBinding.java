/*
 * Exposes the three id-bearing views of item_list_fans, one avatar image and two text views, as
 * final fields alongside the ViewDataBinding base. The inflate and bind overloads all end in
 * ViewDataBinding calls keyed by R.layout.item_list_fans, and the ones without a component use
 * DataBindingUtil.getDefaultComponent(). The fields are set once, in the constructor, from views
 * that ItemListFansBindingImpl has found by id.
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
 * Binding for item_list_fans. Fields are declared and passed in the constructor's order.
 * ItemListFansBindingImpl picks each one out of its bindings array by its own slot index.
 */
public abstract class ItemListFansBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView txtFollow;

  @NonNull
  public final TextView txtName;

  /**
   * ItemListFansBindingImpl passes bindings[1], [2] and [3] here in this parameter order;
   * reordering the parameters without changing those casts would hand a TextView to the ImageView
   * parameter, or silently swap the two text views.
   */
  protected ItemListFansBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, TextView txtFollow, TextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.txtFollow = txtFollow;
    this.txtName = txtName;
  }

  @NonNull
  public static ItemListFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root only supplies layout parameters unless attachToRoot is true, in which case
    // LayoutInflater also adds the new view to it.
    return ViewDataBinding.<ItemListFansBinding>inflateInternal(inflater, R.layout.item_list_fans, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemListFansBinding>inflateInternal(inflater, R.layout.item_list_fans, null, false, component);
  }

  public static ItemListFansBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListFansBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemListFansBinding)bind(component, view, R.layout.item_list_fans);
  }
}
