/*
 * Gives typed access to the five views of the item_snow_detail_coach_list layout and the ways to
 * obtain a binding for it. Each inflate or bind overload without a component supplies
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin, which hands the
 * layout id to the base class. The view fields are set once, in the constructor, which the
 * concrete subclass calls with the views it found by id.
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

import com.brivatec.snowball.ui.widget.StarProgressView;

import com.project.snowballs.snowballs.R;

/**
 * Binding for item_snow_detail_coach_list. Fields are declared and passed in the constructor's order.
 * ItemSnowDetailCoachListBindingImpl picks each one out of its bindings array by its own slot index.
 */
public abstract class ItemSnowDetailCoachListBinding extends ViewDataBinding {
  @NonNull
  public final StarProgressView csStar;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvAppointment;

  @NonNull
  public final TextView tvCommmentCount;

  @NonNull
  public final TextView tvName;

  /**
   * The int is the number of observable local fields the base class tracks; the shown subclass
   * passes 0 because its layout declares no variables. The views must come in this parameter
   * order, since three of them share the TextView type and a swapped pair would still compile but
   * bind the wrong view.
   */
  protected ItemSnowDetailCoachListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StarProgressView csStar, ImageView ivHead, TextView tvAppointment, TextView tvCommmentCount,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.csStar = csStar;
    this.ivHead = ivHead;
    this.tvAppointment = tvAppointment;
    this.tvCommmentCount = tvCommmentCount;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemSnowDetailCoachListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSnowDetailCoachListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with a null root, LayoutInflater
    // has no parent to resolve the layout's root params against.
    return ViewDataBinding.<ItemSnowDetailCoachListBinding>inflateInternal(inflater, R.layout.item_snow_detail_coach_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSnowDetailCoachListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSnowDetailCoachListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a view tree
    // itself.
    return ViewDataBinding.<ItemSnowDetailCoachListBinding>inflateInternal(inflater, R.layout.item_snow_detail_coach_list, null, false, component);
  }

  public static ItemSnowDetailCoachListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSnowDetailCoachListBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or builds the binding for a view already inflated from this layout and narrows it to
    // this type.
    return (ItemSnowDetailCoachListBinding)bind(component, view, R.layout.item_snow_detail_coach_list);
  }
}
