/*
 * Application class that builds process-wide objects before any screen runs: multidex support, the
 * Room database with both migrations, Firestore, Analytics, Crashlytics and a Timber logging tree.
 * The companion's lateinit fields are only filled in onCreate, so reading them earlier throws
 * UninitializedPropertyAccessException.
 */
package com.bravilia.jesusfaith.persistence

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import androidx.room.Room
import com.bravilia.jesusfaith.base.RemoteLoggingTree
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FirebaseFirestore
import timber.log.Timber

class FeApp : Application() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installed as soon as the base context is attached, before onCreate, so classes in
        // secondary dex files can load.
        MultiDex.install(this)
    }

    companion object {
        lateinit var jfDatabase: AppDatabase
        lateinit var firebaseAnalytics: FirebaseAnalytics
        lateinit var firestore: FirebaseFirestore
    }

    override fun onCreate() {
        super.onCreate()
        // Registering both migrations lets Room upgrade a version 1 or 2 file in place instead of
        // failing on open.
        jfDatabase = Room.databaseBuilder(this, AppDatabase::class.java, JFConstants.DB_NAME)
            .addMigrations(AppDatabase.MIGRATION_1_2, AppDatabase.MIGRATION_2_3)
            .build()
        initFirebase()
    }

    private fun initFirebase() {
        firestore = FirebaseFirestore.getInstance()
        FirebaseApp.initializeApp(this)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCrashlyticsCollectionEnabled(true)
        logEvents()
    }

    private fun logEvents() {
        Timber.plant(RemoteLoggingTree())
    }
}
