/*
 * Gives typed access to the eight views of R.layout.item_playwith that carry ids: a Button, an
 * ImageView, a Space, four TextViews and a plain View. The inflate entry points build a new tree,
 * while bind wraps an existing one. Each variant without a component argument supplies
 * DataBindingUtil.getDefaultComponent() and delegates to its deprecated counterpart, which calls
 * ViewDataBinding with this layout's id.
 */
package com.project.snowballs.snowballs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.project.snowballs.snowballs.R;

public abstract class ItemPlaywithBinding extends ViewDataBinding {
  @NonNull
  public final Button btCheck;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSnow;

  @NonNull
  public final TextView tvType;

  /**
   * Typed only as View, so only View methods are reachable on it without a cast.
   */
  @NonNull
  public final View vBack;

  /**
   * Each view is stored once and the fields are final, so a binding always refers to the views of
   * the tree it was built for.
   */
  protected ItemPlaywithBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btCheck, ImageView ivCover, Space space, TextView tvLevel, TextView tvName,
      TextView tvSnow, TextView tvType, View vBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCheck = btCheck;
    this.ivCover = ivCover;
    this.space = space;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.tvSnow = tvSnow;
    this.tvType = tvType;
    this.vBack = vBack;
  }

  @NonNull
  public static ItemPlaywithBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlaywithBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPlaywithBinding>inflateInternal(inflater, R.layout.item_playwith, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPlaywithBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlaywithBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false returns a detached root view. LayoutInflater
    // then ignores the root element's layout_ parameters, so callers that need them should use the
    // overload that takes a parent.
    return ViewDataBinding.<ItemPlaywithBinding>inflateInternal(inflater, R.layout.item_playwith, null, false, component);
  }

  public static ItemPlaywithBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlaywithBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast compiles against the base return type. It fails at run time with ClassCastException
    // if the binding the library returns for this view is of another class.
    return (ItemPlaywithBinding)bind(component, view, R.layout.item_playwith);
  }
}
