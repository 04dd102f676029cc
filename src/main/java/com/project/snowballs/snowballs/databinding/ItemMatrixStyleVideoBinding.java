/*
 * Inflates or binds the item_matrix_style_video layout and returns its binding, which holds only
 * the root view. Overloads without a component take DataBindingUtil's default component and
 * delegate to the deprecated ones. Those hand R.layout.item_matrix_style_video to ViewDataBinding.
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
 * Binding for item_matrix_style_video. The layout has no views with ids, so the binding holds only its root.
 */
public abstract class ItemMatrixStyleVideoBinding extends ViewDataBinding {
  /**
   * Stores nothing of its own; ItemMatrixStyleVideoBindingImpl passes 0 for _localFieldCount.
   */
  protected ItemMatrixStyleVideoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemMatrixStyleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMatrixStyleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root. With false, root is only borrowed to
    // generate layout params.
    return ViewDataBinding.<ItemMatrixStyleVideoBinding>inflateInternal(inflater, R.layout.item_matrix_style_video, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMatrixStyleVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMatrixStyleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the result is detached, and its XML root layout attributes get no
    // params generated from a parent.
    return ViewDataBinding.<ItemMatrixStyleVideoBinding>inflateInternal(inflater, R.layout.item_matrix_style_video, null, false, component);
  }

  public static ItemMatrixStyleVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMatrixStyleVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static three-argument bind. Its argument order differs from this
    // overload, so it does not recurse.
    return (ItemMatrixStyleVideoBinding)bind(component, view, R.layout.item_matrix_style_video);
  }
}
