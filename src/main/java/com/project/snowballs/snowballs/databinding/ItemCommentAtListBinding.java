/*
 * Exposes twenty typed view references for the item_comment_at_list layout resource: one plain
 * View, two ConstraintLayouts, six ImageViews and eleven TextViews. ItemCommentAtListBindingImpl
 * locates these views in the inflated hierarchy and passes them to the protected constructor in
 * alphabetical field order. The static inflate and bind factories are the entry points. Those
 * without a component argument read DataBindingUtil's default component and delegate to the
 * deprecated overloads, which call into ViewDataBinding with R.layout.item_comment_at_list.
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

public abstract class ItemCommentAtListBinding extends ViewDataBinding {
  @NonNull
  public final View bgView;

  @NonNull
  public final ConstraintLayout clAvatar;

  @NonNull
  public final ConstraintLayout clSub;

  @NonNull
  public final ImageView ivAvatarSingle;

  @NonNull
  public final ImageView ivAvatarTwo1;

  @NonNull
  public final ImageView ivAvatarTwo2;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSubImage;

  @NonNull
  public final ImageView ivVideoTip;

  @NonNull
  public final TextView txtAll;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtLike;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNameDes;

  @NonNull
  public final TextView txtReply;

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
   * Parameter order must match the cast sequence in ItemCommentAtListBindingImpl. For example,
   * bgView comes first and is filled from bindings[13], because R.id.bgView is registered at index
   * 13 there. Eleven parameters are TextViews, so a reordering would still compile yet connect the
   * wrong text views.
   */
  protected ItemCommentAtListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgView, ConstraintLayout clAvatar, ConstraintLayout clSub, ImageView ivAvatarSingle,
      ImageView ivAvatarTwo1, ImageView ivAvatarTwo2, ImageView ivPlay, ImageView ivSubImage,
      ImageView ivVideoTip, TextView txtAll, TextView txtContent, TextView txtLike, TextView txtName,
      TextView txtNameDes, TextView txtReply, TextView txtSubContent, TextView txtSubDes,
      TextView txtSubName, TextView txtTime, TextView txtTitle) {
    // ItemCommentAtListBindingImpl passes zero here, so no observable fields are tracked for this
    // layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.clAvatar = clAvatar;
    this.clSub = clSub;
    this.ivAvatarSingle = ivAvatarSingle;
    this.ivAvatarTwo1 = ivAvatarTwo1;
    this.ivAvatarTwo2 = ivAvatarTwo2;
    this.ivPlay = ivPlay;
    this.ivSubImage = ivSubImage;
    this.ivVideoTip = ivVideoTip;
    this.txtAll = txtAll;
    this.txtContent = txtContent;
    this.txtLike = txtLike;
    this.txtName = txtName;
    this.txtNameDes = txtNameDes;
    this.txtReply = txtReply;
    this.txtSubContent = txtSubContent;
    this.txtSubDes = txtSubDes;
    this.txtSubName = txtSubName;
    this.txtTime = txtTime;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ItemCommentAtListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommentAtListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated item is added to root; with false, root only lends its
    // layout parameters.
    return ViewDataBinding.<ItemCommentAtListBinding>inflateInternal(inflater, R.layout.item_comment_at_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommentAtListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommentAtListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the caller must attach the returned root to a container before it is
    // shown.
    return ViewDataBinding.<ItemCommentAtListBinding>inflateInternal(inflater, R.layout.item_comment_at_list, null, false, component);
  }

  public static ItemCommentAtListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommentAtListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library choose ItemCommentAtListBindingImpl; the cast narrows the
    // general result to this type.
    return (ItemCommentAtListBinding)bind(component, view, R.layout.item_comment_at_list);
  }
}
