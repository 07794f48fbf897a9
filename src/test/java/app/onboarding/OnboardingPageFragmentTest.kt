/*
 * Puts an onboarding page into a bare activity and reads its title. The title joins two string
 * resources and colours one of them in the active green; the boolean flag chooses which part. The
 * helper returns the full text with the start and end of the coloured span.
 */
package app.onboarding

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.obterel.android.R

@RunWith(RobolectricTestRunner::class)
class OnboardingPageFragmentTest {
    /** The page's title and where its coloured span starts and ends. */
    private fun title(layout: Int, part1: Int, part2: Int, isTitleColoredPart1: Boolean): Triple<String, Int, Int> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = OnboardingPageFragment.newInstance(layout, part1, part2, isTitleColoredPart1)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val title = page.requireView().findViewById<TextView>(R.id.title).text as Spanned
        // single() fails when the title has no coloured span or more than one.
        val span = title.getSpans(0, title.length, ForegroundColorSpan::class.java).single()
        assertEquals(activity.getColor(R.color.colorGreenActive), span.foregroundColor)
        return Triple(title.toString(), title.getSpanStart(span), title.getSpanEnd(span))
    }

    @Test
    fun titleJoinsBothPartsAndColoursOneOfThem() {
        assertEquals(
                Triple("Earn bonuses with every order", 0, 12),
                title(R.layout.fragment_onboarding_earn_bonuses, R.string.onboarding_earn_bonuses_title_part1,
                        R.string.onboarding_earn_bonuses_title_part2, true)
        )
        // With the flag false the span starts after the first part, at 8, and runs to 24, the end
        // of the title.
        assertEquals(
                Triple("Welcome to food delivery", 8, 24),
                title(R.layout.fragment_onboarding_welcome, R.string.onboarding_welcome_title_part1,
                        R.string.onboarding_welcome_title_part2, false)
        )
    }
}
