/*
 * Binds the item_photo4 layout, whose only exposed view is one ImageView. Inflate calls resolve to
 * ViewDataBinding.inflateInternal with R.layout.item_photo4, bind calls resolve to
 * ViewDataBinding.bind with the same id, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.project.snowballs.snowballs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.project.snowballs.snowballs.R;

public abstract class ItemPhoto4Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPhoto;

  /**
   * Receives the single view from the concrete subclass and stores it.
   */
  protected ItemPhoto4Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoto = ivPhoto;
  }

  @NonNull
  public static ItemPhoto4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true with a non-null root adds the item to root. False only borrows root's
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_photo4, root, attachToRoot, component) instead.
   */
  @NonNull
  @Deprecated
  public static ItemPhoto4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_photo4 and returns the subclass that the library registers for that
    // id.
    return ViewDataBinding.<ItemPhoto4Binding>inflateInternal(inflater, R.layout.item_photo4, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPhoto4Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root view has no container layout params at inflation.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_photo4, null, false, component) instead.
   */
  @NonNull
  @Deprecated
  public static ItemPhoto4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPhoto4Binding>inflateInternal(inflater, R.layout.item_photo4, null, false, component);
  }

  public static ItemPhoto4Binding bind(@NonNull View view) {
    // Passes the default component, which is null unless the app sets one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component) instead.
   */
  @Deprecated
  public static ItemPhoto4Binding bind(@NonNull View view, @Nullable Object component) {
    // Creates the item_photo4 binding over view. The cast only holds if view was inflated from
    // that layout.
    return (ItemPhoto4Binding)bind(component, view, R.layout.item_photo4);
  }
}
