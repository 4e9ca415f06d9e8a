/*
 * Drives SettingActivity opened from the main screen and checks each row. These are the vibrate
 * and keep-screen-on switches, the increment presets edited in a dialog and then offered by a
 * counter's input dialog, the theme and language pickers, the outgoing links, the remove-ads row
 * and leaving. rows exposes the generated binding implementation, so rows without ids are reached
 * through their mboundView fields. Results are read from activity result codes, prefs,
 * AppCompatDelegate and ThemeHelper. choose() picks a list item in the latest dialog and idles the
 * main looper so the confirmation has run.
 */
package settings

import android.content.Intent
import android.view.WindowManager
import app.ads.nativead.PointCounterView
import app.ads.nativead.RadioCounterView
import app.binding.SettingActivityBindingImpl
import androidx.appcompat.app.AppCompatDelegate
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.list.checkItem
import com.meldatro.apps.multicounter.ui.main.main.MainActivity
import com.meldatro.apps.multicounter.ui.purchase.RemoveAdsActivity
import com.meldatro.apps.multicounter.ui.setting.SettingActivity
import common.utils.AppUtils
import entity.Counter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import start.MainScreen
import theme.ThemeHelper

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The night mode is process-wide: the next test starts without the one chosen here. */
    @After
    fun tearDown() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    private fun MainScreen.openSettings(): SettingActivity {
        binding.settingsButton.performClick()
        return run.follow().top as SettingActivity
    }

    private val SettingActivity.rows get() = binding as SettingActivityBindingImpl

    /**
     * Masks the window flags with FLAG_KEEP_SCREEN_ON; the infix and binds tighter than !=.
     */
    private fun keepsScreenOn(activity: MainActivity) =
        activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0

    @Test
    fun switchesToggleTheirPrefsAndKeepScreenOnReachesTheMainScreen() {
        val screen = MainScreen.open()
        // Keep-screen-on starts enabled, and both switches start checked.
        assertTrue(keepsScreenOn(screen.activity))
        val settings = screen.openSettings()
        assertTrue(settings.rows.vibrateSwitch.isChecked && settings.rows.keepScreenOnSwitch.isChecked)
        settings.rows.vibrateView.performClick()
        settings.rows.keepScreenOnView.performClick()
        // Clicking the row views, not the switches, turns both prefs off and sets the activity
        // result to 6.
        assertFalse(AppUtils.getBooleanPref(app, "IS_VIBRATE", true) || settings.rows.vibrateSwitch.isChecked)
        assertFalse(AppUtils.getBooleanPref(app, "IS_KEEP_SCREEN_ON", true))
        assertEquals(6, shadowOf(settings).resultCode)
        settings.onBackPressedDispatcher.onBackPressed()
        screen.run.follow()
        assertTrue(screen.run.top is MainActivity)
        // After going back, the main screen's window no longer has FLAG_KEEP_SCREEN_ON.
        assertFalse(keepsScreenOn(screen.activity))
    }

    @Test
    fun presetsAreEditedInADialogAndOfferedByTheInputDialog() {
        val screen = MainScreen.open(Counter(name = "a", counterValue = 1))
        val settings = screen.openSettings()
        val presets = { settings.rows.run { listOf(counterIncrementInputView1, counterIncrementInputView2, counterIncrementInputView3, counterIncrementInputView4) } }
        // The presets default to 5, 10, 15 and 20. The second one is stored as INCREMENT_VALUE_2.
        assertEquals(listOf("5", "10", "15", "20"), presets().map { it.text.toString() })
        presets()[1].performClick()
        var point = (ShadowDialog.getLatestDialog() as MaterialDialog).getCustomView() as PointCounterView
        // The field is cleared, then "1234" is appended one character at a time, and only the
        // first three digits are kept.
        point.binding.editText.setText("")
        "1234".forEach { point.binding.editText.append(it.toString()) }
        assertEquals("123", point.binding.editText.text.toString())
        // Cancelling leaves the preset at 10. Confirming 40 updates both the row and the pref.
        screen.press(WhichButton.NEGATIVE)
        assertEquals("10", presets()[1].text.toString())
        presets()[1].performClick()
        point = (ShadowDialog.getLatestDialog() as MaterialDialog).getCustomView() as PointCounterView
        point.binding.editText.setText("40")
        screen.press(WhichButton.POSITIVE)
        assertEquals("40", presets()[1].text.toString())
        assertEquals(40, AppUtils.getIntPref(app, "INCREMENT_VALUE_2", 10))

        settings.finish()
        screen.run.follow()
        // Clicking the count opens the input dialog, whose second label shows the edited preset
        // 40.
        screen.row("a").countView.performClick()
        screen.run.follow()
        val input = (ShadowDialog.getLatestDialog() as MaterialDialog).getCustomView() as RadioCounterView
        assertEquals("40", input.binding.label2.text.toString())
    }

    @Test
    fun themeIsStoredAppliedAndNamedUnlessUnchanged() {
        val settings = MainScreen.open().openSettings()
        val rows = settings.rows
        rows.mboundView8.performClick()
        // Choosing index 0 leaves THEME_PREF unset. Index 2 stores "dark", forces night mode and
        // names the state "Dark".
        choose(0)
        assertEquals(null, AppUtils.getStringPref(app, "THEME_PREF", null))
        rows.mboundView8.performClick()
        choose(2)
        assertEquals("dark", AppUtils.getStringPref(app, "THEME_PREF", "default"))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals("Dark", settings.viewModel.uiStateLiveData.value)
    }

    private fun choose(index: Int) {
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        // checkItem marks the item and the positive button confirms it. Idling then lets the
        // follow-up work run before the asserts.
        dialog.checkItem(index)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun languageIsStoredAndTheAppRestartsInIt() {
        val screen = MainScreen.open()
        val settings = screen.openSettings()
        val rows = settings.rows
        assertEquals("English", rows.mboundView11.text.toString())
        rows.mboundView10.performClick()
        choose(1)
        // Picking index 1 sets result code 5 and the language "ko", and the main screen comes back
        // in that locale.
        assertEquals(5, shadowOf(settings).resultCode)
        assertEquals("ko", ThemeHelper.getLanguage())
        val restarted = screen.run.follow().top as MainActivity
        // Either a new MainActivity replaced the old one, or the old one is still alive.
        assertTrue(restarted !== screen.activity || restarted.isFinishing.not())
        assertEquals("ko", restarted.resources.configuration.locales[0].language)
        // The main screen's button and the settings language row now show Korean text.
        assertEquals("새로 만들기", screen.binding.newCounterButton.text.toString())
        assertEquals("한국어", screen.openSettings().rows.mboundView11.text.toString())
    }

    @Test
    fun linksStartTheirIntentsAndNeverCrash() {
        val settings = MainScreen.open().openSettings()
        val rows = settings.rows
        // Clicks the row and returns the next activity intent recorded on the settings shadow.
        fun started(row: android.view.View): Intent {
            row.performClick()
            return shadowOf(settings).nextStartedActivity
        }
        assertEquals("market://search?q=pub:examplestudio", started(rows.mboundView12).dataString)
        assertEquals("market://details?id=com.meldatro.apps.multicounter", started(rows.mboundView13).dataString)
        // The share and mail rows start an intent that carries their own intent in EXTRA_INTENT,
        // so the inner one is read.
        val share = started(rows.mboundView14).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "text/plain", share.action to share.type)
        val mail = started(rows.mboundView15).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("developer@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertEquals(Intent.ACTION_VIEW, started(rows.mboundView16).action)
        assertEquals(Intent.ACTION_VIEW, started(rows.mboundView17).action)

        // With checkActivities on, Robolectric throws when no activity can handle a started
        // intent. The clicks check that the link rows survive this without finishing the screen.
        shadowOf(app).checkActivities(true)
        listOf(rows.mboundView12, rows.mboundView13, rows.mboundView16, rows.mboundView17).forEach { it.performClick() }
        assertFalse(settings.isFinishing)
    }

    @Test
    fun removeAdsVersionAndLeaving() {
        val screen = MainScreen.open()
        var settings = screen.openSettings()
        val rows = settings.rows
        // The remove-ads row opens RemoveAdsActivity, and finishing it returns to settings. Home
        // or back then return to MainActivity.
        assertEquals("ver 1.0.5", rows.versionView.text.toString())
        rows.mboundView1.performClick()
        assertTrue(screen.run.follow().top is RemoveAdsActivity)
        screen.run.top.finish()
        assertTrue(screen.run.follow().top is SettingActivity)
        assertTrue(settings.onOptionsItemSelected(RoboMenuItem(android.R.id.home)))
        assertTrue(screen.run.follow().top is MainActivity)
        settings = screen.openSettings()
        settings.onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.run.follow().top is MainActivity)
    }
}
