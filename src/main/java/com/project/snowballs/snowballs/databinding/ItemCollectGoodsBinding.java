/*
 * Provides typed handles to the views of the item_collect_goods layout resource: one ImageView and
 * five TextViews. Static inflate overloads create the view tree and binding together, and bind
 * wraps a view inflated elsewhere. Every path reaches ViewDataBinding with
 * R.layout.item_collect_goods, which constructs the concrete subclass and passes the views, in
 * alphabetical field order, to the protected constructor. Overloads without a component argument
 * take DataBindingUtil's default component.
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

public abstract class ItemCollectGoodsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtPriceValue;

  @NonNull
  public final TextView txtSize;

  @NonNull
  public final TextView txtTip;

  /**
   * The field annotations require all six view references to be non-null, and the constructor
   * stores them without checking.
   */
  protected ItemCollectGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPic, TextView txtName, TextView txtPrice, TextView txtPriceValue,
      TextView txtSize, TextView txtTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPic = ivPic;
    this.txtName = txtName;
    this.txtPrice = txtPrice;
    this.txtPriceValue = txtPriceValue;
    this.txtSize = txtSize;
    this.txtTip = txtTip;
  }

  @NonNull
  public static ItemCollectGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCollectGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCollectGoodsBinding>inflateInternal(inflater, R.layout.item_collect_goods, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCollectGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root has no container layout parameters until the caller
    // adds it to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCollectGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCollectGoodsBinding>inflateInternal(inflater, R.layout.item_collect_goods, null, false, component);
  }

  public static ItemCollectGoodsBinding bind(@NonNull View view) {
    // Binds to an existing view instead of inflating one; the view must come from
    // item_collect_goods for the library to resolve this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCollectGoodsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCollectGoodsBinding)bind(component, view, R.layout.item_collect_goods);
  }
}
