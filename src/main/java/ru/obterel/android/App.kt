/*
 * Builds the Dagger AppComponent in onCreate, giving AppModule the application as its context;
 * appComponent stays unset until then.
 */
package ru.obterel.android

import android.app.Application
import di.AppComponent
import di.AppModule
import di.DaggerAppComponent

class App : Application() {
    lateinit var appComponent: AppComponent

    override fun onCreate() {
        super.onCreate()
        appComponent = DaggerAppComponent.builder().appModule(AppModule(this)).build()
    }
}
