/*
 * Gives typed access to the seventeen views of the item_goods_order layout, one ImageView and
 * sixteen TextViews, and supplies static inflate and bind factories for that layout. Every factory
 * path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_goods_order. The component-free overloads fill in
 * DataBindingUtil.getDefaultComponent(). Fields are final and set once by the constructor, so a
 * binding instance always points at the same views.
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

public abstract class ItemGoodsOrderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView txtBtn1;

  @NonNull
  public final TextView txtBtn2;

  @NonNull
  public final TextView txtBtn3;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPriceAll;

  @NonNull
  public final TextView txtPriceDis;

  @NonNull
  public final TextView txtPriceReal;

  @NonNull
  public final TextView txtSize;

  @NonNull
  public final TextView txtState;

  @NonNull
  public final TextView txtTip1;

  @NonNull
  public final TextView txtTip11;

  @NonNull
  public final TextView txtTip111;

  @NonNull
  public final TextView txtTip2;

  @NonNull
  public final TextView txtTip22;

  @NonNull
  public final TextView txtTip222;

  @NonNull
  public final TextView txtWait;

  /**
   * Sixteen parameters share the TextView type, so a swapped argument still compiles and silently
   * wires text to the wrong field. Any caller must keep the exact order shown here, and adding a
   * view means extending both this signature and the matching field list.
   */
  protected ItemGoodsOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPic, TextView txtBtn1, TextView txtBtn2, TextView txtBtn3, TextView txtName,
      TextView txtPriceAll, TextView txtPriceDis, TextView txtPriceReal, TextView txtSize,
      TextView txtState, TextView txtTip1, TextView txtTip11, TextView txtTip111, TextView txtTip2,
      TextView txtTip22, TextView txtTip222, TextView txtWait) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPic = ivPic;
    this.txtBtn1 = txtBtn1;
    this.txtBtn2 = txtBtn2;
    this.txtBtn3 = txtBtn3;
    this.txtName = txtName;
    this.txtPriceAll = txtPriceAll;
    this.txtPriceDis = txtPriceDis;
    this.txtPriceReal = txtPriceReal;
    this.txtSize = txtSize;
    this.txtState = txtState;
    this.txtTip1 = txtTip1;
    this.txtTip11 = txtTip11;
    this.txtTip111 = txtTip111;
    this.txtTip2 = txtTip2;
    this.txtTip22 = txtTip22;
    this.txtTip222 = txtTip222;
    this.txtWait = txtWait;
  }

  @NonNull
  public static ItemGoodsOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so the three-argument form behaves like the deprecated
    // four-argument one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGoodsOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view joins root right away; with false, a non-null root only
    // supplies layout parameters for the item.
    return ViewDataBinding.<ItemGoodsOrderBinding>inflateInternal(inflater, R.layout.item_goods_order, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGoodsOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGoodsOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root has no container layout parameters until it
    // is attached.
    return ViewDataBinding.<ItemGoodsOrderBinding>inflateInternal(inflater, R.layout.item_goods_order, null, false, component);
  }

  public static ItemGoodsOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGoodsOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_goods_order, since that id
    // decides which binding class is built.
    return (ItemGoodsOrderBinding)bind(component, view, R.layout.item_goods_order);
  }
}
