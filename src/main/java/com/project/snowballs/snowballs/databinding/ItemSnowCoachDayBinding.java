/*
 * Exposes the four id-bearing views of R.layout.item_snow_coach_day: two plain Views, bgDay and
 * ivSelect, and two TextViews, txtNum and txtSelect. Inflate builds a new tree from that layout,
 * and bind wraps an existing one. Both route through ViewDataBinding with either an explicit
 * component or DataBindingUtil's default.
 */
package com.project.snowballs.snowballs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.project.snowballs.snowballs.R;

public abstract class ItemSnowCoachDayBinding extends ViewDataBinding {
  @NonNull
  public final View bgDay;

  /**
   * Typed as View, so only View methods, such as those for visibility or background, are available
   * on it without a cast.
   */
  @NonNull
  public final View ivSelect;

  @NonNull
  public final TextView txtNum;

  @NonNull
  public final TextView txtSelect;

  /**
   * Stores the four views once. The class is abstract and the constructor protected, so only a
   * subclass can call it.
   */
  protected ItemSnowCoachDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgDay, View ivSelect, TextView txtNum, TextView txtSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgDay = bgDay;
    this.ivSelect = ivSelect;
    this.txtNum = txtNum;
    this.txtSelect = txtSelect;
  }

  @NonNull
  public static ItemSnowCoachDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSnowCoachDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSnowCoachDayBinding>inflateInternal(inflater, R.layout.item_snow_coach_day, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSnowCoachDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSnowCoachDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root element's layout_ attributes are not applied until the
    // caller adds the view to a container.
    return ViewDataBinding.<ItemSnowCoachDayBinding>inflateInternal(inflater, R.layout.item_snow_coach_day, null, false, component);
  }

  public static ItemSnowCoachDayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSnowCoachDayBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an item_snow_coach_day tree for the returned fields to refer to its
    // children.
    return (ItemSnowCoachDayBinding)bind(component, view, R.layout.item_snow_coach_day);
  }
}
