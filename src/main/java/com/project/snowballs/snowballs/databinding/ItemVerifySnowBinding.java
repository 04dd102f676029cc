/*
 * Wraps the item_verify_snow layout in a binding that exposes two image views and two text views
 * as public final fields. The static factories inflate the layout or bind an existing view through
 * ViewDataBinding, using the default component when none is given. ItemVerifySnowBindingImpl finds
 * the views by id and stores them in a slot array, then passes slots 1 to 4 to the constructor, so
 * each field is set once.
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

/**
 * Binding for item_verify_snow. Fields are declared and passed in the constructor's order.
 * ItemVerifySnowBindingImpl picks each one out of its bindings array by its own slot index.
 */
public abstract class ItemVerifySnowBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 in the Impl's id map and, being final, never reassigned.
   */
  @NonNull
  public final ImageView ivCheck;

  /**
   * Filled from slot 2 in the Impl's id map.
   */
  @NonNull
  public final ImageView ivPic;

  /**
   * Filled from slot 3 in the Impl's id map.
   */
  @NonNull
  public final TextView txtLoc;

  /**
   * Filled from slot 4 in the Impl's id map.
   */
  @NonNull
  public final TextView txtName;

  /**
   * The parameter order must match the Impl's super call: for example txtLoc receives bindings[3]
   * because R.id.txtLoc maps to slot 3, and swapping two parameters of the same type would compile
   * but bind the wrong view.
   */
  protected ItemVerifySnowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCheck, ImageView ivPic, TextView txtLoc, TextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.ivPic = ivPic;
    this.txtLoc = txtLoc;
    this.txtName = txtName;
  }

  /**
   * With attachToRoot false, the parent only supplies layout params and the caller adds the view
   * itself.
   */
  @NonNull
  public static ItemVerifySnowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.item_verify_snow, and a non-null root with attachToRoot true adds the view
   * to that parent.
   */
  @NonNull
  @Deprecated
  public static ItemVerifySnowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVerifySnowBinding>inflateInternal(inflater, R.layout.item_verify_snow, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root gets no container layout params.
   */
  @NonNull
  public static ItemVerifySnowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVerifySnowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVerifySnowBinding>inflateInternal(inflater, R.layout.item_verify_snow, null, false, component);
  }

  /**
   * Binds a view already inflated from item_verify_snow, which fills the four view fields from it.
   */
  public static ItemVerifySnowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVerifySnowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding result to this type.
    return (ItemVerifySnowBinding)bind(component, view, R.layout.item_verify_snow);
  }
}
