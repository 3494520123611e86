/*
 * Runs the two fragment transactions the app needs on an activity's support fragment manager: a
 * replace that leaves no back-stack entry, and an add that is recorded on the back stack.
 */
package com.bravilia.core.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

object FragmentUtil {
    /**
     * Shows fragment alone in the container.
     */
    fun replaceFragment(activity: FragmentActivity, containerId: Int, fragment: Fragment, tag: String) {
        activity.supportFragmentManager.beginTransaction()
            .replace(containerId, fragment, tag)
            .commit()
    }

    /**
     * Puts fragment over what the container shows; Back returns to it.
     */
    fun addFragment(activity: FragmentActivity, containerId: Int, fragment: Fragment, tag: String) {
        // The tag also names the back-stack entry, so popBackStack(tag, ...) can return to this
        // point.
        activity.supportFragmentManager.beginTransaction()
            .add(containerId, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }
}
