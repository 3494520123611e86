/*
 * Robolectric tests for RegisterActivity's registration and contact forms: field validation,
 * writes of contacts to a Firestore collection, calls to the server's create endpoint, and what
 * the screen shows after each. setUp gets a fresh server and empties the contact_help_android
 * collection and clears its failure flag, so each test starts with no stored contacts and writes
 * that succeed. The helpers fill fields and click a button, then idle the main looper so the
 * click's posted work runs before any assertion; snackbar() moves the clock until a snackbar
 * appears. The last test drives RegisterViewModel directly and swaps its network service by
 * reflection to reach the no-answer path.
 */
package com.bravilia.jesusfaith

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bravilia.jesusfaith.R.id.*
import com.bravilia.jesusfaith.TestSupport.app
import com.bravilia.jesusfaith.TestSupport.prefs
import com.bravilia.jesusfaith.TestSupport.waitUntil
import com.bravilia.jesusfaith.help.HelpActivity
import com.bravilia.jesusfaith.help.contact.Contact
import com.bravilia.jesusfaith.persistence.ScreenState
import com.bravilia.jesusfaith.register.RegisterActivity
import com.bravilia.jesusfaith.register.RegisterRepository
import com.bravilia.jesusfaith.register.RegisterServices
import com.bravilia.jesusfaith.register.RegisterState
import com.bravilia.jesusfaith.register.RegisterViewModel
import com.bravilia.jesusfaith.register.data.User
import com.google.firebase.firestore.FirebaseFirestore
import java.net.ServerSocket
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class RegisterTest {
    private lateinit var server: StandInServer
    /**
     * A getter, so the collection is looked up again on every use; its documents map and failing
     * flag let tests inspect writes and force rejections.
     */
    private val store get() = FirebaseFirestore.getInstance().collection("contact_help_android")
    private val contacts get() = store.documents
    /**
     * Valid register values keyed by EditText id; a test adds one overriding pair with + to break
     * a single rule at a time.
     */
    private val registerForm = mapOf(et_name to "Ana", et_age to "30", et_city to "Lima", et_phone to "5512345678", et_email to "ana@mail.com")
    /**
     * Contact values with a blank email, so this base alone covers the phone-only case; tests swap
     * in an email or clear the phone.
     */
    private val contactForm = mapOf(et_name to "Ana", et_age to "30", et_city to "Lima", et_phone to "5512345678", et_email to "", et_message to "Hola")

    @Before
    fun setUp() {
        server = TestSupport.server()
        contacts.clear()
        store.failing = false
    }

    /**
     * Without a register_form_type extra the activity shows the register form; the contact form is
     * reached with extra 2 or from the help screen.
     */
    private fun form(intent: Intent = Intent(app, RegisterActivity::class.java)) =
        Robolectric.buildActivity(RegisterActivity::class.java, intent).setup().get()

    /**
     * Fields missing from the map keep their current text, which is how a later submit with
     * emptyMap() sends the same values again. Idling the main looper runs the click's posted work
     * before the caller asserts.
     */
    private fun Activity.submit(fields: Map<Int, String>, button: Int) {
        fields.forEach { (id, text) -> findViewById<EditText>(id).setText(text) }
        findViewById<View>(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /** The shown snackbar's text; one left by an earlier test leaves first, once the clock moves. */
    private fun Activity.snackbar(): String? {
        val text = { window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() }
        // At most 20 steps of 100 ms, about two seconds of fake time, and the clock only moves
        // while no snackbar text is found.
        repeat(20) { if (text() == null) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        return text()
    }

    /**
     * Reads the text views inside the latest toast's custom view, so it fails if no toast with a
     * view was shown.
     */
    private fun assertSuccessToast() =
        assertTrue(TestSupport.texts(ShadowToast.getLatestToast().view!!).contains(app.getString(R.string.lay_success)))

    @Test
    fun contactFromHelpIsStoredAndTheFormCloses() {
        val help = Robolectric.buildActivity(HelpActivity::class.java, Intent(app, HelpActivity::class.java)).setup().get()
        val list = help.findViewById<RecyclerView>(rv_help_list)
        waitUntil { list.childCount == 3 }
        // The third help row is Contact; its click starts RegisterActivity, which is built from
        // that very intent.
        list.getChildAt(2).findViewById<View>(ln_info_help_container).performClick()
        val a = form(shadowOf(help).nextStartedActivity)
        // Choosing not baptized makes the want-to-be-baptized checkbox available, and it is then
        // ticked.
        a.click(chip_no_baptized)
        a.click(cb_want_be_baptized)
        // A rejected write keeps the form open with the error; sending again stores it.
        store.failing = true
        // This first attempt uses email only: the phone is blank and an email is filled in.
        a.submit(contactForm + (et_phone to "") + (et_email to "ana@mail.com"), btn_contact)
        assertEquals(app.getString(R.string.register_failed), a.snackbar())
        assertFalse(a.isFinishing)
        store.failing = false
        // The empty map sends the fields already in the form, now with writes allowed.
        a.submit(emptyMap(), btn_contact)
        waitUntil { a.isFinishing }
        val c = contacts.values.single() as Contact
        // The nine expected values follow the property order on the next line: blank phone,
        // baptized false, wantBaptized true and contacted false.
        assertEquals(listOf("Ana", "30", "Lima", "", "ana@mail.com", "Hola", false, true, false),
            listOf(c.name, c.age, c.city, c.phone, c.email, c.message, c.baptized, c.wantBaptized, c.contacted))
        assertSuccessToast()
    }

    @Test
    fun contactFormRejectsMissingOrInvalidFieldsAndAcceptsPhoneOnly() {
        val a = form(Intent(app, RegisterActivity::class.java).putExtra("register_form_type", 2))
        // Each pair breaks one rule alone: a blank required field, a blank phone while the base
        // email is also blank, a five-digit phone, or an email with no domain.
        val broken = listOf(et_name to "", et_age to "", et_city to "", et_message to "", et_phone to "",
            et_phone to "55123", et_email to "ana@")
        for (field in broken) {
            a.submit(contactForm + field, btn_contact)
            // The pair is the assertion message, so a failure names the case that slipped through.
            assertTrue("$field", contacts.isEmpty())
        }
        // Only the snackbar from the last rejected submit is checked.
        assertEquals(app.getString(R.string.all_fields_mandatory), a.snackbar())
        a.click(chip_no_baptized)
        a.click(cb_want_be_baptized)
        // Going back to baptized must untick and hide the checkbox, which is why wantBaptized is
        // saved as false below.
        a.click(chip_baptized)
        val want = a.findViewById<CheckBox>(cb_want_be_baptized)
        assertEquals(false to View.GONE, want.isChecked to want.visibility)
        // The unchanged contact form, with a phone and no email, is accepted and stored.
        a.submit(contactForm, btn_contact)
        val c = contacts.values.single() as Contact
        assertEquals(listOf("5512345678", "", true, false), listOf(c.phone, c.email, c.baptized, c.wantBaptized))
    }

    @Test
    fun registrationSendsTheUserStoresIdAndNameAndCloses() {
        val a = form()
        a.click(chip_instructor)
        a.submit(registerForm, btn_register)
        waitUntil { a.isFinishing }
        // The stored id "1" is what the server answers for the first user it stores.
        assertEquals("1" to "Ana", prefs().getString("user_id_firestore", null) to prefs().getString("user_name_firestore", null))
        // With the instructor chip chosen and the need-teacher box unticked, the server receives
        // instructor 1 and needHelp 2.
        assertEquals(listOf(Triple("Ana", 1, 2)), server.users.map { Triple(it.name, it.instructor, it.needHelp) })
        assertSuccessToast()
    }

    @Test
    fun registerFormRejectsBrokenRulesThenShowsTheServerFailure() {
        val a = form()
        // The ViewModel is scoped to the fragment found by this tag, so the test watches the same
        // instance the form uses.
        val fragment = a.supportFragmentManager.findFragmentByTag("register_fragment_tag")!!
        val state = ViewModelProvider(fragment).get(RegisterViewModel::class.java).getState()
        a.click(chip_instructor)
        // As written, the register form needs both email and phone valid, so a blank one is rejected too.
        val broken = listOf(et_name to "", et_age to "", et_city to "", et_phone to "", et_email to "",
            et_phone to "55123456789", et_email to "ana@mail")
        for (field in broken) {
            a.submit(registerForm + field, btn_register)
            // A null state means validation stopped the submit before the ViewModel was asked to
            // send anything.
            assertNull("$field", state.value)
        }
        // Switching to student with otherwise valid fields is still refused, as the null state and
        // the all-fields snackbar show.
        a.click(chip_student)
        a.submit(registerForm, btn_register)
        assertNull(state.value)
        assertEquals(app.getString(R.string.all_fields_mandatory), a.snackbar())
        // Ten seconds of fake time let the snackbar time out, so the next snackbar() read finds
        // none.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertNull(a.snackbar())
        // No create request was made and no user was stored, since hits has no entry for the path.
        assertEquals(null to 0, server.hits["api/create"] to server.users.size)

        server.failing = true
        // Ticking need-teacher makes the student form valid, so this submit does reach the server.
        a.click(cb_i_need_teacher)
        a.submit(registerForm, btn_register)
        // The failure arrives asynchronously as a Render state wrapping RegisterState.Failed.
        waitUntil { (state.value as? ScreenState.Render<*>)?.renderState == RegisterState.Failed }
        assertFalse(a.isFinishing)
        assertEquals(app.getString(R.string.register_failed), a.snackbar())
        assertEquals(1, server.hits["api/create"])
        // After a failed registration no user name is stored, so the user stays unregistered.
        assertNull(prefs().getString("user_name_firestore", null))
    }

    @Test
    fun viewModelCompletesForNewAndKnownUsersAndFailsWithoutAnswer() {
        val vm = RegisterViewModel()
        // Sends the user, waits until the state leaves Loading and returns the rendered state; any
        // state that is not Render makes the cast throw.
        fun send(user: User): Any? {
            vm.sendRegister(user)
            waitUntil { vm.getState().value != ScreenState.Loading }
            return (vm.getState().value as ScreenState.Render<*>).renderState
        }
        val ana = User("Ana", "30", "Lima", "5512345678", "ana@mail.com", 2, 1, "15", "robo")
        assertEquals(RegisterState.Completed("1", "Ana"), send(ana))
        // Known phone: success false, "El usuario ya fue registrado", the stored user's id and name.
        assertEquals(RegisterState.Completed("1", "Ana"), send(ana.copy(name = "Ann", email = "")))
        // Sending the same phone again added no second user.
        assertEquals(1, server.users.size)
        server.failing = true
        // A server failure ends in the shared Failed object, which is compared by identity.
        assertSame(RegisterState.Failed, send(ana.copy(email = "b@mail.com", phone = "5500000000")))
        server.failing = false
        // Binding port 0 and closing the socket gives a local port with no listener, so requests
        // to it are refused.
        val deadPort = ServerSocket(0).use { it.localPort }
        val dead = Retrofit.Builder().baseUrl("http://127.0.0.1:$deadPort/").addConverterFactory(GsonConverterFactory.create())
            .build().create(RegisterServices::class.java)
        // Reflection reaches the private repository field and replaces its apiService, so this
        // ViewModel now talks to the dead port.
        val repo = RegisterViewModel::class.java.getDeclaredField("repository").apply { isAccessible = true }.get(vm)
        RegisterRepository::class.java.getDeclaredField("apiService").apply { isAccessible = true }.set(repo, dead)
        // A server that never answers also ends in Failed, and the stored user count stays at 1.
        assertSame(RegisterState.Failed, send(ana.copy(email = "c@mail.com", phone = "5511111111")))
        assertEquals(1, server.users.size)
    }
}
