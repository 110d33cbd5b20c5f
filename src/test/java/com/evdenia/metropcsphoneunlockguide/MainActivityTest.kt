/*
 * Tests MainActivity directly: the guide list's rows and where they lead, the buttons for rate,
 * update, share, about and policy, and the confirmation asked before leaving. JUnit builds a fresh
 * instance for each test, so each test gets its own resumed activity. started() pops the next
 * recorded intent, so a test can check what a click started and also that nothing more was
 * started.
 */
package com.evdenia.metropcsphoneunlockguide

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val list = activity.findViewById<ListView>(R.id.listViewa)
    /**
     * The store link that rate, update, share and about are all expected to carry.
     */
    private val market = "market://details?id=com.example.phoneunlockguide"

    private fun nav(id: Int) = activity.findViewById<View>(id).performClick()
    private fun started() = shadowOf(activity).nextStartedActivity
    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun listShowsTheThirteenGuides() {
        val titles = (0 until list.adapter.count).map { text(list.adapter.getView(it, null, list), R.id.appsTitle) }
        // Expected titles are looked up by name, siraj_maintex1 to siraj_maintex13, so the rows
        // must follow that order.
        assertEquals((1..13).map { activity.getString(activity.resources.getIdentifier("siraj_maintex$it", "string", activity.packageName)) }, titles)
    }

    @Test
    fun rowsOpenTheirGuide() {
        list.performItemClick(null, 0, 0)
        assertEquals(MetroUnlockb1::class.java.name, started().component!!.className)
        // The queue is empty after one pop, so the row click started exactly one activity.
        assertEquals(null, started())
        list.performItemClick(null, 12, 0)
        // The guide is built from the row's own intent, as the system would launch it.
        val guide = Robolectric.buildActivity(MetroUnlockb13::class.java, started()).setup().get()
        assertEquals(null, started()) // no new main screen over the guide
        assertEquals(activity.getString(R.string.siraj_maintex13), text(guide.window.decorView, R.id.unlockTitle))
        assertEquals(activity.getString(R.string.siraj_unlocktex13), text(guide.window.decorView, R.id.unlockText))
    }

    @Test
    fun rateAndUpdateOpenTheMarket() {
        // Both buttons must show their thanks toast and open the same market link with
        // ACTION_VIEW.
        for ((id, toast) in listOf(R.id.Rate_appsiraj to "Thanks for Rating", R.id.appsiraj_update to "Thanks for update")) {
            nav(id)
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
            val intent = started()
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(market, intent.dataString)
        }
    }

    @Test
    fun shareOpensAChooser() {
        nav(R.id.Share_appsiraj)
        val chooser = started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Share Via", chooser.getStringExtra(Intent.EXTRA_TITLE))
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals("ExampleApps", send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(market, send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aboutAndPolicyShowTheirDialogs() {
        nav(R.id.policy_siraj)
        val policy = ShadowDialog.getLatestDialog()
        assertTrue(policy.isShowing)
        // Passes if any view in the policy dialog shows text matching "Privacy policy".
        assertTrue(ArrayList<View>().also { policy.window!!.decorView.findViewsWithText(it, "Privacy policy", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty())
        nav(R.id.about_appsiraj)
        val button = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL)
        assertEquals(activity.getString(R.string.alert), button.text.toString())
        button.performClick()
        // Idles the looper so anything the click posted has run before the toast and intent are
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Thanks for Comment", ShadowToast.getTextOfLatestToast())
        assertEquals(market, started().dataString)
    }

    @Test
    fun backAsksBeforeExiting() {
        activity.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        // Back on the exit dialog must leave it open; only its two buttons answer it.
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.app_no).performClick()
        assertFalse(dialog.isShowing)
        // No only closes the dialog; yes finishes the activity.
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.app_yes).performClick()
        assertTrue(activity.isFinishing)
    }
}
