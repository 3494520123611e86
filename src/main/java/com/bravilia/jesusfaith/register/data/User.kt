/*
 * Registration input sent to the repository; contacted, id, isValid and appId fall back to
 * defaults when omitted, with contacted becoming 2.
 */
package com.bravilia.jesusfaith.register.data

data class User(
    val name: String,
    val age: String,
    val city: String,
    val phone: String,
    val email: String,
    val instructor: Int,
    val needHelp: Int,
    val os: String,
    val deviceInfo: String,
    val contacted: Int = 2,
    val id: Int = 0,
    val isValid: Int = 0,
    val appId: Int = 0
)
