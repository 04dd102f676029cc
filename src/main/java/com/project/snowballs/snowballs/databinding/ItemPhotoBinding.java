/*
 * Gives typed access to the item_photo layout's root ConstraintLayout and its two ImageViews, and
 * offers static ways to get one, either by inflating the layout or by binding an already inflated
 * view. Overloads without a component fetch DataBindingUtil's default component and forward to the
 * ones that take one. Those pass the layout id to ViewDataBinding's shared inflate or bind path,
 * which builds an ItemPhotoBindingImpl whose constructor fills these fields.
 */
package com.project.snowballs.snowballs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.project.snowballs.snowballs.R;

/**
 * Binding for item_photo. Fields are declared and passed in the constructor's order.
 * ItemPhotoBindingImpl picks each one out of its bindings array by its own slot index.
 */
public abstract class ItemPhotoBinding extends ViewDataBinding {
  /**
   * The Impl passes slot 0 here, which is the layout root, so clItem and getRoot() are the same
   * view.
   */
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivSelect;

  /**
   * _localFieldCount is the number of observable fields tracked for change callbacks;
   * ItemPhotoBindingImpl passes 0.
   */
  protected ItemPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clItem, ImageView ivBottom, ImageView ivSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItem = clItem;
    this.ivBottom = ivBottom;
    this.ivSelect = ivSelect;
  }

  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the new view is not added
    // to it.
    return ViewDataBinding.<ItemPhotoBinding>inflateInternal(inflater, R.layout.item_photo, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout params on the XML root element are not applied until some
    // parent adds the view.
    return ViewDataBinding.<ItemPhotoBinding>inflateInternal(inflater, R.layout.item_photo, null, false, component);
  }

  public static ItemPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for view, so view should be an
    // inflated item_photo root.
    return (ItemPhotoBinding)bind(component, view, R.layout.item_photo);
  }
}
