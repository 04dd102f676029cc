/*
 * Supplies the listitem_ad_large_video binding, created either by inflating the layout with an
 * optional parent or by binding a root view that already exists. Component-free overloads read
 * DataBindingUtil.getDefaultComponent() and defer to deprecated ones that carry
 * R.layout.listitem_ad_large_video, so the layout id appears in exactly three calls.
 * ListitemAdLargeVideoBindingImpl constructs it with 0 tracked fields and its root LinearLayout.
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
 * Binding for listitem_ad_large_video. The layout has no views with ids, so the binding holds only its root.
 */
public abstract class ListitemAdLargeVideoBinding extends ViewDataBinding {
  /**
   * Only the root and the component reach ViewDataBinding, and no view references are captured
   * here.
   */
  protected ListitemAdLargeVideoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ListitemAdLargeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemAdLargeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListitemAdLargeVideoBinding>inflateInternal(inflater, R.layout.listitem_ad_large_video, root, attachToRoot, component);
  }

  @NonNull
  public static ListitemAdLargeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemAdLargeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListitemAdLargeVideoBinding>inflateInternal(inflater, R.layout.listitem_ad_large_video, null, false, component);
  }

  public static ListitemAdLargeVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListitemAdLargeVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListitemAdLargeVideoBinding)bind(component, view, R.layout.listitem_ad_large_video);
  }
}
