/*
 * Render states the video view model emits to VideoLessonListFragment.updateUI, driving its fetch,
 * save, reload and show steps; only SaveMeditationList and ShowCollection carry data.
 */
package com.bravilia.jesusfaith.multimedia.video

import com.bravilia.core.room.multimedia.entity.MultimediaCollectionEntity
import com.bravilia.core.room.multimedia.entity.VideoEntity

sealed class VideoState {
    class SaveMeditationList(var collections: MultimediaCollectionEntity) : VideoState()
    object FetchAndSave : VideoState()
    class ShowCollection(var videos: List<VideoEntity>, var multimediaVersionCode: Int) :
        VideoState()
    object DataSaved : VideoState()
}
