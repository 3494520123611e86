/*
 * Parcelable item holding chText, chVerse and chVerseText, and autoGenerate assigns its id on
 * insert when id is 0.
 */
package com.bravilia.core.room.study.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "characteristic_info_study")
data class CharacteristicInfoEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val chText: String = "",
    val chVerse: String = "",
    val chVerseText: String = ""
) : Parcelable {

    /**
     * Three strings are read in the order written: chText, chVerse, chVerseText. Since all three
     * are strings, swapping two reads would mix up the fields without any error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(chText)
        parcel.writeString(chVerse)
        parcel.writeString(chVerseText)
    }

    /**
     * 0: nothing in the parcel needs special handling such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CharacteristicInfoEntity> {
        override fun createFromParcel(parcel: Parcel): CharacteristicInfoEntity {
            return CharacteristicInfoEntity(parcel)
        }

        override fun newArray(size: Int): Array<CharacteristicInfoEntity?> {
            return arrayOfNulls(size)
        }
    }
}
