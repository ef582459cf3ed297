package app.api;

import org.json.JSONObject;

import app.session.ReservedSlotA;
import app.session.TextTriple;

/**
 * State shared between screens, services and callbacks for the life of the process: one screen
 * or handler sets a field and another reads (and usually clears) it.
 */
public class AppState {

    // Launch: deep link, local push and promotional push data.
    public static boolean launchedFromSplash;
    public static int launchCount;
    public static boolean isDeepLink;
    public static String bannerId;
    public static String offerId;
    public static String source;
    public static String sourceName;
    public static boolean isRedirectToWeb;
    public static boolean isPromoWebRedirect;
    public static String promoBannerId;
    public static String promoOfferId;
    public static String promoSource;
    public static boolean isScanQRCode;
    public static boolean isFromLocalPush;
    public static String localPushTitle;
    public static JSONObject localPushData;
    public static boolean isCompanionUnreserved;
    public static boolean isRequestToManager;
    public static boolean isNewUserLogin;
    public static boolean isPromotional;
    public static boolean suppressPromotional;
    public static boolean suppressRefundDialog;
    public static int notificationCounter;

    // Socket and push events held for the screen that shows them.
    public static TextTriple finalPriceTriple;
    public static ReservedSlotA reservedSlot;

    // Home, menu and table.
    public static boolean loggedIn;
    public static boolean homeLaunchHandled;
    public static boolean openedMenuFromHome;
    public static boolean skipHomeRefresh;
    public static boolean skipStartRefresh;
    public static boolean refreshOnResume;
    public static boolean refreshMenu;
    public static boolean menuReady;
    public static boolean masterLoadPending;
    public static boolean fetchingCurrentOrder;
    public static boolean isFetchingOrderDetail;
    public static boolean qrCodeScanned;
    public static boolean isFoodCourtSession;
    public static boolean autoSelectTable;
    public static boolean tableSelectionPending;
    public static boolean tableScreenVisible;
    public static boolean tableOccupied;
    public static boolean tableActive;
    public static boolean showTableDialog;
    public static boolean beaconRescanNeeded;
    public static boolean branchResetPending;
    public static boolean helpShowing;
    /** The rating reminder is offered on the first home load of a run. */
    public static boolean ratingPending = true;

    // Items, cart and orders.
    public static boolean cartDirty;
    /** Set when the manager changes the order over the socket (not the user's own cart edits). */
    public static boolean ordersDirty;
    public static boolean itemsDirty;
    public static boolean itemDeleted;
    public static boolean orderEdited;
    public static boolean orderUpdated;
    public static boolean ordersUpdated;
    public static boolean isOrderPlaced;
    public static boolean isOrderActive;
    public static boolean isOrderCleared;
    public static boolean isOrderInProgress;
    public static boolean orderInProgress;
    public static boolean isOrderRefreshRequired;
    public static boolean orderRejected;
    public static boolean managerRejected;
    public static boolean tokenRejected;
    public static boolean cancelPending;
    public static boolean requestInProgress;
    public static boolean holdAutoCancel;
    public static boolean reviewOrderClosed;
    public static boolean deleteEmptyOrderEnabled;
    public static boolean deleteEmptyOrderRequested;
    public static boolean shouldRefresh;
    public static boolean fromPrepareMenu;
    public static boolean isEditingSavedOrder;
    public static boolean refreshSavedOrders;
    public static boolean isFavourite;
    public static boolean isFavouriteChanged;
    public static String favouriteItemId;
    public static String pendingTotal = "";
    public static String subTotal;

    // Payment, invoice and rating.
    public static boolean checkoutPending;
    public static String checkoutUserId;
    public static boolean checkoutCartId;
    public static boolean isInvoiceScreenVisible;
    public static boolean isFeedbackSubmitted;

    // Profile.
    public static boolean imagePickerActive;
    public static boolean isPickingPhoto;
    public static boolean storagePermissionRequested;
}
