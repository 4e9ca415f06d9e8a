/*
 * Runs the real launch path and checks what the main screen ends up showing: the stored counters
 * in list order, and a night configuration when a dark theme was saved before launch. Each test
 * starts and ends with resetDatabase().
 */
package start

import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import app.binding.ItemCounterBinding
import com.meldatro.apps.multicounter.room.database.DatabaseManager
import com.meldatro.apps.multicounter.ui.main.main.MainActivity
import com.meldatro.apps.multicounter.ui.main.main.MainFragment
import common.utils.AppUtils
import entity.Counter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage.resetDatabase
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before fun setUp() = resetDatabase()

    /** The night mode is process-wide: the next test starts without the one chosen here. */
    @After
    fun tearDown() {
        resetDatabase()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @Test
    fun launcherLeadsThroughIntroToTheCounterList() {
        val dao = DatabaseManager.getDatabase(RuntimeEnvironment.getApplication())!!.getCounterDao()
        // Rows go in before launch so the first screen already lists them.
        dao.insert(Counter(name = "first", counterValue = 4, createAt = Date(1000)))
        dao.insert(Counter(name = "second", counterValue = 7, createAt = Date(2000)))
        dao.insert(Counter(name = "pinned", counterValue = 9, favorite = 5, createAt = Date(3000)))

        val main = AppRun().launch().top as MainActivity
        val list = (main.getCurrentFragment() as MainFragment).binding!!.recyclerView
        val rows = (0 until list.childCount).map { DataBindingUtil.getBinding<ItemCounterBinding>(list.getChildAt(it))!! }
        // pinned leads because its favorite is not 0; the rest follow by creation date, first at
        // 1000 before second at 2000.
        assertEquals(listOf("pinned" to "9", "first" to "4", "second" to "7"), rows.map { it.nameView.text.toString() to it.countView.text.toString() })
    }

    @Test
    fun aStoredDarkThemeStillLeadsToTheCounterList() {
        // Stored before launch so the app reads it while starting.
        AppUtils.putStringPref(RuntimeEnvironment.getApplication(), "THEME_PREF", "dark")
        val main = AppRun().launch().top as MainActivity
        // The mask keeps only the night bits of uiMode, so its type bits cannot change the
        // comparison.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, main.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
    }
}
