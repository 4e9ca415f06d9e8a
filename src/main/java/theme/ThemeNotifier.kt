/*
 * Turns a theme value into AppCompat's night mode.
 */
package theme

import androidx.appcompat.app.AppCompatDelegate

/**
 * Switches the app between its light and dark looks: "light", "dark", or any other value to follow
 * the system.
 */
object ThemeNotifier {
    fun apply(theme: String?) {
        // setDefaultNightMode applies app-wide, and AppCompat recreates started activities so the
        // change shows at once.
        AppCompatDelegate.setDefaultNightMode(
            when (theme) {
                "light" -> AppCompatDelegate.MODE_NIGHT_NO
                "dark" -> AppCompatDelegate.MODE_NIGHT_YES
                else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        )
    }
}
