/*
 * Abstract data binding for disruptions_boards_fragment that exposes the layout's error message
 * TextView and RecyclerView and declares no variables. The constructor stores the two views it is
 * handed. inflate and bind build the concrete binding from that layout ID through
 * DataBindingUtil's default component.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.is.android.R;

/** The views of disruptions_boards_fragment: the disrupted lines and the error message. */
public abstract class DisruptionsBoardsFragmentBinding extends ViewDataBinding {
  /**
   * Both view fields are final and assigned once in the constructor, from the views the subclass's
   * mapBindings call found by ID.
   */
  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final RecyclerView recyclerView;

  protected DisruptionsBoardsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorMessage, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorMessage = errorMessage;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static DisruptionsBoardsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DisruptionsBoardsFragmentBinding>inflateInternal(inflater, R.layout.disruptions_boards_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DisruptionsBoardsFragmentBinding bind(@NonNull View view) {
    return (DisruptionsBoardsFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.disruptions_boards_fragment);
  }
}
