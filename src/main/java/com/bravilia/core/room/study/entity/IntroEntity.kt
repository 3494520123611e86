/*
 * Stores one intro_list row keyed by id, with a lesson type, version code, language and an
 * optional list of per-lesson intros, and also parcels it. writeToParcel and the Parcel
 * constructor walk the five fields in one fixed order, so any field change must touch both.
 */
package com.bravilia.core.room.study.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "intro_list")
data class IntroEntity(
    @PrimaryKey
    var id: Int = 0,

    var lessonType: String = "",

    var versionCode: Int = 0,

    var language: String = "",

    var allIntros: List<IntroInfoEntity>? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString().toString(),
        parcel.readInt(),
        parcel.readString().toString(),
        parcel.createTypedArrayList(IntroInfoEntity.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(lessonType)
        parcel.writeInt(versionCode)
        parcel.writeString(language)
        parcel.writeTypedList(allIntros)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IntroEntity> {
        override fun createFromParcel(parcel: Parcel): IntroEntity {
            return IntroEntity(parcel)
        }

        override fun newArray(size: Int): Array<IntroEntity?> {
            return arrayOfNulls(size)
        }
    }

}
