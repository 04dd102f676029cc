/*
 * Holds typed references to the five views of the item_club_photo_list layout resource: one
 * ImageView, one plain View and three TextViews. Instances come only from the static inflate and
 * bind factories. These resolve the layout through ViewDataBinding and hand the matched views to
 * the protected constructor, and the final fields then stay fixed for the life of the binding.
 * Each factory without a component argument substitutes DataBindingUtil.getDefaultComponent() and
 * delegates to its deprecated twin.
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

public abstract class ItemClubPhotoListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final View line;

  @NonNull
  public final TextView txtDay;

  @NonNull
  public final TextView txtNum;

  @NonNull
  public final TextView txtWeek;

  /**
   * Receives views already located in the inflated hierarchy. The concrete subclass passes them
   * positionally, so this parameter order must stay in step with it; the three TextView slots
   * could be swapped without a compile error.
   */
  protected ItemClubPhotoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPhoto, View line, TextView txtDay, TextView txtNum, TextView txtWeek) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoto = ivPhoto;
    this.line = line;
    this.txtDay = txtDay;
    this.txtNum = txtNum;
    this.txtWeek = txtWeek;
  }

  @NonNull
  public static ItemClubPhotoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClubPhotoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters for the new view; when it
    // is true, the view is also added to root.
    return ViewDataBinding.<ItemClubPhotoListBinding>inflateInternal(inflater, R.layout.item_club_photo_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemClubPhotoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClubPhotoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemClubPhotoListBinding>inflateInternal(inflater, R.layout.item_club_photo_list, null, false, component);
  }

  public static ItemClubPhotoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClubPhotoListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemClubPhotoListBinding)bind(component, view, R.layout.item_club_photo_list);
  }
}
