/*
 * Exposes twenty-three views of item_list_system_notice as final public fields, together with its
 * inflate and bind entry points. Every overload ends in ViewDataBinding's inflateInternal or its
 * three-argument bind with this layout id. Those that lack a component fill in
 * DataBindingUtil.getDefaultComponent(). The constructor receives views that are already resolved
 * and stores each in its field one to one, so a holder of the binding reads them directly as
 * fields.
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
 * Binding for item_list_system_notice. Fields are declared and passed in the constructor's order.
 * ItemListSystemNoticeBindingImpl picks each one out of its bindings array by its own slot index.
 */
public abstract class ItemListSystemNoticeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivEnter;

  /**
   * line and line2 are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView txtAction;

  @NonNull
  public final TextView txtGood;

  @NonNull
  public final TextView txtGoodName;

  @NonNull
  public final TextView txtInstrun;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtOrder;

  @NonNull
  public final TextView txtOrderState;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtType;

  /**
   * The twenty-three view parameters are assigned in declaration order. Most share the TextView
   * type, so a caller passing them in another order would compile yet bind, for example, txtPrice
   * to the view meant for txtOrder. Keep this list and any caller's argument list in step when the
   * layout changes.
   */
  protected ItemListSystemNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, ImageView ivEnter, View line, View line2, TextView textView1,
      TextView textView2, TextView textView3, TextView textView4, TextView textView5,
      TextView textView6, TextView textView7, TextView textView8, TextView txtAction,
      TextView txtGood, TextView txtGoodName, TextView txtInstrun, TextView txtName,
      TextView txtOrder, TextView txtOrderState, TextView txtPrice, TextView txtTime,
      TextView txtTitle, TextView txtType) {
    // Java requires this call first, and _localFieldCount is passed through unchanged to
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivEnter = ivEnter;
    this.line = line;
    this.line2 = line2;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.txtAction = txtAction;
    this.txtGood = txtGood;
    this.txtGoodName = txtGoodName;
    this.txtInstrun = txtInstrun;
    this.txtName = txtName;
    this.txtOrder = txtOrder;
    this.txtOrderState = txtOrderState;
    this.txtPrice = txtPrice;
    this.txtTime = txtTime;
    this.txtTitle = txtTitle;
    this.txtType = txtType;
  }

  @NonNull
  public static ItemListSystemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListSystemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, the inflater uses root only to generate layout
    // params for the inflated view. With true, it also adds the view to root.
    return ViewDataBinding.<ItemListSystemNoticeBinding>inflateInternal(inflater, R.layout.item_list_system_notice, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListSystemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListSystemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so no layout params are generated from the XML root's layout attributes,
    // and the view is returned unattached.
    return ViewDataBinding.<ItemListSystemNoticeBinding>inflateInternal(inflater, R.layout.item_list_system_notice, null, false, component);
  }

  public static ItemListSystemNoticeBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component. The deprecated overload's three-argument call
    // reaches ViewDataBinding's static bind, not itself.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListSystemNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemListSystemNoticeBinding)bind(component, view, R.layout.item_list_system_notice);
  }
}
