/*
 * Gives code typed access to the views of the item_clubsearch_list layout resource: one ImageView
 * and four TextViews. A caller obtains an instance either by inflating the layout with one of four
 * inflate overloads or by binding an existing view. Each route goes through ViewDataBinding using
 * R.layout.item_clubsearch_list, which builds the matching subclass and fills the constructor with
 * the found views. Overloads without a component use DataBindingUtil's default one.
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

/**
 * Abstract, so the library's concrete subclass for this layout supplies the behaviour; callers
 * work only with this type and its public view fields.
 */
public abstract class ItemClubsearchListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView txtCreator;

  @NonNull
  public final TextView txtDistance;

  @NonNull
  public final TextView txtLocation;

  @NonNull
  public final TextView txtName;

  protected ItemClubsearchListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, TextView txtCreator, TextView txtDistance, TextView txtLocation,
      TextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.txtCreator = txtCreator;
    this.txtDistance = txtDistance;
    this.txtLocation = txtLocation;
    this.txtName = txtName;
  }

  @NonNull
  public static ItemClubsearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClubsearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Two of the inflate overloads end here, and the other two end in the two-argument variant
    // below. The component, which may be null, is handed to the binding as it is created.
    return ViewDataBinding.<ItemClubsearchListBinding>inflateInternal(inflater, R.layout.item_clubsearch_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemClubsearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClubsearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemClubsearchListBinding>inflateInternal(inflater, R.layout.item_clubsearch_list, null, false, component);
  }

  public static ItemClubsearchListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClubsearchListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemClubsearchListBinding)bind(component, view, R.layout.item_clubsearch_list);
  }
}
