/*
 * Holds the video-data argument key and three distinct integer error codes.
 */
package com.bravilia.jesusfaith.multimedia

object MultimediaConstants {
    const val ARG_VIDEO_DATA = "video_data"
    const val ERROR_INTERNET = 0
    const val ERROR_MAINTENANCE = 1
    const val ERROR_NO_DATA = 2
}
