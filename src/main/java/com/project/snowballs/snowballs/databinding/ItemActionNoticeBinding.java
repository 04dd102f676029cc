/*
 * Gives typed inflate and bind entry points for the item_action_notice layout. The inflate
 * overloads create a new view tree, and the bind overloads wrap one that already exists. Each
 * overload without a component inserts DataBindingUtil's default component and forwards to the
 * deprecated overload that accepts one.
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
 * Binding for item_action_notice. The layout has no views with ids, so the binding holds only its root.
 */
public abstract class ItemActionNoticeBinding extends ViewDataBinding {
  /**
   * ViewDataBinding receives the observed local field count, which the concrete subclass sets to
   * 0.
   */
  protected ItemActionNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemActionNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemActionNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only supplies layout parameters and the caller must add the
    // view to a parent itself.
    return ViewDataBinding.<ItemActionNoticeBinding>inflateInternal(inflater, R.layout.item_action_notice, root, attachToRoot, component);
  }

  @NonNull
  public static ItemActionNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemActionNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the result is a standalone view with no container layout
    // parameters.
    return ViewDataBinding.<ItemActionNoticeBinding>inflateInternal(inflater, R.layout.item_action_notice, null, false, component);
  }

  public static ItemActionNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemActionNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view created from item_action_notice, because the lookup is
    // keyed on that layout id.
    return (ItemActionNoticeBinding)bind(component, view, R.layout.item_action_notice);
  }
}
