/*
 * Wraps the item_lesson_list layout: a CardView root, also exposed as cardView, with an image and
 * two text views for number and title. inflate builds the view tree and delegates to bind. bind
 * resolves the three children in a fixed order and throws a NullPointerException naming the first
 * one that is absent.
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

import com.bravilia.core.customviews.SquareImageview;
import com.bravilia.jesusfaith.R;

public final class ItemLessonListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final SquareImageview imgLesson;

  @NonNull
  public final TextView txtLessonNumber;

  @NonNull
  public final TextView txtLessonTitle;

  private ItemLessonListBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull SquareImageview imgLesson, @NonNull TextView txtLessonNumber,
      @NonNull TextView txtLessonTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imgLesson = imgLesson;
    this.txtLessonNumber = txtLessonNumber;
    this.txtLessonTitle = txtLessonTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLessonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters during inflation. The view is attached below only on
    // request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_lesson_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLessonListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      // cardView is the root cast, not a lookup, so it cannot trigger the break. A root that is
      // not a CardView throws a ClassCastException before any lookup runs.
      CardView cardView = (CardView) rootView;

      id = R.id.img_lesson;
      SquareImageview imgLesson = ViewBindings.findChildViewById(rootView, id);
      if (imgLesson == null) {
        break missingId;
      }

      // Lookup order fixes which id the error reports: with img_lesson and txt_lesson_title both
      // absent, the first break leaves id at img_lesson.
      id = R.id.txt_lesson_number;
      TextView txtLessonNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtLessonNumber == null) {
        break missingId;
      }

      id = R.id.txt_lesson_title;
      TextView txtLessonTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtLessonTitle == null) {
        break missingId;
      }

      // rootView and cardView are the same object.
      return new ItemLessonListBinding((CardView) rootView, cardView, imgLesson, txtLessonNumber,
          txtLessonTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
