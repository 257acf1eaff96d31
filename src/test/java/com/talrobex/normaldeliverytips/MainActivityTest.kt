/*
 * Drives MainActivity under Robolectric and checks what each card, menu item and dialog starts,
 * shows or logs. Every test builds a fresh, fully set-up activity. Helpers fire bottom-bar and
 * drawer items by id, read the next started intent, search a dialog for text and count
 * AdsManager's log lines. Drawer checks run idle() first, because the drawer's state changes only
 * as its slide runs.
 */
package com.talrobex.normaldeliverytips

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView

import java.time.Duration

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Both the store-page intent and the shared text must equal this link.
     */
    private val store = "market://details?id=com.talrobex.normaldeliverytips"
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var drawer: DrawerLayout

    @Before
    fun start() {
        // Clearing before setup makes ads() count only calls from this test's activity.
        ShadowLog.clear()
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // layout and menus exist before a test uses them.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        drawer = activity.findViewById(R.id.newmyDrawerLayout)
    }

    /**
     * performIdentifierAction runs the item's action as a tap would; 0 passes no flags.
     */
    private fun bottom(id: Int) =
        activity.findViewById<BottomNavigationView>(R.id.new_menu).menu.performIdentifierAction(id, 0)

    private fun drawerItem(id: Int) =
        activity.findViewById<NavigationView>(R.id.newnavigation_menu).menu.performIdentifierAction(id, 0)

    /**
     * Moves the main looper's clock on by a second so the drawer's slide and posted work can run,
     * then draws once and runs what the draw posted.
     */
    private fun idle() {
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofSeconds(1))
        // Robolectric draws nothing by itself, and the drawer slides only while it is drawn.
        activity.window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
        looper.idle()
    }

    /**
     * findViewsWithText matches any view whose text contains the string, ignoring case, so one
     * match is enough.
     */
    private fun shows(dialog: Dialog, text: Int): Boolean {
        val found = ArrayList<View>()
        dialog.window!!.decorView.findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT)
        return found.isNotEmpty()
    }

    private fun assertStorePage() {
        // nextStartedActivity removes the intent it returns, so each check reads one start, and a
        // second read for the same start gives null.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(store, started.dataString)
    }

    private fun assertShare(subject: String) {
        // The app starts a chooser that wraps the send intent, so the send intent is read from
        // EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Share Via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        assertEquals(subject, share.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(store, share.getStringExtra(Intent.EXTRA_TEXT))
    }

    /**
     * Counts log lines whose message begins with the call name: "load MainActivity" counts once
     * for "load".
     */
    private fun ads(call: String) = ShadowLog.getLogsForTag("AdsManager").count { it.msg.startsWith(call) }

    @Test
    fun homeScreenShowsMenusAndTheCards() {
        assertTrue(activity.supportActionBar!!.isShowing)
        assertEquals(4, activity.findViewById<BottomNavigationView>(R.id.new_menu).menu.size())
        assertEquals(5, activity.findViewById<NavigationView>(R.id.newnavigation_menu).menu.size())
        val list = activity.findViewById<ListView>(R.id.listView)
        assertEquals(17, list.adapter.count)
        // Position 16 is the last of the 17 cards.
        val row = list.adapter.getView(16, null, list)
        assertEquals("How Long Does Normal Delivery Last?", row.findViewById<TextView>(R.id.cardTitle).text)
        assertNotNull(row.findViewById<ImageView>(R.id.cardImage).drawable)
    }

    @Test
    fun eachCardOpensItsOwnTopic() {
        val list = activity.findViewById<ListView>(R.id.listView)
        for (position in 0..16) {
            // Each click must show the toast and start exactly one screen; all 17 clicks together
            // must log showNext 17 times.
            list.performItemClick(null, position, position.toLong())
            assertEquals("Thanks for View", ShadowToast.getTextOfLatestToast())
            val started = shadowOf(activity).nextStartedActivity
            val name = "com.talrobex.normaldeliverytips.Talrobex${position + 1}"
            assertEquals(name, started.component!!.className)
            // Building the topic screen from the started intent launches it as the app would, and
            // its title must match the card's.
            val screen = Robolectric.buildActivity(Class.forName(name).asSubclass(TalrobexTopic::class.java), started)
                .setup().get()
            val card = list.adapter.getItem(position) as TalrobexCard
            assertEquals(card.title, screen.findViewById<TextView>(R.id.topicTitle).text.toString())
            assertTrue(screen.findViewById<TextView>(R.id.topicText).text.contains("doctor"))
        }
        assertEquals(17, ads("showNext"))
    }

    @Test
    fun aboutDialogCommentOpensTheStorePage() {
        bottom(R.id.about_talrobex)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(shows(dialog, R.string.about))
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        // An AlertDialog's button click posts the dismissal to the main looper, so idle runs it
        // before the toast and start are checked.
        idle()
        assertEquals("Thanks for Comment", ShadowToast.getTextOfLatestToast())
        assertStorePage()
    }

    @Test
    fun shareSendAndDrawerShareOpenTheChooser() {
        bottom(R.id.Share_talrobex)
        assertShare("Example Studio")
        // Opening without animation makes the drawer open at once; each drawer item must both
        // start the chooser and close the drawer.
        drawer.openDrawer(GravityCompat.START, false)
        drawerItem(R.id.talrobex_Share)
        assertShare("Example Studio")
        idle()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        drawer.openDrawer(GravityCompat.START, false)
        drawerItem(R.id.talrobex_Send)
        // Send takes the same path as share, with a different subject.
        assertShare("visit Example Studio")
        idle()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
    }

    @Test
    fun rateAndUpdateOpenTheStorePage() {
        bottom(R.id.Rate_talrobex)
        assertEquals("Thanks for Rating.", ShadowToast.getTextOfLatestToast())
        assertStorePage()
        drawerItem(R.id.talrobex_Update)
        assertEquals("Thanks for checking update!", ShadowToast.getTextOfLatestToast())
        assertStorePage()
    }

    @Test
    fun exitDialogCancelsOrFinishes() {
        // The exit dialog must not be cancelable, so only its buttons close it: cancel keeps the
        // activity, exit finishes it.
        bottom(R.id.Exit_talrobex)
        var dialog = ShadowDialog.getLatestDialog()
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.findViewById<View>(R.id.btn_cansel).performClick()
        assertFalse(dialog.isShowing)
        assertFalse(activity.isFinishing)

        // Back while the drawer is closed must open the same exit dialog.
        activity.onBackPressed()
        dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.findViewById<View>(R.id.btn_exit).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(activity.isFinishing)

        // Even after the activity is finishing, a new exit dialog must still close on exit.
        bottom(R.id.Exit_talrobex)
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.btn_exit).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun homeButtonToggleDrawerHomeAndBackCloseTheDrawer() {
        // android.R.id.home stands for the action bar's home button: the first press must open the
        // drawer and the second must close it.
        val home = RoboMenuItem(android.R.id.home)
        assertTrue(activity.onOptionsItemSelected(home))
        idle()
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        activity.onOptionsItemSelected(home)
        idle()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))

        drawer.openDrawer(GravityCompat.START, false)
        drawerItem(R.id.talrobex_Home)
        idle()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))

        // Back while the drawer is open must only close it, with no exit dialog and no finish.
        drawer.openDrawer(GravityCompat.START, false)
        activity.onBackPressed()
        idle()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertNull(ShadowDialog.getLatestDialog())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun policyShowsItsDialog() {
        drawerItem(R.id.talrobex_Policy)
        assertTrue(shows(ShadowDialog.getLatestDialog(), R.string.policy))
    }

    @Test
    fun adsLoadOnCreateAndRestart() {
        assertEquals(1, ads("load"))
        // One full stop and restart cycle must log exactly one more load.
        controller.pause().stop().restart().start().resume()
        assertEquals(2, ads("load"))
    }
}
