/*
 * Main screen: a bottom navigation bar with rate, share, about, update and policy actions, plus a
 * list of 13 image-and-title rows that each open their own guide screen. An ApplovinAds helper
 * built from this activity loads and shows an interstitial at startup. It does so again on some
 * list taps, chosen by showInter. The AppLovin SDK is initialised in onCreate before the first
 * load. Back presses open an exit dialog instead of leaving directly.
 */
package com.evdenia.metropcsphoneunlockguide

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.widget.AdapterView.OnItemClickListener
import android.widget.ListView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.applovin.sdk.AppLovinSdk
import com.google.android.material.bottomnavigation.BottomNavigationView

class MainActivity : AppCompatActivity() {
    private val rateapps = "market://details?id=com.example.phoneunlockguide"
    private val shareapps = "market://details?id=com.example.phoneunlockguide"
    /**
     * Built in the property initializer, before onCreate. It only stores this, and the cast to
     * Activity happens at load time, after the SDK is initialised in onCreate.
     */
    private var applovinAds: ApplovinAds=ApplovinAds(this)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val activity = this
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.apps_menu)
        // Returning true from the listener marks the tapped item as selected. The rate, about and
        // update branches all open the same store link held in rateapps.
        bottomNavigationView.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.Rate_appsiraj -> {
                    Toast.makeText(activity, "Thanks for Rating", Toast.LENGTH_SHORT).show()
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(rateapps)))
                }
                // The share text is the store link in shareapps, sent as plain text through a
                // chooser.
                R.id.Share_appsiraj -> {
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "ExampleApps")
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareapps)
                    startActivity(Intent.createChooser(shareIntent, "Share Via"))
                }
                R.id.about_appsiraj -> {
                    val aboutus = AlertDialog.Builder(activity)
                    aboutus.setView(R.layout.unlock_about)
                    aboutus.setNeutralButton(R.string.alert) { dialog, which ->
                        Toast.makeText(activity, "Thanks for Comment", Toast.LENGTH_SHORT).show()
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(rateapps)))
                    }
                    aboutus.show()
                }
                R.id.appsiraj_update -> {
                    Toast.makeText(activity, "Thanks for update", Toast.LENGTH_LONG).show()
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(rateapps)))
                }
                R.id.policy_siraj -> {
                    val policy = AlertDialog.Builder(activity)
                    policy.setView(R.layout.unlock_policy)
                    policy.show()
                }
            }
            true
        }
        // The SDK is initialised before the first load is requested. Passing "show" makes the
        // startup ad appear as soon as it loads.
        AppLovinSdk.initializeSdk(this)
        applovinAds.load_Applovin_Interstitial("show")
        // All 13 rows use the same image. This array and stext must stay the same length, because
        // the adapter sizes the list from stext and indexes simg by the same position.
        val simg = arrayOf(R.drawable.metropcsunlock, R.drawable.metropcsunlock, R.drawable.metropcsunlock, R.drawable.metropcsunlock, R.drawable.metropcsunlock, R.drawable.metropcsunlock, R.drawable.metropcsunlock, R.drawable.metropcsunlock, R.drawable.metropcsunlock, R.drawable.metropcsunlock, R.drawable.metropcsunlock, R.drawable.metropcsunlock, R.drawable.metropcsunlock)
        val stext = arrayOf<String>(
            getString(R.string.siraj_maintex1),
            getString(R.string.siraj_maintex2),
            getString(R.string.siraj_maintex3),
            getString(R.string.siraj_maintex4),
            getString(R.string.siraj_maintex5),
            getString(R.string.siraj_maintex6),
            getString(R.string.siraj_maintex7),
            getString(R.string.siraj_maintex8),
            getString(R.string.siraj_maintex9),
            getString(R.string.siraj_maintex10),
            getString(R.string.siraj_maintex11),
            getString(R.string.siraj_maintex12),
            getString(R.string.siraj_maintex13)
        )
        val listView = findViewById<ListView>(R.id.listViewa)
        val customListAdapterb = MetroCustomb(this, simg, stext)
        listView.adapter = customListAdapterb
        // Positions 0 to 12 open MetroUnlockb1 to MetroUnlockb13. Positions 0 and 5 only open
        // their screen. Every other position also calls showInter.
        listView.onItemClickListener = OnItemClickListener { parent, view, position, id ->

            if (position == 0) {
                val i = Intent(activity, MetroUnlockb1::class.java)
                startActivity(i)

            }
            if (position == 1) {
                val i = Intent(activity, MetroUnlockb2::class.java)
                startActivity(i)
                // showInter runs after startActivity, so the guide screen is launched first and
                // any ad appears only once its load completes. Here 1 % 2 = 1, so the call does
                // nothing.
                showInter(position)
            }
            if (position == 2) {
                val i = Intent(activity, MetroUnlockb3::class.java)
                startActivity(i)
                // Position 2 gives 2 % 2 = 0, so this tap loads and shows a new interstitial; the
                // same holds for positions 4, 6, 8, 10 and 12.
                showInter(position)
            }
            if (position == 3) {
                val i = Intent(activity, MetroUnlockb4::class.java)
                startActivity(i)
                showInter(position)
            }
            if (position == 4) {
                val i = Intent(activity, MetroUnlockb5::class.java)
                startActivity(i)
                showInter(position)
            }
            if (position == 5) {
                val i = Intent(activity, MetroUnlockb6::class.java)
                startActivity(i)
            }
            if (position == 6) {
                val i = Intent(activity, MetroUnlockb7::class.java)
                startActivity(i)
                showInter(position)
            }
            if (position == 7) {
                val i = Intent(activity, MetroUnlockb8::class.java)
                startActivity(i)
                showInter(position)
            }
            if (position == 8) {
                val i = Intent(activity, MetroUnlockb9::class.java)
                startActivity(i)
                showInter(position)
            }
            if (position == 9) {
                val i = Intent(activity, MetroUnlockb10::class.java)
                startActivity(i)
                showInter(position)
            }
            if(position==10){
                val i = Intent(activity, MetroUnlockb11::class.java)
                startActivity(i)
                showInter(position)
            }
            if (position == 11) {
                val i = Intent(activity, MetroUnlockb12::class.java)
                startActivity(i)
                showInter(position)
            }
            if (position == 12) {
                val i = Intent(activity, MetroUnlockb13::class.java)
                startActivity(i)
                showInter(position)
            }

        }
    }

    /**
     * super.onBackPressed is not called, so back alone never closes the activity. The dialog
     * cannot be cancelled, so only its yes card (finish) or its no card (dismiss) closes it.
     */
    override fun onBackPressed() {
        val exitDialog = Dialog(this)
        exitDialog.setContentView(R.layout.exit_metro)
        exitDialog.setCancelable(false)
        // Clearing the window background leaves only the exit_metro layout visible, without the
        // default dialog background.
        exitDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        exitDialog.show()
        // findViewById runs after the content view is set, so the cards can be found. Both cards
        // must exist in exit_metro, or the listener calls throw.
        val exit_no = exitDialog.findViewById<CardView>(R.id.app_no)
        val exit_yes = exitDialog.findViewById<CardView>(R.id.app_yes)
        exit_yes.setOnClickListener { finish() }
        exit_no.setOnClickListener { exitDialog.dismiss() }
    }


    /**
     * Example: a load starts only when position is a multiple of the constant, 2. Positions 3 and
     * 7 do nothing here, while 6 and 12 each start a fresh load that shows the ad on success.
     */
    private fun showInter(position: Int) {
            //Load and Shown applovin inter between alternate button click.
            if (position % CONSTANT.Show_IntersitialAd_After_ItemsButtons == 0) {
                applovinAds.load_Applovin_Interstitial("show")
            }

    }
}
