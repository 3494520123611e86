/*
 * Builds the help screen from BaseActivity's onCreateAfter hook: it sets the activity_help layout
 * first, so the container exists, then shows InfoHelpFragment alone in fag_help_container under a
 * fixed tag.
 */
package com.bravilia.jesusfaith.help

import android.os.Bundle
import com.bravilia.core.utils.FragmentUtil
import com.bravilia.jesusfaith.R
import com.bravilia.jesusfaith.activities.BaseActivity

class HelpActivity : BaseActivity() {

    override fun onCreateAfter(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_help)
        FragmentUtil.replaceFragment(
            this, R.id.fag_help_container, InfoHelpFragment.newInstance(), "info_help_fragment_tag"
        )
    }
}
