/*
 * Draws a row of equal-width progress bars and animates the current one from a single
 * self-reposting Runnable. startStories and reverse both go through play, which resets the bars
 * and posts the tick. The tick measures uptime since storyStart, so pause and resume work by
 * shifting that start. When a story's time is up, onStoryEnd either plays the next story or stops
 * and reports completion.
 */
package ru.obterel.android.view.component.stories

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ProgressBar

/**
 * One horizontal bar per story. The current story's bar fills over the story duration; then the
 * next story starts and the listener hears onNext, or after the last one onComplete.
 */
class StoriesProgressView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface StoriesListener {
        fun onNext()

        fun onPrev()

        fun onComplete()
    }

    private val bars = mutableListOf<ProgressBar>()
    private var storyDuration = 0L
    private var current = 0
    private var running = false
    private var storyStart = 0L
    /**
     * Uptime when pause took effect, or null when not paused; play clears it.
     */
    private var pausedAt: Long? = null
    private var listener: StoriesListener? = null

    private val tick = object : Runnable {
        override fun run() {
            val elapsed = SystemClock.uptimeMillis() - storyStart
            // With the default duration of 0 nothing is ever below it, so each story fills and
            // ends on its first tick.
            if (elapsed < storyDuration) {
                // Progress comes from elapsed uptime, not from a frame count, and is computed in
                // Long arithmetic. With a duration of 5000, an elapsed 1250 ms gives 250 of 1000.
                bars[current].progress = (elapsed * MAX_PROGRESS / storyDuration).toInt()
                postDelayed(this, FRAME_MILLIS)
            } else {
                bars[current].progress = MAX_PROGRESS
                onStoryEnd()
            }
        }
    }

    fun setStoriesCount(count: Int) {
        // Clears the old bars first, so a second call replaces the row instead of extending it.
        removeAllViews()
        bars.clear()
        repeat(count) {
            val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
            bar.max = MAX_PROGRESS
            bars.add(bar)
            // Zero width with weight 1 gives each bar an equal share of the row.
            addView(bar, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    fun setStoryDuration(duration: Long) {
        storyDuration = duration
    }

    fun setStoriesListener(listener: StoriesListener) {
        this.listener = listener
    }

    fun startStories() {
        play(0)
    }

    /**
     * Makes the story at position current and starts it again: the bars before it are full, the
     * ones after it empty.
     */
    fun reverse(position: Int) {
        play(position)
    }

    fun pause() {
        // Only a running, unpaused story records a pause, so a second pause keeps the first
        // timestamp.
        if (running && pausedAt == null) {
            removeCallbacks(tick)
            pausedAt = SystemClock.uptimeMillis()
        }
    }

    fun resume() {
        val paused = pausedAt ?: return
        // Started at 1000, paused at 3000 and resumed at 7000, the start becomes 5000, so elapsed
        // reads 2000 again, as at the pause.
        storyStart += SystemClock.uptimeMillis() - paused
        pausedAt = null
        post(tick)
    }

    private fun play(position: Int) {
        // Drops any pending tick first, so two ticks never advance the bars at once.
        removeCallbacks(tick)
        pausedAt = null
        current = position
        bars.forEachIndexed { index, bar -> bar.progress = if (index < position) MAX_PROGRESS else 0 }
        // A position at or past the bar count leaves every earlier bar full and posts no tick.
        running = position < bars.size
        if (running) {
            storyStart = SystemClock.uptimeMillis()
            post(tick)
        }
    }

    private fun onStoryEnd() {
        if (current + 1 < bars.size) {
            // The next story starts before onNext runs, so the listener already sees it playing.
            play(current + 1)
            listener?.onNext()
        } else {
            // After the last story running is false, so a later pause records nothing.
            running = false
            listener?.onComplete()
        }
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(tick)
        super.onDetachedFromWindow()
    }

    companion object {
        private const val MAX_PROGRESS = 1000
        /**
         * A tick every 16 ms gives about sixty updates a second.
         */
        private const val FRAME_MILLIS = 16L
    }
}
