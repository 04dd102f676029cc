/*
 * Maps R.layout.item_snow_coach_list onto a binding with twelve typed fields: one ImageView, one
 * custom StarProgressView imported from outside this package, and ten TextViews. A caller inflates
 * the layout through one of four inflate overloads, or attaches to an existing root with bind, and
 * then reads or fills the fields directly. Overloads that omit a component obtain
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones, which pass this
 * layout's resource id to ViewDataBinding.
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
import com.brivatec.snowball.ui.widget.StarProgressView;

public abstract class ItemSnowCoachListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  /**
   * Typed as the custom StarProgressView, so its own methods can be called on it without a cast.
   */
  @NonNull
  public final StarProgressView spView;

  @NonNull
  public final TextView txtCoachPrice;

  @NonNull
  public final TextView txtCoachTime;

  @NonNull
  public final TextView txtCoachTip;

  @NonNull
  public final TextView txtCommentNum;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNameTip;

  @NonNull
  public final TextView txtPay;

  @NonNull
  public final TextView txtTip1;

  @NonNull
  public final TextView txtTip2;

  @NonNull
  public final TextView txtTip3;

  /**
   * Each parameter is stored in the field of the same name. _localFieldCount goes to
   * ViewDataBinding, which uses it to size its tracking of observable fields.
   */
  protected ItemSnowCoachListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, StarProgressView spView, TextView txtCoachPrice, TextView txtCoachTime,
      TextView txtCoachTip, TextView txtCommentNum, TextView txtName, TextView txtNameTip,
      TextView txtPay, TextView txtTip1, TextView txtTip2, TextView txtTip3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.spView = spView;
    this.txtCoachPrice = txtCoachPrice;
    this.txtCoachTime = txtCoachTime;
    this.txtCoachTip = txtCoachTip;
    this.txtCommentNum = txtCommentNum;
    this.txtName = txtName;
    this.txtNameTip = txtNameTip;
    this.txtPay = txtPay;
    this.txtTip1 = txtTip1;
    this.txtTip2 = txtTip2;
    this.txtTip3 = txtTip3;
  }

  @NonNull
  public static ItemSnowCoachListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSnowCoachListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root must be non-null and receives the tree. When it is false,
    // root only supplies layout parameters.
    return ViewDataBinding.<ItemSnowCoachListBinding>inflateInternal(inflater, R.layout.item_snow_coach_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSnowCoachListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSnowCoachListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with a null root and attachToRoot false, so the
    // result has no parent.
    return ViewDataBinding.<ItemSnowCoachListBinding>inflateInternal(inflater, R.layout.item_snow_coach_list, null, false, component);
  }

  public static ItemSnowCoachListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSnowCoachListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns an ItemSnowCoachListBinding for this layout id and
    // throws ClassCastException otherwise.
    return (ItemSnowCoachListBinding)bind(component, view, R.layout.item_snow_coach_list);
  }
}
