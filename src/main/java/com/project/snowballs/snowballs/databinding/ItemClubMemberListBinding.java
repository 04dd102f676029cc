/*
 * Gives typed access to three ImageViews and four TextViews of the item_club_member_list layout.
 * Callers get it by inflating that layout through the inflate overloads, or by wrapping an already
 * inflated view with bind. The short overloads pass DataBindingUtil.getDefaultComponent() to the
 * deprecated component forms, which call into ViewDataBinding.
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

public abstract class ItemClubMemberListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final TextView txtChat;

  @NonNull
  public final TextView txtLevel;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtTip;

  /**
   * The three ImageViews come first and the four TextViews follow. Fields in each group share a
   * type, so swapping two of them compiles but wires the wrong view.
   */
  protected ItemClubMemberListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, ImageView ivDevice, ImageView ivSex, TextView txtChat, TextView txtLevel,
      TextView txtName, TextView txtTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivDevice = ivDevice;
    this.ivSex = ivSex;
    this.txtChat = txtChat;
    this.txtLevel = txtLevel;
    this.txtName = txtName;
    this.txtTip = txtTip;
  }

  @NonNull
  public static ItemClubMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout_ attributes resolve, and attachToParent decides
    // whether the root is also added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemClubMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemClubMemberListBinding>inflateInternal(inflater, R.layout.item_club_member_list, parent, attachToParent, component);
  }

  @NonNull
  public static ItemClubMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemClubMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the root is returned detached.
    return ViewDataBinding.<ItemClubMemberListBinding>inflateInternal(inflater, R.layout.item_club_member_list, null, false, component);
  }

  public static ItemClubMemberListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClubMemberListBinding bind(@NonNull View view, @Nullable Object component) {
    // The component comes first here, then the view and the layout id it must come from.
    return (ItemClubMemberListBinding)bind(component, view, R.layout.item_club_member_list);
  }
}
