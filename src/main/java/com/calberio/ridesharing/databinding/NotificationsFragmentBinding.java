/*
 * Defines the binding type for the notifications screen: it exposes the empty-state text, the list
 * view and the pull-to-refresh container, and holds a NotificationViewModel. Instances come from
 * the static inflate or bind methods, which resolve R.layout.notifications_fragment through the
 * data-binding library. Setting the view model is left to a generated subclass.
 */
package com.calberio.ridesharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calberio.ridesharing.R;
import com.calberio.ridesharing.ui.notifications.NotificationViewModel;

public abstract class NotificationsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyNotificationsTextView;

  @NonNull
  public final RecyclerView notificationsRecycler;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Set by the subclass's setViewModel and returned by getViewModel; it stays null until a view
   * model is given.
   */
  @Bindable
  protected NotificationViewModel mViewModel;

  /**
   * The subclass passes the views it found in the inflated layout, together with its observable
   * field count for the base class.
   */
  protected NotificationsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyNotificationsTextView, RecyclerView notificationsRecycler,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyNotificationsTextView = emptyNotificationsTextView;
    this.notificationsRecycler = notificationsRecycler;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Implementations decide how a new view model triggers a rebind; the base class only stores it.
   */
  public abstract void setViewModel(@Nullable NotificationViewModel viewModel);

  @Nullable
  public NotificationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static NotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set on DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates R.layout.notifications_fragment, and the mapper in this package picks
    // the binding class from the root tag.
    return ViewDataBinding.<NotificationsFragmentBinding>inflateInternal(inflater, R.layout.notifications_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static NotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller adds the root view to a container itself.
    return ViewDataBinding.<NotificationsFragmentBinding>inflateInternal(inflater, R.layout.notifications_fragment, null, false, component);
  }

  public static NotificationsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper accepts this layout only when the root tag is
    // "layout/notifications_fragment_0", and throws otherwise.
    return (NotificationsFragmentBinding)bind(component, view, R.layout.notifications_fragment);
  }
}
