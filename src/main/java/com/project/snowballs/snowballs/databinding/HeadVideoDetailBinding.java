/*
 * Supplies binding objects for the head_video_detail layout, by inflating it fresh or by binding a
 * view already made from it. The convenience overloads pass DataBindingUtil's default component to
 * the deprecated component-taking overloads. Those overloads delegate to ViewDataBinding for the
 * real work.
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
 * Binding for head_video_detail. The layout has no views with ids, so the binding holds only its root.
 */
public abstract class HeadVideoDetailBinding extends ViewDataBinding {
  /**
   * The count passed up is the number of observed local fields; the subclass uses 0.
   */
  protected HeadVideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HeadVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeadVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout head_video_detail; with attachToRoot false, root lends only layout
    // parameters and the view stays unattached.
    return ViewDataBinding.<HeadVideoDetailBinding>inflateInternal(inflater, R.layout.head_video_detail, root, attachToRoot, component);
  }

  @NonNull
  public static HeadVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeadVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view has no layout parameters from a container until it is added
    // somewhere.
    return ViewDataBinding.<HeadVideoDetailBinding>inflateInternal(inflater, R.layout.head_video_detail, null, false, component);
  }

  public static HeadVideoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeadVideoDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view from head_video_detail, since the binding is found by that layout id
    // before the cast.
    return (HeadVideoDetailBinding)bind(component, view, R.layout.head_video_detail);
  }
}
