/*
 * Parcelable record of doText, doVerse and doVerseText, whose id is assigned by the database when
 * it is inserted as 0. It matches CharacteristicInfoEntity field for field.
 */
package com.bravilia.core.room.study.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "do_study")
data class DoEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val doText: String = "",
    val doVerse: String = "",
    val doVerseText: String = ""
) : Parcelable {

    /**
     * Reads an int and then three strings, in the exact order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(doText)
        parcel.writeString(doVerse)
        parcel.writeString(doVerseText)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR lets the platform rebuild a DoEntity, or an array of them, from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<DoEntity> {
        override fun createFromParcel(parcel: Parcel): DoEntity {
            return DoEntity(parcel)
        }

        override fun newArray(size: Int): Array<DoEntity?> {
            return arrayOfNulls(size)
        }
    }
}
