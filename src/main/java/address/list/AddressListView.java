/*
 * Moxy view contract for an AddressInfo list; itemPosition is a boxed Integer, so a caller may
 * pass null.
 */
package address.list;

import model.AddressInfo;

import java.util.List;

import moxy.MvpView;

public interface AddressListView extends MvpView {
    void showThrowError(Throwable error);
    void removeAddressError(int index);
    void showLoading(boolean show);
    void showAddresses(List<AddressInfo> addressList, Integer itemPosition);
}
