/*
 * Describes an empty list's placeholder; its text colour is black until setTextColor sets another
 * resource.
 */
package model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * What an empty list shows: a text, an icon and the text's colour resource.
 */
class EmptyData(val text: String, @DrawableRes val iconRes: Int) {
    @ColorRes
    var textColorRes: Int = android.R.color.black
        private set

    fun setTextColor(@ColorRes colorRes: Int) {
        textColorRes = colorRes
    }
}
