/*
 * Supplies a binding for item_list_equip_mylist, either by inflating the layout or by binding a
 * root that is already inflated. All routes go through the data binding library, and the
 * component-free overloads pass DataBindingUtil.getDefaultComponent() along.
 */
package com.project.snowballs.snowballs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.project.snowballs.snowballs.R;

/**
 * Binding for item_list_equip_mylist. The layout has no views with ids, so the binding holds only its root.
 */
public abstract class ItemListEquipMylistBinding extends ViewDataBinding {
  /**
   * With no child views to hold, only the component, root and observable field count go to the
   * superclass.
   */
  protected ItemListEquipMylistBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemListEquipMylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the parent with attachToRoot false gives the root its layout parameters without
    // attaching it, as list adapters need.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListEquipMylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_list_equip_mylist through DataBindingUtil and returns
    // that layout's binding.
    return ViewDataBinding.<ItemListEquipMylistBinding>inflateInternal(inflater, R.layout.item_list_equip_mylist, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListEquipMylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListEquipMylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's XML layout parameters are dropped.
    return ViewDataBinding.<ItemListEquipMylistBinding>inflateInternal(inflater, R.layout.item_list_equip_mylist, null, false, component);
  }

  public static ItemListEquipMylistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListEquipMylistBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create, so the view must be the root of
    // item_list_equip_mylist for the cast to fit.
    return (ItemListEquipMylistBinding)bind(component, view, R.layout.item_list_equip_mylist);
  }
}
