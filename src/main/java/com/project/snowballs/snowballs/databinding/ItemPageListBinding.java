/*
 * Binds the item_page_list layout, exposing one ImageView and two TextViews as final fields. The
 * inflate helpers route to ViewDataBinding.inflateInternal with R.layout.item_page_list, the bind
 * helpers route to ViewDataBinding.bind with the same id, and overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.project.snowballs.snowballs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.project.snowballs.snowballs.R;

public abstract class ItemPageListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtLevel;

  /**
   * txtContent and txtLevel are both TextViews, so only the argument order distinguishes them.
   * Each argument is stored as given.
   */
  protected ItemPageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPic, TextView txtContent, TextView txtLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPic = ivPic;
    this.txtContent = txtContent;
    this.txtLevel = txtLevel;
  }

  @NonNull
  public static ItemPageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and root non-null, the item is added to root. With false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_page_list, root, attachToRoot, component) instead.
   */
  @NonNull
  @Deprecated
  public static ItemPageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_page_list and returns the subclass the library maps to that id.
    return ViewDataBinding.<ItemPageListBinding>inflateInternal(inflater, R.layout.item_page_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root view starts without container layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_page_list, null, false, component) instead.
   */
  @NonNull
  @Deprecated
  public static ItemPageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPageListBinding>inflateInternal(inflater, R.layout.item_page_list, null, false, component);
  }

  public static ItemPageListBinding bind(@NonNull View view) {
    // The default component is null unless the app has installed one through DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component) instead.
   */
  @Deprecated
  public static ItemPageListBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates the binding for item_page_list over view. The cast is only valid when view was
    // inflated from that layout.
    return (ItemPageListBinding)bind(component, view, R.layout.item_page_list);
  }
}
