/*
 * Replays a script of user steps against the app under Robolectric and prints what each step left
 * behind. run() starts MainActivity and then reads the semicolon-separated "steps" property. Each
 * step acts on the top screen or on the newest dialog over it. show() then runs the main looper,
 * turns intents for this package into new screens on the screens stack, drops finishing screens
 * and prints intents, the newest toast, the top screen's texts and its dialogs.
 */
package com.evdenia.metropcsphoneunlockguide

import android.app.Activity
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The start: plays the Android host for the app. Not a test (a plain `mvn test` skips it); run it as
 * mvn -q test -Dtest=Launch -Dsteps="back;tap 2;back;back;back;no;nav about_appsiraj;neutral;back;yes"
 */
@RunWith(RobolectricTestRunner::class)
class Launch {
    private val app = RuntimeEnvironment.getApplication()
    private val screens = ArrayList<Activity>()
    private var toasts = 0

    @Test
    fun run() {
        // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK; Robolectric only
        // records the intent, and show() builds the activity.
        app.startActivity(Intent(Intent.ACTION_MAIN).setClass(app, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        show()
        for (step in System.getProperty("steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            println("\n> $step")
            val top = screens.last()
            // Taken before the step acts, so back closes this dialog rather than the screen under
            // it.
            val dialog = dialogs().lastOrNull()
            val words = step.split(' ')
            // A missing argument, an unknown id name (getIdentifier gives 0, so findViewById finds
            // nothing) or a missing or wrong dialog throws; runCatching prints that and the run
            // goes on.
            runCatching {
                when (words[0]) {
                    "tap" -> top.findViewById<ListView>(R.id.listViewa).performItemClick(null, words[1].toInt(), 0)
                    "nav" -> top.findViewById<View>(app.resources.getIdentifier(words[1], "id", app.packageName)).performClick()
                    "neutral" -> (dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
                    "yes", "no" -> dialog!!.findViewById<View>(if (step == "yes") R.id.app_yes else R.id.app_no).performClick()
                    "back" -> if (dialog != null) dialog.onBackPressed() else top.onBackPressed()
                    else -> println("unknown step; steps: tap N, nav ID, neutral, yes, no, back")
                }
            }.onFailure { println("cannot do '$step' here: no such list, item, dialog or button") }
            show()
            // Once back or yes has finished the last screen, the remaining steps are skipped.
            if (screens.isEmpty()) return println("the app is closed")
        }
    }

    private fun launch(intent: Intent): Activity {
        // The class comes from the intent's component, and the intent is passed on so the screen
        // sees its extras; setup takes it through create, start and resume.
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
        screens.add(activity)
        println("screen ${activity.javaClass.simpleName}: ${texts(activity.window.decorView)}")
        return activity
    }

    /** Runs what the step posted, then prints the intents, toasts, dialogs and the screen it left. */
    private fun show() {
        shadowOf(Looper.getMainLooper()).idle()
        var launched: Activity? = null
        // Robolectric hands the started intents back newest first.
        generateSequence { shadowOf(app).nextStartedActivity }.toList().reversed().forEach { intent ->
            println("intent: ${describe(intent)}")
            if (intent.component?.packageName == app.packageName) launched = launch(intent)
        }
        // The toast count is cumulative, so comparing it with the last count prints only new
        // toasts, and only the latest one if a step made several.
        if (ShadowToast.shownToastCount() > toasts) println("toast: ${ShadowToast.getTextOfLatestToast()}")
        toasts = ShadowToast.shownToastCount()
        // Finished screens leave the stack, so back on a guide brings MainActivity to the top
        // again.
        screens.removeAll { it.isFinishing }
        screens.lastOrNull()?.takeIf { it !== launched }?.let { println("screen ${it.javaClass.simpleName}: ${texts(it.window.decorView)}") }
        dialogs().forEach { println("dialog: ${texts(it.window!!.decorView)}") }
    }

    /** The dialogs open over the top screen, the newest last. */
    private fun dialogs() = ShadowDialog.getShownDialogs().filter { d ->
        d.isShowing && generateSequence(d.context) { (it as? ContextWrapper)?.baseContext }.any { it === screens.lastOrNull() }
    }

    /**
     * Extras that hold an Intent, such as a chooser's target, are described recursively.
     */
    private fun describe(intent: Intent): String = "action=${intent.action} data=${intent.dataString} type=${intent.type} " +
        "component=${intent.component?.className} extras=${intent.extras?.let { b -> b.keySet().associateWith { k -> b.get(k).let { if (it is Intent) describe(it) else it } } }}"

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        // List rows are built from the adapter with getView rather than read from laid-out
        // children. Hidden views are skipped together with everything under them.
        view is ListView -> (0 until view.adapter.count).flatMap { texts(view.adapter.getView(it, null, view)) }
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
