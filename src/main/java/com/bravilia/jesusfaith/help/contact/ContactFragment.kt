/*
 * Runs the contact form: it reads the bound fields, checks them, and writes a Contact document to
 * the Firestore collection contact_help_android. onCreateView inflates the view binding and calls
 * initViews, which hooks up the baptism chip and the two buttons. A tap on the contact button
 * checks the network and validates the input. It then builds a Contact from the fields plus the
 * device's OS release and model, and hands it to saveUser. Success finishes the host activity,
 * while a failure or a missing network shows a snackbar.
 */
package com.bravilia.jesusfaith.help.contact

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import com.bravilia.core.extensions.isEmailValid
import com.bravilia.core.extensions.isPhoneValid
import com.bravilia.core.utils.UiMessagesUtil
import com.bravilia.jesusfaith.R
import com.bravilia.jesusfaith.base.BaseFragment
import com.bravilia.jesusfaith.databinding.FragmentContactRegisterBinding
import com.bravilia.jesusfaith.persistence.FeApp

import timber.log.Timber

class ContactFragment : BaseFragment() {

    lateinit var rootView: View
    private lateinit var binding: FragmentContactRegisterBinding //Permite referenciar las vistas

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentContactRegisterBinding.inflate(inflater, container, false)
        rootView = binding.root
        initViews(rootView)

        return rootView
    }

    private fun initViews(rootView: View) {
        // Assigns the inherited progressBar field from this layout.
        progressBar = rootView.findViewById<ProgressBar>(R.id.progress_bar_register)

        // Unchecking the not-baptized chip also clears the want-to-be-baptized box, so a hidden
        // box does not carry a stale true into the submission.
        binding.chipNoBaptized.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.cbWantBeBaptized.visibility = View.VISIBLE
            } else {
                binding.cbWantBeBaptized.isChecked = false
                binding.cbWantBeBaptized.visibility = View.GONE
            }
        }

        binding.btnContact.setOnClickListener {
            context?.let {
                if (verifyAvailableNetwork(it)) {

                    val name = binding.etName.text.toString()
                    val age = binding.etAge.text.toString()
                    val city = binding.etCity.text.toString()
                    val phone = binding.etPhone.text.toString()
                    val email = binding.etEmail.text.toString()
                    val message = binding.etMessage.text.toString()
                    val os = Build.VERSION.RELEASE
                    val baptized = binding.chipBaptized.isChecked
                    val deviceInfo = Build.MODEL
                    val wantBaptized = binding.cbWantBeBaptized.isChecked

                    // Name, age, city and message are required, plus at least one of email or
                    // phone, and any email or phone that is given must pass its validator. For
                    // example, an empty phone with a valid email passes, while an empty email with
                    // an invalid phone fails.
                    if (
                        name.isNotEmpty()
                        && age.isNotEmpty()
                        && city.isNotEmpty()
                        && ((email.isNotEmpty() || phone.isNotEmpty()))
                        && (email.isEmpty() || email.isEmailValid())
                        && (phone.isEmpty() || phone.isPhoneValid())
                        && message.isNotEmpty()
                    ) {

                        // The contacted field is left at its default false.
                        val contact = Contact(
                            name,
                            age,
                            city,
                            phone,
                            email,
                            message,
                            baptized,
                            wantBaptized,
                            os,
                            deviceInfo
                        )

                        // saveUser checks the network again before writing, so a connection lost
                        // since the check above is still reported.
                        saveUser(contact)

                    } else {
                        UiMessagesUtil.showSnackBar(
                            rootView,
                            getString(R.string.all_fields_mandatory),
                            getString(R.string.close_label)
                        )
                    }
                } else {
                    UiMessagesUtil.showSnackBar(
                        rootView,
                        getString(R.string.no_internet_found),
                        getString(R.string.ok_label)
                    )
                }
            }
        }

        // Close finishes the host activity without saving anything.
        binding.btnClose.setOnClickListener {
            closeView()
        }

    }

    private fun closeView() {
        activity?.finish()
    }

    private fun saveUser(contact: Contact) {
        context?.let { context ->
            if (verifyAvailableNetwork(context)) {
                showProgressDialog()
                // add stores the Contact as a new document with a generated ID; both listeners
                // dismiss the progress indicator before reporting the result.
                FeApp.firestore.collection("contact_help_android")
                    .add(contact)
                    .addOnSuccessListener { docRef ->
                        dismissProgressDialog()
                        UiMessagesUtil.showSuccessToast(context)
                        Timber.i("Register userReference added with ID: ${docRef.id}")
                        // The host activity closes only after a successful write; on failure the
                        // user stays on the filled form and can try again.
                        closeView()
                    }
                    .addOnFailureListener { e ->
                        dismissProgressDialog()
                        UiMessagesUtil.showSnackBar(
                            rootView,
                            getString(R.string.register_failed),
                            getString(R.string.ok_label)
                        )
                        Timber.i("Register Error adding document:$e")
                    }
            } else {
                UiMessagesUtil.showSnackBar(
                    rootView,
                    getString(R.string.no_internet_found),
                    getString(R.string.ok_label)
                )
            }
        }
    }

    companion object {

        private const val TAG = "Register"

        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment ContactFragment.
         */
        @JvmStatic
        fun newInstance() = ContactFragment()
    }
}
