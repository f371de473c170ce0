/*
 * Replacement for the theming extensions of the Simple-Commons library, which no registry serves,
 * with only the two calls the playlist screen makes (baseConfig and updateTextColors): the theme
 * colours (the user's background colour kept in the library's own settings, else the theme's) and
 * the painting of a view group's texts in the text colour.
 */
package com.simplemobiletools.commons.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import com.simplemobiletools.commons.helpers.BaseConfig

/** The theme settings. */
val Context.baseConfig: BaseConfig get() = BaseConfig(this)

/** Paints every text below [viewGroup] in the text colour, and its check marks in the accent colour; 0 takes the settings'. */
fun Context.updateTextColors(viewGroup: ViewGroup, tmpTextColor: Int, tmpAccentColor: Int) {
    val config = baseConfig
    val text = if (tmpTextColor == 0) config.textColor else tmpTextColor
    val accent = if (tmpAccentColor == 0) config.accentColor else tmpAccentColor
    for (i in 0 until viewGroup.childCount) {
        val child = viewGroup.getChildAt(i)
        if (child is TextView) child.setTextColor(text)
        if (child is CompoundButton) child.buttonTintList = ColorStateList.valueOf(accent)
        if (child is ViewGroup) updateTextColors(child, text, accent)
    }
}
