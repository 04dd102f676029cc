/*
 * Holds typed references to the views of the item_ticket_order layout: action buttons, images,
 * divider lines, and text fields for names, prices, counts, times and state. The fields are final
 * and set only once, in the constructor, from arguments that a subclass supplies in parameter
 * order. The inflate overloads inflate R.layout.item_ticket_order through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to an existing view. The
 * overloads without a component add DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones.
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
 * Binding for item_ticket_order. Fields are declared and passed in the constructor's order.
 * ItemTicketOrderBindingImpl picks each one out of its bindings array by its own slot index.
 */
public abstract class ItemTicketOrderBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAction1;

  @NonNull
  public final TextView btnAction2;

  @NonNull
  public final TextView btnAction3;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivSafeCover;

  /**
   * Typed as plain View because only View members are exposed for this element, and the same holds
   * for line2.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView natureName;

  @NonNull
  public final TextView siteName;

  @NonNull
  public final TextView txtGoodPrice;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView txtNums;

  @NonNull
  public final TextView txtNums2;

  @NonNull
  public final TextView txtOrder;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtSafeGoodPrice;

  @NonNull
  public final TextView txtSafeName;

  @NonNull
  public final TextView txtSafeNums2;

  @NonNull
  public final TextView txtSafeTime;

  @NonNull
  public final TextView txtState;

  @NonNull
  public final TextView txtTime;

  /**
   * Twenty-two views arrive in the same order as the field declarations above. Most of them are
   * TextView, so a subclass that misorders two of them still compiles but points each field at the
   * wrong view. A new field therefore needs a parameter at the matching position, together with
   * the matching argument in the subclass call.
   */
  protected ItemTicketOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAction1, TextView btnAction2, TextView btnAction3, ImageView ivImg,
      ImageView ivPic, ImageView ivSafeCover, View line, View line2, TextView natureName,
      TextView siteName, TextView txtGoodPrice, TextView txtInfo, TextView txtNums,
      TextView txtNums2, TextView txtOrder, TextView txtPrice, TextView txtSafeGoodPrice,
      TextView txtSafeName, TextView txtSafeNums2, TextView txtSafeTime, TextView txtState,
      TextView txtTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction1 = btnAction1;
    this.btnAction2 = btnAction2;
    this.btnAction3 = btnAction3;
    this.ivImg = ivImg;
    this.ivPic = ivPic;
    this.ivSafeCover = ivSafeCover;
    this.line = line;
    this.line2 = line2;
    this.natureName = natureName;
    this.siteName = siteName;
    this.txtGoodPrice = txtGoodPrice;
    this.txtInfo = txtInfo;
    this.txtNums = txtNums;
    this.txtNums2 = txtNums2;
    this.txtOrder = txtOrder;
    this.txtPrice = txtPrice;
    this.txtSafeGoodPrice = txtSafeGoodPrice;
    this.txtSafeName = txtSafeName;
    this.txtSafeNums2 = txtSafeNums2;
    this.txtSafeTime = txtSafeTime;
    this.txtState = txtState;
    this.txtTime = txtTime;
  }

  @NonNull
  public static ItemTicketOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTicketOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, root must be the parent that receives the inflated view. If it is
    // false, root is used only for layout params.
    return ViewDataBinding.<ItemTicketOrderBinding>inflateInternal(inflater, R.layout.item_ticket_order, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTicketOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTicketOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached view, as an adapter needs when it creates a row
    // before adding it itself.
    return ViewDataBinding.<ItemTicketOrderBinding>inflateInternal(inflater, R.layout.item_ticket_order, null, false, component);
  }

  public static ItemTicketOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTicketOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class for this layout, and the result is cast to
    // ItemTicketOrderBinding for the caller.
    return (ItemTicketOrderBinding)bind(component, view, R.layout.item_ticket_order);
  }
}
