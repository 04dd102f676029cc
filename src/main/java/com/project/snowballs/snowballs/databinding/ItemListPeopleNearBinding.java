/*
 * Gives callers typed access to the eight id-bearing views of item_list_people_near and offers
 * static factories that either inflate that layout or attach a binding to an already inflated
 * view. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.item_list_people_near, and both bind overloads end in ViewDataBinding.bind with the
 * same layout id. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). ItemListPeopleNearBindingImpl supplies the views through
 * the protected constructor.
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
 * Binding for item_list_people_near. Fields are declared and passed in the constructor's order.
 * ItemListPeopleNearBindingImpl picks each one out of its bindings array by its own slot index.
 */
public abstract class ItemListPeopleNearBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Typed as a plain View, so callers need a cast for anything beyond View methods.
   */
  @NonNull
  public final View llVerify;

  @NonNull
  public final TextView txtAge;

  @NonNull
  public final TextView txtHobby;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtSign;

  @NonNull
  public final TextView txtStatu;

  /**
   * _localFieldCount is the number of observed fields, and ItemListPeopleNearBindingImpl passes 0.
   * Several parameters share a type, so swapping two of them here or in the Impl's argument list
   * would compile and silently put the wrong view in a field.
   */
  protected ItemListPeopleNearBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ImageView ivAvatar, View llVerify, TextView txtAge, TextView txtHobby,
      TextView txtName, TextView txtSign, TextView txtStatu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.ivAvatar = ivAvatar;
    this.llVerify = llVerify;
    this.txtAge = txtAge;
    this.txtHobby = txtHobby;
    this.txtName = txtName;
    this.txtSign = txtSign;
    this.txtStatu = txtStatu;
  }

  @NonNull
  public static ItemListPeopleNearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListPeopleNearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemListPeopleNearBinding>inflateInternal(inflater, R.layout.item_list_people_near, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListPeopleNearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListPeopleNearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the new root view gets no parent layout parameters and is
    // attached nowhere.
    return ViewDataBinding.<ItemListPeopleNearBinding>inflateInternal(inflater, R.layout.item_list_people_near, null, false, component);
  }

  public static ItemListPeopleNearBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListPeopleNearBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_list_people_near layout; the returned binding is cast
    // to this type.
    return (ItemListPeopleNearBinding)bind(component, view, R.layout.item_list_people_near);
  }
}
