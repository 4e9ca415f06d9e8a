/*
 * Exercises the Room database behind DatabaseManager through its counter, history and time DAOs,
 * and the column check Room runs on a file whose identity row was dropped. The top-level
 * resetDatabase() closes and forgets the singleton by reflection; it runs before and after each
 * test here and also serves the start package. The db getter asks DatabaseManager every time, so
 * after a reset it gets the new instance.
 */
package storage

import androidx.room.Room
import androidx.sqlite.db.SupportSQLiteDatabase
import org.robolectric.RuntimeEnvironment
import com.meldatro.apps.multicounter.room.database.DatabaseManager
import entity.Counter
import entity.CounterHistory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/** Forgets the process-wide DatabaseManager instance, so each test opens its own database. */
fun resetDatabase() {
    DatabaseManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.let {
        (it.get(null) as DatabaseManager?)?.close()
        // Closing first releases the open file; with nothing open, ?. skips close and the field is
        // cleared anyway.
        it.set(null, null)
    }
}

@RunWith(RobolectricTestRunner::class)
class DatabaseManagerTest {
    private val context get() = RuntimeEnvironment.getApplication()
    private val db get() = DatabaseManager.getDatabase(context)!!

    @Before fun setUp() = resetDatabase()
    @After fun tearDown() = resetDatabase()

    /**
     * Every counter holds 3, 2 and 1, so only name, dates and favorite tell them apart.
     */
    private fun counter(name: String, created: Long, updated: Long, favorite: Long = 0) =
        Counter(name = name, counterValue = 3, incrementValue = 2, resetValue = 1, favorite = favorite,
            createAt = Date(created), updateAt = Date(updated))

    private fun names(order: Int) = db.getCounterDao().getCounterList(order).map { it.name }

    @Test
    fun countersAreKeptInMultiCounterDb() {
        val dao = db.getCounterDao()
        val id = dao.insert(counter("a", 1000, 2000))
        val stored = dao.getCounterList(1).single()
        assertEquals(id, stored.id)
        assertEquals(listOf(3, 2, 1), listOf(stored.counterValue, stored.incrementValue, stored.resetValue))
        assertEquals(Date(1000), stored.createAt)
        stored.counterValue = 9
        dao.update(stored)
        assertEquals(9, dao.getCounterList(1).single().counterValue)
        assertTrue(context.getDatabasePath("multi-counter.db").exists())
        dao.delete(stored)
        assertTrue(dao.getCounterList(1).isEmpty())
    }

    @Test
    fun orderCodesSortByDateAfterFavourites() {
        val dao = db.getCounterDao()
        // Creation and update dates run in different orders (old 1000/4000, new 3000/2000, mid
        // 2000/3000): code 0 is newest created first, 1 oldest created first, 2 latest updated
        // first, 3 earliest updated first.
        dao.insert(counter("old", 1000, 4000))
        dao.insert(counter("new", 3000, 2000))
        dao.insert(counter("mid", 2000, 3000))
        assertEquals(listOf("new", "mid", "old"), names(0))
        assertEquals(listOf("old", "mid", "new"), names(1))
        assertEquals(listOf("old", "mid", "new"), names(2))
        assertEquals(listOf("new", "mid", "old"), names(3))
        val mid = dao.getCounterList(1).first { it.name == "mid" }
        dao.updateFavorite(mid.id, 5000)
        assertEquals(listOf("mid", "old", "new"), names(1))
        assertTrue(dao.getCounterList(1).first().isFavorite())
        // A null id matches no row, so mid keeps 5000 and the others stay 0 rather than becoming
        // 6000.
        dao.updateFavorite(null, 6000)
        assertEquals(listOf(5000L, 0L, 0L), dao.getCounterList(1).map { it.favorite })
        dao.deleteAll()
        assertTrue(names(1).isEmpty())
    }

    @Test
    fun historyRowsAndLocalTime() {
        val dao = db.getCounterHistoryDao()
        // The rows are inserted oldest first, so "-" coming back first shows that code 0 puts the
        // newest createAt first.
        dao.insert(CounterHistory(type = "+", name = "a", incrementValue = 2, fromCounterValue = 1, toCounterValue = 3, createAt = Date(1000)))
        dao.insert(CounterHistory(type = "-", name = "a", incrementValue = -2, fromCounterValue = 3, toCounterValue = 1, createAt = Date(2000)))
        val rows = dao.getHistoryList(0)
        assertEquals(listOf("-", "+"), rows.map { it.type })
        assertEquals(listOf(3, 1), listOf(rows[0].fromCounterValue, rows[0].toCounterValue))
        dao.delete(rows[0])
        assertEquals(listOf("+"), dao.getHistoryList(0).map { it.type })
        dao.deleteAll()
        assertTrue(dao.getHistoryList(0).isEmpty())
        // Only the shape yyyy-MM-dd HH:mm:ss is checked, not the time itself.
        assertTrue(db.getTimeDao().getCurrentDateTime()!!.matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")))
    }

    /** A database without Room's identity row is checked column by column when it is opened. */
    private fun reopenWithoutIdentity(change: (SupportSQLiteDatabase) -> Unit) {
        db.getCounterDao().insert(counter("kept", 1, 1))
        db.openHelper.writableDatabase.let {
            // Without this table Room has no identity hash to compare, so it validates each table
            // against its entity instead.
            it.execSQL("DROP TABLE room_master_table")
            change(it)
        }
        resetDatabase()
        // Opened directly with Room, allowing main-thread queries; the query below opens the file
        // and runs the check.
        Room.databaseBuilder(context, DatabaseManager::class.java, "multi-counter.db").allowMainThreadQueries().build().apply {
            try {
                assertEquals("kept", getCounterDao().getCounterList(1).single().name)
            } finally {
                close()
            }
        }
    }

    @Test
    fun schemaCheckAcceptsItsOwnTables() = reopenWithoutIdentity { }

    @Test
    fun schemaCheckRejectsAChangedTable() {
        // The extra column makes the table differ from its entity, so opening fails with a message
        // naming the table.
        val error = runCatching {
            reopenWithoutIdentity { it.execSQL("ALTER TABLE counter_history_info ADD COLUMN extra TEXT") }
        }.exceptionOrNull()
        assertNotNull(error)
        assertTrue(error!!.message!!.contains("counter_history_info"))
    }
}
