/*
 * Defines the binding type for one notification row: it holds the row's views as fields and the
 * Notification shown in them. Instances come from the static inflate or bind methods. Those
 * resolve R.layout.notification_list_item_layout through the data-binding library, and the
 * generated Impl subclass fills in the views and writes the data to them. setData is abstract, so
 * only the subclass decides how a new Notification is marked for rebinding.
 */
package com.calberio.ridesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calberio.ridesharing.R;
import com.is.android.domain.notification.Notification;

public abstract class NotificationListItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView from;

  @NonNull
  public final LinearLayout fromto;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView to;

  @NonNull
  public final ImageView trash;

  @NonNull
  public final ImageView userPhoto;

  /**
   * The last Notification given to setData; the subclass writes it and reads it when it binds, and
   * getData returns it, possibly null.
   */
  @Bindable
  protected Notification mData;

  /**
   * The subclass passes in the views it has already looked up from the inflated tree, and the
   * local field count for the base class's observable tracking.
   */
  protected NotificationListItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, RelativeLayout content, TextView date, TextView from, LinearLayout fromto,
      TextView textView, TextView to, ImageView trash, ImageView userPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.content = content;
    this.date = date;
    this.from = from;
    this.fromto = fromto;
    this.textView = textView;
    this.to = to;
    this.trash = trash;
    this.userPhoto = userPhoto;
  }

  /**
   * Implementations store the value in mData and schedule a rebind; the views are not updated
   * within this call.
   */
  public abstract void setData(@Nullable Notification data);

  @Nullable
  public Notification getData() {
    return mData;
  }

  @NonNull
  public static NotificationListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set on DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the notification row layout; the library builds the binding for it, and the generic
    // type only tells the compiler the result type.
    return ViewDataBinding.<NotificationListItemLayoutBinding>inflateInternal(inflater, R.layout.notification_list_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static NotificationListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the caller must add the returned root view to a
    // parent itself.
    return ViewDataBinding.<NotificationListItemLayoutBinding>inflateInternal(inflater, R.layout.notification_list_item_layout, null, false, component);
  }

  public static NotificationListItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationListItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because this module's mapper returns a NotificationListItemLayoutBindingImpl
    // for this layout once the root tag is "layout/notification_list_item_layout_0".
    return (NotificationListItemLayoutBinding)bind(component, view, R.layout.notification_list_item_layout);
  }
}
