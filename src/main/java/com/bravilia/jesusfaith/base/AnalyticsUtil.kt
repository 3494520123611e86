/*
 * Sends Firebase Analytics events through the shared FeApp instance: two helpers tag a Parcelable
 * click record with a content type, and sendEvent forwards a caller-built bundle as a
 * select-content event.
 */
package com.bravilia.jesusfaith.base

import android.os.Bundle
import com.bravilia.core.analytics.AnalyticClick
import com.bravilia.jesusfaith.persistence.FeApp
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsUtil {

    fun sendVideoEvent(analytic: AnalyticClick) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "videos")
        // The parcelable is stored under the same key as the event name, and sendSocialMediaEvent
        // follows the same pattern.
        bundle.putParcelable("analytics_videos", analytic)
        FeApp.firebaseAnalytics.logEvent("analytics_videos", bundle)
    }

    fun sendSocialMediaEvent(analytic: AnalyticClick){
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "social_media")
        bundle.putParcelable("analytics_social_media", analytic)
        FeApp.firebaseAnalytics.logEvent("analytics_social_media", bundle)
    }

    fun sendEvent(bundle:Bundle){
        FeApp.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }
}
