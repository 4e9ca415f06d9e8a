/*
 * tintImage sets a single-color tint for every state; tintText delegates to
 * ViewUtils.applyTextOutline.
 */
package common.utils

import android.content.res.ColorStateList
import android.widget.ImageView
import android.widget.TextView

/** Tints the image (its drawable) with color. */
fun ImageView.tintImage(color: Int) {
    imageTintList = ColorStateList.valueOf(color)
}

/** Tints the text's outline (its shadow) with color. */
fun TextView.tintText(color: Int) = ViewUtils.applyTextOutline(this, color)
