/*
 * Stores a lesson's resolution section (title, subtitle, text, acceptance flag, date and
 * signature) as a Room row in resolution_study and as a Parcelable nested in LessonEntity. The
 * parcel constructor and writeToParcel go through the same seven fields in the same order.
 */
package com.bravilia.core.room.study.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id is autoGenerate, so Room assigns a new one on insert while it is left at the default 0.
 */
@Entity(tableName = "resolution_study")
data class ResolutionEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val reTitle: String = "",
    val reSubtitle: String = "",
    val reText: String = "",
    val reAccept: Boolean = false,
    val reDate: String = "",
    val reSignature: String = ""
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString().toString(),
        parcel.readString().toString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(reTitle)
        parcel.writeString(reSubtitle)
        parcel.writeString(reText)
        // The flag travels as one byte, 1 or 0, which the constructor's != 0 test turns back into
        // a Boolean.
        parcel.writeByte(if (reAccept) 1 else 0)
        parcel.writeString(reDate)
        parcel.writeString(reSignature)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResolutionEntity> {
        override fun createFromParcel(parcel: Parcel): ResolutionEntity {
            return ResolutionEntity(parcel)
        }

        override fun newArray(size: Int): Array<ResolutionEntity?> {
            return arrayOfNulls(size)
        }
    }
}
