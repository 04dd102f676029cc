/*
 * Creates or attaches the binding for the item_select_list layout and exposes its one view with an
 * id, txtContent. The inflate and bind overloads without a component fill in DataBindingUtil's
 * default and delegate, ending in inflateInternal or the base class bind with this layout id.
 * ItemSelectListBindingImpl finds the views, passes slot 1 here as txtContent and keeps slot 0,
 * the root LinearLayout, for itself.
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

/**
 * Binding for item_select_list. Fields are declared and passed in the constructor's order.
 * ItemSelectListBindingImpl picks each one out of its bindings array by its own slot index.
 */
public abstract class ItemSelectListBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the Impl's bindings slot 1, the view with id txtContent.
   */
  @NonNull
  public final TextView txtContent;

  protected ItemSelectListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtContent) {
    super(_bindingComponent, _root, _localFieldCount);
    // Stored as passed; the Impl casts it to TextView beforehand.
    this.txtContent = txtContent;
  }

  @NonNull
  public static ItemSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSelectListBinding>inflateInternal(inflater, R.layout.item_select_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns the root unattached, with no parent to supply layout params.
    return ViewDataBinding.<ItemSelectListBinding>inflateInternal(inflater, R.layout.item_select_list, null, false, component);
  }

  public static ItemSelectListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectListBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of this layout.
    return (ItemSelectListBinding)bind(component, view, R.layout.item_select_list);
  }
}
