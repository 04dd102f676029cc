/*
 * Exposes two ImageViews, a plain View named line, and three TextViews from the
 * item_club_member_remove layout. The inflate overloads create them from that layout, and bind
 * wraps an existing tree inflated from it. The overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the overloads that take one.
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

public abstract class ItemClubMemberRemoveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivFirst;

  /**
   * line is typed as a bare View, so only View methods such as setVisibility are available through
   * it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtRemove;

  @NonNull
  public final TextView txtTip;

  /**
   * Each field is set once from its argument. ivAvatar and ivFirst are both ImageView, so swapping
   * them compiles silently, and the same holds for the three TextViews.
   */
  protected ItemClubMemberRemoveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, ImageView ivFirst, View line, TextView txtName, TextView txtRemove,
      TextView txtTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivFirst = ivFirst;
    this.line = line;
    this.txtName = txtName;
    this.txtRemove = txtRemove;
    this.txtTip = txtTip;
  }

  @NonNull
  public static ItemClubMemberRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemClubMemberRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal returns the binding for the new root, whether or not that root was added to
    // parent.
    return ViewDataBinding.<ItemClubMemberRemoveBinding>inflateInternal(inflater, R.layout.item_club_member_remove, parent, attachToParent, component);
  }

  @NonNull
  public static ItemClubMemberRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemClubMemberRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemClubMemberRemoveBinding>inflateInternal(inflater, R.layout.item_club_member_remove, null, false, component);
  }

  public static ItemClubMemberRemoveBinding bind(@NonNull View view) {
    // The default component is read on each call, so a later setDefaultComponent affects the binds
    // that follow.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClubMemberRemoveBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemClubMemberRemoveBinding)bind(component, view, R.layout.item_club_member_remove);
  }
}
