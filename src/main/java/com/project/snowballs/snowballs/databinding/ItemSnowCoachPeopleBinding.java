/*
 * Pairs R.layout.item_snow_coach_people with a binding that holds one TextView, txtPeople. The
 * inflate overloads create the view tree and the bind overloads adopt one that already exists. The
 * versions without a component argument supply DataBindingUtil's default and defer to the
 * deprecated versions that reach ViewDataBinding.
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

public abstract class ItemSnowCoachPeopleBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtPeople;

  /**
   * The final assignment after super means txtPeople points at the same TextView for this
   * binding's whole life.
   */
  protected ItemSnowCoachPeopleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtPeople) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtPeople = txtPeople;
  }

  @NonNull
  public static ItemSnowCoachPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSnowCoachPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, root must be non-null, since the new tree is added to it.
    return ViewDataBinding.<ItemSnowCoachPeopleBinding>inflateInternal(inflater, R.layout.item_snow_coach_people, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSnowCoachPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSnowCoachPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSnowCoachPeopleBinding>inflateInternal(inflater, R.layout.item_snow_coach_people, null, false, component);
  }

  public static ItemSnowCoachPeopleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSnowCoachPeopleBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps the existing view by this layout's id, so the view must have been inflated from
    // item_snow_coach_people.
    return (ItemSnowCoachPeopleBinding)bind(component, view, R.layout.item_snow_coach_people);
  }
}
