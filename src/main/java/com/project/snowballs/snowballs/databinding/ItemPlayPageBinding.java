/*
 * Ties the R.layout.item_play_page view tree to a typed holder whose one field, ivCover, points at
 * an ImageView inside it. Callers either inflate the layout with an inflate overload or wrap a
 * view that is already inflated with bind. The short overloads fill in
 * DataBindingUtil.getDefaultComponent() and forward to the longer ones, which hand the layout id
 * and component to ViewDataBinding.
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

public abstract class ItemPlayPageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  /**
   * Protected, and the class is abstract, so only a subclass can call it; the factories below
   * obtain instances from the library. _localFieldCount goes to ViewDataBinding, which sizes its
   * tracking of observable fields from it.
   */
  protected ItemPlayPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
  }

  @NonNull
  public static ItemPlayPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlayPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root, so root must then be non-null.
    return ViewDataBinding.<ItemPlayPageBinding>inflateInternal(inflater, R.layout.item_play_page, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPlayPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlayPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPlayPageBinding>inflateInternal(inflater, R.layout.item_play_page, null, false, component);
  }

  public static ItemPlayPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlayPageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPlayPageBinding)bind(component, view, R.layout.item_play_page);
  }
}
