package start

import androidx.databinding.DataBindingUtil
import app.binding.ItemCounterBinding
import com.meldatro.apps.multicounter.room.database.DatabaseManager
import com.meldatro.apps.multicounter.ui.main.main.MainActivity
import com.meldatro.apps.multicounter.ui.main.main.MainFragment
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
    @After fun tearDown() = resetDatabase()

    @Test
    fun launcherLeadsThroughIntroToTheCounterList() {
        val dao = DatabaseManager.getDatabase(RuntimeEnvironment.getApplication())!!.getCategoryDao()
        dao.insert(Counter(name = "first", counterValue = 4, createAt = Date(1000)))
        dao.insert(Counter(name = "second", counterValue = 7, createAt = Date(2000)))
        dao.insert(Counter(name = "pinned", counterValue = 9, favorite = 5, createAt = Date(3000)))

        val main = AppRun().launch().top as MainActivity
        val list = (main.getCurrentFragment() as MainFragment).binding!!.recyclerView
        val rows = (0 until list.childCount).map { DataBindingUtil.getBinding<ItemCounterBinding>(list.getChildAt(it))!! }
        assertEquals(listOf("pinned" to "9", "first" to "4", "second" to "7"), rows.map { it.nameView.text.toString() to it.countView.text.toString() })
    }
}
