/*
 * Declares typed references to the twenty-four views of the item_homepage4_5 layout and static
 * factories for inflating or binding that layout. The inflate and bind overloads without a
 * component argument forward DataBindingUtil.getDefaultComponent() to their component-taking
 * twins. Those twins call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_homepage4_5. ItemHomepage45BindingImpl extends this class: it resolves the views
 * through an id-to-index table and passes them to the constructor in parameter order.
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
import com.brivatec.snowball.ui4.widget.Expand4View;

public abstract class ItemHomepage45Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clHomePageComment;

  @NonNull
  public final ConstraintLayout clListComment;

  /**
   * Declared as TextView, so only TextView methods are reachable through this field without a
   * cast.
   */
  @NonNull
  public final TextView etListComment;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivListAvatar;

  @NonNull
  public final ImageView ivListCommentAvatar;

  /**
   * The five photo views are separate fields, not a collection. Code that fills them by position
   * has to address ivPhoto1 through ivPhoto5 one by one; in ItemHomepage45BindingImpl they come
   * from slots 7 to 11.
   */
  @NonNull
  public final ImageView ivPhoto1;

  @NonNull
  public final ImageView ivPhoto2;

  @NonNull
  public final ImageView ivPhoto3;

  @NonNull
  public final ImageView ivPhoto4;

  @NonNull
  public final ImageView ivPhoto5;

  @NonNull
  public final TextView txtHomePartSee;

  @NonNull
  public final TextView txtHomeSecret;

  @NonNull
  public final TextView txtListChat;

  @NonNull
  public final TextView txtListCommentAll;

  @NonNull
  public final TextView txtListCommentContent;

  @NonNull
  public final TextView txtListCommentName;

  /**
   * Typed as Expand4View rather than TextView, so callers get that widget's API directly.
   * ItemHomepage45BindingImpl casts slot 6 of its bindings array to this type.
   */
  @NonNull
  public final Expand4View txtListContent;

  @NonNull
  public final TextView txtListFollow;

  @NonNull
  public final TextView txtListLike;

  @NonNull
  public final TextView txtListLocation;

  @NonNull
  public final TextView txtListName;

  @NonNull
  public final TextView txtListTime;

  @NonNull
  public final TextView txtListWatch;

  /**
   * Takes twenty-four views positionally. ItemHomepage45BindingImpl supplies them from fixed array
   * slots, for example bindings[22] for clHomePageComment and bindings[24] for etListComment, so
   * reordering parameters here requires reordering that call too.
   */
  protected ItemHomepage45Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clHomePageComment, ConstraintLayout clListComment, TextView etListComment,
      ImageView ivDelete, ImageView ivListAvatar, ImageView ivListCommentAvatar, ImageView ivPhoto1,
      ImageView ivPhoto2, ImageView ivPhoto3, ImageView ivPhoto4, ImageView ivPhoto5,
      TextView txtHomePartSee, TextView txtHomeSecret, TextView txtListChat,
      TextView txtListCommentAll, TextView txtListCommentContent, TextView txtListCommentName,
      Expand4View txtListContent, TextView txtListFollow, TextView txtListLike,
      TextView txtListLocation, TextView txtListName, TextView txtListTime, TextView txtListWatch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHomePageComment = clHomePageComment;
    this.clListComment = clListComment;
    this.etListComment = etListComment;
    this.ivDelete = ivDelete;
    this.ivListAvatar = ivListAvatar;
    this.ivListCommentAvatar = ivListCommentAvatar;
    this.ivPhoto1 = ivPhoto1;
    this.ivPhoto2 = ivPhoto2;
    this.ivPhoto3 = ivPhoto3;
    this.ivPhoto4 = ivPhoto4;
    this.ivPhoto5 = ivPhoto5;
    this.txtHomePartSee = txtHomePartSee;
    this.txtHomeSecret = txtHomeSecret;
    this.txtListChat = txtListChat;
    this.txtListCommentAll = txtListCommentAll;
    this.txtListCommentContent = txtListCommentContent;
    this.txtListCommentName = txtListCommentName;
    this.txtListContent = txtListContent;
    this.txtListFollow = txtListFollow;
    this.txtListLike = txtListLike;
    this.txtListLocation = txtListLocation;
    this.txtListName = txtListName;
    this.txtListTime = txtListTime;
    this.txtListWatch = txtListWatch;
  }

  @NonNull
  public static ItemHomepage45Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomepage45Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters, and the caller
    // adds the view itself.
    return ViewDataBinding.<ItemHomepage45Binding>inflateInternal(inflater, R.layout.item_homepage4_5, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomepage45Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemHomepage45Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attachment give a detached view without container layout parameters.
    return ViewDataBinding.<ItemHomepage45Binding>inflateInternal(inflater, R.layout.item_homepage4_5, null, false, component);
  }

  public static ItemHomepage45Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomepage45Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class, so the cast holds only for views inflated from
    // item_homepage4_5.
    return (ItemHomepage45Binding)bind(component, view, R.layout.item_homepage4_5);
  }
}
