/*
 * Gives typed access to the single ImageView of the item_club_photo_detail layout resource.
 * Callers either inflate the layout through a static inflate overload or wrap an already inflated
 * view with bind. Both paths end in ViewDataBinding, which creates the concrete subclass and
 * passes the located view into the protected constructor. Overloads without a component argument
 * read DataBindingUtil's default component and forward to the deprecated overloads that take one.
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

public abstract class ItemClubPhotoDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPhoto;

  protected ItemClubPhotoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoto = ivPhoto;
  }

  @NonNull
  public static ItemClubPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was installed through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClubPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemClubPhotoDetailBinding>inflateInternal(inflater, R.layout.item_club_photo_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemClubPhotoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClubPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the new view has no parent and gets no
    // container layout parameters until the caller adds it somewhere.
    return ViewDataBinding.<ItemClubPhotoDetailBinding>inflateInternal(inflater, R.layout.item_club_photo_detail, null, false, component);
  }

  public static ItemClubPhotoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClubPhotoDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemClubPhotoDetailBinding)bind(component, view, R.layout.item_club_photo_detail);
  }
}
