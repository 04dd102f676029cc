/*
 * Holds seventeen typed view references from the item_club_member layout, each stored once by the
 * protected constructor and final afterwards. Static factories either inflate that layout through
 * ViewDataBinding.inflateInternal or wrap an existing view through ViewDataBinding's bind, both
 * keyed by R.layout.item_club_member. Overloads without a component argument delegate to the
 * component-taking ones, passing DataBindingUtil.getDefaultComponent(). Callers reach views only
 * through these fields, so renaming or retyping a field changes every caller.
 */
package com.project.snowballs.snowballs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.project.snowballs.snowballs.R;

/**
 * Binding for item_club_member. Fields are declared and passed in the constructor's order.
 * ItemClubMemberBindingImpl picks each one out of its bindings array by its own slot index.
 */
public abstract class ItemClubMemberBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView iconLevel;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ConstraintLayout itemRoot;

  /**
   * This field is a plain View rather than a widget subtype, so widget-specific methods need a
   * cast.
   */
  @NonNull
  public final View ivCiecle;

  @NonNull
  public final LinearLayout linHidden;

  @NonNull
  public final TextView tvTopAdmin;

  @NonNull
  public final TextView tvProfessional;

  @NonNull
  public final TextView tvLiveStreaming;

  @NonNull
  public final TextView tv4;

  /**
   * Despite the tv prefix this is an ImageView, so TextView methods such as setText do not apply
   * to it.
   */
  @NonNull
  public final ImageView tvFollow;

  @NonNull
  public final TextView tvMiller;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPos;

  @NonNull
  public final TextView tvTimes;

  @NonNull
  public final TextView tvTips;

  /**
   * There are seventeen view parameters after the three base arguments. Their order must match
   * what the concrete subclass passes, since many neighbours share the TextView or ImageView type.
   * Swapping two of these would compile silently but bind the wrong views.
   */
  protected ItemClubMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, ImageView iconLevel, ImageView image, ImageView imageClose,
      ConstraintLayout itemRoot, View ivCiecle, LinearLayout linHidden, TextView tvTopAdmin,
      TextView tvProfessional, TextView tvLiveStreaming, TextView tv4, ImageView tvFollow,
      TextView tvMiller, TextView tvName, TextView tvPos, TextView tvTimes, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.iconLevel = iconLevel;
    this.image = image;
    this.imageClose = imageClose;
    this.itemRoot = itemRoot;
    this.ivCiecle = ivCiecle;
    this.linHidden = linHidden;
    this.tvTopAdmin = tvTopAdmin;
    this.tvProfessional = tvProfessional;
    this.tvLiveStreaming = tvLiveStreaming;
    this.tv4 = tv4;
    this.tvFollow = tvFollow;
    this.tvMiller = tvMiller;
    this.tvName = tvName;
    this.tvPos = tvPos;
    this.tvTimes = tvTimes;
    this.tvTips = tvTips;
  }

  @NonNull
  public static ItemClubMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent root, when given, supplies layout params; attachToRoot decides whether the
    // inflated view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClubMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemClubMemberBinding>inflateInternal(inflater, R.layout.item_club_member, root, attachToRoot, component);
  }

  @NonNull
  public static ItemClubMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view carries no parent layout params until it is added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClubMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the result is detached and must be added to a parent by the
    // caller.
    return ViewDataBinding.<ItemClubMemberBinding>inflateInternal(inflater, R.layout.item_club_member, null, false, component);
  }

  public static ItemClubMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClubMemberBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from item_club_member.
    return (ItemClubMemberBinding)bind(component, view, R.layout.item_club_member);
  }
}
