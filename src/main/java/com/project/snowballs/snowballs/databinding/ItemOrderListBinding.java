/*
 * Holds the eight views of the item_order_list layout, one image and seven text views, and
 * provides static helpers to inflate the layout or bind an existing view to it. The inflate
 * helpers end in ViewDataBinding.inflateInternal with R.layout.item_order_list. The bind helpers
 * end in ViewDataBinding.bind with that id, and the short forms only add
 * DataBindingUtil.getDefaultComponent(). A subclass chosen by the library for this layout id
 * supplies the views through the protected constructor.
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

public abstract class ItemOrderListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivOrderImg;

  @NonNull
  public final TextView txtBtn;

  @NonNull
  public final TextView txtOrderLength;

  @NonNull
  public final TextView txtOrderName;

  @NonNull
  public final TextView txtOrderPrice;

  @NonNull
  public final TextView txtOrderState;

  @NonNull
  public final TextView txtOrderTeach;

  @NonNull
  public final TextView txtOrderTime;

  /**
   * Seven of the parameters are TextViews, so a subclass that passes them in another order
   * compiles but writes the wrong text fields. Each value is stored unchanged.
   */
  protected ItemOrderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivOrderImg, TextView txtBtn, TextView txtOrderLength, TextView txtOrderName,
      TextView txtOrderPrice, TextView txtOrderState, TextView txtOrderTeach,
      TextView txtOrderTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOrderImg = ivOrderImg;
    this.txtBtn = txtBtn;
    this.txtOrderLength = txtOrderLength;
    this.txtOrderName = txtOrderName;
    this.txtOrderPrice = txtOrderPrice;
    this.txtOrderState = txtOrderState;
    this.txtOrderTeach = txtOrderTeach;
    this.txtOrderTime = txtOrderTime;
  }

  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true and root is non-null, the inflated item is added to root. Otherwise
    // root only provides layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_order_list, root, attachToRoot, component) instead.
   */
  @NonNull
  @Deprecated
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Resolves the concrete class from R.layout.item_order_list and inflates that layout through
    // the given component.
    return ViewDataBinding.<ItemOrderListBinding>inflateInternal(inflater, R.layout.item_order_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root view has no container layout params until it is
    // added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_order_list, null, false, component) instead.
   */
  @NonNull
  @Deprecated
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemOrderListBinding>inflateInternal(inflater, R.layout.item_order_list, null, false, component);
  }

  public static ItemOrderListBinding bind(@NonNull View view) {
    // Uses the default component, which is null unless the app sets one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component) instead.
   */
  @Deprecated
  public static ItemOrderListBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding registered for item_order_list over view. The cast assumes view came from
    // that layout.
    return (ItemOrderListBinding)bind(component, view, R.layout.item_order_list);
  }
}
