/*
 * Gives typed access to the fifteen views of the item_list_snow_comment layout and static entry
 * points to inflate that layout or bind an existing view tree to it. Each inflate overload reaches
 * ViewDataBinding.inflateInternal with R.layout.item_list_snow_comment, and each bind overload
 * reaches ViewDataBinding.bind with that id. The shorter forms only supply
 * DataBindingUtil.getDefaultComponent(). The fields are final and are set once by the protected
 * constructor, which ItemListSnowCommentBindingImpl calls with views taken from its mapped array.
 */
package com.project.snowballs.snowballs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.project.snowballs.snowballs.R;
import com.brivatec.snowball.ui.widget.StarProgressView;

public abstract class ItemListSnowCommentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clNoEmpty;

  @NonNull
  public final ConstraintLayout clPhoto;

  @NonNull
  public final StarProgressView csStar;

  /**
   * ItemListSnowCommentBindingImpl fills this from slot 0 of its mapped views, the root of the
   * inflated layout, so it is the same view that the binding treats as its root.
   */
  @NonNull
  public final FrameLayout flOut;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View forePhoto3;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivPhoto1;

  @NonNull
  public final ImageView ivPhoto2;

  @NonNull
  public final ImageView ivPhoto3;

  /**
   * Also a plain View; no subclass-specific methods can be called on it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtEmpty;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPhoto3;

  @NonNull
  public final TextView txtTime;

  /**
   * Arguments are stored in the order received. ItemListSnowCommentBindingImpl casts its mapped
   * slots to match this exact parameter order, so reordering parameters here requires the same
   * change there.
   */
  protected ItemListSnowCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clNoEmpty, ConstraintLayout clPhoto, StarProgressView csStar,
      FrameLayout flOut, View forePhoto3, ImageView ivAvatar, ImageView ivPhoto1,
      ImageView ivPhoto2, ImageView ivPhoto3, View line, TextView txtContent, TextView txtEmpty,
      TextView txtName, TextView txtPhoto3, TextView txtTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clNoEmpty = clNoEmpty;
    this.clPhoto = clPhoto;
    this.csStar = csStar;
    this.flOut = flOut;
    this.forePhoto3 = forePhoto3;
    this.ivAvatar = ivAvatar;
    this.ivPhoto1 = ivPhoto1;
    this.ivPhoto2 = ivPhoto2;
    this.ivPhoto3 = ivPhoto3;
    this.line = line;
    this.txtContent = txtContent;
    this.txtEmpty = txtEmpty;
    this.txtName = txtName;
    this.txtPhoto3 = txtPhoto3;
    this.txtTime = txtTime;
  }

  @NonNull
  public static ItemListSnowCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is non-null, the inflated item is added to root. When it
    // is false, root only provides layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_list_snow_comment, root, attachToRoot, component) instead.
   */
  @NonNull
  @Deprecated
  public static ItemListSnowCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListSnowCommentBinding>inflateInternal(inflater, R.layout.item_list_snow_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListSnowCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view carries no container layout params until it is
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_list_snow_comment, null, false, component) instead.
   */
  @NonNull
  @Deprecated
  public static ItemListSnowCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemListSnowCommentBinding>inflateInternal(inflater, R.layout.item_list_snow_comment, null, false, component);
  }

  /**
   * Passes the default component, which stays null unless the app installs one through
   * DataBindingUtil.
   */
  public static ItemListSnowCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component) instead.
   */
  @Deprecated
  public static ItemListSnowCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding registered for item_list_snow_comment over view. The cast only succeeds
    // when view was inflated from that layout.
    return (ItemListSnowCommentBinding)bind(component, view, R.layout.item_list_snow_comment);
  }
}
