/*
 * Inflates fragment_about and exposes its root and its version text view as typed fields. Both
 * inflate overloads end in bind. bind looks up the one required child under the root and, if it is
 * absent, throws a NullPointerException naming its resource.
 */
package com.bravilia.jesusfaith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravilia.jesusfaith.R;

/**
 * Binding for fragment_about: a LinearLayout root with one required TextView.
 */
public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAboutVersion;

  private FragmentAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAboutVersion) {
    this.rootView = rootView;
    this.tvAboutVersion = tvAboutVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than parent, while parent still
    // supplies layout params; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.tv_about_version;
      TextView tvAboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutVersion == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentAboutBinding((LinearLayout) rootView, tvAboutVersion);
    }
    // id still holds the id whose lookup failed, and getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
