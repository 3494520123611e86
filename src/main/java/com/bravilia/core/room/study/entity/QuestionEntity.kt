/*
 * Stores one question, with its verse reference and text, the user's answer and its answer
 * options, as a Room row in question_study that can also be parcelled inside a lesson. The parcel
 * constructor reads the six fields in the order writeToParcel writes them, and
 * AnswerEntity.CREATOR rebuilds the answers.
 */
package com.bravilia.core.room.study.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "question_study")
data class QuestionEntity(
    @PrimaryKey
    val id: Int = 0,
    val question: String = "",
    val verse: String = "",
    val verseText: String = "",
    var myAnswer: String = "",
    val answers: MutableList<AnswerEntity>? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.createTypedArrayList(AnswerEntity.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(question)
        parcel.writeString(verse)
        parcel.writeString(verseText)
        parcel.writeString(myAnswer)
        // Written last, so it is read last; a null list is written as absent and comes back null
        // from createTypedArrayList.
        parcel.writeTypedList(answers)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuestionEntity> {
        override fun createFromParcel(parcel: Parcel): QuestionEntity {
            return QuestionEntity(parcel)
        }

        override fun newArray(size: Int): Array<QuestionEntity?> {
            return arrayOfNulls(size)
        }
    }
}
