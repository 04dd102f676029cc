/*
 * Wraps the item_team_avatar layout and exposes its head image, leader image and name text as
 * final fields that are set once in the constructor. The inflate overloads inflate
 * R.layout.item_team_avatar through ViewDataBinding.inflateInternal, and the bind overloads attach
 * to an existing view with the same layout id. The forms without a component use
 * DataBindingUtil.getDefaultComponent() and pass it to the deprecated overloads.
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
 * Binding for item_team_avatar. Fields are declared and passed in the constructor's order.
 * ItemTeamAvatarBindingImpl picks each one out of its bindings array by its own slot index.
 */
public abstract class ItemTeamAvatarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivLeader;

  @NonNull
  public final TextView txtName;

  /**
   * ItemTeamAvatarBindingImpl passes bindings[1], [2] and [3] here, which are the slots it maps
   * for ivHead, ivLeader and txtName. Both image views share one type, so swapping them in this
   * parameter list would still compile but would assign the wrong view.
   */
  protected ItemTeamAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHead, ImageView ivLeader, TextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.ivLeader = ivLeader;
    this.txtName = txtName;
  }

  @NonNull
  public static ItemTeamAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTeamAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTeamAvatarBinding>inflateInternal(inflater, R.layout.item_team_avatar, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTeamAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTeamAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view comes back detached because the parent is null and attachToRoot is false.
    return ViewDataBinding.<ItemTeamAvatarBinding>inflateInternal(inflater, R.layout.item_team_avatar, null, false, component);
  }

  public static ItemTeamAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTeamAvatarBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTeamAvatarBinding)bind(component, view, R.layout.item_team_avatar);
  }
}
