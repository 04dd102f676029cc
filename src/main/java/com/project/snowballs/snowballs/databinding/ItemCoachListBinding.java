/*
 * Inflates or binds the item_coach_list layout and exposes nine of its views as public final
 * fields: images, a container, a star rating widget and text views. The component-free factories
 * use DataBindingUtil.getDefaultComponent(), and the deprecated ones call ViewDataBinding with
 * R.layout.item_coach_list. ItemCoachListBindingImpl resolves the views from slots 1 to 9 of its
 * bindings array and passes them to the constructor in the same order.
 */
package com.project.snowballs.snowballs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivatec.snowball.ui.widget.StarProgressView;

import com.project.snowballs.snowballs.R;

/**
 * Binding for item_coach_list. Fields are declared and passed in the constructor's order.
 * ItemCoachListBindingImpl picks each one out of its bindings array by its own slot index.
 */
public abstract class ItemCoachListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final LinearLayout liner;

  /**
   * StarProgressView comes from com.brivatec.snowball.ui.widget, so the view with this id in the
   * layout must be that class for the Impl's cast to succeed.
   */
  @NonNull
  public final StarProgressView star;

  @NonNull
  public final TextView tvAppointmentCount;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  /**
   * The nine views come in the alphabetical order of their id names, and slots 1 to 9 in the Impl
   * follow the same order. A new id in the layout needs a new parameter here and a matching slot
   * and cast there.
   */
  protected ItemCoachListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHead, ImageView ivSex, LinearLayout liner, StarProgressView star,
      TextView tvAppointmentCount, TextView tvCommentCount, TextView tvLocation, TextView tvMoney,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.ivSex = ivSex;
    this.liner = liner;
    this.star = star;
    this.tvAppointmentCount = tvAppointmentCount;
    this.tvCommentCount = tvCommentCount;
    this.tvLocation = tvLocation;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemCoachListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCoachListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCoachListBinding>inflateInternal(inflater, R.layout.item_coach_list, root, attachToRoot, component);
  }

  /**
   * Goes through the deprecated overload with a null parent and attachToRoot false.
   */
  @NonNull
  public static ItemCoachListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCoachListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCoachListBinding>inflateInternal(inflater, R.layout.item_coach_list, null, false, component);
  }

  /**
   * Wraps an already inflated item_coach_list view with the default component instead of inflating
   * again.
   */
  public static ItemCoachListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCoachListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCoachListBinding)bind(component, view, R.layout.item_coach_list);
  }
}
