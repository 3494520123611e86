/*
 * Inflates fragment_register and exposes its eleven form views as typed non-null fields: close and
 * register buttons, the need-teacher check box, the instructor and student chips, five text fields
 * and the progress bar. Every inflate path ends in bind. bind looks up each view under the root
 * and builds the binding only when all were found; otherwise it throws a NullPointerException
 * naming the first absent id. Several ids, such as btn_close and et_age, match those of
 * fragment_contact_register. Each bind searches only its own root, so neither layout picks up the
 * other's views.
 */
package com.bravilia.jesusfaith.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravilia.jesusfaith.R;
import com.google.android.material.chip.Chip;

/**
 * Binding for fragment_register: a FrameLayout root whose form views are all required.
 */
public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final CheckBox cbINeedTeacher;

  /**
   * chipInstructor and chipStudent are independent Chip fields; nothing in this class ties their
   * checked states together.
   */
  @NonNull
  public final Chip chipInstructor;

  @NonNull
  public final Chip chipStudent;

  @NonNull
  public final EditText etAge;

  @NonNull
  public final EditText etCity;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ProgressBar progressBarRegister;

  /**
   * Private: the only caller is bind, after every lookup has succeeded.
   */
  private FragmentRegisterBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
      @NonNull Button btnRegister, @NonNull CheckBox cbINeedTeacher, @NonNull Chip chipInstructor,
      @NonNull Chip chipStudent, @NonNull EditText etAge, @NonNull EditText etCity,
      @NonNull EditText etEmail, @NonNull EditText etName, @NonNull EditText etPhone,
      @NonNull ProgressBar progressBarRegister) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRegister = btnRegister;
    this.cbINeedTeacher = cbINeedTeacher;
    this.chipInstructor = chipInstructor;
    this.chipStudent = chipStudent;
    this.etAge = etAge;
    this.etCity = etCity;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etPhone = etPhone;
    this.progressBarRegister = progressBarRegister;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root rather than parent; a non-null parent is
    // required when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups follow alphabetical id order: with chip_student and et_email both absent, the
      // message names chip_student.
      id = R.id.btn_close;
      // A view of another class under an id fails this typed assignment with ClassCastException
      // instead of being reported missing.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.cb_i_need_teacher;
      CheckBox cbINeedTeacher = ViewBindings.findChildViewById(rootView, id);
      if (cbINeedTeacher == null) {
        break missingId;
      }

      id = R.id.chip_instructor;
      Chip chipInstructor = ViewBindings.findChildViewById(rootView, id);
      if (chipInstructor == null) {
        break missingId;
      }

      id = R.id.chip_student;
      Chip chipStudent = ViewBindings.findChildViewById(rootView, id);
      if (chipStudent == null) {
        break missingId;
      }

      id = R.id.et_age;
      EditText etAge = ViewBindings.findChildViewById(rootView, id);
      if (etAge == null) {
        break missingId;
      }

      id = R.id.et_city;
      EditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.progress_bar_register;
      ProgressBar progressBarRegister = ViewBindings.findChildViewById(rootView, id);
      if (progressBarRegister == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast needs a FrameLayout root.
      return new FragmentRegisterBinding((FrameLayout) rootView, btnClose, btnRegister,
          cbINeedTeacher, chipInstructor, chipStudent, etAge, etCity, etEmail, etName, etPhone,
          progressBarRegister);
    }
    // id is left at the value of the lookup that failed, since each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
