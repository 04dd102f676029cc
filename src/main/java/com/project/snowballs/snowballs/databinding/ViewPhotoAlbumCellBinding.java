/*
 * Inflates view_photo_album_cell, or binds a view already built from it, and hands back a typed
 * ViewPhotoAlbumCellBinding. Each component-free overload reads DataBindingUtil's default
 * component, then delegates to the deprecated overload that takes a component. That overload calls
 * ViewDataBinding with this layout's id.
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
 * Binding for view_photo_album_cell. The layout has no views with ids, so the binding holds only its root.
 */
public abstract class ViewPhotoAlbumCellBinding extends ViewDataBinding {
  /**
   * Only subclasses call this. ViewDataBinding uses the count to size its observed-field slots,
   * and ViewPhotoAlbumCellBindingImpl passes 0.
   */
  protected ViewPhotoAlbumCellBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewPhotoAlbumCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If the app never set a default component, null is passed on and inflation still proceeds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPhotoAlbumCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A given root supplies layout params. The view is attached to that root only when
    // attachToRoot is true.
    return ViewDataBinding.<ViewPhotoAlbumCellBinding>inflateInternal(inflater, R.layout.view_photo_album_cell, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPhotoAlbumCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPhotoAlbumCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the cell is returned unattached and without parent layout params.
    return ViewDataBinding.<ViewPhotoAlbumCellBinding>inflateInternal(inflater, R.layout.view_photo_album_cell, null, false, component);
  }

  public static ViewPhotoAlbumCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPhotoAlbumCellBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a cell view inflated elsewhere. It resolves through R.layout.view_photo_album_cell, so
    // the view must come from that layout.
    return (ViewPhotoAlbumCellBinding)bind(component, view, R.layout.view_photo_album_cell);
  }
}
