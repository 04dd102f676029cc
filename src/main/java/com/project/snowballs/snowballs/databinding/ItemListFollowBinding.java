/*
 * Exposes six id-bearing views of item_list_follow, two images and four text views, as final
 * fields over ViewDataBinding. Every inflate and bind overload is keyed by
 * R.layout.item_list_follow, and the ones lacking a component pass
 * DataBindingUtil.getDefaultComponent(). ItemListFollowBindingImpl finds the views by id into
 * slots 1 to 6 and hands them to the constructor, which stores each one once.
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
 * Binding for item_list_follow. Fields are declared and passed in the constructor's order.
 * ItemListFollowBindingImpl picks each one out of its bindings array by its own slot index.
 */
public abstract class ItemListFollowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final TextView txtFollow;

  @NonNull
  public final TextView txtHobby;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtTip;

  /**
   * Parameter order must match the casts in ItemListFollowBindingImpl: for example txtHobby is
   * slot 4, so bindings[4] is the fourth view argument. A mismatch between an ImageView and a
   * TextView throws ClassCastException, while a mismatch between two TextViews goes unnoticed and
   * fills the wrong field.
   */
  protected ItemListFollowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, ImageView ivSex, TextView txtFollow, TextView txtHobby, TextView txtName,
      TextView txtTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivSex = ivSex;
    this.txtFollow = txtFollow;
    this.txtHobby = txtHobby;
    this.txtName = txtName;
    this.txtTip = txtTip;
  }

  @NonNull
  public static ItemListFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListFollowBinding>inflateInternal(inflater, R.layout.item_list_follow, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the returned root is detached, and LayoutInflater does not
    // apply any layout_ attributes on it.
    return ViewDataBinding.<ItemListFollowBinding>inflateInternal(inflater, R.layout.item_list_follow, null, false, component);
  }

  public static ItemListFollowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListFollowBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemListFollowBinding)bind(component, view, R.layout.item_list_follow);
  }
}
