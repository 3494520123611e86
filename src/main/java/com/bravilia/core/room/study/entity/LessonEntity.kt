/*
 * Stores one lesson of a study as a Room row in lesson_study and carries it between Android
 * components as a Parcelable. writeToParcel and the parcel constructor walk the same twelve fields
 * in the same order. Nested questions and characteristics go through their own CREATORs, and the
 * three single sections go through readTypedObject. Any field that is added or moved must
 * therefore change in both places at once. The companion CREATOR is the entry point Parcel and
 * Bundle use to rebuild a lesson.
 */
package com.bravilia.core.room.study.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Column names follow the property names, except versionCode, which is stored as iversionCode, and
 * isAnswered, which is stored as answered.
 */
@Entity(tableName = "lesson_study")
data class LessonEntity(
    @PrimaryKey
    val id: Int = 0,
    val lessonNumber: String = "",
    val lessonType: String = "",
    @ColumnInfo(name = "iversionCode")
    val versionCode: Int = 0,
    val title: String = "",
    val signature: String = "",
    val questions: MutableList<QuestionEntity>? = null,
    val characteristics: MutableList<CharacteristicEntity>? = null,
    val whatDo: WhatDoEntity? = null,
    val resolution: ResolutionEntity? = null,
    val additional: AdditionalEntity? = null,
    @ColumnInfo(name = "answered")
    var isAnswered: Boolean = false
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readInt(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.createTypedArrayList(QuestionEntity.CREATOR),
        parcel.createTypedArrayList(CharacteristicEntity.CREATOR),
        parcel.readTypedObject(WhatDoEntity.CREATOR),
        parcel.readTypedObject(ResolutionEntity.CREATOR),
        parcel.readTypedObject(AdditionalEntity.CREATOR),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(lessonNumber)
        parcel.writeString(lessonType)
        parcel.writeInt(versionCode)
        parcel.writeString(title)
        parcel.writeString(signature)
        parcel.writeTypedList(questions)
        parcel.writeTypedList(characteristics)
        // writeTypedObject writes a presence marker first, so a null whatDo, resolution or
        // additional comes back null from readTypedObject.
        parcel.writeTypedObject(whatDo, flags)
        parcel.writeTypedObject(resolution, flags)
        parcel.writeTypedObject(additional, flags)
        // The answered flag travels as one byte, 1 or 0; the constructor's != 0 test turns it back
        // into a Boolean.
        parcel.writeByte(if (isAnswered) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LessonEntity> {
        override fun createFromParcel(parcel: Parcel): LessonEntity {
            return LessonEntity(parcel)
        }

        override fun newArray(size: Int): Array<LessonEntity?> {
            return arrayOfNulls(size)
        }
    }
}
