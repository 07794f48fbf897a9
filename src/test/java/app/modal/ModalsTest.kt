/*
 * Shows the address-check and delivery-time modals through DialogHost and reads their texts, icons
 * and answers. It also checks each way of closing them. DialogHost takes the modal's request key,
 * show returns the modal's view, and the tests read the modal's result key from each entry in its
 * results. Delivery dates come from noonZone and dayAt, so a time set later today stays on today's
 * date in the zone passed to the modal.
 */
package app.modal

import android.view.View
import android.widget.TextView
import app.DialogHost
import delivery.dayAt
import delivery.noonZone
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import model.DeliveryInfo.DeliveryType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.obterel.android.R

@RunWith(RobolectricTestRunner::class)
class ModalsTest {
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun checkAddress(street: String, build: String, isSelfDelivery: Boolean): Pair<DialogHost, View> {
        val host = DialogHost(CheckAddressModal.REQUEST_KEY)
        // Returns the host with the view so each case can click buttons and then read the answers
        // of that same host.
        return host to host.show(CheckAddressModal.newInstance(street, build, isSelfDelivery))
    }

    private fun DialogHost.answers() = results.map { it.get(CheckAddressModal.RESULT_KEY) }

    @Test
    fun checkAddressModalShowsTheAddressAndDeliveryType() {
        // With a building number, the street and number are joined by one space; with an empty one
        // only the street shows, with no trailing space.
        val (_, delivery) = checkAddress("Main St", "12", false)
        assertEquals("Main St 12", delivery.text(R.id.text_address))
        assertEquals("Delivery", delivery.text(R.id.text_delivery_type))

        val (_, pickup) = checkAddress("Main St", "", true)
        assertEquals("Main St", pickup.text(R.id.text_address))
        assertEquals("Pickup", pickup.text(R.id.text_delivery_type))
    }

    @Test
    fun checkAddressModalAnswersOnceForEachWayOut() {
        val (confirmed, confirmView) = checkAddress("Main St", "12", false)
        confirmed.click(confirmView, R.id.button_confirm)
        assertEquals(listOf(true), confirmed.answers())
        assertFalse(confirmed.isShown)

        val (cancelled, cancelView) = checkAddress("Main St", "12", false)
        cancelled.click(cancelView, R.id.button_cancel)
        assertEquals(listOf(false), cancelled.answers())
        assertFalse(cancelled.isShown)

        val host = DialogHost(CheckAddressModal.REQUEST_KEY)
        val modal = CheckAddressModal.newInstance("Main St", "12", false)
        host.show(modal)
        // Cancelling the dialog itself, as a back press does, is answered false like the cancel
        // button.
        modal.requireDialog().cancel()
        host.idle()
        assertEquals(listOf(false), host.answers())
        assertFalse(host.isShown)
    }

    /** The modal's time text, icon and description for these inputs. */
    private fun deliveryTime(type: DeliveryType, date: Date?, time: Int?, zone: String?): Triple<String, Int?, String> {
        val view = DialogHost(DeliveryTimeModal.REQUEST_KEY).show(DeliveryTimeModal.newInstance(type.ordinal, date, time, zone))
        val timeText = view.findViewById<TextView>(R.id.text_delivery_time)
        // Start drawable of the time text, mapped to the resource it was created from; null when
        // the text has no icon.
        val icon = timeText.compoundDrawablesRelative[0]?.let { shadowOf(it).createdFromResId }
        return Triple(timeText.text.toString(), icon, view.text(R.id.text_description))
    }

    @Test
    fun deliveryTimeModalShowsTheTimeIconAndDescriptionOfEachType() {
        val zone = noonZone()
        val cost = "The delivery cost depends on the order total."
        // One minute ahead fits within a 30-minute time, so delivery is regular; 09:05 tomorrow
        // lies past today in the zone and reads as closed.
        val soon = Date(System.currentTimeMillis() + 60_000)
        val tomorrow = dayAt(zone, 1, 9, 5)
        // Day number and full month name in the default locale and the test zone, matching the
        // text the modal shows for a later day.
        val day = SimpleDateFormat("d MMMM", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone(zone) }.format(tomorrow)

        assertEquals(Triple("Delivery in 30 min", R.drawable.ic_delivery_regular, cost),
                deliveryTime(DeliveryType.DELIVERY, soon, 30, zone))
        assertEquals(Triple("Pickup in 20 min", R.drawable.ic_delivery_self,
                "Pick up your order at any of our points.\n\n$cost"),
                deliveryTime(DeliveryType.SELF_DELIVERY, soon, 20, zone))
        // 23:45 today in the noon zone is about eleven hours away, far past 30 minutes, so it
        // counts as high load.
        assertEquals(Triple("Delivery at 23:45", R.drawable.ic_delivery_high_load,
                "We have many orders now, so delivery takes longer."),
                deliveryTime(DeliveryType.DELIVERY, dayAt(zone, 0, 23, 45), 30, zone))
        assertEquals(Triple("Delivery on $day at 09:05", R.drawable.ic_delivery_closed,
                "We are closed now: your order will come once we open."),
                deliveryTime(DeliveryType.DELIVERY, tomorrow, 30, zone))
        assertEquals(Triple("", null, ""), deliveryTime(DeliveryType.UNKNOWN, soon, 30, zone))
    }

    @Test
    fun deliveryTimeModalWithoutADateKeepsItsLayoutTexts() {
        // Without a date the time text stays blank and the description keeps only the cost
        // sentence.
        assertEquals(Triple("", null, "The delivery cost depends on the order total."),
                deliveryTime(DeliveryType.DELIVERY, null, null, null))
    }

    @Test
    fun deliveryTimeModalAnswersTrueOnOk() {
        val host = DialogHost(DeliveryTimeModal.REQUEST_KEY)
        val view = host.show(DeliveryTimeModal.newInstance(DeliveryType.DELIVERY.ordinal, Date(), 30, null))
        host.click(view, R.id.button_ok)
        assertEquals(listOf(true), host.results.map { it.get(DeliveryTimeModal.RESULT_KEY) })
        assertFalse(host.isShown)
    }
}
