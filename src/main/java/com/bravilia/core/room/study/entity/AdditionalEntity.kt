/*
 * Parcelable record with a title and a text. autoGenerate lets the database assign the id when one
 * is inserted with id 0. The parcel constructor reads an int and two strings, matching
 * writeToParcel.
 */
package com.bravilia.core.room.study.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "additional_study")
data class AdditionalEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val adTitle: String = "",
    val adText: String = ""
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString().toString(),
        parcel.readString().toString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(adTitle)
        parcel.writeString(adText)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR is the entry point the platform uses to rebuild instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<AdditionalEntity> {
        override fun createFromParcel(parcel: Parcel): AdditionalEntity {
            return AdditionalEntity(parcel)
        }

        override fun newArray(size: Int): Array<AdditionalEntity?> {
            return arrayOfNulls(size)
        }
    }
}
