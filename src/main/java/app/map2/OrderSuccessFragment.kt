/*
 * Shows the order-success screen for an order number passed in the arguments. onCreate builds and
 * keeps an order DI component, which also uses LoginModule, to inject the router and holder. Only
 * on first creation does it make the success screen the new root, so recreation leaves navigation
 * alone.
 */
package app.map2

import android.os.Bundle
import base.CardSubmitView
import com.github.terrakok.cicerone.NavigatorHolder
import components.DaggerOrderComponent
import components.OrderComponent
import di.HasComponent
import javax.inject.Inject
import modules.LoginModule
import navigation.Router
import ru.obterel.android.AppScreens

class OrderSuccessFragment : CardSubmitView(), HasComponent<OrderComponent>
{

    companion object
    {
        private const val ARG_ORDER_NUMBER = "ru.buyhunter.fishfresh.order_number"

        fun newInstance(orderNumber: String) =
            OrderSuccessFragment().apply {
                // Sized for its single argument, the order number.
                arguments = Bundle(1).apply {
                    putString(
                        ARG_ORDER_NUMBER,
                        orderNumber
                    )
                }
            }
    }

    @Inject
    override lateinit var router: Router

    @Inject
    override lateinit var holder: NavigatorHolder
    private var component: OrderComponent? = null

    private fun initInjector()
    {
        component = DaggerOrderComponent.builder()
            .appComponent(appComponent)
            .activityModule(activityModule)
            .module(LoginModule(this))
            .build()
        component!!.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        initInjector()
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // A missing order number is passed as an empty string.
            router.newRootScreen(AppScreens.orderSuccessScreen(true, requireArguments().getString(ARG_ORDER_NUMBER,"")))
        }
    }

    /**
     * Throws if called before onCreate has built the component.
     */
    override fun getComponent() = component!!

}
