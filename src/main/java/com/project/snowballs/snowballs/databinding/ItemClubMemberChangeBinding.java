/*
 * Holds the avatar ImageView, a SwitchCompat and the name TextView of the item_club_member_change
 * layout. The static inflate overloads create the views from that layout, and bind wraps a view
 * already inflated from it. Each short overload delegates with
 * DataBindingUtil.getDefaultComponent().
 */
package com.project.snowballs.snowballs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.project.snowballs.snowballs.R;

public abstract class ItemClubMemberChangeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  /**
   * switchItem is an AppCompat SwitchCompat, so its checked state is read and set through the
   * CompoundButton API.
   */
  @NonNull
  public final SwitchCompat switchItem;

  @NonNull
  public final TextView txtName;

  /**
   * The three views are stored once. No field is reassigned later, so each one keeps pointing at
   * the same view.
   */
  protected ItemClubMemberChangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, SwitchCompat switchItem, TextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.switchItem = switchItem;
    this.txtName = txtName;
  }

  @NonNull
  public static ItemClubMemberChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemClubMemberChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id fixes which XML is inflated, and the returned binding's fields refer to views
    // inside that new tree.
    return ViewDataBinding.<ItemClubMemberChangeBinding>inflateInternal(inflater, R.layout.item_club_member_change, parent, attachToParent, component);
  }

  @NonNull
  public static ItemClubMemberChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemClubMemberChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemClubMemberChangeBinding>inflateInternal(inflater, R.layout.item_club_member_change, null, false, component);
  }

  public static ItemClubMemberChangeBinding bind(@NonNull View view) {
    // view should be the root of an item_club_member_change tree, since the overload below casts
    // its result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClubMemberChangeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemClubMemberChangeBinding)bind(component, view, R.layout.item_club_member_change);
  }
}
