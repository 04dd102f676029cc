/*
 * Holds the views of the item_traj_share_remove layout: two images, a divider and two text views,
 * all as final public fields. The no-component overloads look up DataBindingUtil's default
 * component and delegate to the deprecated ones. Those inflate through
 * ViewDataBinding.inflateInternal or wrap an existing view through bind, both using the layout id.
 * A subclass resolves the views and passes them to the protected constructor.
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

public abstract class ItemTrajShareRemoveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivFirst;

  /**
   * Declared as a plain View, so only View methods such as setVisibility apply without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtRemove;

  /**
   * Stores each view in the field of the same name; the subclass must pass them in exactly this
   * order, since three share type pairs and a swap would compile silently.
   */
  protected ItemTrajShareRemoveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAvatar, ImageView ivFirst, View line, TextView txtName,
      TextView txtRemove) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivFirst = ivFirst;
    this.line = line;
    this.txtName = txtName;
    this.txtRemove = txtRemove;
  }

  @NonNull
  public static ItemTrajShareRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTrajShareRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTrajShareRemoveBinding>inflateInternal(inflater, R.layout.item_traj_share_remove, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTrajShareRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTrajShareRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument inflate with a null parent and attachToRoot false.
    return ViewDataBinding.<ItemTrajShareRemoveBinding>inflateInternal(inflater, R.layout.item_traj_share_remove, null, false, component);
  }

  public static ItemTrajShareRemoveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTrajShareRemoveBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTrajShareRemoveBinding)bind(component, view, R.layout.item_traj_share_remove);
  }
}
