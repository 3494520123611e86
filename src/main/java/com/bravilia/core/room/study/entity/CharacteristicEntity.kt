/*
 * Parcelable characteristic with a title, a subtitle and a nested list of CharacteristicInfoEntity
 * items, and the database assigns its id when it is inserted with 0. Reads in the parcel
 * constructor follow the order used by writeToParcel.
 */
package com.bravilia.core.room.study.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "characteristic_study")
data class CharacteristicEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val chaTitle: String = "",
    val chaSubtitle: String = "",
    val chaList: MutableList<CharacteristicInfoEntity>? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.createTypedArrayList(CharacteristicInfoEntity.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(chaTitle)
        parcel.writeString(chaSubtitle)
        // A null chaList is written as length -1 and rebuilt as null by createTypedArrayList, so
        // null and empty stay distinct.
        parcel.writeTypedList(chaList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CharacteristicEntity> {
        override fun createFromParcel(parcel: Parcel): CharacteristicEntity {
            return CharacteristicEntity(parcel)
        }

        override fun newArray(size: Int): Array<CharacteristicEntity?> {
            return arrayOfNulls(size)
        }
    }
}
