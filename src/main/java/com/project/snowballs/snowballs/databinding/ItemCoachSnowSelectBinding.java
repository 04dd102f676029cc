/*
 * Exposes the nine views of the item_coach_snow_select layout resource as typed fields: a
 * ConstraintLayout, two ImageViews and six TextViews. The static inflate overloads inflate that
 * layout and return its binding, and bind attaches a binding to a view that is already inflated.
 * Both routes call ViewDataBinding with R.layout.item_coach_snow_select, which builds the concrete
 * subclass and passes the located views to the protected constructor. Factories without a
 * component argument look up DataBindingUtil's default component first.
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

public abstract class ItemCoachSnowSelectBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clWeather;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final TextView txtLocation;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNoon;

  @NonNull
  public final TextView txtSun;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtWeather;

  /**
   * Parameters follow alphabetical field order rather than the order of the views in the layout. A
   * subclass passing views positionally must match this order exactly: six of them share the
   * TextView type, so a swap would compile and still wire the wrong views.
   */
  protected ItemCoachSnowSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clWeather, ImageView ivCover, ImageView ivWeather, TextView txtLocation,
      TextView txtName, TextView txtNoon, TextView txtSun, TextView txtTitle, TextView txtWeather) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clWeather = clWeather;
    this.ivCover = ivCover;
    this.ivWeather = ivWeather;
    this.txtLocation = txtLocation;
    this.txtName = txtName;
    this.txtNoon = txtNoon;
    this.txtSun = txtSun;
    this.txtTitle = txtTitle;
    this.txtWeather = txtWeather;
  }

  @NonNull
  public static ItemCoachSnowSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For example, inflating into a RecyclerView parent with attachToRoot false gives the item
    // view the parent's layout parameters without adding it, which is what an adapter's view
    // holder needs.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCoachSnowSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCoachSnowSelectBinding>inflateInternal(inflater, R.layout.item_coach_snow_select, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCoachSnowSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCoachSnowSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCoachSnowSelectBinding>inflateInternal(inflater, R.layout.item_coach_snow_select, null, false, component);
  }

  public static ItemCoachSnowSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCoachSnowSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid because the library resolves this layout id to a subclass of this type.
    return (ItemCoachSnowSelectBinding)bind(component, view, R.layout.item_coach_snow_select);
  }
}
