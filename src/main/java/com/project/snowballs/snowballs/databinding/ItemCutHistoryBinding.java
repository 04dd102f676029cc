/*
 * Exposes the four views of item_cut_history that have ids, as public final fields, so callers
 * skip findViewById. The inflate overloads build the layout and the bind overloads wrap an
 * existing view. Overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones, and those call the library with R.layout.item_cut_history. The concrete
 * subclass finds the views and hands them to the protected constructor.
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
 * Binding for item_cut_history. Fields are declared and passed in the constructor's order.
 * ItemCutHistoryBindingImpl picks each one out of its bindings array by its own slot index.
 */
public abstract class ItemCutHistoryBinding extends ViewDataBinding {
  /**
   * Final and set only in the constructor, so one binding always points at the same views as its
   * root.
   */
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtTime;

  /**
   * txtName, txtPrice and txtTime share the TextView type, so a subclass that swaps their order in
   * its super call still compiles but fills the wrong fields.
   */
  protected ItemCutHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, TextView txtName, TextView txtPrice, TextView txtTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.txtName = txtName;
    this.txtPrice = txtPrice;
    this.txtTime = txtTime;
  }

  @NonNull
  public static ItemCutHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCutHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCutHistoryBinding>inflateInternal(inflater, R.layout.item_cut_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCutHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCutHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the caller must add the returned root view to a
    // parent.
    return ViewDataBinding.<ItemCutHistoryBinding>inflateInternal(inflater, R.layout.item_cut_history, null, false, component);
  }

  public static ItemCutHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCutHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from item_cut_history, whose layout id selects
    // ItemCutHistoryBindingImpl.
    return (ItemCutHistoryBinding)bind(component, view, R.layout.item_cut_history);
  }
}
