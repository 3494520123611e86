/*
 * Robolectric tests for a lesson's study screen: the intro tab, the question tab with its answer
 * checking and saving, the lesson detail screen it opens, and how the local Room store is seeded
 * from the bundled JSON. open() builds StudyActivity the way the home screen does, studyTab()
 * switches to the study tab and waits until the expected number of QuestionView widgets exist, and
 * questionViews() finds them by walking the view tree. Tests seed and read data directly through
 * the app's DAOs inside runBlocking, so they can set up what the screen must react to and check
 * what it wrote. The fourth test builds QuestionView and LessonHolder on their own with a listener
 * that counts completions.
 */
package com.bravilia.jesusfaith

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.bravilia.core.customviews.QuestionView
import com.bravilia.core.interfaces.StudyListener
import com.bravilia.core.room.study.entity.AnswerEntity
import com.bravilia.core.room.study.entity.IntroEntity
import com.bravilia.core.room.study.entity.IntroInfoEntity
import com.bravilia.core.room.study.entity.QuestionEntity
import com.bravilia.core.room.study.entity.StudyEntity
import com.bravilia.core.utils.ParserUtil
import com.bravilia.jesusfaith.TestSupport.app
import com.bravilia.jesusfaith.TestSupport.texts
import com.bravilia.jesusfaith.TestSupport.waitUntil
import com.bravilia.jesusfaith.activities.LessonDetailActivity
import com.bravilia.jesusfaith.activities.StudyActivity
import com.bravilia.jesusfaith.lesson.holders.LessonHolder
import com.bravilia.jesusfaith.persistence.FeApp
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class StudyTest {
    /**
     * A getter, so each use goes to FeApp.jfDatabase as it is at that moment.
     */
    private val dao get() = FeApp.jfDatabase.studyLessonDAO

    @Before
    fun setUp() {
        TestSupport.server()
    }

    /** StudyActivity as MainActivity starts it for the lesson at position. */
    private fun open(position: Int): StudyActivity {
        val intent = Intent(app, StudyActivity::class.java)
            .putExtra("lesson_title", app.resources.getStringArray(R.array.studies)[position])
            .putExtra("position", position)
        return Robolectric.buildActivity(StudyActivity::class.java, intent).setup().get()
    }

    /**
     * The lessons opened here have two questions each, so two QuestionViews mean the tab has
     * finished rendering.
     */
    private fun studyTab(position: Int, questions: Int = 2): Pair<StudyActivity, List<QuestionView>> {
        val activity = open(position)
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_study
        waitUntil { questionViews(activity.window.decorView).size == questions }
        return activity to questionViews(activity.window.decorView)
    }

    /**
     * Depth-first walk that keeps QuestionViews in layout order, so index 0 is the first question
     * on screen.
     */
    private fun questionViews(v: View): List<QuestionView> = when (v) {
        is QuestionView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { questionViews(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Parses the raw JSON resource into a new StudyEntity on every call, so tests can change their
     * copy before inserting it.
     */
    private fun bundled(): StudyEntity = Gson().fromJson(
        ParserUtil.getStringFromInputStream(app.resources.openRawResource(R.raw.fedejesus_study)), StudyEntity::class.java
    )

    private fun stored() = runBlocking { dao.getStudy() }

    /**
     * Types the answer, then clicks one of the three radio buttons chosen by index 0 to 2.
     */
    private fun QuestionView.answer(text: String, choice: Int) {
        findViewById<EditText>(R.id.et_answer).setText(text)
        findViewById<RadioButton>(listOf(R.id.rb_answer1, R.id.rb_answer2, R.id.rb_answer3)[choice]).performClick()
    }

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun introTabShowsTheIntroOfTheLesson() {
        // Stored intros older than the bundled ones are replaced.
        val old = IntroEntity(1, "Jov", 0, "es", (1..3).map { IntroInfoEntity(it, it, "antigua") })
        // An intro with version 0 and three old entries is stored before the screen opens.
        runBlocking { FeApp.jfDatabase.introLessonDao.insertIntrosAllLocal(old) }
        val info = open(2).findViewById<TextView>(R.id.tv_intro_info)
        waitUntil { info.text.isNotEmpty() }
        assertEquals("La oración es hablar con Dios como con un amigo. Él escucha y responde.", info.text.toString())
        // After opening, the store holds all 18 intros.
        assertEquals(18, runBlocking { FeApp.jfDatabase.introLessonDao.getIntros() }!!.allIntros!!.size)
    }

    @Test
    fun studyTabChecksAnswersSavesThemAndKeepsThemAfterARestart() {
        // Save tapped before the lesson has loaded does nothing.
        val early = open(0)
        early.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_study
        // Running pending transactions attaches the study fragment at once, so the save button
        // exists before any lesson data has loaded.
        early.supportFragmentManager.executePendingTransactions()
        early.findViewById<View>(R.id.fab_saving_lesson).performClick()
        // The early click left the screen working: its two questions still appear.
        waitUntil { questionViews(early.window.decorView).size == 2 }

        val (activity, questions) = studyTab(0)
        // 18 stored lessons show that opening the tab filled the store.
        assertEquals(18, stored()!!.lessons!!.size)
        val screen = texts(activity.window.decorView)
        assertTrue(screen.containsAll(listOf("¿Quién creó los cielos y la tierra?", "Cómo es Dios", "Dios es eterno", "¿Qué debo hacer?", "Jeremías 29:13")))

        val q0 = questions[0]
        val group = q0.findViewById<RadioGroup>(R.id.rg_answers)
        // The choices stay hidden at first and become visible after answer() fills in the text and
        // picks a choice.
        assertEquals(View.GONE, group.visibility)
        q0.findViewById<TextView>(R.id.txt_verse).performClick()
        assertTrue(texts(latestDialog().window!!.decorView).contains("En el principio creó Dios los cielos y la tierra."))
        latestDialog().dismiss()
        q0.answer("Dios lo creó todo", 1)
        assertEquals(View.VISIBLE, group.visibility)

        // Leaving with unsaved answers shows the exit confirmation; after its positive button the
        // activity is still not finishing.
        activity.onBackPressed()
        assertTrue(texts(latestDialog().window!!.decorView).contains(app.getString(R.string.msg_exiting_confirmation)))
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertFalse(activity.isFinishing)
        // Switching tabs also asks for confirmation; after confirming and idling the looper, the
        // two questions are still shown.
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_intro
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(2, questionViews(activity.window.decorView).size)

        val fab = activity.findViewById<FloatingActionButton>(R.id.fab_saving_lesson)
        // Saving while the second question is unanswered only shows the verify toast.
        fab.performClick()
        assertEquals(app.getString(R.string.verify_your_answer), ShadowToast.getTextOfLatestToast())
        questions[1].answer("Dios es amor", 2)
        fab.performClick()
        // Once saved, the store marks the lesson as answered, holds both answers in order, and the
        // read icon appears.
        waitUntil { stored()!!.lessons!![0].isAnswered }
        waitUntil { activity.findViewById<View>(R.id.iv_tb_read).visibility == View.VISIBLE }
        assertEquals(listOf("Dios lo creó todo", "Dios es amor"), stored()!!.lessons!![0].questions!!.map { it.myAnswer })
        // The save button turns green after a successful save.
        assertEquals(ContextCompat.getColor(app, R.color.green), fab.backgroundTintList!!.defaultColor)
        assertTrue(texts(ShadowToast.getLatestToast().view!!).contains(app.getString(R.string.lay_success)))
        // With everything saved, back finishes the activity at once without a dialog.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)

        // A new activity loads the saved answers again: the second choice in question 0 and the
        // text of question 1.
        val (again, restored) = studyTab(0)
        waitUntil { again.findViewById<View>(R.id.iv_tb_read).visibility == View.VISIBLE }
        assertTrue(restored[0].findViewById<RadioButton>(R.id.rb_answer2).isChecked)
        assertEquals("Dios es amor", restored[1].findViewById<EditText>(R.id.et_answer).text.toString())
    }

    @Test
    fun readIconOpensTheLessonDetailWhichSharesIt() {
        val study = bundled()
        val lesson = study.lessons!![0]
        lesson.questions!!.forEachIndexed { i, q -> q.myAnswer = "respuesta $i" }
        lesson.isAnswered = true
        // The store is seeded with lesson 0 already answered, so the read icon is available
        // without filling the form.
        runBlocking { dao.insertAllLocal(study) }
        val (activity, _) = studyTab(0)
        activity.findViewById<View>(R.id.iv_tb_read).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(LessonDetailActivity::class.java.name, intent.component!!.className)

        val detail = Robolectric.buildActivity(LessonDetailActivity::class.java, intent).setup().get()
        // For each question: a blank line, the question, a second line from the lesson data, then
        // the saved answer.
        val content = "\n\n¿Quién creó los cielos y la tierra?\nDios\nrespuesta 0\n\nSegún la Biblia, ¿cómo es Dios?\nEs amor\nrespuesta 1"
        val shown = listOf(R.id.tv_lesson_detail_number, R.id.tv_lesson_detail_title, R.id.tv_lesson_detail_content)
        assertEquals(listOf("Lección 1", "Conociendo a Dios", content), shown.map { detail.findViewById<TextView>(it).text.toString() })
        detail.findViewById<View>(R.id.fab_detail_share).performClick()
        val chooser = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared text is the number and title joined by a colon, a blank line, then the same
        // content.
        assertEquals("Lección 1: Conociendo a Dios\n\n$content", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun questionViewJudgesTheChoiceByTextAndLessonHolderStopsAtTheFirstMissingAnswer() {
        // Counts lessonCompleted calls; the other listener callbacks do nothing.
        var completed = 0
        val listener = object : StudyListener {
            override fun showVerse(verse: String, verseText: String) {}
            override fun lessonCompleted() { completed++ }
            override fun somethingChanged() {}
        }
        // Only the second answer is flagged correct, and its text carries HTML bold tags.
        val answers = mutableListOf(AnswerEntity(1, "Pedro"), AnswerEntity(2, "<b>Juan</b>", true), AnswerEntity(3, "Pablo"))
        // Builds a QuestionView for one question over the shared answers, either fresh or already
        // answered with mine as the saved text.
        fun view(answered: Boolean = false, mine: String = "") =
            QuestionView(app, listener).apply { setQuestion(QuestionEntity(1, "¿Quién?", myAnswer = mine, answers = answers), answered) }

        // Reads the text color of the first or second radio button.
        fun QuestionView.color(i: Int) = findViewById<RadioButton>(listOf(R.id.rb_answer1, R.id.rb_answer2)[i]).currentTextColor
        val q = view()
        // getQuestion() stays null until the correct choice is made, even after a wrong one, and
        // the wrong choice turns red.
        assertNull(q.getQuestion())
        q.answer("mía", 0)
        assertNull(q.getQuestion())
        assertEquals(ContextCompat.getColor(app, R.color.red), q.color(0))
        // The correct choice returns the typed answer, paints that option green and resets the
        // wrong one to black, without calling lessonCompleted.
        q.answer("mía", 1)
        assertEquals("mía", q.getQuestion())
        assertEquals(listOf(R.color.black, R.color.green).map { ContextCompat.getColor(app, it) }, listOf(q.color(0), q.color(1)))
        assertEquals(0, completed)
        // A view built as answered returns its saved answer at once and calls lessonCompleted
        // once.
        val restored = view(true, "guardada")
        assertEquals("guardada", restored.getQuestion())
        assertEquals(1, completed)

        val missing = view()
        val root = LayoutInflater.from(app).inflate(R.layout.item_study, null)
        // The holder collects answers in order and stops at the first null, so it returns only the
        // first answer with false and shows the verify toast.
        LessonHolder(listOf(q, missing, restored)).apply { bind(GroupieViewHolder(root), 0) }.let {
            assertEquals(listOf("mía") to false, it.isSaved())
        }
        assertEquals(app.getString(R.string.verify_your_answer), ShadowToast.getTextOfLatestToast())
        missing.answer("otra", 1)
        // Once the middle question is answered, all three answers come back in order with true.
        val holder = LessonHolder(listOf(q, missing, restored)).apply { bind(GroupieViewHolder(root), 0) }
        assertEquals(listOf("mía", "otra", "guardada") to true, holder.isSaved())
    }

    @Test
    fun studyTabReseedsAnEmptyStoreAndReplacesAnOlderLesson() {
        val study = bundled()
        // A study with no lessons is stored; opening the tab must fill in all 18 again.
        runBlocking { dao.insertAllLocal(study.copy(lessons = mutableListOf())) }
        studyTab(1)
        waitUntil { stored()!!.lessons!!.size == 18 }

        val lessons = study.lessons!!
        lessons[0].isAnswered = true
        // Lesson 1 gets versionCode 0 and a changed title, and lesson 0 is marked answered.
        lessons[1] = lessons[1].copy(versionCode = 0, title = "antigua")
        runBlocking { dao.insertAllLocal(study) }
        val (activity, _) = studyTab(1)
        // The older lesson is replaced by the bundled version 1 with its title, while lesson 0
        // keeps its answered flag.
        waitUntil { stored()!!.lessons!![1].versionCode == 1 }
        assertEquals("La Biblia, Palabra de Dios", stored()!!.lessons!![1].title)
        assertTrue(stored()!!.lessons!![0].isAnswered)
        waitUntil { texts(activity.window.decorView).contains("¿Quién inspiró las Escrituras?") }
    }
}
