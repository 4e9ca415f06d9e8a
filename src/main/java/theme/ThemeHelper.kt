/*
 * Process-wide holder whose language getter and setter go through the stored context, so init has
 * to run before either is used.
 */
package theme

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd
import common.utils.AppUtils
import java.util.Locale

/**
 * The app's look: its theme, its language (LANGUAGE_PREF, the device's when unset) and the native
 * ad kept for reuse.
 */
object ThemeHelper {
    private var context: Context? = null
    /**
     * The cached ad is shared by every screen until it is set again or cleared with null.
     */
    private var nativeAd: NativeAd? = null

    /** Remembers the application context that the language is stored through. */
    fun init(context: Context) {
        // Keeping the application context avoids holding on to an activity.
        this.context = context.applicationContext ?: context
    }

    /** Applies the stored theme (THEME_PREF, "default" when unset). */
    fun applyTheme(context: Context) {
        init(context)
        ThemeNotifier.apply(AppUtils.getStringPref(context, "THEME_PREF", "default"))
    }

    /**
     * A missing or empty stored language falls back to the default locale's language code.
     */
    fun getLanguage(): String =
        AppUtils.getStringPref(context, "LANGUAGE_PREF", null).takeUnless { it.isNullOrEmpty() } ?: Locale.getDefault().language

    fun setLanguage(language: String) {
        AppUtils.putStringPref(context, "LANGUAGE_PREF", language)
    }

    fun getNativeAd(): NativeAd? = nativeAd

    fun setNativeAd(nativeAd: NativeAd?) {
        this.nativeAd = nativeAd
    }
}
