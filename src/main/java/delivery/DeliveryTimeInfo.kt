/*
 * Turns an order's earliest delivery time and its minute estimate into a status, a text and an
 * icon. The status is fixed once, at construction, by comparing the date with the clock in the
 * chosen zone. buildText and getIcon then switch on that status. The private helpers format and
 * dayOf both read the date in that same zone.
 */
package delivery

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import model.DeliveryInfo
import ru.obterel.android.R

/**
 * When an order arrives: date is the earliest delivery, time the regular delivery minutes, and
 * timeZone the zone the times are shown in (the device's zone when null).
 */
class DeliveryTimeInfo(
        deliveryType: DeliveryInfo.DeliveryType,
        private val date: Date,
        private val time: Int,
        timeZone: String?
) {
    /**
     * Chosen once in type. buildText and getIcon map each value to a string and a drawable;
     * UNKNOWN gets an empty string and null.
     */
    enum class DeliveryTimeType {
        DELIVERY_REGULAR,
        SELF_REGULAR,
        DELIVERY_CLOSED,
        DELIVERY_HIGH_LOAD,
        UNKNOWN
    }

    /**
     * A zone ID that TimeZone does not recognise yields GMT rather than an error.
     */
    private val zone: TimeZone = timeZone?.let { TimeZone.getTimeZone(it) } ?: TimeZone.getDefault()

    /**
     * Computed against the clock at construction, so an instance keeps its type as time passes.
     * Any DeliveryType other than the two known ones becomes UNKNOWN.
     */
    val type: DeliveryTimeType = when (deliveryType) {
        DeliveryInfo.DeliveryType.SELF_DELIVERY -> DeliveryTimeType.SELF_REGULAR
        DeliveryInfo.DeliveryType.DELIVERY -> {
            val now = Date()
            when {
                // Compares calendar days in zone. A date on a later day is CLOSED even when it is
                // only minutes away, for example just past midnight.
                dayOf(date) > dayOf(now) -> DeliveryTimeType.DELIVERY_CLOSED
                // This case covers the same day or earlier. With time 40 the limit is now plus
                // 2,400,000 ms, so a date 50 minutes ahead is HIGH_LOAD, while one 30 minutes
                // ahead or already past is REGULAR. The Long literal keeps the product out of Int
                // arithmetic.
                date.time > now.time + time * 60_000L -> DeliveryTimeType.DELIVERY_HIGH_LOAD
                else -> DeliveryTimeType.DELIVERY_REGULAR
            }
        }
        else -> DeliveryTimeType.UNKNOWN
    }

    fun buildText(context: Context): String = when (type) {
        DeliveryTimeType.DELIVERY_REGULAR -> context.getString(R.string.delivery_time_regular, time)
        DeliveryTimeType.SELF_REGULAR -> context.getString(R.string.delivery_time_self, time)
        // HIGH_LOAD and CLOSED show the date itself as read in zone; REGULAR and SELF_REGULAR show
        // only the minute count.
        DeliveryTimeType.DELIVERY_HIGH_LOAD -> context.getString(R.string.delivery_time_high_load, format("HH:mm"))
        DeliveryTimeType.DELIVERY_CLOSED ->
            context.getString(R.string.delivery_time_closed, format("d MMMM"), format("HH:mm"))
        DeliveryTimeType.UNKNOWN -> ""
    }

    /**
     * UNKNOWN yields no resource id, so ?.let skips the drawable lookup and the result is null.
     */
    fun getIcon(context: Context): Drawable? = when (type) {
        DeliveryTimeType.DELIVERY_REGULAR -> R.drawable.ic_delivery_regular
        DeliveryTimeType.SELF_REGULAR -> R.drawable.ic_delivery_self
        DeliveryTimeType.DELIVERY_HIGH_LOAD -> R.drawable.ic_delivery_high_load
        DeliveryTimeType.DELIVERY_CLOSED -> R.drawable.ic_delivery_closed
        DeliveryTimeType.UNKNOWN -> null
    }?.let { ContextCompat.getDrawable(context, it) }

    /**
     * Builds a new formatter on each call. The default locale supplies month names, and zone makes
     * the shown clock match the one dayOf compares.
     */
    private fun format(pattern: String) =
            SimpleDateFormat(pattern, Locale.getDefault()).apply { timeZone = zone }.format(date)

    /**
     * Year times 1000 plus day of year keeps the order of days because a day of year never exceeds
     * 366. Day 365 of year Y gives Y*1000+365, which is below (Y+1)*1000+2 for day 2 of the next
     * year.
     */
    private fun dayOf(day: Date) = Calendar.getInstance(zone).run {
        this.time = day
        get(Calendar.YEAR) * 1000 + get(Calendar.DAY_OF_YEAR)
    }
}
