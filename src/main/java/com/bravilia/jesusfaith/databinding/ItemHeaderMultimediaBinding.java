/*
 * Wraps the item_header_multimedia layout, whose root is itself the header TextView, so rootView
 * and tvMultimediaHeader hold the same object. inflate builds the view and delegates to bind,
 * which needs no child lookup.
 */
package com.bravilia.jesusfaith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravilia.jesusfaith.R;

public final class ItemHeaderMultimediaBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvMultimediaHeader;

  private ItemHeaderMultimediaBinding(@NonNull TextView rootView,
      @NonNull TextView tvMultimediaHeader) {
    this.rootView = rootView;
    this.tvMultimediaHeader = tvMultimediaHeader;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderMultimediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderMultimediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_header_multimedia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderMultimediaBinding bind(@NonNull View rootView) {
    // With no lookup that could fail, a null root would pass the casts silently and build a
    // binding with null fields, so it is rejected up front.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvMultimediaHeader = (TextView) rootView;

    return new ItemHeaderMultimediaBinding((TextView) rootView, tvMultimediaHeader);
  }
}
