/*
 * Hosts the registration container and picks its fragment from the intent's form type extra. The
 * register form is the default, and CONTACT_REGISTER shows the contact form instead.
 */
package com.bravilia.jesusfaith.register

import android.os.Bundle
import com.bravilia.core.utils.FragmentUtil
import com.bravilia.jesusfaith.R
import com.bravilia.jesusfaith.activities.BaseActivity
import com.bravilia.jesusfaith.help.contact.ContactFragment
import com.bravilia.jesusfaith.persistence.JFConstants

class RegisterActivity : BaseActivity() {
    var formType: Int =  JFConstants.INIT_REGISTER

    override fun onCreateAfter(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_register)
        val bundle: Bundle? = intent.extras
        if (bundle != null){
            // With no extras, or no value under the key, formType stays INIT_REGISTER and the
            // register form is shown.
            this.formType = bundle.getInt(JFConstants.KEY_FORM_TYPE, JFConstants.INIT_REGISTER)
        }
        // Any other number matches no branch and leaves the container empty.
        when(formType){
            JFConstants.INIT_REGISTER -> {
                FragmentUtil.replaceFragment(this, R.id.register_container,
                    RegisterFragment.newInstance(), "register_fragment_tag")
            }
            JFConstants.CONTACT_REGISTER -> {
                FragmentUtil.replaceFragment(this, R.id.register_container,
                    ContactFragment.newInstance(), "contact_fragment_tag")
            }
        }
    }
}
