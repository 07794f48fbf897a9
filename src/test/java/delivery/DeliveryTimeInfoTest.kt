/*
 * Checks how DeliveryTimeInfo classifies a delivery date against the minutes it should take and a
 * time zone. It also provides noonZone and dayAt, which the modal tests reuse to build dates with
 * hours left on both sides of now within today. For example, at 03:00 UTC noonZone gives "GMT+9",
 * where it is 12:00.
 */
package delivery

import delivery.DeliveryTimeInfo.DeliveryTimeType
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import model.DeliveryInfo.DeliveryType
import org.junit.Assert.assertEquals
import org.junit.Test

/** A zone in which it is now past noon and before 13:00, so some hours either way stay today. */
fun noonZone(): String =
        "GMT%+d".format(12 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY))

/** Today in the zone, plus the given days, at the given time of day. */
fun dayAt(zone: String, days: Int, hour: Int, minute: Int, millis: Int = 0): Date =
        Calendar.getInstance(TimeZone.getTimeZone(zone)).run {
            // Days are added before the time is set, so days 1 at 0:00 is the start of tomorrow in
            // that zone.
            add(Calendar.DAY_OF_YEAR, days)
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, millis / 1000)
            set(Calendar.MILLISECOND, millis % 1000)
            time
        }

class DeliveryTimeInfoTest {
    private val zone = noonZone()
    private val minute = 60_000L

    private fun type(deliveryType: DeliveryType, date: Date, time: Int, timeZone: String? = zone) =
            DeliveryTimeInfo(deliveryType, date, time, timeZone).type

    @Test
    fun deliveryIsClosedFromTheNextDayInTheGivenZone() {
        val wholeDay = 24 * 60
        // 23:59:59.999 today is still regular for a whole-day time, while midnight at the start of
        // tomorrow in the zone is already closed.
        assertEquals(DeliveryTimeType.DELIVERY_REGULAR, type(DeliveryType.DELIVERY, dayAt(zone, 0, 23, 59, 59_999), wholeDay))
        assertEquals(DeliveryTimeType.DELIVERY_CLOSED, type(DeliveryType.DELIVERY, dayAt(zone, 1, 0, 0), wholeDay))

        val default = TimeZone.getDefault()
        try {
            TimeZone.setDefault(TimeZone.getTimeZone(zone))
            // With a null zone the result matches once the default zone is the test zone.
            assertEquals(DeliveryTimeType.DELIVERY_CLOSED, type(DeliveryType.DELIVERY, dayAt(zone, 1, 0, 0), wholeDay, null))
        } finally {
            // Restored so later tests keep the process default.
            TimeZone.setDefault(default)
        }
    }

    @Test
    fun deliveryIsUnderHighLoadOnceItComesLaterThanTheRegularTime() {
        val now = System.currentTimeMillis()
        assertEquals(DeliveryTimeType.DELIVERY_REGULAR, type(DeliveryType.DELIVERY, Date(now + 30 * minute), 30))
        // One minute over the 30-minute time turns regular into high load.
        assertEquals(DeliveryTimeType.DELIVERY_HIGH_LOAD, type(DeliveryType.DELIVERY, Date(now + 31 * minute), 30))
    }

    @Test
    fun pickupIsRegularAndAnUnknownTypeStaysUnknown() {
        val late = dayAt(zone, 1, 0, 0)
        assertEquals(DeliveryTimeType.SELF_REGULAR, type(DeliveryType.SELF_DELIVERY, late, 0))
        assertEquals(DeliveryTimeType.UNKNOWN, type(DeliveryType.UNKNOWN, late, 0))
    }
}
