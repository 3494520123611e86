/*
 * Stores a whole study (its type, version, language and lesson list) as a Room row in study_list
 * and as a Parcelable. Parcelling it writes every lesson through LessonEntity, so one write
 * carries the full tree of lessons, questions and sections, and they are read back in the same
 * order.
 */
package com.bravilia.core.room.study.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * versionCode is stored in a column named version, which raw queries must use.
 */
@Entity(tableName = "study_list")
data class StudyEntity(
    @PrimaryKey
    val id: Int = 0,
    val type: String = "",
    @ColumnInfo(name = "version")
    val versionCode: Int = 0,
    val language: String = "",
    val lessons: MutableList<LessonEntity>? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString().toString(),
        parcel.readInt(),
        parcel.readString().toString(),
        parcel.createTypedArrayList(LessonEntity.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(type)
        parcel.writeInt(versionCode)
        parcel.writeString(language)
        // Written last and read last, through LessonEntity.CREATOR; a null list round-trips as
        // null.
        parcel.writeTypedList(lessons)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StudyEntity> {
        override fun createFromParcel(parcel: Parcel): StudyEntity {
            return StudyEntity(parcel)
        }

        override fun newArray(size: Int): Array<StudyEntity?> {
            return arrayOfNulls(size)
        }
    }
}
