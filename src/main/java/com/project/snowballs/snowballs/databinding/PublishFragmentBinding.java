/*
 * Gives typed entry points that either inflate publish_fragment or wrap a view already inflated
 * from it, each returning a PublishFragmentBinding. Each overload without a component fetches
 * DataBindingUtil's default component and passes it to the deprecated overload that takes one.
 * That overload then reaches ViewDataBinding with this layout's id.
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
 * Binding for publish_fragment. The layout has no views with ids, so the binding holds only its root.
 */
public abstract class PublishFragmentBinding extends ViewDataBinding {
  /**
   * Only subclasses call this. The count goes unchanged to ViewDataBinding, which sizes its
   * observed-field slots from it; PublishFragmentBindingImpl passes 0.
   */
  protected PublishFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PublishFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when the app never set one, and the call goes on with
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PublishFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies the layout params. With attachToRoot true the inflated view is also
    // added to that root.
    return ViewDataBinding.<PublishFragmentBinding>inflateInternal(inflater, R.layout.publish_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PublishFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PublishFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and false, the view comes back detached and takes no layout params from a
    // parent.
    return ViewDataBinding.<PublishFragmentBinding>inflateInternal(inflater, R.layout.publish_fragment, null, false, component);
  }

  public static PublishFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PublishFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view by the same layout id the inflate overloads use, so the view must
    // come from publish_fragment.
    return (PublishFragmentBinding)bind(component, view, R.layout.publish_fragment);
  }
}
