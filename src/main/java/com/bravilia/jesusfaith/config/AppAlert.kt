/*
 * Alert content that is carried inside the remote app configuration.
 */
package com.bravilia.jesusfaith.config

data class AppAlert (

    val title: String,
    val subtitle: String,
    val message: String,
    val alertType: Int,

    val imgUrl: String,

)
