/*
 * Holds direct references to the seven views of the item_comment_sun layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.item_comment_sun, and
 * every bind overload ends in ViewDataBinding.bind with the same id. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to their component-taking twins. The class
 * is abstract, so callers receive a concrete subclass picked by the data binding runtime for that
 * layout id, whose constructor fills the view fields once.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.project.snowballs.snowballs.R;

public abstract class ItemCommentSunBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCommentSunAvatar;

  @NonNull
  public final ImageView ivLikeComment;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final TextView txtCommentSun;

  @NonNull
  public final TextView txtCommentSunName;

  @NonNull
  public final TextView txtCommentSunTime;

  @NonNull
  public final TextView txtLikeNum;

  /**
   * Receives views already located in the inflated hierarchy and stores them as they are. Two
   * ImageViews and four TextViews share a type, so a swapped argument still compiles but wires a
   * view to the wrong field; callers must keep this exact order.
   */
  protected ItemCommentSunBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCommentSunAvatar, ImageView ivLikeComment, LinearLayout llLike,
      TextView txtCommentSun, TextView txtCommentSunName, TextView txtCommentSunTime,
      TextView txtLikeNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCommentSunAvatar = ivCommentSunAvatar;
    this.ivLikeComment = ivLikeComment;
    this.llLike = llLike;
    this.txtCommentSun = txtCommentSun;
    this.txtCommentSunName = txtCommentSunName;
    this.txtCommentSunTime = txtCommentSunTime;
    this.txtLikeNum = txtLikeNum;
  }

  @NonNull
  public static ItemCommentSunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommentSunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root at once; with false, a non-null
    // root only supplies layout parameters.
    return ViewDataBinding.<ItemCommentSunBinding>inflateInternal(inflater, R.layout.item_comment_sun, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommentSunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommentSunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout's root gets no layout parameters from a container until it is
    // added somewhere.
    return ViewDataBinding.<ItemCommentSunBinding>inflateInternal(inflater, R.layout.item_comment_sun, null, false, component);
  }

  public static ItemCommentSunBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommentSunBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the runtime which binding class to build for the view; the cast holds
    // only for a view inflated from item_comment_sun.
    return (ItemCommentSunBinding)bind(component, view, R.layout.item_comment_sun);
  }
}
