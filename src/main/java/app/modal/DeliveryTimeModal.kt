/*
 * Shows delivery time details for a delivery type, date, time and time zone handed in through
 * arguments, and offers an OK button that posts true under RESULT_KEY and then dismisses.
 * newInstance stores the type as an enum ordinal. onViewCreated turns that ordinal back into
 * DeliveryInfo.DeliveryType, builds a DeliveryTimeInfo from the arguments, and fills in the time
 * text, its leading icon and the description. When there is no date, no DeliveryTimeInfo is made,
 * so the time text and icon are cleared and the description is left unset.
 */
package app.modal

import base.BaseModalDialog
import base.viewBinding
import databinding.ModalDeliveryTimeBinding
import android.os.Bundle
import android.view.View
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.setFragmentResult
import model.DeliveryInfo
import delivery.DeliveryTimeInfo
import java.util.Date
import ru.obterel.android.R

class DeliveryTimeModal : BaseModalDialog() {

    companion object {
        fun newInstance(
            deliveryTypeOrdinal: Int,
            deliveryDate: Date?,
            deliveryTime: Int?,
            displayTimeZone: String?
        ) =
            DeliveryTimeModal().apply {
                arguments =
                    Bundle(4).apply {
                        putInt(INFO_TYPE, deliveryTypeOrdinal)
                        putSerializable(DELIVERY_DATE, deliveryDate)
                        // A null time is stored as 0, so onViewCreated cannot tell a missing time
                        // from a time of 0.
                        putInt(DELIVERY_TIME, deliveryTime ?: 0)
                        putString(DISPLAY_TIME_ZONE, displayTimeZone)
                    }
            }

        private fun onOkClick(self: DeliveryTimeModal, view: View) {
            self.setFragmentResult(REQUEST_KEY, Bundle().apply { putBoolean(RESULT_KEY, true) })

            self.dismiss()
        }

        const val REQUEST_KEY = "ru.buyhunter.fishfresh.DeliveryTimeModal.REQUEST_KEY"
        const val RESULT_KEY = "ru.buyhunter.fishfresh.DeliveryTimeModal.RESULT_KEY"

        private const val INFO_TYPE = "ru.buyhunter.fishfresh.DeliveryTimeModal.INFO_TYPE"
        private const val DELIVERY_DATE = "ru.buyhunter.fishfresh.DeliveryTimeModal.DELIVERY_DATE"
        private const val DELIVERY_TIME = "ru.buyhunter.fishfresh.DeliveryTimeModal.DELIVERY_TIME"
        private const val DISPLAY_TIME_ZONE = "display_time_zone"
    }

    private val binding by viewBinding(this, ModalDeliveryTimeBinding::bind)

    override val layoutResId: Int?
        get() = R.layout.modal_delivery_time


    private fun getDeliveryTimeText(type: DeliveryTimeInfo.DeliveryTimeType) = when (type) {
        DeliveryTimeInfo.DeliveryTimeType.DELIVERY_REGULAR -> getString(R.string.msg_deliveryInfo_deliveryCost)
        // SELF_REGULAR shows the self-delivery points text, a blank line, and then the delivery
        // cost text. UNKNOWN shows an empty description.
        DeliveryTimeInfo.DeliveryTimeType.SELF_REGULAR -> "${getString(R.string.msg_deliveryInfo_selfDeliveryPoints)}\n\n${
            getString(R.string.msg_deliveryInfo_deliveryCost)
        }"
        DeliveryTimeInfo.DeliveryTimeType.DELIVERY_CLOSED -> getString(R.string.msg_deliveryInfo_closed)
        DeliveryTimeInfo.DeliveryTimeType.DELIVERY_HIGH_LOAD -> getString(R.string.msg_deliveryInfo_highload)
        DeliveryTimeInfo.DeliveryTimeType.UNKNOWN -> ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The stored ordinal must index into DeliveryType.values(), or this line throws.
        // Reordering the enum changes which type an ordinal already stored in arguments maps to.
        val infoType = DeliveryInfo.DeliveryType.values()[requireArguments().getInt(INFO_TYPE)]

        // The safe cast yields null when the date was stored as null, and timeInfo is then
        // skipped.
        val date = requireArguments().getSerializable(DELIVERY_DATE) as? Date
        val time = requireArguments().getInt(DELIVERY_TIME)
        val timeZone = requireArguments().getString(DISPLAY_TIME_ZONE)

        val timeInfo =
            date?.let { DeliveryTimeInfo(infoType, date, time, timeZone) }

        // When timeInfo is null, both the text and the start drawable are set to null, which
        // clears them.
        binding.textDeliveryTime.text = timeInfo?.buildText(requireContext())
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
            binding.textDeliveryTime,
            timeInfo?.getIcon(requireContext()),
            null,
            null,
            null,
        )

        if (timeInfo != null) {
            binding.textDescription.text = getDeliveryTimeText(timeInfo.type)
        }

        binding.buttonOk.setOnClickListener { onOkClick(this, it) }
    }
}
