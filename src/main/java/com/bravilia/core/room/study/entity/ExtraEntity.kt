/*
 * Carries an id and an optional list of characteristic entries between Android components through
 * a Parcel; writeToParcel writes the id then the list, and the Parcel constructor reads them back
 * in that same order.
 */
package com.bravilia.core.room.study.entity

import android.os.Parcel
import android.os.Parcelable

data class ExtraEntity(
    var id: Int = 0,
    var characteristics: List<CharacteristicEntity>? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.createTypedArrayList(CharacteristicEntity.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // A null list stays null when createTypedArrayList reads it back in the Parcel
        // constructor.
        parcel.writeTypedList(characteristics)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExtraEntity> {
        override fun createFromParcel(parcel: Parcel): ExtraEntity {
            return ExtraEntity(parcel)
        }

        override fun newArray(size: Int): Array<ExtraEntity?> {
            return arrayOfNulls(size)
        }
    }

}
