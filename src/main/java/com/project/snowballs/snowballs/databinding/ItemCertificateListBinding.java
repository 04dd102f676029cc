/*
 * Wraps the one ImageView, ivPage, of the item_certificate_list layout. A binding is built by
 * inflating that layout or by binding a view already inflated from it. The overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() and then delegate to ViewDataBinding.
 */
package com.project.snowballs.snowballs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.project.snowballs.snowballs.R;

public abstract class ItemCertificateListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPage;

  /**
   * ivPage is final and set only here, so one binding always refers to the same ImageView.
   */
  protected ItemCertificateListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPage = ivPage;
  }

  @NonNull
  public static ItemCertificateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCertificateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the root is added to parent, but the returned binding still
    // refers to the inflated root, not to parent.
    return ViewDataBinding.<ItemCertificateListBinding>inflateInternal(inflater, R.layout.item_certificate_list, parent, attachToParent, component);
  }

  @NonNull
  public static ItemCertificateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCertificateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given to LayoutInflater, so the root's layout params from the XML are not
    // resolved.
    return ViewDataBinding.<ItemCertificateListBinding>inflateInternal(inflater, R.layout.item_certificate_list, null, false, component);
  }

  public static ItemCertificateListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCertificateListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCertificateListBinding)bind(component, view, R.layout.item_certificate_list);
  }
}
