/*
 * Offers the entry points for an item_head2 binding. The inflate overloads build a new view tree
 * through ViewDataBinding.inflateInternal with R.layout.item_head2, while bind wraps a view that
 * already exists. Each overload lacking a component argument forwards
 * DataBindingUtil.getDefaultComponent() to its deprecated twin.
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
 * Binding for item_head2. The layout has no views with ids, so the binding holds only its root.
 */
public abstract class ItemHead2Binding extends ViewDataBinding {
  protected ItemHead2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemHead2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. With false, root still supplies
    // layout parameters but the view stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHead2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHead2Binding>inflateInternal(inflater, R.layout.item_head2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHead2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHead2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHead2Binding>inflateInternal(inflater, R.layout.item_head2, null, false, component);
  }

  public static ItemHead2Binding bind(@NonNull View view) {
    // The view passed in should come from item_head2, since bind looks the binding up by that
    // layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHead2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHead2Binding)bind(component, view, R.layout.item_head2);
  }
}
