/*
 * Holds one intro text tied to a lesson number, with its own id, and parcels it; the fields are
 * written and read as int, int, string in the same order, so both sides must change together.
 */
package com.bravilia.core.room.study.entity

import android.os.Parcel
import android.os.Parcelable

data class IntroInfoEntity(
    var id: Int = 0,

    var lessonNumber: Int = 0,

    var intro: String = ""
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString().toString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(lessonNumber)
        parcel.writeString(intro)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IntroInfoEntity> {
        override fun createFromParcel(parcel: Parcel): IntroInfoEntity {
            return IntroInfoEntity(parcel)
        }

        override fun newArray(size: Int): Array<IntroInfoEntity?> {
            return arrayOfNulls(size)
        }
    }

}
