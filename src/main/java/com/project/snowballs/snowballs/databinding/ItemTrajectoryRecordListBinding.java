/*
 * Holds the 22 views referenced in the item_trajectory_record_list layout: an action text, two
 * images, a divider, three linear layouts, an inner constraint layout and fourteen text views. The
 * static inflate and bind overloads turn a layout id or an existing view into an instance via
 * ViewDataBinding. The no-component versions substitute DataBindingUtil's default component.
 * ItemTrajectoryRecordListBindingImpl locates the views by slot and passes them, in parameter
 * order, to the protected constructor.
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

public abstract class ItemTrajectoryRecordListBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivRecord;

  /**
   * Typed as a plain View rather than a widget subclass, so only View methods apply to it without
   * a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llFirst;

  @NonNull
  public final LinearLayout llSecond;

  @NonNull
  public final LinearLayout llThird;

  /**
   * This is a ConstraintLayout inside the item, separate from the binding's root view. The Impl
   * fills it from slot 2, while the root sits in slot 0.
   */
  @NonNull
  public final ConstraintLayout recordRoot;

  @NonNull
  public final TextView recordTime;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView txtDistance;

  @NonNull
  public final TextView txtDrop;

  @NonNull
  public final TextView txtDu;

  @NonNull
  public final TextView txtHeight;

  @NonNull
  public final TextView txtNums;

  @NonNull
  public final TextView txtSiteName;

  @NonNull
  public final TextView txtSpeed;

  /**
   * Parameters are in alphabetical field order. ItemTrajectoryRecordListBindingImpl passes views
   * positionally with casts, so any change here must be mirrored in its super call. A shifted
   * argument would either fail a cast or store the wrong TextView, since fourteen parameters share
   * that type.
   */
  protected ItemTrajectoryRecordListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnAction, ImageView ivLocation, ImageView ivRecord, View line,
      LinearLayout llFirst, LinearLayout llSecond, LinearLayout llThird,
      ConstraintLayout recordRoot, TextView recordTime, TextView textView10, TextView textView12,
      TextView textView14, TextView textView18, TextView textView20, TextView textView22,
      TextView txtDistance, TextView txtDrop, TextView txtDu, TextView txtHeight, TextView txtNums,
      TextView txtSiteName, TextView txtSpeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.ivLocation = ivLocation;
    this.ivRecord = ivRecord;
    this.line = line;
    this.llFirst = llFirst;
    this.llSecond = llSecond;
    this.llThird = llThird;
    this.recordRoot = recordRoot;
    this.recordTime = recordTime;
    this.textView10 = textView10;
    this.textView12 = textView12;
    this.textView14 = textView14;
    this.textView18 = textView18;
    this.textView20 = textView20;
    this.textView22 = textView22;
    this.txtDistance = txtDistance;
    this.txtDrop = txtDrop;
    this.txtDu = txtDu;
    this.txtHeight = txtHeight;
    this.txtNums = txtNums;
    this.txtSiteName = txtSiteName;
    this.txtSpeed = txtSpeed;
  }

  @NonNull
  public static ItemTrajectoryRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTrajectoryRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTrajectoryRecordListBinding>inflateInternal(inflater, R.layout.item_trajectory_record_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTrajectoryRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTrajectoryRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches getRoot() to a container.
    return ViewDataBinding.<ItemTrajectoryRecordListBinding>inflateInternal(inflater, R.layout.item_trajectory_record_list, null, false, component);
  }

  public static ItemTrajectoryRecordListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTrajectoryRecordListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding the base bind builds for this view; the result is cast to
    // this class.
    return (ItemTrajectoryRecordListBinding)bind(component, view, R.layout.item_trajectory_record_list);
  }
}
