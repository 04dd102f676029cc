/*
 * Exposes five views of the item_audit_list layout: one ImageView and four TextViews. Instances
 * come either from the static inflate overloads, which inflate item_audit_list, or from bind,
 * which wraps a view that is already inflated. The overloads without a component delegate with
 * DataBindingUtil.getDefaultComponent().
 */
package com.project.snowballs.snowballs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.project.snowballs.snowballs.R;

public abstract class ItemAuditListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivState;

  @NonNull
  public final TextView txtBtn1;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtState;

  @NonNull
  public final TextView txtTime;

  /**
   * The constructor only stores the views it is handed, in parameter order. Four parameters are
   * TextViews, so passing two of them in the wrong order still compiles but wires the wrong view
   * to a field.
   */
  protected ItemAuditListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivState, TextView txtBtn1, TextView txtContent, TextView txtState,
      TextView txtTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivState = ivState;
    this.txtBtn1 = txtBtn1;
    this.txtContent = txtContent;
    this.txtState = txtState;
    this.txtTime = txtTime;
  }

  @NonNull
  public static ItemAuditListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAuditListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout with the given component and returns the binding for its
    // root.
    return ViewDataBinding.<ItemAuditListBinding>inflateInternal(inflater, R.layout.item_audit_list, parent, attachToParent, component);
  }

  @NonNull
  public static ItemAuditListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAuditListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAuditListBinding>inflateInternal(inflater, R.layout.item_audit_list, null, false, component);
  }

  public static ItemAuditListBinding bind(@NonNull View view) {
    // Uses whatever DataBindingComponent is currently registered as the default, which may be
    // null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAuditListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAuditListBinding)bind(component, view, R.layout.item_audit_list);
  }
}
