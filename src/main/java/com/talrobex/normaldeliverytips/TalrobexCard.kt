package com.talrobex.normaldeliverytips

/**
 * One card of the home screen's list. The image is "drawable://" followed by a drawable's resource id.
 */
class TalrobexCard(val image: String, val title: String)
