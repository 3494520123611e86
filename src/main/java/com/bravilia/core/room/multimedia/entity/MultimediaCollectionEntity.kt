/*
 * Row type for video_jov_collection holding one lesson type's video and audio lists, and it can
 * also pass through a Parcel. The lists are written as typed lists and rebuilt with the element
 * types' CREATORs, in the order written.
 */
package com.bravilia.core.room.multimedia.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "video_jov_collection")
data class MultimediaCollectionEntity(
    @PrimaryKey
    val id: Int = 0,
    val versionCode: Int = 0,
    val lessonType: String = "",
    val videos: MutableList<VideoEntity>? = null,
    val audios: MutableList<AudioEntity>? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString().toString(),
        parcel.createTypedArrayList(VideoEntity.CREATOR),
        parcel.createTypedArrayList(AudioEntity.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(versionCode)
        parcel.writeString(lessonType)
        // A null list is written as length -1, which createTypedArrayList reads back as null, so
        // null and empty lists stay distinct.
        parcel.writeTypedList(videos)
        parcel.writeTypedList(audios)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MultimediaCollectionEntity> {
        override fun createFromParcel(parcel: Parcel): MultimediaCollectionEntity {
            return MultimediaCollectionEntity(parcel)
        }

        override fun newArray(size: Int): Array<MultimediaCollectionEntity?> {
            return arrayOfNulls(size)
        }
    }
}
