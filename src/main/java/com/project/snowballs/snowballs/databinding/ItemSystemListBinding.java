/*
 * Wraps the item_system_list layout as a typed object holding one spacer and four text views, and
 * supplies the static ways to obtain it. Each overload without a component argument reads
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin. That twin does the
 * work through ViewDataBinding.inflateInternal or bind, keyed by the layout id. Concrete
 * subclasses hand the views to the protected constructor, so the public fields are final and set
 * once per instance.
 */
package com.project.snowballs.snowballs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.project.snowballs.snowballs.R;

public abstract class ItemSystemListBinding extends ViewDataBinding {
  @NonNull
  public final Space space;

  @NonNull
  public final TextView txtAction;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtTime;

  /**
   * The first three arguments go unchanged to ViewDataBinding; the remaining ones are the child
   * views, each stored in the field of the same name.
   */
  protected ItemSystemListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Space space, TextView txtAction, TextView txtContent, TextView txtName, TextView txtTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.space = space;
    this.txtAction = txtAction;
    this.txtContent = txtContent;
    this.txtName = txtName;
    this.txtTime = txtTime;
  }

  @NonNull
  public static ItemSystemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSystemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSystemListBinding>inflateInternal(inflater, R.layout.item_system_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSystemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSystemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new root unattached, so the caller must add
    // getRoot() to a container itself.
    return ViewDataBinding.<ItemSystemListBinding>inflateInternal(inflater, R.layout.item_system_list, null, false, component);
  }

  public static ItemSystemListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSystemListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSystemListBinding)bind(component, view, R.layout.item_system_list);
  }
}
