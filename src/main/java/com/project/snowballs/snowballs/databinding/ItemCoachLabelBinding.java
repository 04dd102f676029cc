/*
 * Inflates or binds the item_coach_label layout and exposes its delete ImageView and label
 * TextView as public final fields. The static factories pass the default or a given component to
 * ViewDataBinding. ItemCoachLabelBindingImpl then finds both views by id and hands them to the
 * protected constructor, which sets each field once.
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
 * Binding for item_coach_label. Fields are declared and passed in the constructor's order.
 * ItemCoachLabelBindingImpl picks each one out of its bindings array by its own slot index.
 */
public abstract class ItemCoachLabelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelete;

  /**
   * Comes from slot 2 of the bindings array.
   */
  @NonNull
  public final TextView tvLabel;

  /**
   * Parameters must stay in the order ItemCoachLabelBindingImpl passes them: ivDelete first, then
   * tvLabel.
   */
  protected ItemCoachLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDelete, TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.tvLabel = tvLabel;
  }

  @NonNull
  public static ItemCoachLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCoachLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCoachLabelBinding>inflateInternal(inflater, R.layout.item_coach_label, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCoachLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToRoot false, so the caller must attach the returned root
   * itself.
   */
  @NonNull
  @Deprecated
  public static ItemCoachLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCoachLabelBinding>inflateInternal(inflater, R.layout.item_coach_label, null, false, component);
  }

  public static ItemCoachLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding that ViewDataBinding builds for R.layout.item_coach_label.
   */
  @Deprecated
  public static ItemCoachLabelBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCoachLabelBinding)bind(component, view, R.layout.item_coach_label);
  }
}
