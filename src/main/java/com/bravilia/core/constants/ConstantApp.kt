/*
 * Holds the app-wide constant keys, tags, codes and defaults in one object, so different screens
 * and stores use the same literal values.
 */
package com.bravilia.core.constants

object ConstantApp {
    /**
     * Tags for finding fragments again through a FragmentManager; each value differs from the
     * others.
     */
    const val CONTACT_FRAG_TAG = "contact_fragment_tag"
    const val INTRO_FRAG_TAG = "intro_fragment_tag"
    const val REGISTER_FRAG_TAG = "register_fragment_tag"
    const val LESSON_FRAG_TAG = "lesson_fragment_tag"
    const val MULTIMEDIA_FRAG_TAG = "multimedia_fragment_tag"
    const val MULTIMEDIA_DETAIL_FRAG_TAG = "multimedia_detail_fragment_tag"
    const val MULTIMEDIA_GENERIC_FRAG_TAG = "multimedia_generic_fragment_tag"

    /**
     * Language codes pair with the Spanish display names below: "es" with "Español", "en" with
     * "Inglés".
     */
    const val SPANISH_CODE = "es"
    const val ENGLISH_CODE = "en"
    const val SPANISH_VALUE = "Español"
    const val ENGLISH_VALUE = "Inglés"
    /**
     * Has the same value as ANALYTIC_LESSON_TYPE_JOV below.
     */
    const val LESSON_JOV = "Jov"

    /**
     * Key names under which a stored version code is kept per content kind; DEFAULT_VERSION_CODE
     * is the matching fallback value.
     */
    const val KEY_EASY_BIBLE_VERSION_CODE = "easy_bible_version_code"
    const val KEY_SERMONS_VERSION_CODE = "sermons_version_code"
    const val KEY_SEARCH_IN_BIBLE_VERSION_CODE = "search_bible_version_code"
    const val KEY_STUDY_VERSION_CODE = "study_version_code"
    const val KEY_MULTIMEDIA_VERSION_CODE = "multimedia_version_code"
    const val KEY_JOV_STUDY_VERSION_CODE = "jov_study_version_code"
    const val KEY_LESSONS_SAVED = "lessons_saved"
    const val KEY_LESSON_NUMBER = "lesson_number"
    const val KEY_LESSON_TYPE = "lesson_type"
    const val KEY_LESSON_TITLE = "lesson_title"
    const val KEY_POSITION = "position"

    /**
     * Names for the study kinds; they are distinct from the version-code keys above.
     */
    const val EASY_BIBLE_STUDY = "easy_bible"
    const val SEARCH_BIBLE_STUDY = "search_in_bible"
    const val SERMONS_STUDY = "sermons_videos"

    /**
     * Two integer request codes, kept different from each other.
     */
    const val REQUEST_MAPS = 101
    const val REQUEST_STORAGE = 102

    /**
     * Analytics names: content types, event names, a lesson type and the two social media values
     * that can go into AnalyticClick.socialMedia.
     */
    const val ANALYTIC_CONTENT_TYPE_VIDEOS = "videos"
    const val ANALYTIC_CONTENT_TYPE_SOCIAL_MEDIA = "social_media"
    const val ANALYTIC_VIDEOS = "analytics_videos"
    const val ANALYTIC_SOCIAL_MEDIA = "analytics_social_media"
    const val ANALYTIC_LESSON_TYPE_JOV = "Jov"
    const val ANALYTIC_SOCIAL_MEDIA_INSTAGRAM = "instagram"
    const val ANALYTIC_SOCIAL_MEDIA_FB = "facebook"

    const val DEFAULT_VERSION_CODE = 0

    /**
     * Name of the preferences file.
     */
    const val PREFERENCE = "jf_data"

    /**
     * Preference keys for the settings screen, followed by their defaults.
     */
    const val SETTINGS_SIZE_KEY = "pref_size"
    const val SETTINGS_LANGUAGE_KEY = "pref_language"
    const val SETTINGS_DARK_MODE_KEY = "pref_dark_mode"
    const val SETTINGS_TYPOGRAPHY_KEY = "pref_typography"
    /**
     * Integer and Float forms of the same default text size, 17; change them together.
     */
    const val SETTINGS_DEFAULT_SIZE_VALUE = 17
    const val SETTINGS_DEFAULT_SIZE_FLOAT_VALUE = 17F
    const val SETTINGS_DEFAULT_FONT_VALUE = "Catamaran-Regular"
}
