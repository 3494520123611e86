/*
 * Collects registration details, validates them and hands a User to RegisterViewModel, then reacts
 * to the states that view model publishes. The click handler checks the network and the field
 * rules before calling sendRegister. onChanged then shows or hides progress for each ScreenState,
 * and on a completed Render it stores the returned user id and name in preferences and finishes
 * the activity. The observer is attached in onCreate, before any view exists.
 */
package com.bravilia.jesusfaith.register

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import com.bravilia.core.extensions.isEmailValid
import com.bravilia.core.extensions.isPhoneValid
import com.bravilia.core.utils.UiMessagesUtil
import com.bravilia.jesusfaith.R
import com.bravilia.jesusfaith.base.BaseFragment
import com.bravilia.jesusfaith.databinding.FragmentRegisterBinding
import com.bravilia.jesusfaith.persistence.JFConstants
import com.bravilia.jesusfaith.persistence.ScreenState
import com.bravilia.jesusfaith.register.data.User
import com.google.android.material.chip.Chip
import com.google.android.material.snackbar.Snackbar
import timber.log.Timber

class RegisterFragment : BaseFragment() {
    private lateinit var registerViewModel: RegisterViewModel
    lateinit var rootView: View
    private lateinit var binding: FragmentRegisterBinding

    companion object {
        private const val TAG = "Register"
        /**
         * Flags sent in the User for role and need-teacher: 1 means yes and 2 means no.
         */
        private const val TRUE_VALUE = 1
        private const val FALSE_VALUE = 2

        @JvmStatic
        fun newInstance(): RegisterFragment {
            return RegisterFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerViewModel = ViewModelProvider(this).get(RegisterViewModel::class.java)
        // Observed with the fragment itself as owner, so states can arrive while no view exists;
        // the handlers check context and use view?.let for that case.
        registerViewModel.getState().observe(this, { render -> onChanged(render) })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRegisterBinding.inflate(inflater, container, false)
        rootView = binding.root
        initViews(rootView)
        return rootView
    }

    private fun initViews(rootView: View) {
        progressBar = rootView.findViewById<ProgressBar>(R.id.progress_bar_register)
        // Checking the student chip reveals the need-teacher box, and unchecking it hides and
        // clears the box. A hidden box therefore never sends TRUE_VALUE.
        rootView.findViewById<Chip>(R.id.chip_student).setOnCheckedChangeListener { _, checked ->
            if (checked){
                rootView.findViewById<CheckBox>(R.id.cb_i_need_teacher).visibility = View.VISIBLE
            } else {
                rootView.findViewById<CheckBox>(R.id.cb_i_need_teacher).apply {
                    isChecked = false
                    visibility = View.GONE
                }
            }
        }
       // Fields are read only when a context exists and the network check passes; otherwise the
       // no-internet snackbar shows and nothing is sent.
       rootView.findViewById<Button>(R.id.btn_register).setOnClickListener { view ->
            context?.let{
                if (verifyAvailableNetwork(it)) {
                    val name = rootView.findViewById<EditText>(R.id.et_name).text.toString()
                    val age = rootView.findViewById<EditText>(R.id.et_age).text.toString()
                    val city = rootView.findViewById<EditText>(R.id.et_city).text.toString()
                    val phone = rootView.findViewById<EditText>(R.id.et_phone).text.toString()
                    val email = rootView.findViewById<EditText>(R.id.et_email).text.toString()
                    val deviceVersion = Build.VERSION.RELEASE
                    val isInstructor =rootView.findViewById<Chip>(R.id.chip_instructor).isChecked
                    // Only a checked instructor chip gives TRUE_VALUE, so a student and a user
                    // with neither chip both count as non-instructor.
                    val userRole = if (isInstructor){
                        TRUE_VALUE
                    } else FALSE_VALUE
                    val deviceModel = Build.MODEL
                    val needTeacher = if (rootView.findViewById<CheckBox>(R.id.cb_i_need_teacher).isChecked){
                        TRUE_VALUE
                    } else FALSE_VALUE
                    // A user who is not an instructor must ask for a teacher
                    if (!name.isEmpty() && !age.isEmpty() && !city.isEmpty() &&
                        (!email.isEmpty() || !phone.isEmpty()) && email.isEmailValid() &&
                        phone.isPhoneValid() && !(userRole == FALSE_VALUE && needTeacher == FALSE_VALUE)){
                        // Sent only when name, age and city are filled, at least one of email or
                        // phone is given, both strings pass isEmailValid and isPhoneValid, and the
                        // role rule holds. Example: a student with the teacher box unchecked gives
                        // FALSE_VALUE twice, so the snackbar shows instead.
                        registerViewModel.sendRegister(User(name, age, city, phone, email, userRole, needTeacher, deviceVersion, deviceModel))
                    } else {
                        // One generic message covers every failed rule without naming the field.
                        UiMessagesUtil.showSnackBar(rootView, getString(R.string.all_fields_mandatory), getString(R.string.close_label))
                    }
                } else {
                    UiMessagesUtil.showSnackBar(rootView, getString(R.string.no_internet_found), getString(R.string.ok_label))
                }
            }
        }
        rootView.findViewById<ImageView>(R.id.btn_close).setOnClickListener {
            closeView()
        }

    }

    private fun closeView() {
        activity?.finish()
    }

    private fun onChanged(screenState: ScreenState<RegisterState>?) {
        // States that arrive after detach are dropped, since getString and the snackbars need a
        // context.
        if (context == null || screenState == null) return
        when (screenState) {
            is ScreenState.Render<*> -> {
                // The payload type is erased by Render<*>, so updateUI takes Any? and tests the
                // type again.
                updateUI(screenState.renderState)
            }
            ScreenState.Loading -> {
                // Only Loading shows progress; every other state hides it, so the indicator stays
                // until a later state arrives.
                showProgressDialog()
            }
            ScreenState.InternetError -> {
                dismissProgressDialog()
                view?.let {
                    Snackbar.make(it, getString(R.string.no_internet_found)
                        , Snackbar.LENGTH_LONG).setAction(getString(R.string.ok_label), null).show()
                }
            }
            ScreenState.ErrorServer -> {
                dismissProgressDialog()
                view?.let {
                    Snackbar.make(it, getString(R.string.register_failed)
                        , Snackbar.LENGTH_LONG).setAction(getString(R.string.ok_label), null).show()
                }
            }
            else -> {
                // Refresh and both error wrappers only hide progress; their message or body is not
                // displayed.
                dismissProgressDialog()
            }
        }
    }

    private fun updateUI(renderState: Any?) {
        context?.let {
            when(renderState){
                is RegisterState.Completed -> {
                    dismissProgressDialog()
                    // The id and name are saved before closing, so they outlive this activity.
                    preferenceUtils.writePreferenceValue(JFConstants.USER_ID_FIRESTORE_KEY, renderState.userId)
                    preferenceUtils.writePreferenceValue(JFConstants.USER_NAME_FIRESTORE_KEY, renderState.username)
                    UiMessagesUtil.showSuccessToast(it)
                    Timber.i("$TAG userReference added with ID: ${renderState.userId}")
                    // Success ends the flow; a failure leaves the form open for another attempt.
                    closeView()
                }
                is RegisterState.Failed -> {
                    dismissProgressDialog()
                    view?.let {
                        Snackbar.make(it, getString(R.string.register_failed)
                            , Snackbar.LENGTH_LONG).setAction(getString(R.string.ok_label), null).show()
                    }
                }
                else -> {
                    dismissProgressDialog()
                }
            }
        }
    }


}
