/*
 * Gives every topic card its own screen: one open activity inflates a shared layout and fills its
 * title and text views from the two string resources passed to it. Each of the seventeen
 * subclasses fixes one pair, so starting TalrobexN shows topic N.
 */
package com.talrobex.normaldeliverytips

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

/**
 * A card's own screen: it shows the topic's title and text, from the string resources it is given.
 */
open class TalrobexTopic(private val titleRes: Int, private val textRes: Int) : AppCompatActivity() {
    /**
     * The lookups must come after setContentView, since the layout's views do not exist before it
     * and findViewById would give null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.talrobex_topic)
        findViewById<TextView>(R.id.topicTitle).setText(titleRes)
        findViewById<TextView>(R.id.topicText).setText(textRes)
    }
}

/**
 * Android creates an activity through its no-argument constructor, so each topic needs a subclass
 * that fixes its resources instead of taking them at launch.
 */
class Talrobex1 : TalrobexTopic(R.string.title1, R.string.text1)
class Talrobex2 : TalrobexTopic(R.string.title2, R.string.text2)
class Talrobex3 : TalrobexTopic(R.string.title3, R.string.text3)
class Talrobex4 : TalrobexTopic(R.string.title4, R.string.text4)
class Talrobex5 : TalrobexTopic(R.string.title5, R.string.text5)
class Talrobex6 : TalrobexTopic(R.string.title6, R.string.text6)
class Talrobex7 : TalrobexTopic(R.string.title7, R.string.text7)
class Talrobex8 : TalrobexTopic(R.string.title8, R.string.text8)
class Talrobex9 : TalrobexTopic(R.string.title9, R.string.text9)
class Talrobex10 : TalrobexTopic(R.string.title10, R.string.text10)
class Talrobex11 : TalrobexTopic(R.string.title11, R.string.text11)
class Talrobex12 : TalrobexTopic(R.string.title12, R.string.text12)
class Talrobex13 : TalrobexTopic(R.string.title13, R.string.text13)
class Talrobex14 : TalrobexTopic(R.string.title14, R.string.text14)
class Talrobex15 : TalrobexTopic(R.string.title15, R.string.text15)
class Talrobex16 : TalrobexTopic(R.string.title16, R.string.text16)
class Talrobex17 : TalrobexTopic(R.string.title17, R.string.text17)
