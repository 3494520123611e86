/*
 * Stores one video row in the multimedia_media_video table through Room and lets the same object
 * travel between Android components as a Parcelable. Every field has a default, so Room and
 * callers can build it without arguments. The Parcel constructor must read the fields in exactly
 * the order that writeToParcel writes them, two Ints around thirteen Strings.
 */
package com.bravilia.core.room.multimedia.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "multimedia_media_video")
data class VideoEntity(
    @PrimaryKey
    val id: Int = 0,
    @ColumnInfo
    val videoTitle: String = "",
    @ColumnInfo
    val videoId: String = "",
    @ColumnInfo
    val url: String = "",
    @ColumnInfo
    val language: String = "",
    @ColumnInfo
    val season: String = "",
    @ColumnInfo
    val lessonNumber: String = "",
    @ColumnInfo
    val author: String = "",
    @ColumnInfo
    val authorPicture: String = "",
    @ColumnInfo
    val fb: String = "",
    @ColumnInfo
    val fbId: String = "",
    @ColumnInfo
    val instagram: String = "",
    @ColumnInfo
    val website: String = "",
    @ColumnInfo
    val playedCount: Int = 0
) : Parcelable{
    /**
     * Reads the fields in the same order writeToParcel writes them; a null string read back
     * becomes the text "null" through toString, not the empty default.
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

    /**
     * The write order is the read order; a new column needs its write and its read added at the
     * same position in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(videoTitle)
        parcel.writeString(videoId)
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
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable expects a static field named CREATOR, so the companion object carries that name.
     */
    companion object CREATOR : Parcelable.Creator<VideoEntity> {
        override fun createFromParcel(parcel: Parcel): VideoEntity {
            return VideoEntity(parcel)
        }

        override fun newArray(size: Int): Array<VideoEntity?> {
            // The framework fills the null slots with objects from createFromParcel.
            return arrayOfNulls(size)
        }
    }
}
