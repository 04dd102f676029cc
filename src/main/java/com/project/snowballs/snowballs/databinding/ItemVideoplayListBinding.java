/*
 * Holds the eleven identified views of item_videoplay_list, from the comment-edit bar and avatar
 * through the text rows to the video player. The binding is created either by inflating the layout
 * or by wrapping an existing root. Overloads lacking a component supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones, which alone name
 * R.layout.item_videoplay_list. ItemVideoplayListBindingImpl feeds the constructor 0 tracked
 * fields and the views from slots 1 to 11 of its bindings array, and since the fields are final
 * they are set once and never reassigned.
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

import com.brivatec.snowball.ui.widget.MyStandardGSYVideoPlayer;
import com.brivatec.snowball.ui4.widget.ExpandVideoView;

import com.project.snowballs.snowballs.R;

/**
 * Binding for item_videoplay_list. Fields are declared and passed in the constructor's order.
 * ItemVideoplayListBindingImpl picks each one out of its bindings array by its own slot index.
 */
public abstract class ItemVideoplayListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clDetailCommentEdit;

  @NonNull
  public final ImageView ivVideoAvatar;

  @NonNull
  public final TextView txtDetailChat;

  @NonNull
  public final TextView txtDetailFollow;

  @NonNull
  public final TextView txtDetailLike;

  @NonNull
  public final ExpandVideoView txtVideoContent;

  @NonNull
  public final TextView txtVideoName;

  @NonNull
  public final TextView txtVideoPartSee;

  @NonNull
  public final TextView txtVideoSecret;

  @NonNull
  public final TextView txtVideoTime;

  @NonNull
  public final MyStandardGSYVideoPlayer videoPlayer;

  /**
   * Parameters run in the same alphabetical order as the slots in ItemVideoplayListBindingImpl.
   * For example, slot 6 lands in txtVideoContent as an ExpandVideoView and slot 11 lands in
   * videoPlayer as a MyStandardGSYVideoPlayer. Adding a view therefore means adding a parameter
   * here and a matching slot there, kept in step.
   */
  protected ItemVideoplayListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clDetailCommentEdit, ImageView ivVideoAvatar, TextView txtDetailChat,
      TextView txtDetailFollow, TextView txtDetailLike, ExpandVideoView txtVideoContent,
      TextView txtVideoName, TextView txtVideoPartSee, TextView txtVideoSecret,
      TextView txtVideoTime, MyStandardGSYVideoPlayer videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clDetailCommentEdit = clDetailCommentEdit;
    this.ivVideoAvatar = ivVideoAvatar;
    this.txtDetailChat = txtDetailChat;
    this.txtDetailFollow = txtDetailFollow;
    this.txtDetailLike = txtDetailLike;
    this.txtVideoContent = txtVideoContent;
    this.txtVideoName = txtVideoName;
    this.txtVideoPartSee = txtVideoPartSee;
    this.txtVideoSecret = txtVideoSecret;
    this.txtVideoTime = txtVideoTime;
    this.videoPlayer = videoPlayer;
  }

  @NonNull
  public static ItemVideoplayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoplayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVideoplayListBinding>inflateInternal(inflater, R.layout.item_videoplay_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVideoplayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoplayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVideoplayListBinding>inflateInternal(inflater, R.layout.item_videoplay_list, null, false, component);
  }

  public static ItemVideoplayListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoplayListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding found for this layout id being an ItemVideoplayListBinding,
    // so view should be a root inflated from item_videoplay_list.
    return (ItemVideoplayListBinding)bind(component, view, R.layout.item_videoplay_list);
  }
}
