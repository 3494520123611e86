/*
 * Possible outcomes of a registration attempt: failure, or completion with the user's id and name.
 */
package com.bravilia.jesusfaith.register

sealed class RegisterState {
    object Failed : RegisterState()
    data class Completed(val userId: String, val username: String) : RegisterState()
}
