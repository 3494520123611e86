/*
 * Inflates fragment_list and exposes the pull-to-refresh layout, its recycler list, a progress bar
 * and an error block (container, image and message) as typed non-null fields. Every inflate path
 * ends in bind. bind looks up each view under the root and either returns a binding holding all
 * six or throws a NullPointerException naming the first absent id. Nothing here switches between
 * the list, progress and error states; callers set visibility on these fields.
 */
package com.bravilia.jesusfaith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravilia.core.customviews.SquareImageview;
import com.bravilia.jesusfaith.R;

/**
 * Binding for fragment_list: a FrameLayout root with the refreshable list and its error views.
 */
public final class FragmentListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout multimediaListErrorContainer;

  @NonNull
  public final ProgressBar progressBarList;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Typed as com.bravilia.core.customviews.SquareImageview, so the layout must use that class
   * under this id.
   */
  @NonNull
  public final SquareImageview sivMultimediaListErrorImage;

  @NonNull
  public final TextView sivMultimediaListErrorMsg;

  @NonNull
  public final SwipeRefreshLayout swipeListRefreshLayout;

  private FragmentListBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout multimediaListErrorContainer, @NonNull ProgressBar progressBarList,
      @NonNull RecyclerView rvList, @NonNull SquareImageview sivMultimediaListErrorImage,
      @NonNull TextView sivMultimediaListErrorMsg,
      @NonNull SwipeRefreshLayout swipeListRefreshLayout) {
    this.rootView = rootView;
    this.multimediaListErrorContainer = multimediaListErrorContainer;
    this.progressBarList = progressBarList;
    this.rvList = rvList;
    this.sivMultimediaListErrorImage = sivMultimediaListErrorImage;
    this.sivMultimediaListErrorMsg = sivMultimediaListErrorMsg;
    this.swipeListRefreshLayout = swipeListRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than parent; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups run in alphabetical id order, so if the error container and the list are both
      // absent, the message names multimedia_list_error_container.
      id = R.id.multimedia_list_error_container;
      LinearLayout multimediaListErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (multimediaListErrorContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar_list;
      ProgressBar progressBarList = ViewBindings.findChildViewById(rootView, id);
      if (progressBarList == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.siv_multimedia_list_error_image;
      SquareImageview sivMultimediaListErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (sivMultimediaListErrorImage == null) {
        break missingId;
      }

      id = R.id.siv_multimedia_list_error_msg;
      TextView sivMultimediaListErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (sivMultimediaListErrorMsg == null) {
        break missingId;
      }

      id = R.id.swipe_list_refresh_layout;
      // The search covers all descendants of rootView, so bind does not depend on whether rvList
      // is nested inside this refresh layout.
      SwipeRefreshLayout swipeListRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeListRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast needs a FrameLayout root.
      return new FragmentListBinding((FrameLayout) rootView, multimediaListErrorContainer,
          progressBarList, rvList, sivMultimediaListErrorImage, sivMultimediaListErrorMsg,
          swipeListRefreshLayout);
    }
    // id still holds the failed lookup's id, which getResourceName turns into a readable resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
