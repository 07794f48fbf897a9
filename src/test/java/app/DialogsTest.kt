/*
 * Checks four dialogs through answer. Each case builds a fresh dialog and DialogHost, clicks one
 * button, requires the dialog to be gone, and returns the value each posted result held under the
 * result key. A one-element list therefore means exactly one result was posted. The remove-address
 * dismiss view must close its dialog and post nothing.
 */
package app

import androidx.fragment.app.DialogFragment
import app.dialog.SelectAddressDialog
import app.dialog.SelectGenderDialog
import app.removeaddress.RemoveAddressDialog
import app.removeprofile.ConfirmRemoveProfileDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.obterel.android.R

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    /** Shows the dialog, clicks the button, and returns what the caller heard under resultKey. */
    private fun answer(dialog: DialogFragment, requestKey: String, resultKey: String, button: Int): List<Any?> {
        // A new host per call registers its own listener before the dialog shows, so results from
        // earlier cases cannot appear.
        val host = DialogHost(requestKey)
        host.click(host.show(dialog), button)
        // Every clicked control, the dismiss view included, must have closed the dialog before
        // results are compared.
        assertFalse(host.isShown)
        // Bundle.get gives null for a missing key, so a result posted without it becomes a null
        // element instead of being dropped.
        return host.results.map { it.get(resultKey) }
    }

    @Test
    fun selectAddressDialogAnswersTrueOnSelectAndFalseOnCancel() {
        val key = SelectAddressDialog.REQUEST_KEY
        val result = SelectAddressDialog.RESULT_KEY
        // Select must post true and cancel false, each as the only result of its click.
        assertEquals(listOf(true), answer(SelectAddressDialog.newInstance(), key, result, R.id.button_select))
        assertEquals(listOf(false), answer(SelectAddressDialog.newInstance(), key, result, R.id.button_cancel))
    }

    @Test
    fun selectGenderDialogAnswersOneForMaleAndTwoForFemale() {
        val key = SelectGenderDialog.REQUEST_KEY
        val result = SelectGenderDialog.RESULT_KEY
        // The answer here is an Int: 1 for the male button and 2 for the female one.
        assertEquals(listOf(1), answer(SelectGenderDialog.newInstance(), key, result, R.id.button_male))
        assertEquals(listOf(2), answer(SelectGenderDialog.newInstance(), key, result, R.id.button_female))
    }

    @Test
    fun removeAddressDialogAnswersOnConfirmAndCancelAndClosesSilently() {
        val key = RemoveAddressDialog.REQUEST_KEY
        val result = RemoveAddressDialog.RESULT_KEY
        assertEquals(listOf(true), answer(RemoveAddressDialog.newInstance(), key, result, R.id.confirm))
        assertEquals(listOf(false), answer(RemoveAddressDialog.newInstance(), key, result, R.id.cancel))
        // The dismiss view closes the dialog without posting, so the list is empty while the
        // isShown check still passes.
        assertEquals(emptyList<Any>(), answer(RemoveAddressDialog.newInstance(), key, result, R.id.dismiss_view))
    }

    @Test
    fun confirmRemoveProfileDialogAnswersTrueOnConfirmAndFalseOnCancel() {
        val key = ConfirmRemoveProfileDialog.REQUEST_KEY
        // This dialog is built with its constructor rather than newInstance, and its result key is
        // CONFIRM.
        val result = ConfirmRemoveProfileDialog.CONFIRM
        assertEquals(listOf(true), answer(ConfirmRemoveProfileDialog(), key, result, R.id.confirm))
        assertEquals(listOf(false), answer(ConfirmRemoveProfileDialog(), key, result, R.id.cancel))
    }
}
