/*
 * Exposes the fifteen views of the item_message_like_collect layout as final fields, along with
 * static helpers to inflate that layout or attach a binding to an existing view. The inflate
 * helpers funnel into ViewDataBinding.inflateInternal with R.layout.item_message_like_collect. The
 * bind helpers funnel into ViewDataBinding.bind with the same id, and the shorter forms only add
 * DataBindingUtil.getDefaultComponent(). Because the class is abstract, the instance returned is a
 * subclass that the library selects for this layout id, and that subclass supplies the views
 * through the protected constructor.
 */
package com.project.snowballs.snowballs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.project.snowballs.snowballs.R;

public abstract class ItemMessageLikeCollectBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final ConstraintLayout clAvatar;

  @NonNull
  public final ConstraintLayout clSub;

  @NonNull
  public final ImageView ivAvatarSingle;

  /**
   * ivAvatarTwo1 and ivAvatarTwo2 are separate ImageViews with no shared state here; anything that
   * coordinates them lives in the code that fills them.
   */
  @NonNull
  public final ImageView ivAvatarTwo1;

  @NonNull
  public final ImageView ivAvatarTwo2;

  @NonNull
  public final ImageView ivSubImage;

  @NonNull
  public final ImageView ivVideoTip;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNameDes;

  @NonNull
  public final TextView txtSubContent;

  @NonNull
  public final TextView txtSubDes;

  @NonNull
  public final TextView txtSubName;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTitle;

  /**
   * Stores each argument in the same-named field. Three views share ConstraintLayout or View types
   * and several share ImageView or TextView, so the caller's argument order is the only thing
   * keeping the fields correct.
   */
  protected ItemMessageLikeCollectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bgView, ConstraintLayout clAvatar, ConstraintLayout clSub,
      ImageView ivAvatarSingle, ImageView ivAvatarTwo1, ImageView ivAvatarTwo2,
      ImageView ivSubImage, ImageView ivVideoTip, TextView txtName, TextView txtNameDes,
      TextView txtSubContent, TextView txtSubDes, TextView txtSubName, TextView txtTime,
      TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.clAvatar = clAvatar;
    this.clSub = clSub;
    this.ivAvatarSingle = ivAvatarSingle;
    this.ivAvatarTwo1 = ivAvatarTwo1;
    this.ivAvatarTwo2 = ivAvatarTwo2;
    this.ivSubImage = ivSubImage;
    this.ivVideoTip = ivVideoTip;
    this.txtName = txtName;
    this.txtNameDes = txtNameDes;
    this.txtSubContent = txtSubContent;
    this.txtSubDes = txtSubDes;
    this.txtSubName = txtSubName;
    this.txtTime = txtTime;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ItemMessageLikeCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the item joins root at once. With false, root
    // only lends its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_message_like_collect, root, attachToRoot, component) instead.
   */
  @NonNull
  @Deprecated
  public static ItemMessageLikeCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This path and the bind path both resolve the concrete class from
    // R.layout.item_message_like_collect, so they return the same subclass type.
    return ViewDataBinding.<ItemMessageLikeCollectBinding>inflateInternal(inflater, R.layout.item_message_like_collect, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageLikeCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view receives no container layout params at inflation.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_message_like_collect, null, false, component) instead.
   */
  @NonNull
  @Deprecated
  public static ItemMessageLikeCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMessageLikeCollectBinding>inflateInternal(inflater, R.layout.item_message_like_collect, null, false, component);
  }

  public static ItemMessageLikeCollectBinding bind(@NonNull View view) {
    // The default component is null unless the app has set one through DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component) instead.
   */
  @Deprecated
  public static ItemMessageLikeCollectBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates the binding for item_message_like_collect over view. The cast only holds if view was
    // inflated from that layout.
    return (ItemMessageLikeCollectBinding)bind(component, view, R.layout.item_message_like_collect);
  }
}
