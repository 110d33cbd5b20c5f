/*
 * Adapter that fills the guide list: each row inflates metro_cardviewb and takes its title and
 * image from two arrays at the row's position. The row count comes from the text array passed to
 * ArrayAdapter.
 */
package com.evdenia.metropcsphoneunlockguide

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

class MetroCustomb : ArrayAdapter<String> {
    private val context: Activity
    private val singletxt: Array<String>
    private val singleimg: Array<Int>

    constructor(context: Activity
                , simg: Array<Int>,
                stext: Array<String>
    ) : super(context, R.layout.metro_cardviewb, stext) {
        this.context = context
        singleimg = simg
        singletxt = stext
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val layoutInflater = context.layoutInflater
        // A new row is inflated on every call. With a null parent, the inflated root is returned
        // as is and the attach flag has no effect.
        val rowView = layoutInflater.inflate(R.layout.metro_cardviewb, null, true)
        val txttitle = rowView.findViewById<TextView>(R.id.appsTitle)
        val ivimg = rowView.findViewById<ImageView>(R.id.appsImage)
        txttitle.text = singletxt[position]
        // singleimg is indexed by the same position, so it must be at least as long as singletxt.
        ivimg.setImageResource(singleimg[position])
        return rowView
    }
}
