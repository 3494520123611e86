/*
 * Carries six text fields that describe a tracked click and makes them Parcelable, so an instance
 * can be put into an Android Bundle or Intent. The Parcel constructor reads the fields back in the
 * same order that writeToParcel writes them, and CREATOR uses that constructor to rebuild
 * instances.
 */
package com.bravilia.core.analytics

import android.os.Parcel
import android.os.Parcelable

data class AnalyticClick(
    var author: String = "",
    var lessonNumber: String = "",
    var title: String = "",
    var lessonType: String = "",
    var language: String = "",
    var socialMedia: String = ""
): Parcelable {
    /**
     * Kotlin's toString on a null String gives the text "null", so a missing value comes back as
     * "null", not as the empty default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString()) {
    }

    /**
     * Keep this order in step with the constructor above, or the fields come back shuffled.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(author)
        parcel.writeString(lessonNumber)
        parcel.writeString(title)
        parcel.writeString(lessonType)
        parcel.writeString(language)
        parcel.writeString(socialMedia)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnalyticClick> {
        override fun createFromParcel(parcel: Parcel): AnalyticClick {
            return AnalyticClick(parcel)
        }

        override fun newArray(size: Int): Array<AnalyticClick?> {
            return arrayOfNulls(size)
        }
    }
}
