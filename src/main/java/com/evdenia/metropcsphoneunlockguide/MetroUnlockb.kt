/*
 * Shows one guide screen per activity class: each numbered subclass passes a fixed pair of string
 * resource ids, a title and a guide text, and onCreate inflates the shared metro_unlock layout and
 * fills its two text views. Android creates an activity through its no-argument constructor, so
 * the ids are fixed in thirteen subclasses rather than passed in at launch.
 */
package com.evdenia.metropcsphoneunlockguide

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * One guide screen: shows the guide's title (the same string as its list row) and its text.
 */
open class MetroUnlockb(private val title: Int, private val text: Int) : AppCompatActivity() {
    /**
     * setText with an Int looks the value up as a string resource, so both fields must hold string
     * ids.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.metro_unlock)
        findViewById<TextView>(R.id.unlockTitle).setText(title)
        findViewById<TextView>(R.id.unlockText).setText(text)
    }
}

/**
 * The tests expect list row 0 to open MetroUnlockb1 and row 12 to open MetroUnlockb13.
 */
class MetroUnlockb1 : MetroUnlockb(R.string.siraj_maintex1, R.string.siraj_unlocktex1)
class MetroUnlockb2 : MetroUnlockb(R.string.siraj_maintex2, R.string.siraj_unlocktex2)
class MetroUnlockb3 : MetroUnlockb(R.string.siraj_maintex3, R.string.siraj_unlocktex3)
class MetroUnlockb4 : MetroUnlockb(R.string.siraj_maintex4, R.string.siraj_unlocktex4)
class MetroUnlockb5 : MetroUnlockb(R.string.siraj_maintex5, R.string.siraj_unlocktex5)
class MetroUnlockb6 : MetroUnlockb(R.string.siraj_maintex6, R.string.siraj_unlocktex6)
class MetroUnlockb7 : MetroUnlockb(R.string.siraj_maintex7, R.string.siraj_unlocktex7)
class MetroUnlockb8 : MetroUnlockb(R.string.siraj_maintex8, R.string.siraj_unlocktex8)
class MetroUnlockb9 : MetroUnlockb(R.string.siraj_maintex9, R.string.siraj_unlocktex9)
class MetroUnlockb10 : MetroUnlockb(R.string.siraj_maintex10, R.string.siraj_unlocktex10)
class MetroUnlockb11 : MetroUnlockb(R.string.siraj_maintex11, R.string.siraj_unlocktex11)
class MetroUnlockb12 : MetroUnlockb(R.string.siraj_maintex12, R.string.siraj_unlocktex12)
class MetroUnlockb13 : MetroUnlockb(R.string.siraj_maintex13, R.string.siraj_unlocktex13)
