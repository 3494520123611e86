/*
 * String checks: email via Android's EMAIL_ADDRESS pattern, phone via isPhoneNumber.
 */
package com.bravilia.core.extensions

import android.util.Patterns
import com.bravilia.core.utils.isPhoneNumber

fun String.isEmailValid(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

fun String.isPhoneValid(): Boolean = isPhoneNumber()
