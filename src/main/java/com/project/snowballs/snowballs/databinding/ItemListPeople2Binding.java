/*
 * Exposes the two ImageViews of item_list_people2 as public final fields, alongside static
 * factories that inflate the layout or attach to an existing view. The one-argument and
 * three-argument factories add DataBindingUtil's default component and forward to deprecated
 * overloads, which pass R.layout.item_list_people2 to ViewDataBinding. ItemListPeople2BindingImpl
 * supplies the views: its static map sends R.id.ivAvatar to slot 1 and R.id.ivGender2 to slot 2,
 * and it casts those slots to ImageView before calling the constructor here.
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

/**
 * Binding for item_list_people2. Fields are declared and passed in the constructor's order.
 * ItemListPeople2BindingImpl picks each one out of its bindings array by its own slot index.
 */
public abstract class ItemListPeople2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivGender2;

  /**
   * The views are stored as given and are not checked. A subclass must pass them in the order
   * ivAvatar, ivGender2; because both are ImageView, swapping them would compile and silently put
   * each view under the other name.
   */
  protected ItemListPeople2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, ImageView ivGender2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivGender2 = ivGender2;
  }

  @NonNull
  public static ItemListPeople2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListPeople2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListPeople2Binding>inflateInternal(inflater, R.layout.item_list_people2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListPeople2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListPeople2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemListPeople2Binding>inflateInternal(inflater, R.layout.item_list_people2, null, false, component);
  }

  public static ItemListPeople2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListPeople2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemListPeople2Binding)bind(component, view, R.layout.item_list_people2);
  }
}
