/*
 * Shared constants: the form type codes and extra key that RegisterActivity reads, preference keys
 * for the registered user, Firestore collection names and the Room database file name.
 */
package com.bravilia.jesusfaith.persistence

class JFConstants {
    companion object {
        const val CONTACT_REGISTER = 2
        const val INIT_REGISTER = 1
        const val KEY_FORM_TYPE = "register_form_type"
        const val STUDY_DETAIL = "study_lesson_detail"
        const val USER_ID_FIRESTORE_KEY = "user_id_firestore"
        const val FIRESTORE_FILE_USERS = "users"
        const val DB_NAME = "db-jf-lesson"
        const val USER_NAME_FIRESTORE_KEY = "user_name_firestore"
        const val FIRESTORE_CONTACT_HELP = "contact_help_android"
    }


}
