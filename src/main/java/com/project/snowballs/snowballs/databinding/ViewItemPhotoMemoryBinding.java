/*
 * Creates or attaches the binding for view_item_photo_memory, so list or screen code gets a typed
 * ViewItemPhotoMemoryBinding. Each overload without an explicit component looks up
 * DataBindingUtil's default component. It then calls the matching deprecated overload, and that
 * overload calls ViewDataBinding with R.layout.view_item_photo_memory.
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
 * Binding for view_item_photo_memory. The layout has no views with ids, so the binding holds only its root.
 */
public abstract class ViewItemPhotoMemoryBinding extends ViewDataBinding {
  /**
   * Subclasses pass the observed-field count up to ViewDataBinding. ViewItemPhotoMemoryBindingImpl
   * passes 0 because the layout declares no variables.
   */
  protected ViewItemPhotoMemoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewItemPhotoMemoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null default component is passed along as is, and inflation still goes ahead.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemPhotoMemoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new view is added to root. Otherwise root, when given, only
    // provides layout params.
    return ViewDataBinding.<ViewItemPhotoMemoryBinding>inflateInternal(inflater, R.layout.view_item_photo_memory, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemPhotoMemoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemPhotoMemoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached view without parent layout params, so the caller
    // must add it somewhere.
    return ViewDataBinding.<ViewItemPhotoMemoryBinding>inflateInternal(inflater, R.layout.view_item_photo_memory, null, false, component);
  }

  public static ViewItemPhotoMemoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemPhotoMemoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Used on a view that was already inflated, for example by an adapter. The layout id must
    // match view_item_photo_memory.
    return (ViewItemPhotoMemoryBinding)bind(component, view, R.layout.view_item_photo_memory);
  }
}
