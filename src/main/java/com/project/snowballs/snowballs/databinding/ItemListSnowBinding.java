/*
 * Holds typed references to the thirteen views of the item_list_snow layout and offers static
 * factories that create or recover a binding for that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.item_list_snow, and every bind overload ends in
 * ViewDataBinding.bind with the same id. The shorter overloads only add
 * DataBindingUtil.getDefaultComponent() as the component. The class is abstract, so the object
 * returned is a subclass that the data binding library picks by layout id and that passes the
 * found views to the protected constructor.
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
import com.brivatec.snowball.ui.widget.StarProgressView;

public abstract class ItemListSnowBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clWeather;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final StarProgressView spView;

  @NonNull
  public final TextView txtBusiness;

  @NonNull
  public final TextView txtLocation;

  @NonNull
  public final TextView txtLong;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNoon;

  @NonNull
  public final TextView txtSore;

  @NonNull
  public final TextView txtSun;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtWeather;

  /**
   * Called by the concrete subclass with views already located in the inflated tree. Each argument
   * is stored as given, so a caller that swaps two arguments of the same type silently puts the
   * wrong view in a field.
   */
  protected ItemListSnowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clWeather, ImageView ivCover, ImageView ivWeather, StarProgressView spView,
      TextView txtBusiness, TextView txtLocation, TextView txtLong, TextView txtName,
      TextView txtNoon, TextView txtSore, TextView txtSun, TextView txtTitle, TextView txtWeather) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clWeather = clWeather;
    this.ivCover = ivCover;
    this.ivWeather = ivWeather;
    this.spView = spView;
    this.txtBusiness = txtBusiness;
    this.txtLocation = txtLocation;
    this.txtLong = txtLong;
    this.txtName = txtName;
    this.txtNoon = txtNoon;
    this.txtSore = txtSore;
    this.txtSun = txtSun;
    this.txtTitle = txtTitle;
    this.txtWeather = txtWeather;
  }

  @NonNull
  public static ItemListSnowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater rules: when true and root is non-null, the item is added
    // to root; when false, root only supplies layout params for the new root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_list_snow, root, attachToRoot, component) instead.
   */
  @NonNull
  @Deprecated
  public static ItemListSnowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListSnowBinding>inflateInternal(inflater, R.layout.item_list_snow, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListSnowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the new root view gets no layout params from a
    // container until it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_list_snow, null, false, component) instead.
   */
  @NonNull
  @Deprecated
  public static ItemListSnowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemListSnowBinding>inflateInternal(inflater, R.layout.item_list_snow, null, false, component);
  }

  /**
   * Uses the default component, which is null unless the app has set one through DataBindingUtil.
   */
  public static ItemListSnowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component) instead.
   */
  @Deprecated
  public static ItemListSnowBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding class registered for item_list_snow and builds it over view. The cast
    // only holds when view's tree was inflated from that layout.
    return (ItemListSnowBinding)bind(component, view, R.layout.item_list_snow);
  }
}
