/*
 * Binds cards to list rows by reusing a recycled row or inflating the given layout, then setting
 * the card's title and the image resource parsed from its string.
 */
package com.talrobex.normaldeliverytips

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

/**
 * Shows each card in a row of the given layout, with the card's image and title.
 */
class TalrobexCustomListAdapter(
    context: Context,
    private val rowLayout: Int,
    cards: List<TalrobexCard>
) : ArrayAdapter<TalrobexCard>(context, rowLayout, cards) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row = convertView ?: LayoutInflater.from(context).inflate(rowLayout, parent, false)
        val card = getItem(position)!!
        val image = card.image.removePrefix("drawable://").toInt()
        row.findViewById<ImageView>(R.id.cardImage).setImageResource(image)
        row.findViewById<TextView>(R.id.cardTitle).text = card.title
        return row
    }
}
