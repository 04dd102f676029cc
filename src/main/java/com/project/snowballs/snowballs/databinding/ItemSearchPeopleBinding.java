/*
 * Binds R.layout.item_search_people and hands callers one ImageView, ivAvatar, and two TextViews,
 * txtHobby and txtName, with no findViewById lookups. The factory methods come in pairs. The
 * public ones without a component argument read DataBindingUtil's default component, which is null
 * unless one was set. They pass it to the deprecated ones, which take the component explicitly and
 * call ViewDataBinding.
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

public abstract class ItemSearchPeopleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView txtHobby;

  @NonNull
  public final TextView txtName;

  /**
   * Reachable only from a subclass, since the class is abstract; the views are assigned after
   * super returns and never change.
   */
  protected ItemSearchPeopleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, TextView txtHobby, TextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.txtHobby = txtHobby;
    this.txtName = txtName;
  }

  @NonNull
  public static ItemSearchPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSearchPeopleBinding>inflateInternal(inflater, R.layout.item_search_people, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Yields a tree that is not attached to any parent; adding it to a container is left to the
    // caller.
    return ViewDataBinding.<ItemSearchPeopleBinding>inflateInternal(inflater, R.layout.item_search_people, null, false, component);
  }

  public static ItemSearchPeopleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchPeopleBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the same layout id as the inflate paths, so pass only views inflated from
    // item_search_people.
    return (ItemSearchPeopleBinding)bind(component, view, R.layout.item_search_people);
  }
}
