/*
 * Gives typed access to the item_trajectory4_near_friend layout: avatar and sex images plus chat,
 * hobby and name texts. Instances come from inflate, which builds new views from the layout id, or
 * from bind, which wraps a view already in the hierarchy. Overloads without a component use
 * DataBindingUtil's default one. The concrete subclass finds the five views and passes them up
 * through the protected constructor, and the public fields stay fixed from then on.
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

public abstract class ItemTrajectory4NearFriendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final TextView txtChat;

  @NonNull
  public final TextView txtHobby;

  @NonNull
  public final TextView txtName;

  /**
   * Parameter order is alphabetical by field name. The three TextView parameters can be swapped
   * without a compile error, so callers must keep txtChat, txtHobby and txtName in this order.
   */
  protected ItemTrajectory4NearFriendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAvatar, ImageView ivSex, TextView txtChat,
      TextView txtHobby, TextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivSex = ivSex;
    this.txtChat = txtChat;
    this.txtHobby = txtHobby;
    this.txtName = txtName;
  }

  @NonNull
  public static ItemTrajectory4NearFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; passing attachToRoot true adds the views to root at
    // once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTrajectory4NearFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTrajectory4NearFriendBinding>inflateInternal(inflater, R.layout.item_trajectory4_near_friend, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTrajectory4NearFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTrajectory4NearFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTrajectory4NearFriendBinding>inflateInternal(inflater, R.layout.item_trajectory4_near_friend, null, false, component);
  }

  public static ItemTrajectory4NearFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTrajectory4NearFriendBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the base bind choose the binding for this view; the cast narrows the
    // result to this type.
    return (ItemTrajectory4NearFriendBinding)bind(component, view, R.layout.item_trajectory4_near_friend);
  }
}
