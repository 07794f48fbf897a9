package di

import android.content.Context
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import dagger.Module
import dagger.Provides
import navigation.Router

/**
 * App-wide bindings: the application context and the app-level Cicerone, one for the app.
 */
@Module
class AppModule(private val context: Context) {
    private val cicerone = Cicerone.create(Router())

    @Provides
    fun context(): Context = context

    @Provides
    fun router(): Router = cicerone.router

    @Provides
    fun holder(): NavigatorHolder = cicerone.getNavigatorHolder()
}
