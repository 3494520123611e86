/*
 * Inflates fragment_lesson and exposes its save button, read icon, progress bar, lesson list and
 * toolbar as typed non-null fields. Every inflate path ends in bind. bind looks up each view under
 * the root in alphabetical id order and throws a NullPointerException naming the first one absent,
 * so a returned binding always has all five.
 */
package com.bravilia.jesusfaith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravilia.jesusfaith.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for fragment_lesson: a FrameLayout root with toolbar, list, save button, progress bar.
 */
public final class FragmentLessonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as the Material FloatingActionButton, so the view under this id must be of that
   * class.
   */
  @NonNull
  public final FloatingActionButton fabSavingLesson;

  @NonNull
  public final ImageView ivTbRead;

  @NonNull
  public final ProgressBar progressBarStudy;

  @NonNull
  public final RecyclerView rvLessons;

  /**
   * Typed as the AppCompat Toolbar, so the view under this id must be that class or a subclass of
   * it.
   */
  @NonNull
  public final Toolbar toolbar;

  private FragmentLessonBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fabSavingLesson, @NonNull ImageView ivTbRead,
      @NonNull ProgressBar progressBarStudy, @NonNull RecyclerView rvLessons,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fabSavingLesson = fabSavingLesson;
    this.ivTbRead = ivTbRead;
    this.progressBarStudy = progressBarStudy;
    this.rvLessons = rvLessons;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root instead of parent; parent is required when
    // attachToParent is true and is attached just below.
    View root = inflater.inflate(R.layout.fragment_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLessonBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.fab_saving_lesson;
      FloatingActionButton fabSavingLesson = ViewBindings.findChildViewById(rootView, id);
      if (fabSavingLesson == null) {
        break missingId;
      }

      id = R.id.iv_tb_read;
      ImageView ivTbRead = ViewBindings.findChildViewById(rootView, id);
      if (ivTbRead == null) {
        break missingId;
      }

      id = R.id.progress_bar_study;
      ProgressBar progressBarStudy = ViewBindings.findChildViewById(rootView, id);
      if (progressBarStudy == null) {
        break missingId;
      }

      id = R.id.rv_lessons;
      RecyclerView rvLessons = ViewBindings.findChildViewById(rootView, id);
      if (rvLessons == null) {
        break missingId;
      }

      // A plain id like toolbar can appear in other layouts too; the search stays inside rootView,
      // so only this layout's view can match.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast needs a FrameLayout root.
      return new FragmentLessonBinding((FrameLayout) rootView, fabSavingLesson, ivTbRead,
          progressBarStudy, rvLessons, toolbar);
    }
    // id holds the id whose lookup failed, because each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
