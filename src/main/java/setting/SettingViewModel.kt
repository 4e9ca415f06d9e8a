/*
 * Keeps the settings screen's theme name as LiveData, starting from the stored THEME_PREF and
 * changed through setTheme.
 */
package setting

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.meldatro.apps.multicounter.R
import common.utils.AppUtils

/**
 * State of the settings screen: its subtitle names the chosen theme.
 */
class SettingViewModel(application: Application) : AndroidViewModel(application) {
    private val uiState = MutableLiveData(themeName(AppUtils.getStringPref(application, "THEME_PREF", "default")))
    val uiStateLiveData: LiveData<String> get() = uiState

    fun setTheme(theme: String) {
        uiState.value = themeName(theme)
    }

    private fun themeName(theme: String?): String {
        val resources = getApplication<Application>().resources
        // theme_values and theme_entries have to list themes in the same order, since a value's
        // index picks its name; an unknown or null value gives "".
        val index = resources.getStringArray(R.array.theme_values).indexOf(theme)
        return if (index < 0) "" else resources.getStringArray(R.array.theme_entries)[index]
    }
}
