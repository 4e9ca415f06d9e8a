/*
 * Wraps AppRun for tests: open() clears shared state, seeds the database and launches the app.
 * After that, the getters reach through the top MainActivity to its fragment, binding and rows,
 * while counters() and history() read the database. Every getter is recomputed on use, so after
 * press() they follow the new top activity.
 */
package start

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.binding.ItemCounterBinding
import app.binding.MainBindingImpl
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.meldatro.apps.multicounter.room.database.DatabaseManager
import com.meldatro.apps.multicounter.ui.main.main.MainActivity
import com.meldatro.apps.multicounter.ui.main.main.MainFragment
import entity.Counter
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import storage.resetDatabase

/**
 * The app started from its launcher with the given counters in its database, and what its main
 * screen and database then hold.
 */
class MainScreen private constructor(val run: AppRun) {
    val activity get() = run.top as MainActivity
    val fragment get() = activity.getCurrentFragment() as MainFragment
    val binding get() = fragment.binding as MainBindingImpl

    val rows: List<ItemCounterBinding>
        get() = binding.recyclerView.let { list ->
            (0 until list.childCount).mapNotNull { DataBindingUtil.getBinding(list.getChildAt(it)) }
        }

    /**
     * Throws NoSuchElementException when no laid-out row has that name; with duplicate names the
     * topmost row wins.
     */
    fun row(name: String) = rows.first { it.nameView.text.toString() == name }

    /**
     * Order code 1 lists favourites first, then the oldest created, as DatabaseManagerTest checks.
     */
    fun counters(): List<Counter> = database().getCounterDao().getCounterList(1)

    fun counter(name: String) = counters().first { it.name == name }

    /**
     * Code 0 lists the newest history rows first, as DatabaseManagerTest checks.
     */
    fun history() = database().getCounterHistoryDao().getHistoryList(0)

    /** The dialog on screen: clicks its button, then lets the app finish what it started. */
    fun press(button: WhichButton) {
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(button).performClick()
        // Without this, activities the click started or finished stay unhandled and the getters
        // still see the old top.
        run.follow()
    }

    companion object {
        fun database() = DatabaseManager.getDatabase(RuntimeEnvironment.getApplication())!!

        fun open(vararg counters: Counter): MainScreen {
            // The view model factory keeps the first Application it was given for the whole process.
            ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
            resetDatabase()
            counters.forEach { database().getCounterDao().insert(it) }
            return MainScreen(AppRun().launch())
        }
    }
}
