/*
 * Records each checkout screen call as a Moxy view command and forwards it to whatever
 * CheckoutView instances are attached, so the screen can be rebuilt after it is detached and
 * reattached. Each CheckoutView method builds a command holding its arguments and passes it to the
 * inherited viewCommands queue through beforeApply. It returns early when no view is attached;
 * otherwise it calls the same method on each attached view and then reports the command through
 * afterApply. The strategy class given in each command constructor decides what the queue keeps:
 * AddToEndSingleStrategy keeps the latest command of that kind, OneExecutionStateStrategy keeps
 * one only until it has been applied once, and SkipStrategy keeps nothing. When a view attaches
 * later, MvpViewState replays the queued commands on it through their apply methods.
 */
package app.checkout;

import model.AddressInfo;
import model.BonusModels;
import model.CartInfo;
import model.Compensation;
import model.DeliveryInfo;
import stoplist.StopList;

import java.util.Date;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Implements CheckoutView itself, so callers hold this object in place of a real view; views,
 * viewCommands and hasNotView come from MvpViewState and are shared by all the methods below.
 */
public class CheckoutViewState extends MvpViewState<CheckoutView> implements CheckoutView
{
  /**
   * Tagged with SkipStrategy, so a creation error raised while no view is attached is not stored
   * and is never shown later.
   */
  @Override
  public void showCreationError()
  {
    // The command is created even when no view is attached, because the queue needs it in
    // beforeApply to keep or drop it according to its strategy.
    ShowCreationErrorCommand showCreationErrorCommand = new ShowCreationErrorCommand();
    // beforeApply must come before the early return; otherwise a command arriving while the screen
    // is detached would never reach the queue and could not be replayed.
    viewCommands.beforeApply(showCreationErrorCommand);

    // With no attached view the method stops here and afterApply is skipped; for a one-execution
    // command this leaves it queued until the next view attaches and applies it.
    if (hasNotView())
    {
      return;
    }

    // Calls go straight to the live views rather than through apply, so here the command object
    // only feeds the queue.
    for (CheckoutView view : views)
    {
      view.showCreationError();
    }

    // afterApply lets the strategy react once the views have received the call, for example by
    // removing a one-execution command from the queue.
    viewCommands.afterApply(showCreationErrorCommand);
  }

  /**
   * Uses OneExecutionStateStrategy: a confirm-time dialog requested while detached is shown once
   * to the next attached view and then removed, so a later reattach does not open it again.
   */
  @Override
  public void showConfirmTimeDialog(String ordinalNumber, DeliveryInfo.DeliveryType deliveryType, Date time, String deliverySlot, payment.CardInfo cardInfo, String delivery)
  {
    ShowConfirmTimeDialogCommand showConfirmTimeDialogCommand = new ShowConfirmTimeDialogCommand(ordinalNumber, deliveryType, time, deliverySlot, cardInfo, delivery);
    viewCommands.beforeApply(showConfirmTimeDialogCommand);


    if (hasNotView())
    {
      return;
    }

    for (CheckoutView view : views)
    {
      view.showConfirmTimeDialog(ordinalNumber, deliveryType, time, deliverySlot, cardInfo, delivery);
    }

    viewCommands.afterApply(showConfirmTimeDialogCommand);
  }

  /**
   * Carries the six dialog arguments so apply can repeat the exact call on a view that attaches
   * later; the fields are final and set once in the constructor.
   */
  public class ShowConfirmTimeDialogCommand extends ViewCommand<CheckoutView>
  {
    public final String ordinalNumber;
    public final DeliveryInfo.DeliveryType deliveryType;
    public final Date time;
    public final String deliverySlot;
    public final payment.CardInfo cardInfo;
    public final String delivery;

    ShowConfirmTimeDialogCommand(String ordinalNumber, DeliveryInfo.DeliveryType deliveryType, Date time, String deliverySlot, payment.CardInfo cardInfo, String delivery)
    {
      // The tag string matches the view method name; the strategy class here controls how long the
      // queue keeps this command.
      super("showConfirmTimeDialog", OneExecutionStateStrategy.class);
      this.ordinalNumber = ordinalNumber;
      this.deliveryType = deliveryType;
      this.time = time;
      this.deliverySlot = deliverySlot;
      this.cardInfo = cardInfo;
      this.delivery = delivery;
    }

    @Override
    public void apply(CheckoutView mvpView)
    {
      // Replays with the stored references, which are kept as passed with no copy made here, so a
      // Date changed after the call is seen changed on replay.
      mvpView.showConfirmTimeDialog(ordinalNumber, deliveryType, time, deliverySlot, cardInfo, delivery);
    }
  }

  public class ShowCreationErrorCommand extends ViewCommand<CheckoutView>
  {
    ShowCreationErrorCommand()
    {
      // No payload; with SkipStrategy this command is handed to the queue but not kept for a view
      // that attaches later.
      super("showCreationError", SkipStrategy.class);
    }

    @Override
    public void apply(CheckoutView mvpView)
    {
      mvpView.showCreationError();
    }
  }

  /**
   * One-execution navigation: a request made while no view is attached waits in the queue and
   * fires once on the next attached view, then leaves the queue.
   */
  @Override
  public void navigateToSberPay(String sberPayUrl, String orderSberPayId)
  {
    NavigateToSberPayCommand navigateToSberPayCommand = new NavigateToSberPayCommand(sberPayUrl, orderSberPayId);
    viewCommands.beforeApply(navigateToSberPayCommand);


    if (hasNotView())
    {
      return;
    }

    for (CheckoutView view : views)
    {
      view.navigateToSberPay(sberPayUrl, orderSberPayId);
    }

    viewCommands.afterApply(navigateToSberPayCommand);
  }

  public class NavigateToSberPayCommand extends ViewCommand<CheckoutView>
  {
    public final String orderSberPayId;
    public final String sberPayUrl;

    NavigateToSberPayCommand(String sberPayUrl, String orderSberPayId)
    {
      super("navigateToSberPay", OneExecutionStateStrategy.class);
      // Fields are assigned in a different order from the parameters, but each goes to its
      // matching name; at the call site the URL comes first and the order id second.
      this.orderSberPayId = orderSberPayId;
      this.sberPayUrl = sberPayUrl;
    }

    @Override
    public void apply(CheckoutView mvpView)
    {
      mvpView.navigateToSberPay(sberPayUrl, orderSberPayId);
    }
  }

  /**
   * AddToEndSingleStrategy keeps only the newest visibility flag, so a reattached view gets the
   * last value sent rather than the history: true then false replays false alone.
   */
  @Override
  public void showCompensationLayout(boolean isNeedToShow)
  {
    ShowCompensationLayoutCommand showCompensationLayoutCommand = new ShowCompensationLayoutCommand(isNeedToShow);
    viewCommands.beforeApply(showCompensationLayoutCommand);


    if (hasNotView())
    {
      return;
    }

    for (CheckoutView view : views)
    {
      view.showCompensationLayout(isNeedToShow);
    }

    viewCommands.afterApply(showCompensationLayoutCommand);
  }

  public class ShowCompensationLayoutCommand extends ViewCommand<CheckoutView>
  {
    public final boolean isNeedToShow;

    ShowCompensationLayoutCommand(boolean isNeedToShow)
    {
      super("showCompensationLayout", AddToEndSingleStrategy.class);
      this.isNeedToShow = isNeedToShow;
    }

    @Override
    public void apply(CheckoutView mvpView)
    {
      mvpView.showCompensationLayout(isNeedToShow);
    }
  }

  /**
   * Both delivery-type arguments travel in one command, so a reattached view gets the pair from
   * the same call rather than values mixed from different calls.
   */
  @Override
  public void enabledPayButton(boolean isValidated, DeliveryInfo.DeliveryType deliveryType, payment.DeliveryType oaDeliveryType)
  {
    EnablePayButtonCommand enablePayButtonCommand = new EnablePayButtonCommand(isValidated, deliveryType, oaDeliveryType);
    viewCommands.beforeApply(enablePayButtonCommand);


    if (hasNotView())
    {
      return;
    }

    for (CheckoutView view : views)
    {
      view.enabledPayButton(isValidated, deliveryType, oaDeliveryType);
    }

    viewCommands.afterApply(enablePayButtonCommand);
  }

  /**
   * The class name differs from the enabledPayButton method name, but the tag passed to super uses
   * the method name.
   */
  public class EnablePayButtonCommand extends ViewCommand<CheckoutView>
  {
    public final boolean isValidated;
    public final DeliveryInfo.DeliveryType deliveryType;
    public final payment.DeliveryType oaDeliveryType;

    EnablePayButtonCommand(boolean isValidated, DeliveryInfo.DeliveryType deliveryType, payment.DeliveryType oaDeliveryType)
    {
      // Kept as single-of-kind state: a later enabledPayButton replaces the earlier command in the
      // queue.
      super("enabledPayButton", AddToEndSingleStrategy.class);
      this.isValidated = isValidated;
      this.deliveryType = deliveryType;
      this.oaDeliveryType = oaDeliveryType;
    }

    @Override
    public void apply(CheckoutView mvpView)
    {
      mvpView.enabledPayButton(isValidated, deliveryType, oaDeliveryType);
    }
  }

  /**
   * The email error flag is lasting state; after true and then false, only false remains queued
   * for a view that attaches later.
   */
  @Override
  public void showEmailError(boolean isError)
  {
    ShowEmailErrorCommand showEmailErrorCommand = new ShowEmailErrorCommand(isError);
    viewCommands.beforeApply(showEmailErrorCommand);


    if (hasNotView())
    {
      return;
    }

    for (CheckoutView view : views)
    {
      view.showEmailError(isError);
    }

    viewCommands.afterApply(showEmailErrorCommand);
  }

  public class ShowEmailErrorCommand extends ViewCommand<CheckoutView>
  {
    public final boolean isError;

    ShowEmailErrorCommand(boolean isError)
    {
      super("showEmailError", AddToEndSingleStrategy.class);
      this.isError = isError;
    }

    @Override
    public void apply(CheckoutView mvpView)
    {
      mvpView.showEmailError(this.isError);
    }
  }

  /**
   * SkipStrategy: if no view is attached when the time dialog is requested, the request is dropped
   * rather than deferred, unlike showConfirmTimeDialog above.
   */
  @Override
  public void showTimeChangingDialog(Date minDate, Date maxDate, boolean isCurrentDay, boolean isEdit, String type)
  {
    ShowTimeChangingDialogCommand showTimeChangingDialogCommand = new ShowTimeChangingDialogCommand(minDate, maxDate, isCurrentDay, isEdit, type);
    viewCommands.beforeApply(showTimeChangingDialogCommand);


    if (hasNotView())
    {
      return;
    }

    for (CheckoutView view : views)
    {
      view.showTimeChangingDialog(minDate, maxDate, isCurrentDay, isEdit, type);
    }

    viewCommands.afterApply(showTimeChangingDialogCommand);
  }

  public class ShowTimeChangingDialogCommand extends ViewCommand<CheckoutView>
  {
    public final Date minDate;
    public final Date maxDate;
    public final boolean isCurrentDay;
    public final boolean isEdit;
    /**
     * Passed through as given; this class does not read or check it.
     */
    public final String type;

    ShowTimeChangingDialogCommand(Date minDate, Date maxDate, boolean isCurrentDay, boolean isEdit, String type)
    {
      super("showTimeChangingDialog", SkipStrategy.class);
      this.minDate = minDate;
      this.maxDate = maxDate;
      this.isCurrentDay = isCurrentDay;
      this.isEdit = isEdit;
      this.type = type;
    }

    @Override
    public void apply(CheckoutView mvpView)
    {
      mvpView.showTimeChangingDialog(this.minDate, this.maxDate, this.isCurrentDay, this.isEdit, this.type);
    }
  }

  /**
   * Errors given as a Throwable reach only the views attached at that moment and are not replayed.
   */
  @Override
  public void showThrowError(Throwable error)
  {
    ShowThrowableCommand showThrowableCommand = new ShowThrowableCommand(error);
    viewCommands.beforeApply(showThrowableCommand);


    if (hasNotView())
    {
      return;
    }

    for (CheckoutView view : views)
    {
      view.showThrowError(error);
    }

    viewCommands.afterApply(showThrowableCommand);
  }

  public class ShowThrowableCommand extends ViewCommand<CheckoutView>
  {
    /**
     * Holds the same throwable reference, so apply hands over the original object with its stack
     * trace.
     */
    public final Throwable throwable;

    ShowThrowableCommand(Throwable t)
    {
      super("showThrowError", SkipStrategy.class);
      this.throwable = t;
    }

    @Override
    public void apply(CheckoutView mvpView)
    {
      mvpView.showThrowError(this.throwable);
    }
  }

  /**
   * The two showError overloads share the tag "showError" but use separate command classes, one
   * holding the text and one the int, both with SkipStrategy.
   */
  @Override
  public void showError(String message)
  {
    ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(message);
    viewCommands.beforeApply(showErrorMessageCommand);


    if (hasNotView())
    {
      return;
    }

    for (CheckoutView view : views)
    {
      view.showError(message);
    }

    viewCommands.afterApply(showErrorMessageCommand);
  }

  /**
   * The int overload builds ShowErrorCodeCommand; Java picks this overload for an int argument, so
   * a text and a code never end up in one command.
   */
  @Override
  public void showError(int message)
  {
    ShowErrorCodeCommand showErrorCodeCommand = new ShowErrorCodeCommand(message);
    viewCommands.beforeApply(showErrorCodeCommand);


    if (hasNotView())
    {
      return;
    }

    for (CheckoutView view : views)
    {
      view.showError(message);
    }

    viewCommands.afterApply(showErrorCodeCommand);
  }

  public class ShowErrorMessageCommand extends ViewCommand<CheckoutView>
  {
    public final String message;

    ShowErrorMessageCommand(String message)
    {
      super("showError", SkipStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(CheckoutView mvpView)
    {
      mvpView.showError(this.message);
    }
  }

  public class ShowErrorCodeCommand extends ViewCommand<CheckoutView>
  {
    /**
     * Named code here though the interface parameter is message; it is handed to showError(int)
     * unchanged.
     */
    public final int code;

    ShowErrorCodeCommand(int code)
    {
      super("showError", SkipStrategy.class);
      this.code = code;
    }

    @Override
    public void apply(CheckoutView mvpView)
    {
      // Passing the int field selects the int overload of showError on the view.
      mvpView.showError(this.code);
    }
  }

  /**
   * The cart and delivery choice are stored as one lasting command, so the newest pair replaces
   * the previous one in the queue.
   */
  @Override
  public void updateDeliveryInfoPanel(CartInfo order, DeliveryInfo.DeliveryType deliveryChoice)
  {
    UpdateDeliveryInfoPanelCommand updateDeliveryInfoPanelCommand = new UpdateDeliveryInfoPanelCommand(order, deliveryChoice);
    viewCommands.beforeApply(updateDeliveryInfoPanelCommand);


    if (hasNotView())
    {
      return;
    }

    for (CheckoutView view : views)
    {
      view.updateDeliveryInfoPanel(order, deliveryChoice);
    }

    viewCommands.afterApply(updateDeliveryInfoPanelCommand);
  }

  /**
   * The compensation list is kept by reference; changes made to that list after this call are what
   * a reattached view sees on replay.
   */
  @Override
  public void showCompensationAmount(List<Compensation> list)
  {
    ShowCompensationAmountCommand showCompensationAmountCommand = new ShowCompensationAmountCommand(list);
    viewCommands.beforeApply(showCompensationAmountCommand);


    if (hasNotView())
    {
      return;
    }

    for (CheckoutView view : views)
    {
      view.showCompensationAmount(list);
    }

    viewCommands.afterApply(showCompensationAmountCommand);
  }

  /**
   * Address confirmation is lasting state here, so a view attached later is shown the newest
   * address passed.
   */
  @Override
  public void showAddressConfirmation(AddressInfo addressInfo)
  {
    ShowAddressConfirmationCommand showAddressConfirmationCommand = new ShowAddressConfirmationCommand(addressInfo);
    viewCommands.beforeApply(showAddressConfirmationCommand);


    if (hasNotView())
    {
      return;
    }

    for (CheckoutView view : views)
    {
      view.showAddressConfirmation(addressInfo);
    }

    viewCommands.afterApply(showAddressConfirmationCommand);
  }

  public class ShowAddressConfirmationCommand extends ViewCommand<CheckoutView>
  {
    /**
     * Named address while the interface argument is addressInfo; apply passes it back unchanged.
     */
    public final AddressInfo address;

    ShowAddressConfirmationCommand(AddressInfo address)
    {
      super("showAddressConfirmation", AddToEndSingleStrategy.class);
      this.address = address;
    }

    @Override
    public void apply(CheckoutView mvpView)
    {
      mvpView.showAddressConfirmation(this.address);
    }
  }

  public class ShowCompensationAmountCommand extends ViewCommand<CheckoutView>
  {
    public final List<Compensation> list;

    ShowCompensationAmountCommand(List<Compensation> list)
    {
      super("showCompensationAmount", AddToEndSingleStrategy.class);
      this.list = list;
    }

    @Override
    public void apply(CheckoutView mvpView)
    {
      mvpView.showCompensationAmount(this.list);
    }
  }

  /**
   * Holds the cart and delivery choice that apply replays; both references are stored as passed.
   */
  public class UpdateDeliveryInfoPanelCommand extends ViewCommand<CheckoutView>
  {
    public final CartInfo order;
    public final DeliveryInfo.DeliveryType deliveryChoice;

    UpdateDeliveryInfoPanelCommand(CartInfo order, DeliveryInfo.DeliveryType deliveryChoice)
    {
      super("updateDeliveryInfoPanel", AddToEndSingleStrategy.class);
      this.order = order;
      this.deliveryChoice = deliveryChoice;
    }

    @Override
    public void apply(CheckoutView mvpView)
    {
      mvpView.updateDeliveryInfoPanel(this.order, this.deliveryChoice);
    }
  }

  /**
   * Delivery type, cart, card list and order id are kept together in one command, and only the
   * newest call stays queued.
   */
  @Override
  public void updatePaymentTypePanel(payment.DeliveryType deliveryType, CartInfo order, List<BonusModels.Card> cardModels, String orderSberPayId)
  {
    UpdatePaymentTypePanelCommand updatePaymentTypePanelCommand = new UpdatePaymentTypePanelCommand(deliveryType, order, cardModels, orderSberPayId);
    viewCommands.beforeApply(updatePaymentTypePanelCommand);


    if (hasNotView())
    {
      return;
    }

    for (CheckoutView view : views)
    {
      view.updatePaymentTypePanel(deliveryType, order, cardModels, orderSberPayId);
    }

    viewCommands.afterApply(updatePaymentTypePanelCommand);
  }

  public class UpdatePaymentTypePanelCommand extends ViewCommand<CheckoutView>
  {
    public final payment.DeliveryType deliveryType;
    public final CartInfo order;
    /**
     * Stored as cards while the method parameter is cardModels.
     */
    public final List<BonusModels.Card> cards;
    public final String orderSberPayId;

    UpdatePaymentTypePanelCommand(payment.DeliveryType deliveryType, CartInfo order, List<BonusModels.Card> cards, String orderSberPayId)
    {
      super("updatePaymentTypePanel", AddToEndSingleStrategy.class);
      this.deliveryType = deliveryType;
      this.order = order;
      this.cards = cards;
      this.orderSberPayId = orderSberPayId;
    }

    @Override
    public void apply(CheckoutView mvpView)
    {
      mvpView.updatePaymentTypePanel(this.deliveryType, this.order, this.cards, this.orderSberPayId);
    }
  }


  /**
   * One-execution: a success notice raised while detached is shown once on the next view and then
   * removed from the queue.
   */
  @Override
  public void successChangeTime()
  {
    // Named like the method, but it holds the command instance, not a flag.
    SuccessChangeTimeCommand successChangeTime = new SuccessChangeTimeCommand();
    viewCommands.beforeApply(successChangeTime);


    if (hasNotView())
    {
      return;
    }

    for (CheckoutView view : views)
    {
      view.successChangeTime();
    }

    viewCommands.afterApply(successChangeTime);
  }

  /**
   * Unlike the other error calls, the address and payment errors use AddToEndSingleStrategy, so
   * they stay queued and reappear on a reattached view.
   */
  @Override
  public void showAddressError()
  {
    ShowAddressErrorCommand showAddressErrorCommand = new ShowAddressErrorCommand();
    viewCommands.beforeApply(showAddressErrorCommand);


    if (hasNotView())
    {
      return;
    }

    for (CheckoutView view : views)
    {
      view.showAddressError();
    }

    viewCommands.afterApply(showAddressErrorCommand);
  }


  /**
   * Kept as lasting state like showAddressError; a later showPaymentError replaces the earlier one
   * in the queue.
   */
  @Override
  public void showPaymentError()
  {
    ShowPaymentErrorCommand showPaymentErrorCommand = new ShowPaymentErrorCommand();
    viewCommands.beforeApply(showPaymentErrorCommand);


    if (hasNotView())
    {
      return;
    }

    for (CheckoutView view : views)
    {
      view.showPaymentError();
    }

    viewCommands.afterApply(showPaymentErrorCommand);
  }

  public class SuccessChangeTimeCommand extends ViewCommand<CheckoutView>
  {
    SuccessChangeTimeCommand()
    {
      super("successChangeTime", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CheckoutView mvpView)
    {
      mvpView.successChangeTime();
    }
  }

  public class ShowAddressErrorCommand extends ViewCommand<CheckoutView>
  {
    ShowAddressErrorCommand()
    {
      super("showAddressError", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(CheckoutView mvpView)
    {
      mvpView.showAddressError();
    }
  }

  public class ShowPaymentErrorCommand extends ViewCommand<CheckoutView>
  {
    ShowPaymentErrorCommand()
    {
      super("showPaymentError", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(CheckoutView mvpView)
    {
      mvpView.showPaymentError();
    }
  }


  /**
   * Navigation to the menu is one-execution, so a detached screen still navigates once when a view
   * next attaches, and it is not repeated on later attaches.
   */
  @Override
  public void navigateToMenu()
  {
    NavigateToMenuCommand navigateToMenuCommand = new NavigateToMenuCommand();
    viewCommands.beforeApply(navigateToMenuCommand);


    if (hasNotView())
    {
      return;
    }

    for (CheckoutView view : views)
    {
      view.navigateToMenu();
    }

    viewCommands.afterApply(navigateToMenuCommand);
  }

  public class NavigateToMenuCommand extends ViewCommand<CheckoutView>
  {
    NavigateToMenuCommand()
    {
      super("navigateToMenu", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CheckoutView mvpView)
    {
      mvpView.navigateToMenu();
    }
  }

  /**
   * The delivery-terms dialog for the given cart is delivered once; the cart reference then leaves
   * the queue with the command.
   */
  @Override
  public void showDeliveryTermsDialog(CartInfo order)
  {

    ShowDeliveryTermsDialogCommand showDeliveryTermsDialogCommand = new ShowDeliveryTermsDialogCommand(order);
    viewCommands.beforeApply(showDeliveryTermsDialogCommand);


    if (hasNotView())
    {
      return;
    }

    for (CheckoutView view : views)
    {
      view.showDeliveryTermsDialog(order);
    }

    viewCommands.afterApply(showDeliveryTermsDialogCommand);
  }

  public class ShowDeliveryTermsDialogCommand extends ViewCommand<CheckoutView>
  {
    public final CartInfo order;

    ShowDeliveryTermsDialogCommand(CartInfo order)
    {
      super("showDeliveryTermsDialog", OneExecutionStateStrategy.class);
      this.order = order;
    }

    @Override
    public void apply(CheckoutView mvpView)
    {
      mvpView.showDeliveryTermsDialog(this.order);
    }
  }

  /**
   * No arguments; queued until applied once, then dropped.
   */
  @Override
  public void showSelfDelivery()
  {
    ShowSelfDeliveryCommand showSelfDeliveryCommand = new ShowSelfDeliveryCommand();
    viewCommands.beforeApply(showSelfDeliveryCommand);


    if (hasNotView())
    {
      return;
    }

    for (CheckoutView view : views)
    {
      view.showSelfDelivery();
    }

    viewCommands.afterApply(showSelfDeliveryCommand);
  }

  public class ShowSelfDeliveryCommand extends ViewCommand<CheckoutView>
  {
    ShowSelfDeliveryCommand()
    {
      super("showSelfDelivery", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CheckoutView mvpView)
    {
      mvpView.showSelfDelivery();
    }
  }


  /**
   * The navigateToMenu flag is passed to the view along with the stop list; this class does not
   * act on it and does not call navigateToMenu itself.
   */
  @Override
  public void showStopListDialog(List<StopList.StopListItem> stopList, boolean navigateToMenu)
  {
    ShowStopListDialogCommand showStopListDialogCommand = new ShowStopListDialogCommand(stopList, navigateToMenu);
    viewCommands.beforeApply(showStopListDialogCommand);


    if (hasNotView())
    {
      return;
    }

    for (CheckoutView view : views)
    {
      view.showStopListDialog(stopList, navigateToMenu);
    }

    viewCommands.afterApply(showStopListDialogCommand);
  }

  public class ShowStopListDialogCommand extends ViewCommand<CheckoutView>
  {
    public final List<StopList.StopListItem> stopList;
    public final boolean navigateToMenu;

    ShowStopListDialogCommand(List<StopList.StopListItem> stopList, boolean navigateToMenu)
    {
      super("showStopListDialog", OneExecutionStateStrategy.class);
      this.stopList = stopList;
      this.navigateToMenu = navigateToMenu;
    }

    @Override
    public void apply(CheckoutView mvpView)
    {
      mvpView.showStopListDialog(this.stopList, this.navigateToMenu);
    }
  }

  /**
   * Generic error with SkipStrategy; it is lost if no view is attached.
   */
  @Override
  public void showDefaultError()
  {
    ShowDefaultErrorCommand showDefaultErrorCommand = new ShowDefaultErrorCommand();
    viewCommands.beforeApply(showDefaultErrorCommand);


    if (hasNotView())
    {
      return;
    }

    for (CheckoutView view : views)
    {
      view.showDefaultError();
    }

    viewCommands.afterApply(showDefaultErrorCommand);
  }

  public class ShowDefaultErrorCommand extends ViewCommand<CheckoutView>
  {
    ShowDefaultErrorCommand()
    {
      super("showDefaultError", SkipStrategy.class);
    }

    @Override
    public void apply(CheckoutView mvpView)
    {
      mvpView.showDefaultError();
    }
  }

  /**
   * Integer rather than int, so null can be passed and is forwarded unchanged to the view.
   */
  @Override
  public void showCurrentOrder(Integer num)
  {
    ShowCurrentOrderCommand showCurrentOrderCommand = new ShowCurrentOrderCommand(num);
    viewCommands.beforeApply(showCurrentOrderCommand);


    if (hasNotView())
    {
      return;
    }

    for (CheckoutView view : views)
    {
      view.showCurrentOrder(num);
    }

    viewCommands.afterApply(showCurrentOrderCommand);
  }

  public class ShowCurrentOrderCommand extends ViewCommand<CheckoutView>
  {
    public final Integer ordinalNum;

    ShowCurrentOrderCommand(Integer ordinalNum)
    {
      super("showCurrentOrder", OneExecutionStateStrategy.class);
      this.ordinalNum = ordinalNum;
    }

    @Override
    public void apply(CheckoutView mvpView)
    {
      mvpView.showCurrentOrder(this.ordinalNum);
    }
  }

  /**
   * The loading flag is lasting state: a view attached after showLoading(true) with no later false
   * is replayed true.
   */
  @Override
  public void showLoading(boolean show)
  {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(show);
    viewCommands.beforeApply(showLoadingCommand);


    if (hasNotView())
    {
      return;
    }

    for (CheckoutView view : views)
    {
      view.showLoading(show);
    }

    viewCommands.afterApply(showLoadingCommand);
  }

  public class ShowLoadingCommand extends ViewCommand<CheckoutView>
  {


    public final boolean show;

    ShowLoadingCommand(boolean show)
    {
      super("showLoading", AddToEndSingleStrategy.class);
      this.show = show;
    }

    @Override
    public void apply(CheckoutView mvpView)
    {
      mvpView.showLoading(this.show);
    }
  }

  /**
   * A separate command kind from updateDeliveryInfoPanel, so each keeps its own newest cart in the
   * queue.
   */
  @Override
  public void updateCartInfo(CartInfo cart)
  {
    UpdateCartInfoCommand updateCartInfoCommand = new UpdateCartInfoCommand(cart);
    viewCommands.beforeApply(updateCartInfoCommand);


    if (hasNotView())
    {
      return;
    }

    for (CheckoutView view : views)
    {
      view.updateCartInfo(cart);
    }

    viewCommands.afterApply(updateCartInfoCommand);
  }

  public class UpdateCartInfoCommand extends ViewCommand<CheckoutView>
  {
    public final CartInfo cart;

    UpdateCartInfoCommand(CartInfo cart)
    {
      super("updateCartInfo", AddToEndSingleStrategy.class);
      this.cart = cart;
    }

    @Override
    public void apply(CheckoutView mvpView)
    {
      mvpView.updateCartInfo(this.cart);
    }
  }

  /**
   * The order id comes first and the redirect URL second, the reverse of the navigateToSberPay
   * argument order.
   */
  @Override
  public void navigateToCloudPayment(String orderId, String redirectUrl)
  {
    NavigateToCloudPaymentCommand navigateToCloudPaymentCommand = new NavigateToCloudPaymentCommand(orderId, redirectUrl);
    viewCommands.beforeApply(navigateToCloudPaymentCommand);


    if (hasNotView())
    {
      return;
    }

    for (CheckoutView view : views)
    {
      view.navigateToCloudPayment(orderId, redirectUrl);
    }

    viewCommands.afterApply(navigateToCloudPaymentCommand);
  }

  public class NavigateToCloudPaymentCommand extends ViewCommand<CheckoutView>
  {
    public final String orderId;
    public final String redirectUrl;

    NavigateToCloudPaymentCommand(String orderId, String redirectUrl)
    {
      super("navigateToCloudPayment", OneExecutionStateStrategy.class);
      this.orderId = orderId;
      this.redirectUrl = redirectUrl;
    }

    @Override
    public void apply(CheckoutView mvpView)
    {
      mvpView.navigateToCloudPayment(orderId, redirectUrl);
    }
  }

  /**
   * All four strings are stored together and delivered once; currency comes first in the argument
   * order.
   */
  @Override
  public void navigateToPayment(String currency, String orderId, String redirectUrl, String cardId)
  {
    NavigateToPaymentCommand navigateToPaymentCommand = new NavigateToPaymentCommand(currency, orderId, redirectUrl, cardId);
    viewCommands.beforeApply(navigateToPaymentCommand);


    if (hasNotView())
    {
      return;
    }

    for (CheckoutView view : views)
    {
      view.navigateToPayment(currency, orderId, redirectUrl, cardId);
    }

    viewCommands.afterApply(navigateToPaymentCommand);
  }

  public class NavigateToPaymentCommand extends ViewCommand<CheckoutView>
  {
    public final String currency;
    public final String orderId;
    public final String redirectUrl;
    public final String cardId;

    NavigateToPaymentCommand(String currency, String orderId, String redirectUrl, String cardId)
    {
      super("navigateToPayment", OneExecutionStateStrategy.class);
      this.currency = currency;
      this.orderId = orderId;
      this.redirectUrl = redirectUrl;
      this.cardId = cardId;
    }

    @Override
    public void apply(CheckoutView mvpView)
    {
      mvpView.navigateToPayment(currency, orderId, redirectUrl, cardId);
    }
  }

  /**
   * One-execution dialog with no payload; it is shown once even if requested while detached.
   */
  @Override
  public void showConfirmIngredientChangeDialog()
  {
    ShowConfirmIngredientChangeDialogCommand showConfirmIngredientChangeDialogCommand = new ShowConfirmIngredientChangeDialogCommand();
    viewCommands.beforeApply(showConfirmIngredientChangeDialogCommand);


    if (hasNotView())
    {
      return;
    }

    for (CheckoutView view : views)
    {
      view.showConfirmIngredientChangeDialog();
    }

    viewCommands.afterApply(showConfirmIngredientChangeDialogCommand);
  }

  public class ShowConfirmIngredientChangeDialogCommand extends ViewCommand<CheckoutView>
  {
    ShowConfirmIngredientChangeDialogCommand()
    {
      super("showConfirmIngredientChangeDialog", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CheckoutView mvpView)
    {
      mvpView.showConfirmIngredientChangeDialog();
    }
  }

  /**
   * Unlike showLoading, the shimmer flag is one-execution: if true and then false are sent while
   * detached, both are replayed in order on the next view and each is removed after it is applied.
   */
  @Override
  public void showShimmer(boolean show)
  {
    ShowShimmerCommand showShimmerCommand = new ShowShimmerCommand(show);
    viewCommands.beforeApply(showShimmerCommand);


    if (hasNotView())
    {
      return;
    }

    for (CheckoutView view : views)
    {
      view.showShimmer(show);
    }

    viewCommands.afterApply(showShimmerCommand);
  }

  public class ShowShimmerCommand extends ViewCommand<CheckoutView>
  {
    public final boolean show;

    ShowShimmerCommand(boolean show)
    {
      super("showShimmer", OneExecutionStateStrategy.class);
      this.show = show;
    }

    @Override
    public void apply(CheckoutView mvpView)
    {
      mvpView.showShimmer(this.show);
    }
  }

  /**
   * isHousePartOfStreet is a boxed Boolean and may be null; it is stored and passed on as is,
   * while isPickUpByAddress is a primitive.
   */
  @Override
  public void updateAddressInfo(String zoneId, String streetName, String houseNum, Boolean isHousePartOfStreet, boolean isPickUpByAddress)
  {
    UpdateAddressInfoCommand updateAddressInfoCommand = new UpdateAddressInfoCommand(zoneId, streetName, houseNum, isHousePartOfStreet, isPickUpByAddress);
    viewCommands.beforeApply(updateAddressInfoCommand);


    if (hasNotView())
    {
      return;
    }

    for (CheckoutView view : views)
    {
      view.updateAddressInfo(zoneId, streetName, houseNum, isHousePartOfStreet, isPickUpByAddress);
    }

    viewCommands.afterApply(updateAddressInfoCommand);
  }

  public class UpdateAddressInfoCommand extends ViewCommand<CheckoutView>
  {
    public final String zoneId;
    public final String streetName;
    public final String houseNum;
    /**
     * Boxed, so a null is kept as null rather than turned into false.
     */
    public final Boolean isHousePartOfStreet;
    public final boolean isPickUpByAddress;

    UpdateAddressInfoCommand(String zoneId, String streetName, String houseNum, Boolean isHousePartOfStreet, boolean isPickUpByAddress)
    {
      super("updateAddressInfo", AddToEndSingleStrategy.class);
      this.zoneId = zoneId;
      this.streetName = streetName;
      this.houseNum = houseNum;
      this.isHousePartOfStreet = isHousePartOfStreet;
      this.isPickUpByAddress = isPickUpByAddress;
    }

    @Override
    public void apply(CheckoutView mvpView)
    {
      mvpView.updateAddressInfo(this.zoneId, this.streetName, this.houseNum, this.isHousePartOfStreet, this.isPickUpByAddress);
    }
  }
}
