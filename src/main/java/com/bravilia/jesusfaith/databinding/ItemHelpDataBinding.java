/*
 * Gives typed access to the item_help_data layout: a CardView root holding the tv_data_info and
 * tv_data_title text views. inflate creates the tree and passes it to bind, which looks the two
 * views up in order. bind either returns a binding or throws, naming the first id it could not
 * find.
 */
package com.bravilia.jesusfaith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravilia.jesusfaith.R;

public final class ItemHelpDataBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvDataInfo;

  @NonNull
  public final TextView tvDataTitle;

  private ItemHelpDataBinding(@NonNull CardView rootView, @NonNull TextView tvDataInfo,
      @NonNull TextView tvDataTitle) {
    this.rootView = rootView;
    this.tvDataInfo = tvDataInfo;
    this.tvDataTitle = tvDataTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHelpDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that parent only provides layout parameters; attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.item_help_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpDataBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.tv_data_info;
      TextView tvDataInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDataInfo == null) {
        break missingId;
      }

      // id is overwritten before each lookup, so after a break it holds the lookup that failed. If
      // both text views are missing, the error names tv_data_info.
      id = R.id.tv_data_title;
      TextView tvDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDataTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a CardView.
      return new ItemHelpDataBinding((CardView) rootView, tvDataInfo, tvDataTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
