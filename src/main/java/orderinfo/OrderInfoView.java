/*
 * Moxy view that shows an OrderInfo with date, title, items and note. It also reports throwable
 * errors, closes, and shows a stop-list dialog with a web-link flag.
 */
package orderinfo;

import model.OrderItem;
import order.OrderInfo;
import stoplist.StopList;

import java.util.Date;
import java.util.List;

import moxy.MvpView;

public interface OrderInfoView extends MvpView {
    void showInfo(OrderInfo info, Date date, String title, List<OrderItem> items, String note);
    void showThrowError(Throwable throwable);
    void close();
    void showStopListDialog(List<StopList.StopListItem> stops, boolean shouldStopListWebLinkPresent);
}
