/*
 * Checks two things: that the Room database opened by FeApp upgrades files written at schema
 * versions 1 and 2 to version 3 without losing rows, and that the type converters and Parcelable
 * classes keep every field. The old files are rebuilt by hand from the CREATE statements of the
 * current schema, so the rows read back come through the upgrade path and not through a fresh
 * create. The converter test loads a lesson from a raw JSON resource, fills in extra fields, and
 * compares each value with its converted and parsed-back form.
 */
package com.bravilia.jesusfaith

import android.database.sqlite.SQLiteDatabase
import android.os.Parcel
import android.os.Parcelable
import androidx.room.Room
import com.bravilia.core.analytics.AnalyticClick
import com.bravilia.core.room.multimedia.entity.AudioEntity
import com.bravilia.core.room.multimedia.entity.VideoEntity
import com.bravilia.core.room.study.entity.AdditionalEntity
import com.bravilia.core.room.study.entity.ExtraEntity
import com.bravilia.core.room.study.entity.IntroInfoEntity
import com.bravilia.core.room.study.entity.LessonEntity
import com.bravilia.core.room.study.entity.ResolutionEntity
import com.bravilia.core.room.study.entity.StudyEntity
import com.bravilia.core.room.util.DataTypeConverter
import com.bravilia.core.room.util.MigrationUtils
import com.bravilia.core.room.util.MultimediaTypeConverter
import com.bravilia.core.utils.ParserUtil
import com.bravilia.jesusfaith.persistence.AppDatabase
import com.bravilia.jesusfaith.persistence.FeApp
import com.bravilia.jesusfaith.persistence.JFConstants
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    /**
     * A getter, so each use reads the current test's application instead of holding on to one.
     */
    private val app get() = RuntimeEnvironment.getApplication() as FeApp

    /** Leaves the database file as the app at version 1 or 2 left it, then starts FeApp's builder again. */
    private fun oldDatabase(version: Int) {
        // A separate database named schema is built only to read the table definitions that
        // AppDatabase creates now. The multimedia tables are left out because version 1 files lack
        // them and version 2 files get them from MigrationUtils below.
        val current = Room.databaseBuilder(app, AppDatabase::class.java, "schema").build()
        val tables = current.openHelper.readableDatabase.query(
            "SELECT sql FROM sqlite_master WHERE type = 'table' AND name NOT IN " +
                "('android_metadata', 'sqlite_sequence', 'room_master_table', 'video_jov_collection', 'video_data', 'audio_data')"
        ).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        current.close()
        // FeApp's open database must be closed before its file is deleted and rewritten.
        FeApp.jfDatabase.close()
        app.deleteDatabase(JFConstants.DB_NAME)
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(JFConstants.DB_NAME), null).use { db ->
            tables.forEach(db::execSQL)
            // The master table holds a per-version identity text, v1 or v2, in place of the
            // current schema's hash.
            db.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            db.execSQL("INSERT INTO room_master_table VALUES(42, ?)", arrayOf("v$version"))
            // Lessons and intros are stored as the strings DataTypeConverter produces, in the same
            // form that Room would write to those columns.
            val lessons = DataTypeConverter.stringToLessons(listOf(LessonEntity(1, "1", title = "Conociendo a Dios")))
            db.execSQL("INSERT INTO study_list VALUES(1, 'Jov', 1, 'es', ?)", arrayOf(lessons))
            val intros = DataTypeConverter.stringToIntroInfoList(listOf(IntroInfoEntity(1, 1, "Dios")))
            db.execSQL("INSERT INTO intro_list VALUES(1, 'Jov', 1, 'es', ?)", arrayOf(intros))
            // Only version 2 files carry the multimedia tables. They get one Jov video collection,
            // and one 13-column row in both video_data and audio_data.
            if (version == 2) {
                listOf(MigrationUtils.createVideoCollectionTable, MigrationUtils.createVideoTable, MigrationUtils.createAudioTable)
                    .forEach(db::execSQL)
                val videos = MultimediaTypeConverter.stringToVideos(listOf(VideoEntity(5, "Video 1")))
                db.execSQL("INSERT INTO video_jov_collection VALUES(1, 1, 'Jov', ?, '[]')", arrayOf(videos))
                // The same 13 values fill both tables. After the upgrade the test expects the
                // title back, an empty season and playedCount 3 from the last value.
                val row = arrayOf<Any>(5, "Media 1", "id5", "url", "es", "1", "autor", "", "", "", "", "", 3)
                db.execSQL("INSERT INTO video_data VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)", row)
                db.execSQL("INSERT INTO audio_data VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)", row)
            }
            // Room compares this SQLite user_version with version 3 to decide which migrations to
            // run.
            db.version = version
        }
        // Running onCreate again reopens FeApp.jfDatabase on the rewritten file, and that open
        // performs the upgrade.
        app.onCreate()
    }

    @Test
    fun version1And2DatabasesOpenAsVersion3WithTheirRows() {
        for (version in 1..2) {
            oldDatabase(version)
            val db = FeApp.jfDatabase
            runBlocking {
                assertEquals("Conociendo a Dios", db.studyLessonDAO.getStudy()!!.lessons!![0].title)
                assertEquals("Dios", db.introLessonDao.getIntros()!!.allIntros!![0].intro)
                val videos = db.multimediaDao.getJovVideosCollections("Jov")?.videos
                // A version 1 file had no multimedia tables, so no Jov collection exists and the
                // lookup yields null.
                assertEquals(if (version == 2) listOf(VideoEntity(5, "Video 1")) else null, videos)
            }
            val sqlite = db.openHelper.readableDatabase
            assertEquals(3, sqlite.version)
            val media = sqlite.query("SELECT videoTitle, season, playedCount FROM video_data UNION ALL SELECT audioTitle, season, playedCount FROM audio_data")
                .use { c -> generateSequence { if (c.moveToNext()) "${c.getString(0)}|${c.getString(1)}|${c.getInt(2)}" else null }.toList() }
            // Version 1 expects no media rows. Version 2 expects two, one from video_data and one
            // from audio_data, for example List(2) of Media 1||3.
            assertEquals(List(2 * (version - 1)) { "Media 1||3" }, media)
        }
    }

    /**
     * Writes the value, rewinds to the start and reads it back through the creator. The dataAvail
     * check fails if the creator leaves bytes unread, which catches a write and a read that
     * disagree on field order.
     */
    private fun <T : Parcelable> parcelled(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val copy = creator.createFromParcel(parcel)
        assertEquals(0, parcel.dataAvail())
        parcel.recycle()
        return copy
    }

    @Test
    fun convertersAndParcelsKeepEveryField() {
        val json = ParserUtil.getStringFromInputStream(app.resources.openRawResource(R.raw.fedejesus_study))
        // copy fills resolution, additional and isAnswered, so their converters and parcel paths
        // are checked with values other than the defaults.
        val lesson = Gson().fromJson(json, StudyEntity::class.java).lessons!![0].copy(
            resolution = ResolutionEntity(1, "Decisión", "Hoy", "Acepto", true, "01/01/2024", "Ana"),
            additional = AdditionalEntity(2, "Más", "Texto"), isAnswered = true
        )
        val questions = lesson.questions!!
        val whatDo = lesson.whatDo!!
        val characteristics = lesson.characteristics!!
        val extra = ExtraEntity(3, characteristics)
        with(DataTypeConverter) {
            assertEquals(listOf(lesson), lessonToList(stringToLessons(listOf(lesson))))
            assertEquals(lesson, stringToLesson(lessonToString(lesson)))
            assertEquals(questions, questionToList(stringToQuestions(questions)))
            assertEquals(questions[0].answers, answerToList(stringToAnswers(questions[0].answers)))
            assertEquals(characteristics, stringToCharacteristic(characteristicToString(characteristics)))
            assertEquals(characteristics[0].chaList, characteristicToList(stringToCharacteristic(characteristics[0].chaList)))
            assertEquals(whatDo, stringToWhatDo(whatDoToString(whatDo)))
            assertEquals(listOf(whatDo), whatDoListToList(stringTowhatDo(listOf(whatDo))))
            assertEquals(whatDo.wdoList, doListToList(stringTodoList(whatDo.wdoList)))
            assertEquals(lesson.resolution, stringToResolution(resolutionToString(lesson.resolution)))
            assertEquals(lesson.additional, stringToAdditional(additionalToString(lesson.additional)))
            assertEquals(extra, stringToExtra(extraToString(extra)))
            assertEquals(listOf(IntroInfoEntity(1, 2, "x")), introInfoToList(stringToIntroInfoList(listOf(IntroInfoEntity(1, 2, "x")))))
        }
        val video = VideoEntity(7, "Título", "abc", "u", "es", "T1", "3", "Autor", "p", "fb", "9", "ig", "w", 4)
        val audio = AudioEntity(8, "Audio", season = "T2", playedCount = 2)
        with(MultimediaTypeConverter) {
            assertEquals(video, renderedToString(stringToRendered(video)))
            assertEquals(listOf(video), videosToString(stringToVideos(listOf(video))))
            assertEquals(listOf(audio), audiosToString(stringToAudios(listOf(audio))))
        }
        // Every converter method that takes a single String is called by reflection with null. It
        // must return an empty list, or, for any other return type, an object equal to one built
        // by that type's no-argument constructor. The failure message names the method.
        for (converter in listOf(DataTypeConverter::class.java, MultimediaTypeConverter::class.java)) {
            for (read in converter.declaredMethods.filter { it.parameterTypes.contentEquals(arrayOf(String::class.java)) }) {
                val empty = if (read.returnType == List::class.java) emptyList<Any>() else read.returnType.getDeclaredConstructor().newInstance()
                assertEquals(read.name, empty, read.invoke(null, *arrayOf<Any?>(null)))
            }
        }

        assertEquals(lesson, parcelled(lesson, LessonEntity.CREATOR))
        // A default LessonEntity checks that null and default fields also survive the parcel.
        assertEquals(LessonEntity(), parcelled(LessonEntity(), LessonEntity.CREATOR))
        assertEquals(video, parcelled(video, VideoEntity.CREATOR))
        val click = AnalyticClick("Autor", "3", "Título", "Jov", "es", "fb")
        assertEquals(click, parcelled(click, AnalyticClick.CREATOR))
    }
}
