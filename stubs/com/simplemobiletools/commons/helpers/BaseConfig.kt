/*
 * Replacement for the settings class of the Simple-Commons library (see extensions/Context.kt):
 * the theme colours, kept in the library's own preferences file, else the theme's.
 */
package com.simplemobiletools.commons.helpers

import android.content.Context
import android.util.TypedValue

class BaseConfig(private val context: Context) {
    private val prefs = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE)

    /** The background colour the user chose, else the theme's. */
    val backgroundColor: Int get() = prefs.getInt("background_color", themeBackgroundColor)

    /** The theme's own background colour. */
    val themeBackgroundColor: Int get() = attr(android.R.attr.colorBackground)

    /** The colour a dialog is filled with: the background colour. */
    val dialogBackgroundColor: Int get() = backgroundColor

    val textColor: Int get() = prefs.getInt("text_color", attr(android.R.attr.textColorPrimary))

    val accentColor: Int get() = prefs.getInt("accent_color", attr(android.R.attr.colorAccent))

    private fun attr(id: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(id, value, true)
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }
}
