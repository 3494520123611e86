/*
 * Binds the item_multimedia layout: a CardView root, exposed again as cvMultimediaContainer,
 * holding a cover image, two image views, an inner LinearLayout and three text views for author,
 * season and title. inflate creates the tree and passes it to bind, which resolves six children
 * one after another. Each lookup first stores its id, so the first failed lookup leaves its id for
 * the error message and no later lookup runs. A complete pass returns a binding whose fields all
 * point into that one tree.
 */
package com.bravilia.jesusfaith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravilia.core.customviews.SquareImageview;
import com.bravilia.jesusfaith.R;

public final class ItemMultimediaBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvMultimediaContainer;

  @NonNull
  public final SquareImageview ivMultimediaCover;

  @NonNull
  public final ImageView ivMultimediaFb;

  @NonNull
  public final ImageView ivMultimediaInstagram;

  @NonNull
  public final LinearLayout lnMultimediaItemContainer;

  @NonNull
  public final TextView tvMultimediaAuthor;

  @NonNull
  public final TextView tvMultimediaSeason;

  @NonNull
  public final TextView tvMultimediaTitle;

  private ItemMultimediaBinding(@NonNull CardView rootView,
      @NonNull CardView cvMultimediaContainer, @NonNull SquareImageview ivMultimediaCover,
      @NonNull ImageView ivMultimediaFb, @NonNull ImageView ivMultimediaInstagram,
      @NonNull LinearLayout lnMultimediaItemContainer, @NonNull TextView tvMultimediaAuthor,
      @NonNull TextView tvMultimediaSeason, @NonNull TextView tvMultimediaTitle) {
    this.rootView = rootView;
    this.cvMultimediaContainer = cvMultimediaContainer;
    this.ivMultimediaCover = ivMultimediaCover;
    this.ivMultimediaFb = ivMultimediaFb;
    this.ivMultimediaInstagram = ivMultimediaInstagram;
    this.lnMultimediaItemContainer = lnMultimediaItemContainer;
    this.tvMultimediaAuthor = tvMultimediaAuthor;
    this.tvMultimediaSeason = tvMultimediaSeason;
    this.tvMultimediaTitle = tvMultimediaTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultimediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultimediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached so parent gives layout parameters only; attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_multimedia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultimediaBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      // The container is the root itself, cast rather than looked up, so a root of another type
      // throws a ClassCastException instead of the missing-view error.
      CardView cvMultimediaContainer = (CardView) rootView;

      id = R.id.iv_multimedia_cover;
      SquareImageview ivMultimediaCover = ViewBindings.findChildViewById(rootView, id);
      if (ivMultimediaCover == null) {
        break missingId;
      }

      id = R.id.iv_multimedia_fb;
      ImageView ivMultimediaFb = ViewBindings.findChildViewById(rootView, id);
      if (ivMultimediaFb == null) {
        break missingId;
      }

      // Example: if only iv_multimedia_instagram and tv_multimedia_title are absent, the cover and
      // fb lookups succeed and this lookup breaks. The message then names iv_multimedia_instagram,
      // and the title lookup never runs.
      id = R.id.iv_multimedia_instagram;
      ImageView ivMultimediaInstagram = ViewBindings.findChildViewById(rootView, id);
      if (ivMultimediaInstagram == null) {
        break missingId;
      }

      // Unlike the container above, the inner LinearLayout is found by id among the card's
      // descendants, so it is checked like the other children.
      id = R.id.ln_multimedia_item_container;
      LinearLayout lnMultimediaItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (lnMultimediaItemContainer == null) {
        break missingId;
      }

      id = R.id.tv_multimedia_author;
      TextView tvMultimediaAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvMultimediaAuthor == null) {
        break missingId;
      }

      id = R.id.tv_multimedia_season;
      TextView tvMultimediaSeason = ViewBindings.findChildViewById(rootView, id);
      if (tvMultimediaSeason == null) {
        break missingId;
      }

      id = R.id.tv_multimedia_title;
      TextView tvMultimediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMultimediaTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. The two ImageView and three
      // TextView parameters share types, so a swap would still compile.
      return new ItemMultimediaBinding((CardView) rootView, cvMultimediaContainer, ivMultimediaCover,
          ivMultimediaFb, ivMultimediaInstagram, lnMultimediaItemContainer, tvMultimediaAuthor,
          tvMultimediaSeason, tvMultimediaTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
