/*
 * Remote app configuration, with version codes, an update flag and an alert with its appHasAlert
 * flag.
 */
package com.bravilia.jesusfaith.config

data class Config (

    val id: Int,

    val multimediaVersionCode: Int,
    val forceUpdate: Boolean,
    val jovLessonsCode: Int,
    val searchInBible: Int,
    val easyBible: Int,

    val appHasAlert: Boolean,
    val appAlert: AppAlert

)
