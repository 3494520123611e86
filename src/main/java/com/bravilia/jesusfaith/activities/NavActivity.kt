/*
 * Wraps a subclass's screen in a navigation drawer with a toolbar and turns drawer choices into
 * screen launches or a share sheet. The base class's onCreateAfter sets the drawer layout, and
 * initAll finds the drawer and toolbar. initDrawer then wires the toggle and header views and
 * inflates the subclass layout into the shared container, after which the subclass's onCreateAfter
 * receives that container. idSelected ignores repeat choices until onResume clears it, and Back
 * closes an open drawer before leaving.
 */
package com.bravilia.jesusfaith.activities

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.bravilia.jesusfaith.R
import com.bravilia.jesusfaith.help.HelpActivity
import com.google.android.material.navigation.NavigationView
import timber.log.Timber

abstract class NavActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * Assigned only in initDrawer, so initDrawer must run before the subclass's onCreateAfter
     * receives it; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var container: FrameLayout
    var mDrawerLayout: DrawerLayout? = null
    var toolbar: Toolbar? = null
    var navigationView: NavigationView? = null
    private var navUser: TextView? = null
    private var navEmail: TextView? = null
    private var navImage: ImageView? = null
    /**
     * Id of the last handled menu item; 0 until one is chosen and again once this screen resumes.
     * Choosing the same item again meanwhile is ignored.
     */
    var idSelected: Int = 0

    /**
     * Clearing the guard on return lets the user pick the same drawer item again after coming back
     * to this screen.
     */
    override fun onResume() {
        super.onResume()
        idSelected = 0
    }

    override fun onCreateAfter(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_nav)
        initAll(savedInstanceState)
    }

    private fun initAll(savedInstanceState: Bundle?) {
        mDrawerLayout = findViewById(R.id.drawer_layout)
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        initDrawer()
        // Runs last so the subclass sees the toolbar, the drawer and its already inflated layout.
        onCreateAfter(savedInstanceState, container)
    }

    private fun initDrawer() {
        val toggle = ActionBarDrawerToggle(
            this, mDrawerLayout, toolbar, R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        mDrawerLayout?.let { drawerLayout ->
            drawerLayout.addDrawerListener(toggle)
        }
        // Matches the toolbar's drawer indicator to the drawer's current open or closed state.
        toggle.syncState()

        navigationView = findViewById(R.id.nav_view)
        val headerView: View? = navigationView?.getHeaderView(0)

        navUser = headerView?.findViewById(R.id.profile_name)
        navEmail = headerView?.findViewById(R.id.profile_email)
        navImage = headerView?.findViewById(R.id.profile_image)


        navigationView?.setNavigationItemSelectedListener(this)
        // The nav_young entry starts highlighted even though selecting it launches nothing below.
        navigationView?.setCheckedItem(R.id.nav_young)
        container = findViewById(R.id.container)
        // The subclass content goes into the shared container of the drawer layout
        layoutInflater.inflate(getLayoutResId(), container, true)
    }

    protected abstract fun getLayoutResId(): Int
    protected abstract fun onCreateAfter(savedInstanceState: Bundle?, container: FrameLayout)
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        val id = item.itemId

        // Returning false leaves the drawer open and does not mark the item as selected.
        if (idSelected == id) {
            return false
        }

        // Any id not listed, such as nav_young, launches nothing but is still recorded and closes
        // the drawer.
        when (id) {
            R.id.nav_sanctuary -> {
                val intent = Intent(this, MultimediaActivity::class.java)
                // The three MultimediaActivity entries differ only in this lesson_type extra.
                intent.putExtra("lesson_type", "easy_bible")
                startActivity(intent)
            }
            R.id.nav_sermons -> {
                val intent = Intent(this, MultimediaActivity::class.java)
                intent.putExtra("lesson_type", "sermons_videos")
                startActivity(intent)
            }
            R.id.nav_search_bible -> {

                val intent = Intent(this, MultimediaActivity::class.java)
                intent.putExtra("lesson_type", "search_in_bible")
                startActivity(intent)
            }
            R.id.nav_setting -> {
                // Uses the private overload below, which closes the drawer, adds the clear-top
                // flag and skips the launch when already in SettingsActivity.
                startActivity(
                    SettingsActivity::class.java,
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
            }
            R.id.nav_help -> {
                val intent = Intent(this, HelpActivity::class.java)
                startActivity(intent)
            }
            R.id.nav_share -> shareApp()
        }

        idSelected = id
        drawer.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * Any exception while building or starting the share chooser is logged under the "shareApp"
     * tag instead of being thrown to the caller.
     */
    fun shareApp() {
        try {
            val sendIntent = Intent(Intent.ACTION_SEND)
            sendIntent.type = "text/plain"
            sendIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                resources.getString(R.string.not_title)
            )
            val shareMessage = resources.getString(R.string.share_aux_mess)
            // trimIndent drops the blank first and last lines and the shared indentation, so the
            // text is the share message followed directly by the store link.
            sendIntent.putExtra(
                Intent.EXTRA_TEXT, """
                ${shareMessage}https://play.google.com/store/apps/details?id=asd.esa&hl=es
              """.trimIndent()
            )
            startActivity(Intent.createChooser(sendIntent, resources.getString(R.string.share_via)))
        } catch (e: Exception) {
            Timber.tag("shareApp").e(e)
        }
    }

    /**
     * For example, choosing settings from inside SettingsActivity only closes the drawer. A flags
     * value of 0 adds no flags.
     */
    private fun startActivity(destinationClass: Class<*>, flags: Int = 0) {
        val isCloseDrawer: Boolean =
            mDrawerLayout?.isDrawerOpen(GravityCompat.START) == true
        if (isCloseDrawer) mDrawerLayout?.closeDrawer(GravityCompat.START)

        if (this.javaClass != destinationClass) {
            val intent = Intent(this, destinationClass)
            if (flags != 0) intent.addFlags(flags)
            startActivity(intent)
        }
    }

    /**
     * Back closes an open drawer; otherwise it performs the default back action.
     */
    override fun onBackPressed() {
        val drawer = mDrawerLayout
        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The toolbar's up arrow calls the superclass back action directly, so it leaves even while
     * the drawer is open, and it reports the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        super.onBackPressed()
        return true
    }
}
