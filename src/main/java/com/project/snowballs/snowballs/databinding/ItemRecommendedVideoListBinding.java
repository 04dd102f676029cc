/*
 * Creates or attaches the binding for the item_recommended_video_list layout. Each inflate
 * overload ends in inflateInternal with this layout id, and each bind overload ends in the base
 * class bind; overloads without a component first fetch DataBindingUtil's default one.
 * ItemRecommendedVideoListBindingImpl is the concrete subclass and is built with zero watched
 * fields.
 */
package com.project.snowballs.snowballs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.project.snowballs.snowballs.R;

/**
 * Binding for item_recommended_video_list. The layout has no views with ids, so the binding holds only its root.
 */
public abstract class ItemRecommendedVideoListBinding extends ViewDataBinding {
  /**
   * _localFieldCount sizes the slots for observed fields; the Impl passes 0.
   */
  protected ItemRecommendedVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemRecommendedVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendedVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecommendedVideoListBinding>inflateInternal(inflater, R.layout.item_recommended_video_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecommendedVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendedVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root unattached, so its layout_ attributes
    // have no parent to resolve against.
    return ViewDataBinding.<ItemRecommendedVideoListBinding>inflateInternal(inflater, R.layout.item_recommended_video_list, null, false, component);
  }

  public static ItemRecommendedVideoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecommendedVideoListBinding bind(@NonNull View view, @Nullable Object component) {
    // The downcast expects view to be the root of this layout.
    return (ItemRecommendedVideoListBinding)bind(component, view, R.layout.item_recommended_video_list);
  }
}
