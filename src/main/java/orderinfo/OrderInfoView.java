package orderinfo;

import model.OrderItem;
import order.OrderInfo;
import stoplist.StopList;

import java.util.Date;
import java.util.List;

import moxy.MvpView;

public interface OrderInfoView extends MvpView {
    void showInfo(OrderInfo arg0, Date arg1, String arg2, List<OrderItem> arg3, String arg4);
    void showThrowError(Throwable arg0);
    void close();
    void showStopListDialog(List<StopList.StopListItem> stops, boolean shouldStopListWebLinkPresent);
}
