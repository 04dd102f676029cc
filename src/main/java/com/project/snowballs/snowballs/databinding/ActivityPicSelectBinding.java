/*
 * Offers typed ways to get a binding for the activity_pic_select layout, either by inflating it or
 * by wrapping a view already made from it. The short overloads fill in DataBindingUtil's default
 * component and forward to the deprecated overloads that take one explicitly. All the actual
 * inflation and lookup work happens in ViewDataBinding.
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
 * Binding for activity_pic_select. The layout has no views with ids, so the binding holds only its root.
 */
public abstract class ActivityPicSelectBinding extends ViewDataBinding {
  /**
   * The component, root and observed-field count go straight to ViewDataBinding; the subclass
   * supplies a count of 0.
   */
  protected ActivityPicSelectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityPicSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPicSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new view is added to root; when it is false, root is used only
    // to size its layout parameters.
    return ViewDataBinding.<ActivityPicSelectBinding>inflateInternal(inflater, R.layout.activity_pic_select, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPicSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPicSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false gives a free-standing view that the caller adds to a
    // hierarchy itself.
    return ViewDataBinding.<ActivityPicSelectBinding>inflateInternal(inflater, R.layout.activity_pic_select, null, false, component);
  }

  public static ActivityPicSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPicSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding a view from any other layout makes this cast fail, since the mapping is chosen by
    // layout id.
    return (ActivityPicSelectBinding)bind(component, view, R.layout.activity_pic_select);
  }
}
