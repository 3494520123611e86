/*
 * Wraps the item_study layout, whose LinearLayout root is itself llQuestions, so both fields hold
 * one view and bind performs no child lookups.
 */
package com.bravilia.jesusfaith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravilia.jesusfaith.R;

public final class ItemStudyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llQuestions;

  private ItemStudyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llQuestions) {
    this.rootView = rootView;
    this.llQuestions = llQuestions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that parent only supplies layout parameters; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyBinding bind(@NonNull View rootView) {
    // Since nothing is looked up, a null root would slip through the casts and produce a binding
    // with null fields; this check stops it early.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout llQuestions = (LinearLayout) rootView;

    return new ItemStudyBinding((LinearLayout) rootView, llQuestions);
  }
}
