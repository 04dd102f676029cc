/*
 * Provides typed handles to five views of R.layout.item_snow_weather: a ConstraintLayout named
 * clCenter and the TextViews txtDate, txtShidu, txtWeather and txtWind. Callers inflate the layout
 * or bind an existing root. Every path ends in a ViewDataBinding helper, given this layout id and
 * a binding component that is either passed in or taken from
 * DataBindingUtil.getDefaultComponent().
 */
package com.project.snowballs.snowballs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.project.snowballs.snowballs.R;

public abstract class ItemSnowWeatherBinding extends ViewDataBinding {
  /**
   * Held as ConstraintLayout, so the constraint-specific layout parameters of its children can be
   * read or changed through it.
   */
  @NonNull
  public final ConstraintLayout clCenter;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtShidu;

  @NonNull
  public final TextView txtWeather;

  @NonNull
  public final TextView txtWind;

  /**
   * The arguments are stored once in the fields of the same names and never reassigned; the local
   * field count is handed to the superclass unchanged.
   */
  protected ItemSnowWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCenter, TextView txtDate, TextView txtShidu, TextView txtWeather,
      TextView txtWind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCenter = clCenter;
    this.txtDate = txtDate;
    this.txtShidu = txtShidu;
    this.txtWeather = txtWeather;
    this.txtWind = txtWind;
  }

  @NonNull
  public static ItemSnowWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSnowWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSnowWeatherBinding>inflateInternal(inflater, R.layout.item_snow_weather, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSnowWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSnowWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the returned root is detached, and its layout_
    // attributes are not applied until it is placed in a container.
    return ViewDataBinding.<ItemSnowWeatherBinding>inflateInternal(inflater, R.layout.item_snow_weather, null, false, component);
  }

  public static ItemSnowWeatherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSnowWeatherBinding bind(@NonNull View view, @Nullable Object component) {
    // A ClassCastException here means the library produced a binding of a different class for this
    // view.
    return (ItemSnowWeatherBinding)bind(component, view, R.layout.item_snow_weather);
  }
}
