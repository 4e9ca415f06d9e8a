/*
 * Room database exposing three DAOs and built lazily as one shared instance kept in the
 * companion's field. getDatabase locks on the class and checks again under the lock, so concurrent
 * first callers build the database only once. A null context builds nothing and returns null until
 * a call with a context succeeds. The file is dropped and recreated when the schema version
 * changes, and queries may run on the main thread.
 */
package com.meldatro.apps.multicounter.room.database

import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

import app.counter.db.CounterDao
import app.counter.db.CounterHistoryDao
import app.counter.db.TimeDao

abstract class DatabaseManager : RoomDatabase() {
    abstract fun getCounterHistoryDao(): CounterHistoryDao
    abstract fun getCounterDao(): CounterDao
    abstract fun getTimeDao(): TimeDao

    companion object {

        fun init(context: Context) {
        }

        @Volatile
        private var instance: DatabaseManager? = null

        private fun getInstance(): DatabaseManager? {
            return instance
        }

        private fun setInstance(dataBase: DatabaseManager?) {
            instance = dataBase
        }


        /**
         * 데이터베이스 인스턴스 생성
         */
        fun getDatabase(context: Context?): DatabaseManager? {
            if (getInstance() == null) {
                synchronized(DatabaseManager::class) {
                    // Checked again under the lock, so only the first caller builds the database.
                    if (getInstance() == null) setInstance(
                        if (null != context) {
                            Room.databaseBuilder(context, DatabaseManager::class.java, "multi-counter.db")
                                .fallbackToDestructiveMigration() // clear out the database and recreate the tables when the database version changes.
                                .allowMainThreadQueries()
                                .addCallback(DatabaseCallback(context))
                                .build()
                        } else {
                            null
                        }
                    )
                }
            }

            return getInstance()
        }

        class DatabaseCallback(private val context: Context) : Callback() {

            /**
             * Room calls this when it creates the database tables, not on later opens.
             */
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
                init(context)
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                super.onOpen(db)
            }
        }

    }
}
