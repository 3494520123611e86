/*
 * Record returned by the server for a registration, of which the view model reads only id and
 * name.
 */
package com.bravilia.jesusfaith.register.data

data class RegisterData(
    val id: Int,
    val name: String,
    val age: String,
    val city: String,
    val phone: String,
    val email: String,
    val instructor: Int,
    val needHelp: Int,
    val os: String,
    val deviceInfo: String,
    val contacted: Int = 2
)
