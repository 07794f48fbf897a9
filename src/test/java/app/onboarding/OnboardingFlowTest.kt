/*
 * Drives the onboarding pager under Robolectric. The tests cover page counts from the two program
 * flags, the next and skip buttons, taps near the screen edges and the timed stories that turn
 * pages. After each action the main looper is idled long enough for a page change to end, and
 * computeScroll is called by hand because no frames are drawn. Going past the last page, skipping
 * and letting the last story run out each leave the login flow as the only screen, opened for
 * delivery with the launch fragment as its source.
 */
package app.onboarding

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import androidx.viewpager.widget.ViewPager
import app.login.LoginFlowFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.obterel.android.R
import ru.obterel.android.feature.launch.LaunchFragment
import ru.obterel.android.startApp

@RunWith(RobolectricTestRunner::class)
class OnboardingFlowTest {
    private val looper = shadowOf(Looper.getMainLooper())
    private val activity = startApp()

    /** Opens the flow with the given arguments as the root screen, and returns its page count. */
    private fun openFlow(hasReferralProgram: Boolean = true, hasBonusProgram: Boolean = true): Int {
        // As the new root each call replaces the previous flow, so one test can open it several
        // times.
        activity.router.newRootScreen(FragmentScreen {
            OnboardingFlowFragment.newInstance(hasReferralProgram, hasBonusProgram)
        })
        looper.idle()
        return pager().adapter!!.count
    }

    private fun flowView(): View =
            (activity.supportFragmentManager.findFragmentById(R.id.container) as OnboardingFlowFragment).requireView()

    private fun pager() = flowView().findViewById<ViewPager>(R.id.pager)

    private fun page() = pager().currentItem

    /** Lets a page change run to its end and draws it, as Robolectric draws no frames. */
    private fun settle() {
        // One simulated second lets a page change started by a click or tap run out before
        // computeScroll applies the final position.
        looper.idleFor(Duration.ofSeconds(1))
        // The flow is looked up again, because it may have been replaced by the login flow; then
        // the null-safe chain does nothing.
        activity.supportFragmentManager.findFragmentById(R.id.container)?.view
                ?.findViewById<ViewPager>(R.id.pager)?.computeScroll()
    }

    private fun click(id: Int) {
        flowView().findViewById<Button>(id).performClick()
        settle()
    }

    private fun tap(x: Float) {
        val time = SystemClock.uptimeMillis()
        // A down and an up 50 ms apart at the same point form a tap the pager can see.
        pager().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 100f, 0))
        pager().dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, 100f, 0))
        settle()
    }

    private fun assertLoginFlowIsRoot() {
        val flow = activity.supportFragmentManager.findFragmentById(R.id.container) as LoginFlowFragment
        val arguments = flow.requireArguments()
        // Argument keys carry a prefix, so each one is found by its ending.
        fun argument(name: String) = arguments.get(arguments.keySet().first { it.endsWith(name) })
        assertEquals("delivery", argument("ARG_SCREEN"))
        assertEquals(false, argument("ARG_SHOW_NAV_BAR"))
        assertEquals(true, argument("ARG_CAN_SKIP"))
        assertEquals(LaunchFragment::class.java.canonicalName, argument("ARG_SOURCE_SCREEN"))
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun pageCountFollowsTheProgramArguments() {
        // Five pages with both programs, one fewer for each program turned off, down to three.
        assertEquals(5, openFlow())
        assertEquals(4, openFlow(hasReferralProgram = false))
        assertEquals(4, openFlow(hasBonusProgram = false))
        assertEquals(3, openFlow(hasReferralProgram = false, hasBonusProgram = false))
    }

    @Test
    fun nextMovesAPageAndReadsStartOnTheLastPage() {
        openFlow(hasReferralProgram = false, hasBonusProgram = false)
        val next = flowView().findViewById<Button>(R.id.next)

        click(R.id.next)
        assertEquals(1, page())
        assertEquals("Next", next.text)

        click(R.id.next)
        assertEquals(2, page())
        assertEquals("Start", next.text)
    }

    @Test
    fun nextOnTheLastPageSkipAndTheEndOfTheStoriesOpenTheLoginFlow() {
        openFlow(hasReferralProgram = false, hasBonusProgram = false)
        // On three pages two clicks move forward, and the third, on the last page, leaves for
        // login.
        repeat(3) { click(R.id.next) }
        assertLoginFlowIsRoot()

        openFlow()
        click(R.id.skip)
        assertLoginFlowIsRoot()

        openFlow(hasReferralProgram = false, hasBonusProgram = false)
        looper.idleFor(Duration.ofSeconds(31))
        assertLoginFlowIsRoot()
    }

    @Test
    fun storiesAdvanceThePagerAfterTheStoryDuration() {
        openFlow()
        looper.idleFor(Duration.ofSeconds(10))
        assertEquals(1, page())

        // A page that opens starts its story over; the click takes one second.
        click(R.id.next)
        // The click's one second plus 8.9 makes 9.9 seconds on the new page, still short of the
        // story; 0.2 more passes ten seconds, and the next page opens.
        looper.idleFor(Duration.ofMillis(8_900))
        assertEquals(2, page())
        looper.idleFor(Duration.ofMillis(200))
        assertEquals(3, page())
    }

    @Test
    fun tapsOnTheRightAndLeftFifthsTurnThePages() {
        openFlow(hasReferralProgram = false, hasBonusProgram = false)
        val width = activity.resources.displayMetrics.widthPixels

        // A tap in the left fifth of the first page has no earlier page to go to.
        tap(width / 10f)
        assertEquals(0, page())
        // A tap in the middle keeps the page, and the story runs on to its end.
        tap(width / 2f)
        assertEquals(0, page())
        looper.idleFor(Duration.ofSeconds(9))
        assertEquals(1, page())
        tap(width / 10f)
        assertEquals(0, page())

        // width - 1 lies in the right fifth, and three such taps go past the last of three pages.
        repeat(3) { tap(width - 1f) }
        assertLoginFlowIsRoot()
    }
}
