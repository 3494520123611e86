/*
 * Holds one contact-form submission as plain values, which the contact screen writes as a
 * document; contacted defaults to false.
 */
package com.bravilia.jesusfaith.help.contact

data class Contact(
    val name: String,
    val age: String,
    val city: String,
    val phone: String,
    val email: String,
    val message: String,
    val baptized: Boolean,
    val wantBaptized: Boolean,
    val os: String,
    val deviceInfo: String,
    val contacted: Boolean = false
)
