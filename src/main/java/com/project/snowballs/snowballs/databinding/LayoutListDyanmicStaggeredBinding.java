/*
 * Builds the binding for layout_list_dyanmic_staggered, either by inflation or by binding a root
 * that is already inflated. Each convenience overload picks up
 * DataBindingUtil.getDefaultComponent() and hands off to a deprecated overload, which supplies
 * R.layout.layout_list_dyanmic_staggered to ViewDataBinding. LayoutListDyanmicStaggeredBindingImpl
 * invokes the constructor with 0 tracked fields and holds the root LinearLayout from slot 0.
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
 * Binding for layout_list_dyanmic_staggered. The layout has no views with ids, so the binding holds only its root.
 */
public abstract class LayoutListDyanmicStaggeredBinding extends ViewDataBinding {
  /**
   * _localFieldCount arrives as 0 from LayoutListDyanmicStaggeredBindingImpl, so ViewDataBinding
   * watches no observable fields for this layout.
   */
  protected LayoutListDyanmicStaggeredBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutListDyanmicStaggeredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutListDyanmicStaggeredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is forwarded unchanged and may be null when no default component has
    // been set.
    return ViewDataBinding.<LayoutListDyanmicStaggeredBinding>inflateInternal(inflater, R.layout.layout_list_dyanmic_staggered, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutListDyanmicStaggeredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutListDyanmicStaggeredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutListDyanmicStaggeredBinding>inflateInternal(inflater, R.layout.layout_list_dyanmic_staggered, null, false, component);
  }

  public static LayoutListDyanmicStaggeredBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutListDyanmicStaggeredBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for the given root, cast on the assumption that the root came from this
    // layout.
    return (LayoutListDyanmicStaggeredBinding)bind(component, view, R.layout.layout_list_dyanmic_staggered);
  }
}
