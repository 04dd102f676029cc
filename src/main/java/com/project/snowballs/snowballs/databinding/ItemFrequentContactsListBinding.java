/*
 * Offers the factory entry points for binding the item_frequent_contacts_list layout, either by
 * inflating it or by wrapping an existing view. The shorter inflate and bind overloads supply
 * DataBindingUtil's default component and call the longer ones, which pass this layout's id to
 * ViewDataBinding. The class declares no view fields, so a caller reaches the layout's content
 * only from the root view the binding holds.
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
 * Binding for item_frequent_contacts_list. The layout has no views with ids, so the binding holds only its root.
 */
public abstract class ItemFrequentContactsListBinding extends ViewDataBinding {
  /**
   * The local field count passes straight to the superclass; it sets how many observable fields
   * the binding can track.
   */
  protected ItemFrequentContactsListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemFrequentContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFrequentContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root at once or only sized with root's
    // layout parameters.
    return ViewDataBinding.<ItemFrequentContactsListBinding>inflateInternal(inflater, R.layout.item_frequent_contacts_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFrequentContactsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFrequentContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the inflated view gets no parent layout parameters until it is added
    // somewhere.
    return ViewDataBinding.<ItemFrequentContactsListBinding>inflateInternal(inflater, R.layout.item_frequent_contacts_list, null, false, component);
  }

  public static ItemFrequentContactsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFrequentContactsListBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be a root of this layout, or the cast to this type fails.
    return (ItemFrequentContactsListBinding)bind(component, view, R.layout.item_frequent_contacts_list);
  }
}
