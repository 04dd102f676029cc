package com.brivatec.snowball.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.brivatec.snowball.database.dao.UserInfoDao
import com.brivatec.snowball.database.entity.UserEntity

/**
 * The app's Room database (one table, UserEntity). Call init(context) once at start (the
 * Application does); INSTANCE is then the shared database. Queries may run on the main thread,
 * since getUser() is read there.
 */
@Database(entities = [UserEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun userInfoData(): UserInfoDao

    companion object {
        const val DB_NAME = "snowball.db"

        @Volatile
        private var database: AppDatabase? = null

        @JvmStatic
        val INSTANCE: AppDatabase
            get() = database ?: throw IllegalStateException("AppDatabase.init(context) has not been called")

        @JvmStatic
        fun init(context: Context): AppDatabase = synchronized(this) {
            database ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DB_NAME)
                .allowMainThreadQueries()
                .build()
                .also { database = it }
        }
    }
}
