/*
 * Gives callers typed access to the seven id-bearing views of item_list_people_select and offers
 * static factories that inflate that layout or bind an existing view to it. All inflate overloads
 * reach ViewDataBinding.inflateInternal and both bind overloads reach ViewDataBinding.bind, each
 * with R.layout.item_list_people_select. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). ItemListPeopleSelectBindingImpl looks the views up and
 * hands them to the protected constructor.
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
 * Binding for item_list_people_select. Fields are declared and passed in the constructor's order.
 * ItemListPeopleSelectBindingImpl picks each one out of its bindings array by its own slot index.
 */
public abstract class ItemListPeopleSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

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

  /**
   * Declared as an ImageView here, while the field of the same name in ItemListPeopleNearBinding
   * is a TextView, so code shared between the two rows cannot treat it alike.
   */
  @NonNull
  public final ImageView txtStatu;

  /**
   * ItemListPeopleSelectBindingImpl passes 0 for _localFieldCount because the layout has nothing
   * to observe. Four TextView parameters sit next to each other, so a reordering would compile and
   * mix up their fields.
   */
  protected ItemListPeopleSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, View llVerify, TextView txtAge, TextView txtHobby, TextView txtName,
      TextView txtSign, ImageView txtStatu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.llVerify = llVerify;
    this.txtAge = txtAge;
    this.txtHobby = txtHobby;
    this.txtName = txtName;
    this.txtSign = txtSign;
    this.txtStatu = txtStatu;
  }

  @NonNull
  public static ItemListPeopleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListPeopleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or root only provides layout
    // parameters.
    return ViewDataBinding.<ItemListPeopleSelectBinding>inflateInternal(inflater, R.layout.item_list_people_select, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListPeopleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListPeopleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root has no parent layout parameters until it is added
    // somewhere.
    return ViewDataBinding.<ItemListPeopleSelectBinding>inflateInternal(inflater, R.layout.item_list_people_select, null, false, component);
  }

  public static ItemListPeopleSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListPeopleSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an item_list_people_select layout and casts the result to this
    // type.
    return (ItemListPeopleSelectBinding)bind(component, view, R.layout.item_list_people_select);
  }
}
