/*
 * Binds the item_traj_share_change layout, whose only referenced views are an avatar image and a
 * name text. Every inflate or bind overload resolves to a ViewDataBinding helper with the layout
 * id, passing either the caller's component or DataBindingUtil's default. The subclass supplies
 * the two views through the protected constructor, after which the fields never change.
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

public abstract class ItemTrajShareChangeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView txtName;

  /**
   * The views must arrive already found; this constructor only stores them.
   */
  protected ItemTrajShareChangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, TextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.txtName = txtName;
  }

  @NonNull
  public static ItemTrajShareChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTrajShareChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTrajShareChangeBinding>inflateInternal(inflater, R.layout.item_traj_share_change, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTrajShareChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTrajShareChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating without a parent means the root gets no layout parameters from a container until
    // it is added to one.
    return ViewDataBinding.<ItemTrajShareChangeBinding>inflateInternal(inflater, R.layout.item_traj_share_change, null, false, component);
  }

  public static ItemTrajShareChangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTrajShareChangeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTrajShareChangeBinding)bind(component, view, R.layout.item_traj_share_change);
  }
}
