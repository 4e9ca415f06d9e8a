/*
 * Reads the chosen language from ThemeHelper and builds contexts whose resources use it.
 */
package language

import android.content.Context
import android.content.res.Configuration
import theme.ThemeHelper
import java.util.Locale

/**
 * The app's language: its name, and screens' contexts that use its locale.
 */
class LanguageHelper {
    companion object {
        /** The chosen language's name, in that language. */
        fun getLanguageName(): String {
            val locale = Locale.forLanguageTag(ThemeHelper.getLanguage())
            return locale.getDisplayLanguage(locale)
        }

        /** A context whose resources use the chosen language's locale. */
        fun wrap(context: Context): Context {
            // Calling init first gives ThemeHelper a context to read LANGUAGE_PREF through.
            ThemeHelper.init(context)
            val locale = Locale.forLanguageTag(ThemeHelper.getLanguage())
            // Setting the process-wide default locale also changes what code formatting with
            // Locale.getDefault() sees.
            Locale.setDefault(locale)
            // The configuration is copied so the original context's configuration stays as it was.
            val configuration = Configuration(context.resources.configuration)
            configuration.setLocale(locale)
            return context.createConfigurationContext(configuration)
        }
    }
}
