/*
 * Connects R.layout.item_select_day to a binding whose single field, txtContent, is a TextView in
 * that layout. The inflate and bind overloads give the two ways to obtain it. Each overload
 * without a component falls back to DataBindingUtil.getDefaultComponent() before reaching
 * ViewDataBinding.
 */
package com.project.snowballs.snowballs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.project.snowballs.snowballs.R;

public abstract class ItemSelectDayBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtContent;

  /**
   * txtContent is set once here, so callers read it directly instead of searching the view tree.
   */
  protected ItemSelectDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtContent = txtContent;
  }

  @NonNull
  public static ItemSelectDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true needs a non-null root, because the new tree is added to it.
    return ViewDataBinding.<ItemSelectDayBinding>inflateInternal(inflater, R.layout.item_select_day, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSelectDayBinding>inflateInternal(inflater, R.layout.item_select_day, null, false, component);
  }

  public static ItemSelectDayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectDayBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result; a binding of another class would throw ClassCastException here.
    return (ItemSelectDayBinding)bind(component, view, R.layout.item_select_day);
  }
}
