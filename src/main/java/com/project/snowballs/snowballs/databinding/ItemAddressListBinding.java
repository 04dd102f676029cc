/*
 * Holds typed references to the views of the item_address_list layout and offers static ways to
 * get them. The inflate overloads inflate R.layout.item_address_list through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view that is already inflated from
 * that layout. Each short overload passes DataBindingUtil.getDefaultComponent() to the deprecated
 * overload that takes a component. Every view field is final and is set once in the constructor.
 */
package com.project.snowballs.snowballs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.project.snowballs.snowballs.R;

public abstract class ItemAddressListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCheck;

  @NonNull
  public final ImageView ivCheck;

  /**
   * ivDelete and ivEdit are typed TextView, not ImageView, so ImageView methods are not available
   * on them.
   */
  @NonNull
  public final TextView ivDelete;

  @NonNull
  public final TextView ivEdit;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtCheck;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPhone;

  /**
   * Callers pass in each view already found in the inflated tree, and _localFieldCount tells the
   * ViewDataBinding base how many observable fields it tracks.
   */
  protected ItemAddressListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCheck, ImageView ivCheck, TextView ivDelete, TextView ivEdit,
      TextView txtAddress, TextView txtCheck, TextView txtName, TextView txtPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCheck = clCheck;
    this.ivCheck = ivCheck;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.txtAddress = txtAddress;
    this.txtCheck = txtCheck;
    this.txtName = txtName;
    this.txtPhone = txtPhone;
  }

  @NonNull
  public static ItemAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false, parent only supplies layout params and the root is not added
    // to it, as with LayoutInflater.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemAddressListBinding>inflateInternal(inflater, R.layout.item_address_list, parent, attachToParent, component);
  }

  @NonNull
  public static ItemAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, LayoutInflater has no container to resolve the root's layout_ attributes
    // against, and the root comes back detached.
    return ViewDataBinding.<ItemAddressListBinding>inflateInternal(inflater, R.layout.item_address_list, null, false, component);
  }

  public static ItemAddressListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAddressListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_address_list, because the layout id decides which binding wraps
    // it and the result is cast to this type.
    return (ItemAddressListBinding)bind(component, view, R.layout.item_address_list);
  }
}
