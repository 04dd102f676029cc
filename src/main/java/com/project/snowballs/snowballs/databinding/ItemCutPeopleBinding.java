/*
 * Holds the avatar image, name text and price text views of the item_cut_people layout, plus the
 * inflate and bind entry points. ItemCutPeopleBindingImpl maps the ids of those views to slots 1
 * to 3, casts them and passes them to the constructor here, which stores them in public final
 * fields. The overloads without a component add DataBindingUtil.getDefaultComponent() and forward
 * to deprecated overloads, which call ViewDataBinding with R.layout.item_cut_people.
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
 * Binding for item_cut_people. Fields are declared and passed in the constructor's order.
 * ItemCutPeopleBindingImpl picks each one out of its bindings array by its own slot index.
 */
public abstract class ItemCutPeopleBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor, from slot 1 of the bindings array.
   */
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPrice;

  /**
   * Any reordering of these parameters needs the same change in ItemCutPeopleBindingImpl's super
   * call: txtName and txtPrice are both TextView, so swapping them still compiles but puts each
   * view in the other's field.
   */
  protected ItemCutPeopleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, TextView txtName, TextView txtPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.txtName = txtName;
    this.txtPrice = txtPrice;
  }

  @NonNull
  public static ItemCutPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCutPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_cut_people under the given parent; the parent is used even when attachToRoot
    // is false.
    return ViewDataBinding.<ItemCutPeopleBinding>inflateInternal(inflater, R.layout.item_cut_people, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCutPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCutPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root is returned without being attached anywhere.
    return ViewDataBinding.<ItemCutPeopleBinding>inflateInternal(inflater, R.layout.item_cut_people, null, false, component);
  }

  public static ItemCutPeopleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCutPeopleBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type because the base bind returns a plain ViewDataBinding.
    return (ItemCutPeopleBinding)bind(component, view, R.layout.item_cut_people);
  }
}
