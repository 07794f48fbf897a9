package modules

import base.CardSubmitView
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import dagger.Module
import dagger.Provides
import navigation.Router

/**
 * The flow fragment's own Cicerone: its router and holder lead inside the flow's container.
 */
@Module
class LoginModule(flowFragment: CardSubmitView) {
    private val cicerone = Cicerone.create(Router())

    @Provides
    fun router(): Router = cicerone.router

    @Provides
    fun holder(): NavigatorHolder = cicerone.getNavigatorHolder()
}
