/*
 * Drives the multimedia screens from start to finish against the server from TestSupport: the
 * per-lesson video tab inside StudyActivity and the drawer sections shown by MultimediaActivity.
 * The helpers open a screen, wait for its fragment's view and read the list texts. server.hits
 * counts requests per path, so each test can tell a network fetch apart from a read of the Room
 * store. The tests cover fetching and storing, reuse of a stored collection while its version code
 * matches the preference, the error states, opening the player, social links, and the fallback for
 * an unknown lesson type.
 */
package com.bravilia.jesusfaith

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bravilia.core.room.multimedia.entity.MultimediaCollectionEntity
import com.bravilia.core.room.multimedia.entity.VideoEntity
import com.bravilia.jesusfaith.TestSupport.app
import com.bravilia.jesusfaith.TestSupport.prefs
import com.bravilia.jesusfaith.TestSupport.texts
import com.bravilia.jesusfaith.TestSupport.waitUntil
import com.bravilia.jesusfaith.activities.MainActivity
import com.bravilia.jesusfaith.activities.MultimediaActivity
import com.bravilia.jesusfaith.activities.StudyActivity
import com.bravilia.jesusfaith.config.ConfigViewModel
import com.bravilia.jesusfaith.multimedia.video.VideoDetailFragment
import com.bravilia.jesusfaith.multimedia.video.VideoState
import com.bravilia.jesusfaith.multimedia.video.VideoViewModel
import com.bravilia.jesusfaith.persistence.FeApp
import com.bravilia.jesusfaith.persistence.ScreenState
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class MultimediaTest {
    private lateinit var server: StandInServer
    /**
     * The request path that server.hits counts for the Jov lesson videos.
     */
    private val jov = "JesusFaith/master/Multimedia-Jov"

    @Before
    fun setUp() {
        server = TestSupport.server()
    }

    /**
     * StudyActivity as MainActivity opens it, then the bottom nav's multimedia item; the list's root view.
     * A configCode replaces the multimedia code that the activity's config wrote.
     */
    private fun lessonVideos(position: Int, configCode: Int? = null): Pair<StudyActivity, View> {
        val intent = Intent(app, StudyActivity::class.java)
            .putExtra("lesson_title", app.resources.getStringArray(R.array.studies)[position]).putExtra("position", position)
        val activity = Robolectric.buildActivity(StudyActivity::class.java, intent).setup().get()
        // The override waits until ConfigViewModel renders, because its config load writes
        // multimedia_version_code, which would replace a value written earlier.
        configCode?.let {
            waitUntil { ViewModelProvider(activity).get(ConfigViewModel::class.java).getState().value is ScreenState.Render }
            prefs().edit().putInt("multimedia_version_code", it).commit()
        }
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_multimedia
        // The fragment is added asynchronously after the nav selection, so this polls until its
        // view exists.
        waitUntil { activity.supportFragmentManager.findFragmentByTag("multimedia_fragment_tag")?.view != null }
        return activity to activity.supportFragmentManager.findFragmentByTag("multimedia_fragment_tag")!!.requireView()
    }

    /**
     * All texts TestSupport.texts finds under rv_list. Each video row adds more than one entry, a
     * title and then an author line.
     */
    private fun rows(root: View): List<String> = texts(root.findViewById<RecyclerView>(R.id.rv_list))

    /**
     * The error text is awaited first because it is set asynchronously. After that the error
     * container must be shown, and both the list and the progress bar must be gone.
     */
    private fun errorShown(root: View, msg: Int) {
        waitUntil { root.findViewById<TextView>(R.id.siv_multimedia_list_error_msg).text.toString() == app.getString(msg) }
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.multimedia_list_error_container).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.rv_list).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.progress_bar_list).visibility)
    }

    /**
     * Reads the Room store directly. The result is null when no collection of that type was saved.
     */
    private fun stored(type: String) = runBlocking { FeApp.jfDatabase.multimediaDao.getJovVideosCollections(type) }

    @Test
    fun lessonVideosTabFetchesStoresAndShowsTheLessonsVideos() {
        val (_, root) = lessonVideos(0)
        waitUntil { rows(root).isNotEmpty() }
        // Lesson 0 shows two of the six fetched videos, each as a title followed by an author
        // line.
        assertEquals(listOf("La Biblia, palabra viva", "Pastor Luis Mora", "Como leer la Biblia", "Ana Ruiz"), rows(root))
        assertEquals(1, server.hits[jov])
        // All six videos are stored, not only the two shown, so other lessons can filter them
        // later.
        assertEquals(6, stored("Jov")!!.videos!!.size)
        // Stored now: lesson 2 filters the stored collection without a new request.
        val (_, second) = lessonVideos(1)
        waitUntil { rows(second).isNotEmpty() }
        assertEquals(listOf("Dios es amor", "Pastor Luis Mora", "El Padre que espera", "Ana Ruiz"), rows(second))
        assertEquals(1, server.hits[jov])
        // A config code that the fetched collection does not carry: fetched once, then shown.
        val (_, third) = lessonVideos(0, configCode = 5)
        waitUntil { rows(third).isNotEmpty() }
        assertEquals(2, server.hits[jov])
    }

    @Test
    fun videoListsShowServerErrorNoInternetAndNoData() {
        // With failing set every request errors, so both the lesson tab and an easy_bible section
        // show the maintenance message and nothing is stored.
        server.failing = true
        errorShown(lessonVideos(0).second, R.string.maintenance_error)
        errorShown(section(Intent(app, MultimediaActivity::class.java).putExtra("lesson_type", "easy_bible")), R.string.maintenance_error)
        assertNull(stored("Jov"))
        server.failing = false
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The current network info is kept so it can be restored; setting it to null makes the app
        // see no connection.
        val (cm, online) = shadowOf(manager) to manager.activeNetworkInfo
        cm.setActiveNetworkInfo(null)
        errorShown(lessonVideos(0).second, R.string.no_internet_found)
        // Still 1, from the failed attempt: with no connection the error shows without a request.
        assertEquals(1, server.hits[jov])
        cm.setActiveNetworkInfo(online)
        // Lesson 5 fetches and stores the six videos, but none of them are shown for it, which
        // gives no_data_found.
        errorShown(lessonVideos(5).second, R.string.no_data_found)
        assertEquals(6, stored("Jov")!!.videos!!.size)
    }

    @Test
    fun tappingAVideoOpensThePlayerWithItsVideo() {
        val (activity, root) = lessonVideos(0)
        waitUntil { rows(root).isNotEmpty() }
        val rv = root.findViewById<RecyclerView>(R.id.rv_list)
        // Taps the second row; its video id and title are then read back from the detail
        // fragment's arguments under video_data.
        rv.getChildAt(1).findViewById<View>(R.id.cv_multimedia_container).performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("multimedia_detail_fragment_tag")?.isResumed == true }
        val detail = activity.supportFragmentManager.findFragmentByTag("multimedia_detail_fragment_tag") as VideoDetailFragment
        val video = detail.requireArguments().getParcelable<VideoEntity>("video_data")!!
        assertEquals("cW2bR8yl4Mn" to "Como leer la Biblia", video.videoId to video.videoTitle)
        assertTrue(detail.requireView().findViewById<View>(R.id.youtube_player_view).isAttachedToWindow)
        // Added over the list, which Back returns to.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("multimedia_fragment_tag")!!.isAdded)
        assertEquals(1, activity.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun socialIconsOpenTheWebPageOrTheApp() {
        val (activity, root) = lessonVideos(0)
        waitUntil { rows(root).isNotEmpty() }
        val item = root.findViewById<RecyclerView>(R.id.rv_list).getChildAt(0)
        val shadow = shadowOf(activity)
        // Clicks an icon on the first row and returns the intent it started, which must be
        // ACTION_VIEW.
        fun open(icon: Int): Intent {
            item.findViewById<View>(icon).performClick()
            return shadow.nextStartedActivity.also { assertEquals(Intent.ACTION_VIEW, it.action) }
        }
        assertEquals("https://www.facebook.com/luismora", open(R.id.iv_multimedia_fb).data.toString())
        val insta = open(R.id.iv_multimedia_instagram)
        assertEquals("http://instagram.com/luismora", insta.data.toString())
        // With neither app present the link has no package, so any app that handles web links can
        // open it.
        assertNull(insta.`package`)
        // With both apps installed, their own links open.
        val pm = shadowOf(app.packageManager)
        // Installing com.facebook.katana switches the fb icon to a page link. The other app is
        // made available by registering an activity for the exact intent built from the first
        // stored video's instagram field.
        pm.installPackage(PackageInfo().apply { packageName = "com.facebook.katana" })
        val instaApp = Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/_u/" + stored("Jov")!!.videos!![0].instagram))
            .setPackage("com.instagram.android")
        pm.addResolveInfoForIntent(instaApp, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.instagram.android"; name = "Main" }
        })
        assertEquals("fb://page/100101", open(R.id.iv_multimedia_fb).data.toString())
        assertEquals("com.instagram.android", open(R.id.iv_multimedia_instagram).`package`)
    }

    /** The drawer item's intent, from the home screen as the user sees it. */
    private fun drawer(item: Int): Intent {
        // A fresh home screen on each call.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val shadow = shadowOf(home)
        // Drains the intents started during setup, such as the register screen, so that only the
        // drawer item's intent is returned.
        while (shadow.nextStartedActivity != null) Unit
        // Calls the navigation listener directly with the menu item, as a tap would.
        home.onNavigationItemSelected(home.findViewById<NavigationView>(R.id.nav_view).menu.findItem(item))
        return shadow.nextStartedActivity
    }

    private fun section(intent: Intent): View {
        val activity = Robolectric.buildActivity(MultimediaActivity::class.java, intent).setup().get()
        // The generic fragment's view appears after setup, so this polls until it exists.
        waitUntil { activity.supportFragmentManager.findFragmentByTag("multimedia_generic_fragment_tag")?.view != null }
        return activity.supportFragmentManager.findFragmentByTag("multimedia_generic_fragment_tag")!!.requireView()
    }

    @Test
    fun drawerSectionsListTheirVideosWithSeasonHeaders() {
        // Each drawer item must request only its own file. Config requests are taken out of the
        // comparison.
        for ((item, file) in listOf(R.id.nav_sanctuary to "EasyBible", R.id.nav_sermons to "Sermons", R.id.nav_search_bible to "SearchInBible")) {
            val intent = drawer(item)
            // Clearing after drawer() drops the requests made by the home screen, so only the
            // section's requests are counted.
            server.hits.clear()
            val root = section(intent)
            waitUntil { rows(root).isNotEmpty() }
            assertEquals(setOf("JesusFaith/master/$file"), server.hits.keys - "JesusFaith/master/Config")
        }
        val sanctuary = section(drawer(R.id.nav_sanctuary))
        waitUntil { rows(sanctuary).isNotEmpty() }
        // Rows give a header each time the season changes, then each video's title and its season
        // line.
        assertEquals(listOf("Temporada 1", "Genesis en 5 minutos", "Temporada: 1", "Exodo en 5 minutos", "Temporada: 1",
            "Temporada 2", "Mateo en 5 minutos", "Temporada: 2", "Marcos en 5 minutos", "Temporada: 2"), rows(sanctuary))
        // The fetched collection is stored under version code 4, the code it was served with.
        assertEquals(4, stored("easy_bible")!!.versionCode)
    }

    private fun video(id: Int, title: String, season: String) = VideoEntity(id = id, videoTitle = title, season = season)

    /**
     * Saves an easy_bible collection with id 2 straight to the store. The refresh check below
     * expects a second call with the same id to replace the first.
     */
    private fun store(versionCode: Int, vararg videos: VideoEntity) = runBlocking {
        FeApp.jfDatabase.multimediaDao.insertMeditations(
            MultimediaCollectionEntity(2, versionCode, "easy_bible", videos.toMutableList(), mutableListOf()))
    }

    @Test
    fun storedSectionIsShownOnlyWhileItsVersionMatchesAndRefreshRereadsIt() {
        val intent = Intent(app, MultimediaActivity::class.java).putExtra("lesson_type", "easy_bible")
        store(4, video(1, "Uno", "1"), video(2, "Dos", "2"), video(3, "Tres", "1"))
        // The stored version 4 equals the preference's easy_bible code, so the section is shown
        // from the store with no request.
        prefs().edit().putInt("easy_bible_version_code", 4).commit()
        val root = section(intent)
        waitUntil { rows(root).isNotEmpty() }
        // A header each time the season changes, even back to an earlier one.
        assertEquals(listOf("Temporada 1", "Temporada 2", "Temporada 1"), rows(root).filter { it.startsWith("Temporada ") })
        assertNull(server.hits["JesusFaith/master/EasyBible"])
        // Pull to refresh reads the store again.
        store(4, video(4, "Cuatro", "3"))
        val swipe = root.findViewById<SwipeRefreshLayout>(R.id.swipe_list_refresh_layout)
        // isRefreshing is set first so the test can see the screen clear it after reloading.
        swipe.isRefreshing = true
        // The refresh listener is private to SwipeRefreshLayout, so reflection reads mListener and
        // calls it as a pull gesture would.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The only stored video is now season 3, so the first row becomes its header.
        waitUntil { rows(root).firstOrNull() == "Temporada 3" }
        assertFalse(swipe.isRefreshing)
        // A stored version other than the preference's code is fetched again.
        store(1, video(4, "Cuatro", "3"))
        val fresh = section(intent)
        waitUntil { rows(fresh).contains("Genesis en 5 minutos") }
        // Any number of requests of at least one passes. Afterwards the store holds the served
        // version 4 in place of the stored 1.
        assertTrue(server.hits["JesusFaith/master/EasyBible"]!! >= 1)
        assertEquals(4, stored("easy_bible")!!.versionCode)
    }

    @Test
    fun unknownLessonTypeFetchesEasyBible() {
        // Built directly, outside any activity, so its state reflects only this call.
        val model = VideoViewModel()
        model.getGenericVideos("other")
        waitUntil { model.getState().value is ScreenState.Render }
        // An unknown type falls back to easy_bible: the rendered state saves a collection of that
        // type, fetched once from the EasyBible path.
        val saved = (model.getState().value as ScreenState.Render).renderState as VideoState.SaveMeditationList
        assertEquals("easy_bible", saved.collections.lessonType)
        assertEquals(1, server.hits["JesusFaith/master/EasyBible"])
    }
}
