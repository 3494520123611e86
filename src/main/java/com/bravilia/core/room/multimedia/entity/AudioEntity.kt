/*
 * Row type for audio_data that can also travel through an Android Parcel. The secondary
 * constructor reads fields in exactly the order writeToParcel writes them: an int, twelve strings,
 * then an int. CREATOR ties the two together for the platform.
 */
package com.bravilia.core.room.multimedia.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "audio_data")
data class AudioEntity(
    @PrimaryKey
    val id: Int = 0,
    val audioTitle: String = "",
    val audioId: String = "",
    val url: String = "",
    val language: String = "",
    val season: String = "",
    val lessonNumber: String = "",
    val author: String = "",
    val authorPicture: String = "",
    val fb: String = "",
    val fbId: String = "",
    val instagram: String = "",
    val website: String = "",
    val playedCount: Int = 0
) : Parcelable {

    /**
     * Reads must mirror writeToParcel field for field; moving one read shifts every later string
     * into the wrong property or misreads the final int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(audioTitle)
        parcel.writeString(audioId)
        parcel.writeString(url)
        parcel.writeString(language)
        parcel.writeString(season)
        parcel.writeString(lessonNumber)
        parcel.writeString(author)
        parcel.writeString(authorPicture)
        parcel.writeString(fb)
        parcel.writeString(fbId)
        parcel.writeString(instagram)
        parcel.writeString(website)
        parcel.writeInt(playedCount)
    }

    /**
     * 0: the parcel carries no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AudioEntity> {
        override fun createFromParcel(parcel: Parcel): AudioEntity {
            return AudioEntity(parcel)
        }

        /**
         * Gives the platform an empty array of the requested size when a parcel holds an array of
         * these.
         */
        override fun newArray(size: Int): Array<AudioEntity?> {
            return arrayOfNulls(size)
        }
    }
}
