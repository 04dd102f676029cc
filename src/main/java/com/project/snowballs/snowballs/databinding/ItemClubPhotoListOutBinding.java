/*
 * Wraps the item_club_photo_list_out layout resource, exposing a RecyclerView and two TextViews as
 * final, non-null fields. The static inflate overloads create the view tree and its binding in one
 * step, while bind wraps a view that was inflated elsewhere. Both reach ViewDataBinding with
 * R.layout.item_club_photo_list_out, which selects the concrete subclass for this layout. The
 * component-free overloads fetch DataBindingUtil's default component and pass it on.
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
import androidx.recyclerview.widget.RecyclerView;

import com.project.snowballs.snowballs.R;

public abstract class ItemClubPhotoListOutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView txtMonth;

  @NonNull
  public final TextView txtYear;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks. The
   * three views are stored as given and are never reassigned.
   */
  protected ItemClubPhotoListOutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView list, TextView txtMonth, TextView txtYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.txtMonth = txtMonth;
    this.txtYear = txtYear;
  }

  @NonNull
  public static ItemClubPhotoListOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClubPhotoListOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemClubPhotoListOutBinding>inflateInternal(inflater, R.layout.item_club_photo_list_out, root, attachToRoot, component);
  }

  @NonNull
  public static ItemClubPhotoListOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClubPhotoListOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemClubPhotoListOutBinding>inflateInternal(inflater, R.layout.item_club_photo_list_out, null, false, component);
  }

  public static ItemClubPhotoListOutBinding bind(@NonNull View view) {
    // The layout id passed along lets the data binding library pick the concrete binding class for
    // that layout, and the result is cast to this abstract type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClubPhotoListOutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemClubPhotoListOutBinding)bind(component, view, R.layout.item_club_photo_list_out);
  }
}
