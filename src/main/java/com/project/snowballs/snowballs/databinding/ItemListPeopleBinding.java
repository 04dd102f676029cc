/*
 * Exposes three views of item_list_people, two ImageViews and a TextView, as public final fields.
 * It also offers static factories that either inflate the layout or bind to a view already
 * inflated from it. Factories without a component argument supply DataBindingUtil's default one
 * and forward to deprecated overloads, which pass R.layout.item_list_people to ViewDataBinding. A
 * subclass builds the instance and hands the views to the protected constructor, which assigns
 * each field once.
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
 * Binding for item_list_people. Fields are declared and passed in the constructor's order.
 * ItemListPeopleBindingImpl picks each one out of its bindings array by its own slot index.
 */
public abstract class ItemListPeopleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView txtName;

  /**
   * The three view parameters follow the field order ivAvatar, ivCheck, txtName. ivAvatar and
   * ivCheck share the type ImageView, so swapping them compiles but binds each name to the other
   * view.
   */
  protected ItemListPeopleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, ImageView ivCheck, TextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivCheck = ivCheck;
    this.txtName = txtName;
  }

  @NonNull
  public static ItemListPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListPeopleBinding>inflateInternal(inflater, R.layout.item_list_people, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null here, so the root is never attached and callers must add it themselves.
    return ViewDataBinding.<ItemListPeopleBinding>inflateInternal(inflater, R.layout.item_list_people, null, false, component);
  }

  public static ItemListPeopleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListPeopleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemListPeopleBinding)bind(component, view, R.layout.item_list_people);
  }
}
