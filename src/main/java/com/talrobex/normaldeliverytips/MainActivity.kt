/*
 * Sets up a home screen that combines a bottom navigation bar, a start-side navigation drawer and
 * a ListView of seventeen titled cards, and sends each tap to a dialog, an outgoing intent or a
 * detail activity. onCreate must run before anything else because it assigns the lateinit view
 * fields that onOptionsItemSelected and onBackPressed read later. The card list is rebuilt in
 * memory on every onCreate and given to TalrobexCustomListAdapter, and the tapped list position
 * then picks the activity to start. The bottom-bar Exit item and the back key both check the exit
 * flag and show the same appexit confirmation dialog. AdsManager.load runs on create and again on
 * restart, and AdsManager.showNext follows each card launch.
 */
package com.talrobex.normaldeliverytips

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.widget.ListView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView

import java.util.ArrayList

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated before any findViewById call below, or those lookups return
        // null and the lateinit fields cannot be assigned.
        setContentView(R.layout.activity_main)

        // Method to Add Back Button on Action Bar
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // A zero elevation removes the shadow under the action bar. The !! throws if the theme
        // provides no action bar.
        supportActionBar!!.elevation = 0f

        // This is called before any card can be tapped, so it always runs ahead of the first
        // AdsManager.showNext. onRestart repeats it.
        AdsManager.load(this);

        // Bottom Navigation Menu
        findViewById<BottomNavigationView>(R.id.new_menu).setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                // Shows the about layout in an AlertDialog. Only its neutral button does anything
                // beyond closing the dialog: it shows a toast and then opens the app's market
                // details page.
                R.id.about_talrobex -> {
                    val dialog = AlertDialog.Builder(this)
                    dialog.setView(R.layout.fertyappstoreactivity_about)
                    dialog.setNeutralButton(R.string.alert) { dialogInterface, i ->
                        Toast.makeText(this, "Thanks for Comment", Toast.LENGTH_SHORT).show()
                        // ACTION_VIEW on a market: URI lets whichever installed app handles that
                        // scheme open the details page.
                        val rate = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.talrobex.normaldeliverytips")
                        )
                        startActivity(rate)

                    }
                    dialog.show()
                }

                // Sends the shareapps string as plain text. createChooser makes the system show
                // the app picker on every share, even if the user chose a default handler earlier.
                R.id.Share_talrobex -> {
                    val share = Intent(Intent.ACTION_SEND)
                    share.type = "text/plain"
                    share.putExtra(Intent.EXTRA_SUBJECT, "Example Studio")
                    // shareapps is declared below onCreate, but property initializers run when the
                    // activity is constructed, so the value is already set by the time this runs.
                    share.putExtra(Intent.EXTRA_TEXT, shareapps)
                    startActivity(Intent.createChooser(share, "Share Via"))

                }

                // Shows a toast and then opens rateapps, which holds the same market details URI
                // as shareapps.
                R.id.Rate_talrobex -> {
                    Toast.makeText(this, "Thanks for Rating.", Toast.LENGTH_SHORT).show()
                    val rate = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(rateapps)
                    )
                    startActivity(rate)

                }
                R.id.Exit_talrobex -> {

                    // The dialog appears only while exit is false. setCancelable(false) stops the
                    // back key and outside taps from dismissing it, so the two cards are the only
                    // ways to close it.
                    if (exit == false) {

                        val dialog = Dialog(this)
                        dialog.setContentView(R.layout.appexit)
                        dialog.setCancelable(false)
                        // A transparent window background lets the rounded cards of the appexit
                        // layout show without the default dialog frame behind them.
                        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        dialog.show()

                        // The buttons are looked up through the dialog and not the activity,
                        // because they belong to the dialog's content view.
                        val btncansel = dialog.findViewById<CardView>(R.id.btn_cansel)
                        val btnexit = dialog.findViewById<CardView>(R.id.btn_exit)

                        btnexit.setOnClickListener {
                            // This finishes only this activity, after dismissing the dialog.
                            dialog.dismiss()
                            finish()
                        }

                        // Cancel only dismisses the dialog and leaves the activity running as it
                        // was.
                        btncansel.setOnClickListener {
                            dialog.dismiss()
                        }

                    }
                }
            }
            // Every branch returns true, including ids that match no case, so the tapped bottom
            // item is always shown as selected.
            true
        }
        // DrawerLayout
        dwLayout = findViewById(R.id.newmyDrawerLayout)
        // The open and close strings are the accessibility descriptions of the drawer toggle.
        abdToggle = ActionBarDrawerToggle(this, dwLayout, R.string.open, R.string.close)
        // Registering the toggle as a drawer listener lets its icon follow the drawer as it
        // slides. syncState then matches the icon to the drawer's current open or closed state.
        dwLayout.addDrawerListener(abdToggle)
        abdToggle.syncState()
        nView = findViewById(R.id.newnavigation_menu)
        nView.setNavigationItemSelectedListener { item ->
            when (item.itemId) {
                // Home only closes the drawer, because the list is already this screen's content.
                R.id.talrobex_Home -> {
                    dwLayout.closeDrawer(Gravity.START)
                }

                // Send and Share build the same plain-text intent with the market link and differ
                // only in the subject line. Both close the drawer after starting the chooser.
                R.id.talrobex_Send -> {
                    val visit = Intent(Intent.ACTION_SEND)
                    visit.type = "text/plain"
                    visit.putExtra(Intent.EXTRA_SUBJECT, "visit Example Studio")
                    val link =
                        ("market://details?id=com.talrobex.normaldeliverytips")
                    visit.putExtra(Intent.EXTRA_TEXT, link)
                    startActivity(Intent.createChooser(visit, "Share Via"))
                    dwLayout.closeDrawer(Gravity.START)
                }

                // Unlike Send and Share, Update and Policy leave the drawer open, so the user sees
                // it again when they return.
                R.id.talrobex_Update -> {
                    Toast.makeText(this, "Thanks for checking update!", Toast.LENGTH_LONG).show()
                    val update =
                        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.talrobex.normaldeliverytips"))
                    startActivity(update)

                }

                R.id.talrobex_Share -> {
                    val share = Intent(Intent.ACTION_SEND)
                    share.type = "text/plain"
                    share.putExtra(Intent.EXTRA_SUBJECT, "Example Studio")
                    val link = "market://details?id=com.talrobex.normaldeliverytips"
                    share.putExtra(Intent.EXTRA_TEXT, link)
                    startActivity(Intent.createChooser(share, "Share Via"))
                    dwLayout.closeDrawer(Gravity.START)

                }

                // The policy AlertDialog has no buttons, so it closes only by tapping outside it
                // or pressing back.
                R.id.talrobex_Policy -> {
                    val dialog = AlertDialog.Builder(this)
                    dialog.setView(R.layout.fertyappstorepolicy)
                    dialog.show()
                }
            }
            true
        }


        mListView = findViewById(R.id.listView)
        val cards =
            ArrayList<TalrobexCard>()
        // Each image string joins the prefix with the integer id of card1, so every card gets the
        // same picture. How the adapter reads the string is decided there. The order of these add
        // calls sets the list positions that the click listener maps to activities.
        cards.add(TalrobexCard("drawable://" + R.drawable.card1, "What is a Normal Delivery?"))

        cards.add(
            TalrobexCard(
                "drawable://" + R.drawable.card1,
                "What Factors Improve Your Chances"
            )
        )

        cards.add(
            TalrobexCard(
                "drawable://" + R.drawable.card1,
                "Exercises for Normal Delivery"
            )
        )
        cards.add(TalrobexCard("drawable://" + R.drawable.card1, "Yoga For Normal Delivery"))
        cards.add(TalrobexCard("drawable://" + R.drawable.card1, "Avoid Excessive Weight Gain"))
        cards.add(TalrobexCard("drawable://" + R.drawable.card1, "Practice Perineal Massage"))
        cards.add(
            TalrobexCard(
                "drawable://" + R.drawable.card1,
                "Diet Tips for a Normal Delivery"
            )
        )
        cards.add(
            TalrobexCard(
                "drawable://" + R.drawable.card1,
                "Read Positivity-infusing Books"
            )
        )
        cards.add(
            TalrobexCard(
                "drawable://" + R.drawable.card1,
                "Practice Breathing Techniques"
            )
        )
        cards.add(
            TalrobexCard(
                "drawable://" + R.drawable.card1,
                "Maintain A Positive Outlook"
            )
        )
        cards.add(
            TalrobexCard(
                "drawable://" + R.drawable.card1,
                "Get A Good Night’s Rest"
            )
        )
        cards.add(
            TalrobexCard(
                "drawable://" + R.drawable.card1,
                "Refrain from stress"
            )
        )
        cards.add(
            TalrobexCard(
                "drawable://" + R.drawable.card1,
                "Drink plenty of water"
            )
        )
        cards.add(
            TalrobexCard(
                "drawable://" + R.drawable.card1,
                "Food Tips For Normal Delivery"
            )
        )
        cards.add(
            TalrobexCard(
                "drawable://" + R.drawable.card1,
                "Signs of Normal Delivery"
            )
        )
        cards.add(
            TalrobexCard(
                "drawable://" + R.drawable.card1,
                "Process of Normal Delivery"
            )
        )
        cards.add(
            TalrobexCard(
                "drawable://" + R.drawable.card1,
                "How Long Does Normal Delivery Last?"
            )
        )

        // The adapter receives the activity as context, the row layout used for every card, and
        // the seventeen-entry list.
        val mCustomListAdapter = TalrobexCustomListAdapter(
            this,
            R.layout.fertyappstoreactivity_cardview, cards
        )
        mListView.adapter = mCustomListAdapter


        // The checks are separate if blocks, but each compares against a different number, so at
        // most one runs per tap. Any position outside 0 through 16 does nothing. Each branch shows
        // a toast, starts the matching activity and then calls AdsManager.showNext.
        mListView.setOnItemClickListener { parent, view, position, id ->

            if (position == 0) {
                Toast.makeText(this, "Thanks for View", Toast.LENGTH_SHORT).show()
                // Positions are zero-based, so position 0 opens Talrobex1 and position 16
                // opens Talrobex17.
                val third = Intent(this, Talrobex1::class.java)
                startActivity(third)
                // showNext runs after startActivity and receives this activity's own launching
                // intent, not the intent that was just started.
                AdsManager.showNext(this, this.intent)

            }
            if (position == 1) {
                Toast.makeText(this, "Thanks for View", Toast.LENGTH_SHORT).show()
                val third = Intent(this, Talrobex2::class.java)
                startActivity(third)
                AdsManager.showNext(this, this.intent)

            }
            if (position == 2) {
                Toast.makeText(this, "Thanks for View", Toast.LENGTH_SHORT).show()
                val third = Intent(this, Talrobex3::class.java)
                startActivity(third)
                AdsManager.showNext(this, this.intent)

            }
            if (position == 3) {
                Toast.makeText(this, "Thanks for View", Toast.LENGTH_SHORT).show()
                val third = Intent(this, Talrobex4::class.java)
                startActivity(third)
                AdsManager.showNext(this, this.intent)

            }
            if (position == 4) {
                Toast.makeText(this, "Thanks for View", Toast.LENGTH_SHORT).show()
                val third = Intent(this, Talrobex5::class.java)
                startActivity(third)
                AdsManager.showNext(this, this.intent)

            }
            if (position == 5) {
                Toast.makeText(this, "Thanks for View", Toast.LENGTH_SHORT).show()
                val third = Intent(this, Talrobex6::class.java)
                startActivity(third)
                AdsManager.showNext(this, this.intent)

            }
            if (position == 6) {
                Toast.makeText(this, "Thanks for View", Toast.LENGTH_SHORT).show()
                val third = Intent(this, Talrobex7::class.java)
                startActivity(third)
                AdsManager.showNext(this, this.intent)

            }
            if (position == 7) {
                Toast.makeText(this, "Thanks for View", Toast.LENGTH_SHORT).show()
                val third = Intent(this, Talrobex8::class.java)
                startActivity(third)
                AdsManager.showNext(this, this.intent)

            }
            if (position == 8) {
                Toast.makeText(this, "Thanks for View", Toast.LENGTH_SHORT).show()
                val third = Intent(this, Talrobex9::class.java)
                startActivity(third)
                AdsManager.showNext(this, this.intent)

            }
            if (position == 9) {
                Toast.makeText(this, "Thanks for View", Toast.LENGTH_SHORT).show()
                val third = Intent(this, Talrobex10::class.java)
                startActivity(third)
                AdsManager.showNext(this, this.intent)

            }
            if (position == 10) {
                Toast.makeText(this, "Thanks for View", Toast.LENGTH_SHORT).show()
                val third = Intent(this, Talrobex11::class.java)
                startActivity(third)
                AdsManager.showNext(this, this.intent)

            }
            if (position == 11) {
                Toast.makeText(this, "Thanks for View", Toast.LENGTH_SHORT).show()
                val third = Intent(this, Talrobex12::class.java)
                startActivity(third)
                AdsManager.showNext(this, this.intent)

            }
            if (position == 12) {
                Toast.makeText(this, "Thanks for View", Toast.LENGTH_SHORT).show()
                val third = Intent(this, Talrobex13::class.java)
                startActivity(third)
                AdsManager.showNext(this, this.intent)

            }
            if (position == 13) {
                Toast.makeText(this, "Thanks for View", Toast.LENGTH_SHORT).show()
                val third = Intent(this, Talrobex14::class.java)
                startActivity(third)
                AdsManager.showNext(this, this.intent)

            }
            if (position == 14) {
                Toast.makeText(this, "Thanks for View", Toast.LENGTH_SHORT).show()
                val third = Intent(this, Talrobex15::class.java)
                startActivity(third)
                AdsManager.showNext(this, this.intent)

            }
            if (position == 15) {
                Toast.makeText(this, "Thanks for View", Toast.LENGTH_SHORT).show()
                val third = Intent(this, Talrobex16::class.java)
                startActivity(third)
                AdsManager.showNext(this, this.intent)

            }
            if (position == 16) {
                Toast.makeText(this, "Thanks for View", Toast.LENGTH_SHORT).show()
                val third = Intent(this, Talrobex17::class.java)
                startActivity(third)
                AdsManager.showNext(this, this.intent)

            }
        }

    }


    /**
     * These are assigned only in onCreate. Reading one earlier, for example from onBackPressed,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var dwLayout: DrawerLayout
    private lateinit var abdToggle: ActionBarDrawerToggle
    private lateinit var nView: NavigationView
    private lateinit var mListView: ListView
    /**
     * Both strings hold the same market details URI. One is used for sharing and the other for
     * rating.
     */
    private val shareapps = "market://details?id=com.talrobex.normaldeliverytips"
    private val rateapps = "market://details?id=com.talrobex.normaldeliverytips"
    /**
     * Both exit paths read this flag, and the confirmation dialog appears only while it is false.
     */
    private var exit = false

    // Method To Handle Item Selection In The ActionBar
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toggle consumes the home-button tap and opens or closes the drawer. Any other item
        // falls through to the default handling.
        return if (abdToggle.onOptionsItemSelected(item)) {
            true
        } else super.onOptionsItemSelected(item)
    }

    //    Method to Handle DrawerLayout and ActionBar if it's Opened then Closed the Drawer Layout On Back Pressed
    override fun onBackPressed() {

        // Exit Method
        if (dwLayout.isDrawerOpen(GravityCompat.START)) {
            // While the drawer is open, back only closes it, so a second back press is needed to
            // reach the exit dialog.
            dwLayout.closeDrawer(GravityCompat.START)

        } else {
            if (exit == false) {
                // This dialog repeats the bottom-bar Exit flow: a transparent background, no
                // cancel by back or outside tap, and two cards.
                val mDialog = Dialog(this@MainActivity)
                mDialog.setContentView(R.layout.appexit)
                mDialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                mDialog.setCancelable(false)
                mDialog.show()

                val btnexit = mDialog.findViewById<CardView>(R.id.btn_exit)
                val btncansel = mDialog.findViewById<CardView>(R.id.btn_cansel)

                btnexit.setOnClickListener {
                    mDialog.dismiss()
                    // The dialog is dismissed before finish, so it is not still attached when the
                    // activity's window goes away.
                    finish()
                }

                btncansel.setOnClickListener {
                    mDialog.dismiss()
                }
            }


        }
    }

    /**
     * onRestart runs when this activity comes back from the stopped state, such as after the user
     * returns from a detail activity that covered it, so the load call here repeats the one in
     * onCreate.
     */
    override fun onRestart() {
        super.onRestart()

        AdsManager.load(this);
    }


}
