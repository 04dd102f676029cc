/*
 * Binds R.layout.item_sos_msg and exposes three TextViews from it: txtContent, txtName and
 * txtTime. Instances come from inflate, which builds the tree, or from bind, which wraps an
 * existing root. Overloads that lack a component use DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated overloads that call ViewDataBinding.
 */
package com.project.snowballs.snowballs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.project.snowballs.snowballs.R;

public abstract class ItemSosMsgBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtTime;

  /**
   * The constructor of an abstract class is protected, so only a subclass can call it. It stores
   * each TextView once in its final field.
   */
  protected ItemSosMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtContent, TextView txtName, TextView txtTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtContent = txtContent;
    this.txtName = txtName;
    this.txtTime = txtTime;
  }

  @NonNull
  public static ItemSosMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSosMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root must be non-null when attachToRoot is true, because the inflated tree is added to it.
    return ViewDataBinding.<ItemSosMsgBinding>inflateInternal(inflater, R.layout.item_sos_msg, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSosMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSosMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as passing a null root and false to the four-argument form, so the result is not
    // attached to any parent.
    return ViewDataBinding.<ItemSosMsgBinding>inflateInternal(inflater, R.layout.item_sos_msg, null, false, component);
  }

  public static ItemSosMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSosMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // The passed view has to be the root of an item_sos_msg tree. The cast fails with
    // ClassCastException if another binding class comes back.
    return (ItemSosMsgBinding)bind(component, view, R.layout.item_sos_msg);
  }
}
