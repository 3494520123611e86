/*
 * Stores a lesson's what-to-do section (a title, a message and a list of DoEntity items) as a Room
 * row in whatDo_study and as a Parcelable carried inside LessonEntity. Fields are read back in the
 * order they are written.
 */
package com.bravilia.core.room.study.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room assigns the id on insert while it is left at 0.
 */
@Entity(tableName = "whatDo_study")
data class WhatDoEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val wdoTitle: String = "",
    val wdoMessage: String = "",
    val wdoList: MutableList<DoEntity>? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.createTypedArrayList(DoEntity.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(wdoTitle)
        parcel.writeString(wdoMessage)
        // Written last and read last, through DoEntity.CREATOR; a null list round-trips as null.
        parcel.writeTypedList(wdoList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WhatDoEntity> {
        override fun createFromParcel(parcel: Parcel): WhatDoEntity {
            return WhatDoEntity(parcel)
        }

        override fun newArray(size: Int): Array<WhatDoEntity?> {
            return arrayOfNulls(size)
        }
    }
}
