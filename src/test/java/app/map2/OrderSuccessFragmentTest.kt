/*
 * Checks the order success fragment after it is pushed through the app's router with an order
 * number. Its own screen must sit in its nested container as the root, with the success flag and
 * that number as arguments.
 */
package app.map2

import android.os.Looper
import com.github.terrakok.cicerone.androidx.FragmentScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.obterel.android.R
import ru.obterel.android.startApp

@RunWith(RobolectricTestRunner::class)
class OrderSuccessFragmentTest {
    @Test
    fun theOrderSuccessScreenIsTheRootOfItsContainer() {
        val activity = startApp()
        activity.router.navigateTo(FragmentScreen { OrderSuccessFragment.newInstance("A-42") })
        shadowOf(Looper.getMainLooper()).idle()

        val flow = activity.supportFragmentManager.findFragmentById(R.id.container) as OrderSuccessFragment
        val screen = flow.childFragmentManager.findFragmentById(R.id.flow_container)!!
        assertEquals("orderSuccess", screen.tag)
        assertEquals(true, screen.requireArguments().getBoolean("isSuccess"))
        assertEquals("A-42", screen.requireArguments().getString("orderNumber"))
        // No back stack entry means the nested screen was added as the root, not pushed.
        assertEquals(0, flow.childFragmentManager.backStackEntryCount)
    }
}
