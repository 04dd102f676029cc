/*
 * Gives typed access to the 22 id-bearing views of item_list_dynamic_near. Its static factories
 * either inflate that layout or wrap a view already inflated from it, and each one ends in the
 * data binding library, which builds the concrete subclass. The overloads without a component fill
 * in DataBindingUtil.getDefaultComponent() and forward to the ones that take a component.
 */
package com.project.snowballs.snowballs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import com.project.snowballs.snowballs.R;

/**
 * Binding for item_list_dynamic_near. Fields are declared and passed in the constructor's order.
 * ItemListDynamicNearBindingImpl picks each one out of its bindings array by its own slot index.
 */
public abstract class ItemListDynamicNearBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clComment;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clFun;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Typed only as View, so callers must cast before using any widget-specific method.
   */
  @NonNull
  public final View ivCiecle;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivShare;

  /**
   * Holds the player widget from the imported fm.jiecao.jcvideoplayer_lib package; the binding
   * keeps the reference and sets no playback state.
   */
  @NonNull
  public final JCVideoPlayerStandard jcVideo;

  @NonNull
  public final LinearLayout llAt;

  @NonNull
  public final View llVerify;

  /**
   * Nothing in the binding sets an adapter or layout manager on this list.
   */
  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final TextView txtAge;

  @NonNull
  public final TextView txtChat;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtFollow;

  @NonNull
  public final TextView txtHobby;

  @NonNull
  public final TextView txtLike;

  @NonNull
  public final TextView txtLocation;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtTime;

  /**
   * _localFieldCount is the number of observable fields to track, and the dynamic-near subclass
   * passes 0.
   */
  protected ItemListDynamicNearBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clComment, ConstraintLayout clContent, ConstraintLayout clFun,
      ImageView imageview, ImageView ivAvatar, View ivCiecle, ImageView ivLike,
      ImageView ivLocation, ImageView ivShare, JCVideoPlayerStandard jcVideo, LinearLayout llAt,
      View llVerify, RecyclerView rvPhoto, TextView txtAge, TextView txtChat, TextView txtContent,
      TextView txtFollow, TextView txtHobby, TextView txtLike, TextView txtLocation,
      TextView txtName, TextView txtTime) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each parameter is copied straight into its final field, so the subclass's argument order
    // must match this parameter list exactly, or two views of the same type would swap without any
    // compile error.
    this.clComment = clComment;
    this.clContent = clContent;
    this.clFun = clFun;
    this.imageview = imageview;
    this.ivAvatar = ivAvatar;
    this.ivCiecle = ivCiecle;
    this.ivLike = ivLike;
    this.ivLocation = ivLocation;
    this.ivShare = ivShare;
    this.jcVideo = jcVideo;
    this.llAt = llAt;
    this.llVerify = llVerify;
    this.rvPhoto = rvPhoto;
    this.txtAge = txtAge;
    this.txtChat = txtChat;
    this.txtContent = txtContent;
    this.txtFollow = txtFollow;
    this.txtHobby = txtHobby;
    this.txtLike = txtLike;
    this.txtLocation = txtLocation;
    this.txtName = txtName;
    this.txtTime = txtTime;
  }

  /**
   * In an adapter, inflate(inflater, parent, false) lets parent supply the root's layout
   * parameters while the RecyclerView attaches the view itself.
   */
  @NonNull
  public static ItemListDynamicNearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListDynamicNearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_list_dynamic_near through DataBindingUtil and returns
    // the binding created for it, typed by the explicit type argument.
    return ViewDataBinding.<ItemListDynamicNearBinding>inflateInternal(inflater, R.layout.item_list_dynamic_near, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListDynamicNearBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListDynamicNearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemListDynamicNearBinding>inflateInternal(inflater, R.layout.item_list_dynamic_near, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from item_list_dynamic_near.
   */
  public static ItemListDynamicNearBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListDynamicNearBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which generated binding to build, and the generic result is
    // cast to this type.
    return (ItemListDynamicNearBinding)bind(component, view, R.layout.item_list_dynamic_near);
  }
}
