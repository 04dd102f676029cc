/*
 * Defines the binding type for the item_homepage4_video layout as twenty public final view fields
 * plus static factories that inflate or attach the layout. A subclass locates the views and passes
 * them in to the protected constructor, which only stores them. Because the fields are final and
 * set once there, a binding keeps the same view references for its whole life. Factory overloads
 * without a component fill in DataBindingUtil's default component and delegate, and bind wraps an
 * already inflated root.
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

import com.brivatec.snowball.ui4.widget.Expand4View;

import com.project.snowballs.snowballs.R;

/**
 * Binding for item_homepage4_video. Fields are declared and passed in the constructor's order.
 * ItemHomepage4VideoBindingImpl picks each one out of its bindings array by its own slot index.
 */
public abstract class ItemHomepage4VideoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clHomePageComment;

  @NonNull
  public final ConstraintLayout clListComment;

  /**
   * Declared as a TextView; any narrower type is lost to callers of this field.
   */
  @NonNull
  public final TextView etListComment;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivListAvatar;

  @NonNull
  public final ImageView ivListCommentAvatar;

  @NonNull
  public final ImageView ivListPhoto;

  @NonNull
  public final TextView txtHomePartSee;

  @NonNull
  public final TextView txtHomeSecret;

  @NonNull
  public final TextView txtListChat;

  @NonNull
  public final TextView txtListCommentAll;

  @NonNull
  public final TextView txtListCommentContent;

  @NonNull
  public final TextView txtListCommentName;

  /**
   * The only field typed Expand4View rather than a platform widget, so whatever supplies it must
   * cast to that type.
   */
  @NonNull
  public final Expand4View txtListContent;

  @NonNull
  public final TextView txtListFollow;

  @NonNull
  public final TextView txtListLike;

  @NonNull
  public final TextView txtListLocation;

  @NonNull
  public final TextView txtListName;

  @NonNull
  public final TextView txtListTime;

  @NonNull
  public final TextView txtListWatch;

  /**
   * Views arrive by position after the field count. Swapping two parameters of the same type, such
   * as two TextViews, would still compile but would wire the wrong views.
   */
  protected ItemHomepage4VideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clHomePageComment, ConstraintLayout clListComment, TextView etListComment,
      ImageView ivDelete, ImageView ivListAvatar, ImageView ivListCommentAvatar,
      ImageView ivListPhoto, TextView txtHomePartSee, TextView txtHomeSecret, TextView txtListChat,
      TextView txtListCommentAll, TextView txtListCommentContent, TextView txtListCommentName,
      Expand4View txtListContent, TextView txtListFollow, TextView txtListLike,
      TextView txtListLocation, TextView txtListName, TextView txtListTime, TextView txtListWatch) {
    // The superclass must be initialised first; the assignments after it only copy references and
    // do no lookup.
    super(_bindingComponent, _root, _localFieldCount);
    this.clHomePageComment = clHomePageComment;
    this.clListComment = clListComment;
    this.etListComment = etListComment;
    this.ivDelete = ivDelete;
    this.ivListAvatar = ivListAvatar;
    this.ivListCommentAvatar = ivListCommentAvatar;
    this.ivListPhoto = ivListPhoto;
    this.txtHomePartSee = txtHomePartSee;
    this.txtHomeSecret = txtHomeSecret;
    this.txtListChat = txtListChat;
    this.txtListCommentAll = txtListCommentAll;
    this.txtListCommentContent = txtListCommentContent;
    this.txtListCommentName = txtListCommentName;
    this.txtListContent = txtListContent;
    this.txtListFollow = txtListFollow;
    this.txtListLike = txtListLike;
    this.txtListLocation = txtListLocation;
    this.txtListName = txtListName;
    this.txtListTime = txtListTime;
    this.txtListWatch = txtListWatch;
  }

  @NonNull
  public static ItemHomepage4VideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomepage4VideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view joins root or only takes root's layout
    // parameters.
    return ViewDataBinding.<ItemHomepage4VideoBinding>inflateInternal(inflater, R.layout.item_homepage4_video, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomepage4VideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomepage4VideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached view without parent layout parameters.
    return ViewDataBinding.<ItemHomepage4VideoBinding>inflateInternal(inflater, R.layout.item_homepage4_video, null, false, component);
  }

  public static ItemHomepage4VideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomepage4VideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an item_homepage4_video layout.
    return (ItemHomepage4VideoBinding)bind(component, view, R.layout.item_homepage4_video);
  }
}
