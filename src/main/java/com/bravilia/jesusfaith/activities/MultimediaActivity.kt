/*
 * Hosts the video list screen and hands it the lesson type read from the "lesson_type" extra. When
 * there are no extras the field keeps its default "easy_bible". When extras exist but lack the
 * key, getString returns the empty default. The fragment is placed in the container under a fixed
 * tag.
 */
package com.bravilia.jesusfaith.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bravilia.core.utils.FragmentUtil
import com.bravilia.jesusfaith.R
import com.bravilia.jesusfaith.multimedia.video.VideoGenericListFragment

class MultimediaActivity : AppCompatActivity() {

    var lessonType = "easy_bible"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multimedia)

        val extras = intent.extras
        if (extras != null) {
            lessonType = extras.getString("lesson_type", "")
        }
        // The container's contents are replaced on every onCreate, so a new fragment with the
        // current lessonType is created each time.
        FragmentUtil.replaceFragment(
            this,
            R.id.fl_multimedia_activity_container,
            VideoGenericListFragment.newInstance(lessonType),
            "multimedia_generic_fragment_tag"
        )
    }
}
