/*
 * Exposes ten view references from the item_club_member_appaly layout as public final fields,
 * along with static factories. The factories either inflate that layout or wrap a view already
 * inflated from it. The protected constructor receives every view already looked up and only
 * stores them, so the fields never change after construction. All inflate overloads route to
 * ViewDataBinding.inflateInternal with R.layout.item_club_member_appaly, and those without a
 * component pass DataBindingUtil.getDefaultComponent(). Both bind overloads go through
 * ViewDataBinding's bind and cast the result to this type.
 */
package com.project.snowballs.snowballs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.project.snowballs.snowballs.R;

/**
 * Binding for item_club_member_appaly. Fields are declared and passed in the constructor's order.
 * ItemClubMemberAppalyBindingImpl picks each one out of its bindings array by its own slot index.
 */
public abstract class ItemClubMemberAppalyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView iconLevel;

  @NonNull
  public final ConstraintLayout itemRoot;

  /**
   * This field is typed as a plain View, so only View methods are reachable on it without a cast.
   */
  @NonNull
  public final View ivCiecle;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvMiller;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPos;

  @NonNull
  public final TextView tvTips;

  /**
   * The parameter order must match the order in which the concrete subclass passes its looked-up
   * views. Several neighbours share a type, such as iconImage and iconLevel, or the six TextViews.
   * Swapping two of them would still compile but wire the wrong view.
   */
  protected ItemClubMemberAppalyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, ImageView iconLevel, ConstraintLayout itemRoot, View ivCiecle,
      TextView tvAgree, TextView tvDelete, TextView tvMiller, TextView tvName, TextView tvPos,
      TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.iconLevel = iconLevel;
    this.itemRoot = itemRoot;
    this.ivCiecle = ivCiecle;
    this.tvAgree = tvAgree;
    this.tvDelete = tvDelete;
    this.tvMiller = tvMiller;
    this.tvName = tvName;
    this.tvPos = tvPos;
    this.tvTips = tvTips;
  }

  @NonNull
  public static ItemClubMemberAppalyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClubMemberAppalyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload is marked deprecated; the three-argument form reaches the same call and
    // supplies the default component itself.
    return ViewDataBinding.<ItemClubMemberAppalyBinding>inflateInternal(inflater, R.layout.item_club_member_appaly, root, attachToRoot, component);
  }

  @NonNull
  public static ItemClubMemberAppalyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClubMemberAppalyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemClubMemberAppalyBinding>inflateInternal(inflater, R.layout.item_club_member_appaly, null, false, component);
  }

  public static ItemClubMemberAppalyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClubMemberAppalyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from item_club_member_appaly.
    return (ItemClubMemberAppalyBinding)bind(component, view, R.layout.item_club_member_appaly);
  }
}
