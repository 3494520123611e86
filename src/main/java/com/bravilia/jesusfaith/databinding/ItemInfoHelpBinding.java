/*
 * Binds the item_info_help layout: a LinearLayout root that also serves as lnInfoHelpContainer,
 * plus a SquareImageview and a title TextView found among its descendants. inflate creates the
 * tree and hands it to bind. bind checks the image first, then the title, and throws a
 * NullPointerException naming the first missing id.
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

import com.bravilia.core.customviews.SquareImageview;
import com.bravilia.jesusfaith.R;

public final class ItemInfoHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SquareImageview ivInfoHelpImage;

  @NonNull
  public final LinearLayout lnInfoHelpContainer;

  @NonNull
  public final TextView tvInfoHelpTitle;

  private ItemInfoHelpBinding(@NonNull LinearLayout rootView,
      @NonNull SquareImageview ivInfoHelpImage, @NonNull LinearLayout lnInfoHelpContainer,
      @NonNull TextView tvInfoHelpTitle) {
    this.rootView = rootView;
    this.ivInfoHelpImage = ivInfoHelpImage;
    this.lnInfoHelpContainer = lnInfoHelpContainer;
    this.tvInfoHelpTitle = tvInfoHelpTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only contributes layout parameters; when
    // attachToParent is true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_info_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoHelpBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.iv_info_help_image;
      SquareImageview ivInfoHelpImage = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoHelpImage == null) {
        break missingId;
      }

      // The container is the root itself, so no lookup or id change happens here. A failure after
      // this point can only come from the title lookup and will report tv_info_help_title.
      LinearLayout lnInfoHelpContainer = (LinearLayout) rootView;

      id = R.id.tv_info_help_title;
      TextView tvInfoHelpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoHelpTitle == null) {
        break missingId;
      }

      // rootView and lnInfoHelpContainer refer to the same LinearLayout, so changes through either
      // field affect one view.
      return new ItemInfoHelpBinding((LinearLayout) rootView, ivInfoHelpImage, lnInfoHelpContainer,
          tvInfoHelpTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
