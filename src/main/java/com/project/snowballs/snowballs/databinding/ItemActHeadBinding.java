/*
 * Builds or attaches the binding for the item_act_head layout. Each no-component overload supplies
 * DataBindingUtil's default component and calls the deprecated overload that takes one. That
 * deprecated overload performs the inflation or binding through ViewDataBinding.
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
 * Binding for item_act_head. The layout has no views with ids, so the binding holds only its root.
 */
public abstract class ItemActHeadBinding extends ViewDataBinding {
  /**
   * Hands the component, root and observed-field count to ViewDataBinding; the subclass passes 0.
   */
  protected ItemActHeadBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemActHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemActHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false uses root only to build its layout
    // parameters.
    return ViewDataBinding.<ItemActHeadBinding>inflateInternal(inflater, R.layout.item_act_head, root, attachToRoot, component);
  }

  @NonNull
  public static ItemActHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemActHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Produces a parentless, unattached view that the caller places itself.
    return ViewDataBinding.<ItemActHeadBinding>inflateInternal(inflater, R.layout.item_act_head, null, false, component);
  }

  public static ItemActHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemActHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast succeeds only for a view inflated from item_act_head, since the binding is looked up by
    // that layout id.
    return (ItemActHeadBinding)bind(component, view, R.layout.item_act_head);
  }
}
