/*
 * Gives typed access to the eight id-bearing views of item_list_social_select and the ways to get
 * that binding. Every inflate and bind overload ends in ViewDataBinding's inflateInternal or its
 * three-argument bind with this layout id. Overloads called without a component fill in
 * DataBindingUtil.getDefaultComponent(). The protected constructor only stores views that
 * ItemListSocialSelectBindingImpl has already resolved from its bindings array.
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
 * Binding for item_list_social_select. Fields are declared and passed in the constructor's order.
 * ItemListSocialSelectBindingImpl picks each one out of its bindings array by its own slot index.
 */
public abstract class ItemListSocialSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final View llVerify;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView txtAge;

  @NonNull
  public final TextView txtHobby;

  @NonNull
  public final TextView txtName;

  /**
   * Typed ImageView despite its prefix; the Impl casts slot 8 to ImageView before passing it here.
   */
  @NonNull
  public final ImageView txtStatu;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and ItemListSocialSelectBindingImpl passes
   * 0. Swapping two same-typed arguments, such as tvState and txtAge, would still compile but wire
   * the wrong view. So this parameter order must stay in step with the Impl's argument list, which
   * passes bindings[4] third among the TextViews for tvState.
   */
  protected ItemListSocialSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, View llVerify, TextView tvDistance, TextView tvState, TextView txtAge,
      TextView txtHobby, TextView txtName, ImageView txtStatu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.llVerify = llVerify;
    this.tvDistance = tvDistance;
    this.tvState = tvState;
    this.txtAge = txtAge;
    this.txtHobby = txtHobby;
    this.txtName = txtName;
    this.txtStatu = txtStatu;
  }

  @NonNull
  public static ItemListSocialSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListSocialSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListSocialSelectBinding>inflateInternal(inflater, R.layout.item_list_social_select, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListSocialSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListSocialSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view comes back detached, and no layout
    // params are generated from the XML root's layout attributes.
    return ViewDataBinding.<ItemListSocialSelectBinding>inflateInternal(inflater, R.layout.item_list_social_select, null, false, component);
  }

  public static ItemListSocialSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListSocialSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The three-argument call resolves to ViewDataBinding's protected static bind, not back into
    // this two-argument overload, so it does not recurse.
    return (ItemListSocialSelectBinding)bind(component, view, R.layout.item_list_social_select);
  }
}
