// Stand-in for the ad service, which is not rebuilt here: it shows no ad and only logs each call.
package com.talrobex.normaldeliverytips

import android.app.Activity
import android.content.Intent
import android.util.Log

object AdsManager {
    fun load(activity: Activity) {
        Log.i("AdsManager", "load " + activity.localClassName)
    }

    fun showNext(activity: Activity, intent: Intent) {
        Log.i("AdsManager", "showNext " + activity.localClassName)
    }
}
