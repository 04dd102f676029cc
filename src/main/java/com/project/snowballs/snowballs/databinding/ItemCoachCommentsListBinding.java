/*
 * Creates a binding for the item_coach_comments_list layout, either by inflating it or by wrapping
 * an existing view. Overloads without a component use DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated ones. Those call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, which yield an ItemCoachCommentsListBindingImpl.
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
 * Binding for item_coach_comments_list. The layout has no views with ids, so the binding holds only its root.
 */
public abstract class ItemCoachCommentsListBinding extends ViewDataBinding {
  /**
   * ItemCoachCommentsListBindingImpl passes 0 here, since the layout has no observable fields to
   * register.
   */
  protected ItemCoachCommentsListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemCoachCommentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the new view is added to root. With false, root only supplies layout
   * params and may be null.
   */
  @NonNull
  @Deprecated
  public static ItemCoachCommentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCoachCommentsListBinding>inflateInternal(inflater, R.layout.item_coach_comments_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCoachCommentsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCoachCommentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCoachCommentsListBinding>inflateInternal(inflater, R.layout.item_coach_comments_list, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from item_coach_comments_list instead of inflating a
   * new one.
   */
  public static ItemCoachCommentsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCoachCommentsListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCoachCommentsListBinding)bind(component, view, R.layout.item_coach_comments_list);
  }
}
