/*
 * Replacement for the theming extensions of the Simple-Commons library, which no registry serves,
 * with only the two calls the playlist screen makes (under their shrunk names g and y): the theme
 * colours (the user's background colour kept in the library's own settings, else the theme's) and
 * the painting of a view group's texts in the text colour.
 */
package com.simplemobiletools.commons.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView

/** The theme settings. */
fun Context.g(): ThemeConfig = ThemeConfig(this)

/** Paints every text below [group] in the text colour, and its check marks in the accent colour; 0 takes the settings'. */
fun Context.y(group: ViewGroup, textColor: Int, accentColor: Int) {
    val config = g()
    val text = if (textColor == 0) config.textColor() else textColor
    val accent = if (accentColor == 0) config.accentColor() else accentColor
    for (i in 0 until group.childCount) {
        val child = group.getChildAt(i)
        if (child is TextView) child.setTextColor(text)
        if (child is CompoundButton) child.buttonTintList = ColorStateList.valueOf(accent)
        if (child is ViewGroup) y(child, text, accent)
    }
}

class ThemeConfig(private val context: Context) {
    private val prefs = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE)

    /** The background colour the user chose, else the theme's. */
    fun g(): Int = prefs.getInt("background_color", r())

    /** The theme's own background colour. */
    fun r(): Int = attr(android.R.attr.colorBackground)

    /** The colour a dialog is filled with: the background colour. */
    fun f(): Int = g()

    fun textColor(): Int = prefs.getInt("text_color", attr(android.R.attr.textColorPrimary))

    fun accentColor(): Int = prefs.getInt("accent_color", attr(android.R.attr.colorAccent))

    private fun attr(id: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(id, value, true)
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }
}
