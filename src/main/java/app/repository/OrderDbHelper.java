/*
 * Reads and writes the app's Realm data through static methods: server JSON is parsed into the
 * default realm (venue, branches, menus with categories, items, sizes, extras and add-on steps,
 * upsells, taxes, tokens, order history and lookup lists) and into the cart realm (order lines as
 * Post rows with their extras and sizes), while a temp realm holds one item copy. An order line is
 * usually made by opening a default-realm transaction, editing the catalogue Post, copying it into
 * the cart realm and then cancelling, so the catalogue row keeps its menu values. buildCartItems
 * folds cart lines into display rows, merging repeats and marking branch groups. Menu JSON is
 * cached in MenuCache rows and reused when the server reports the menu unchanged. Realm does not
 * nest transactions on one thread, so methods that open their own transaction run before or after
 * a caller's, and clearAllData, clearSelectedBranch and copyToTempRealm cancel an open one first.
 */
package app.repository;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.util.Log;

import com.drasafen.R;
import com.drasafen.service.SocketService;
import com.drasafen.utils.CustomTypefaceSpan;
import com.drasafen.utils.SmartApplication;

import app.model.AddonCount;
import app.model.AddonItem;
import app.model.AddonStep;
import app.model.AppliedCategory;
import app.model.Branch;
import app.model.Branch2;
import app.model.Category;
import app.model.CheckableItem;
import app.model.CuisineItem;
import app.model.ItemDetails;
import app.model.ItemRecord;
import app.model.KeyValue;
import app.model.Tag;
import app.model.MenuCache;
import app.model.NameRecord;
import app.model.OrderExtra;
import app.model.OrderInfo;
import app.model.PersonName;
import app.model.Post;
import app.model.RatedItem;
import app.model.RatedItem2;
import app.model.ReferralInfo;
import app.model.Resource;
import app.model.ScoredItem;
import app.model.Session;
import app.model.StarRating;
import app.model.TableInfo;
import app.model.TextSpan;
import app.model.UpSellItem;
import app.model.UpsellMenu;
import app.model.UserProfile;
import app.model.UserProfile2;
import app.model.ParentBranch;
import app.session.AppLogger;
import app.session.AppPrefs;
import app.session.ServiceLauncher;
import app.session.SharedPrefs;


import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.addon.SortOrder;
import io.realm.BaseRealm;
import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

/**
 * Only static members; the public constructor creates an instance that holds no state, and every
 * method opens the realm instances it needs itself.
 */
public class OrderDbHelper {

    public OrderDbHelper() {}

    /**
     * Copies each saved KeyValue into a plain CuisineItem, code to id and value to name, so the
     * returned list stays usable after the realm is closed below; with no cuisines saved the list
     * is empty.
     */
    public static ArrayList<CuisineItem> getCuisineList() {
        Realm realm = Realm.getDefaultInstance();
        OrderedRealmCollection keyValues = realm.where(KeyValue.class).findAll();
        ArrayList<CuisineItem> cuisineItems = new ArrayList<>();
        for (int i = 0; i < keyValues.size(); i++) {
            KeyValue keyValue = (KeyValue) keyValues.get(i);
            CuisineItem cuisineItem = new CuisineItem();
            cuisineItem.setId(keyValue.getCode());
            cuisineItem.setName(keyValue.getValue());
            cuisineItems.add(cuisineItem);
        }
        realm.close();
        return cuisineItems;
    }

    /**
     * Returns live Category rows of the branch that reach, through categories.items, at least one
     * item whose foodType is the string "1"; a Realm link query keeps a whole menu when any linked
     * item matches, so its other items stay attached.
     */
    public static RealmResults<Category> getVegMenuItems(String branchId) {
        RealmQuery query = Realm.getDefaultInstance().where(Category.class);
        query.equalTo("branchId", branchId);
        query.equalTo("categories.items.foodType", "1");
        return query.findAll();
    }

    /**
     * Realm's max yields null when no Branch2 row exists, which is turned into 0; otherwise it is
     * the largest pastOrderCount over all branches, so rows holding 2 and 5 give 5.
     */
    public static int getPastOrderCount() {
        Number max = Realm.getDefaultInstance().where(Branch2.class).max("pastOrderCount");
        return max == null ? 0 : max.intValue();
    }

    /**
     * True when any PersonName row has this countryCode; only existence is checked, so duplicate
     * rows still give true.
     */
    public static boolean isCountryCodeSaved(String code) {
        RealmQuery query = Realm.getDefaultInstance().where(PersonName.class);
        query.equalTo("countryCode", code);
        return (PersonName) query.findFirst() != null;
    }

    /**
     * The favourite flag lives in the catalogue Post's nickname field as "1" or "0", written by
     * setFavourite, updateFavourite and the menu parsers; an unknown item id reads as not
     * favourite.
     */
    public static boolean isItemFavourite(String itemId) {
        RealmQuery query = Realm.getDefaultInstance().where(Post.class);
        query.equalTo("id", itemId);
        Post item = (Post) query.findFirst();
        if (item != null) {
            return item.getNickname().equalsIgnoreCase("1");
        }
        return false;
    }

    /**
     * Renames the one selected-branch row written by saveSelectedBranch or saveBranchDetail; when
     * none exists nothing is created and no transaction is opened.
     */
    public static void setCurrentBranchName(String name) {
        Realm realm = Realm.getDefaultInstance();
        OrderInfo orderInfo = (OrderInfo) realm.where(OrderInfo.class).findFirst();
        if (orderInfo != null) {
            realm.beginTransaction();
            orderInfo.setName(name);
            realm.commitTransaction();
        }
        realm.close();
    }

    /** The cart's rows not yet ordered: the count the menu footer's badge and the review header show. */
    public static int getCartBranches() {
        int count = 0;
        for (ItemDetails cartItem : buildCartItems()) {
            // The veg flag on a cart row comes from the line's isVisible value in toCartItem; rows
            // with it false are counted, so rows flagged false, true, false give 2.
            if (!cartItem.isVeg()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Live results from the cart realm, so they cover extras of ordered and not yet ordered lines
     * alike; getExtraIngredientsByFlag narrows them by the ordered flag.
     */
    public static RealmResults<AddonCount> getCartExtraIngredients() {
        return Realm.getInstance(SmartApplication.getInstance().cartRealmConfig).where(AddonCount.class).findAll();
    }

    /**
     * The first ParentBranch row, the venue written by saveFoodCourt, saveFoodCourtMenus,
     * saveBranchVenue or insertBranch; null before any of them has run.
     */
    public static ParentBranch getVenueInfo() {
        return (ParentBranch) Realm.getDefaultInstance().where(ParentBranch.class).findFirst();
    }

    /**
     * Only lines not yet ordered are kept, so the first sort key is the same for all of them and
     * the order comes from orderItemId alone.
     */
    public static RealmResults<Post> getUnorderedItems() {
        RealmQuery query = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig).where(Post.class);
        query.equalTo("isOrdered", Boolean.valueOf(false));
        SortOrder order = SortOrder.ASCENDING;
        return query.findAllSorted("isOrdered", order, "orderItemId", order);
    }

    /**
     * Returns every cart line, ordered and not; an ascending boolean sort puts lines with
     * isOrdered false before true ones, then orderItemId orders each half.
     */
    public static RealmResults<Post> getOrderedItems() {
        RealmQuery query = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig).where(Post.class);
        SortOrder order = SortOrder.ASCENDING;
        return query.findAllSorted("isOrdered", order, "orderItemId", order);
    }

    /**
     * One token per branch: distinct keeps a single RatedItem2 for each branchId, and the result
     * is then sorted by otp, tokenNumber and counterName, each ascending.
     */
    public static RealmResults<RatedItem2> getOrderTokens() {
        Realm realm = Realm.getDefaultInstance();
        String[] fields = {"otp", "tokenNumber", "counterName"};
        SortOrder[] orders = new SortOrder[3];
        SortOrder order = SortOrder.ASCENDING;
        orders[0] = order;
        orders[1] = order;
        orders[2] = order;
        return realm.where(RatedItem2.class).findAll().distinct("branchId").sort(fields, orders);
    }

    /**
     * All saved Branch rows from saveBranches, alphabetical by cityName; rows are never merged, so
     * a city appears once per branch in it.
     */
    public static RealmResults<Branch> getCityList() {
        return Realm.getDefaultInstance().where(Branch.class).findAllSorted("cityName", SortOrder.ASCENDING);
    }

    /**
     * Every tax row of every branch; getTaxesByBranch and getTaxTotal narrow them by branchId.
     */
    public static RealmResults<OrderExtra> getSavedTaxes() {
        return Realm.getDefaultInstance().where(OrderExtra.class).findAll();
    }

    /**
     * Counts all Post rows in the cart realm without filtering on isOrdered, so lines not yet
     * ordered are counted too.
     */
    public static int countOrderedItems() {
        return (int) Realm.getInstance(SmartApplication.getInstance().cartRealmConfig).where(Post.class).count();
    }

    /**
     * Upsell suggestions written by insertBranch and insertBranchMenu; clearAllData removes them
     * with the rest of the catalogue.
     */
    public static RealmResults<UpsellMenu> getUpsellItems() {
        return Realm.getDefaultInstance().where(UpsellMenu.class).findAll();
    }

    /** A suggested item with steps or sizes is customised on the item screen. */
    private static boolean isCustomizable(Post item) {
        return item.getIsCustomCategory() || item.getIsDifferentSizeAvailable().equalsIgnoreCase("1");
    }

    /**
     * Builds the suggestion list for the cart: for each saved upsell it checks that some cart line
     * shares a summary value with the first catalogue item of the upsell's category, then applies
     * the rules in the comments below; each kept upsell becomes an UpSellItem with name, item id
     * and whether it needs customising.
     */
    public static ArrayList<UpSellItem> buildUpsellList() {
        OrderedRealmCollection upsellItems = getUpsellItems();
        // All cart lines, unsorted; only membership tests run on it, so order does not matter.
        RealmResults<Post> orderItemsSorted = getOrderedItemsSorted(false);
        ArrayList<UpSellItem> upSellList = new ArrayList<>();
        // No suggestions once any line has been sent as an order; the list is returned empty even
        // when upsells exist.
        if (countOrderedByFlag(true) > 0) {
            return upSellList;
        }
        for (UpsellMenu upSellModel : (OrderedRealmCollection<UpsellMenu>) upsellItems) {
            OrderedRealmCollection menuItems = getItemsByCategory(upSellModel.getCategoryId());
            // The summary of the first catalogue item in the upsell's category is the key compared
            // with cart lines; an empty category gives "", which matches only cart lines whose
            // summary is also empty.
            String branchId = menuItems.size() > 0 ? ((Post) menuItems.get(0)).getSummary() : "";
            boolean hasOrder = false;
            // Stops at the first cart line with the same summary, compared ignoring case.
            for (int t = 0; t < orderItemsSorted.size(); t++) {
                if (branchId.equalsIgnoreCase(orderItemsSorted.get(t).getSummary())) {
                    hasOrder = true;
                    break;
                }
            }
            if (hasOrder) {
                // An applicable upsell is offered unless a line of its category is already in the cart.
                // Otherwise it is offered only when an applied category is in the cart.
                if (upSellModel.isUpsellApplicable()) {
                    if (!containsItem(upSellModel.getCategoryId(), orderItemsSorted)) {
                        UpSellItem upsell = new UpSellItem();
                        // Steps and sizes are read from the catalogue item named by the upsell,
                        // not from the cart, so the flag reflects the menu definition.
                        upsell.setCustomizable(isCustomizable(getItemById(upSellModel.getMenuItemId())));
                        upsell.setName(upSellModel.getItemName());
                        upsell.setItemId(upSellModel.getMenuItemId());
                        upSellList.add(upsell);
                    }
                } else if (anyUpsellMatch(upSellModel.getAppliedCategories(), orderItemsSorted)
                        && !containsItem(upSellModel.getCategoryId(), orderItemsSorted)) {
                    UpSellItem upsell2 = new UpSellItem();
                    upsell2.setCustomizable(isCustomizable(getItemById(upSellModel.getMenuItemId())));
                    upsell2.setName(upSellModel.getItemName());
                    upsell2.setItemId(upSellModel.getMenuItemId());
                    upSellList.add(upsell2);
                }
            }
        }
        return upSellList;
    }

    /**
     * Same query as getVenueInfo: the first ParentBranch row, or null before a venue has been
     * saved.
     */
    public static ParentBranch getCurrentOrderInfo() {
        return (ParentBranch) Realm.getDefaultInstance().where(ParentBranch.class).findFirst();
    }

    /**
     * True when no cart line is flagged as ordered; lines still waiting to be ordered do not
     * count, so a cart holding only unordered lines also returns true.
     */
    public static boolean isCartEmpty() {
        Realm realm = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig);
        RealmQuery query = realm.where(Post.class);
        query.equalTo("isOrdered", Boolean.valueOf(true));
        int itemCount = query.findAll().size();
        realm.close();
        return itemCount == 0;
    }

    /**
     * False as soon as one branch has no menus yet; with no Branch2 rows at all the loop never
     * runs and the result is true.
     */
    public static boolean areAllBranchesLoaded() {
        Iterator iterator = Realm.getDefaultInstance().where(Branch2.class).findAll().iterator();
        while (iterator.hasNext()) {
            if (((Branch2) iterator.next()).getMenus().size() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when at least one line has been ordered but not yet confirmed; saveOrderItem sets
     * confirmation from order_status "2".
     */
    public static boolean hasPendingConfirmation() {
        Realm realm = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig);
        RealmQuery query = realm.where(Post.class);
        query.equalTo("isOrdered", Boolean.valueOf(true));
        query.equalTo("isConfirm", Boolean.valueOf(false));
        Post item = (Post) query.findFirst();
        realm.close();
        return item != null;
    }

    /**
     * Without a stored table no prepayment is needed, whatever the order mode.
     */
    public static boolean isPrepaymentRequired() {
        if (AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getTable() == null) {
            return false;
        }
        // Prepayment is needed only in order mode "0", when the table id is "0" or the text
        // "null", and outside cash and carry; e.g. mode "0" with table "12" gives false, while
        // mode "0" with table "0" and no cash and carry gives true.
        if (AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getOrderMode().equalsIgnoreCase("0") &&
                (AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getTable().getTableId().equalsIgnoreCase("0") ||
                        AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getTable().getTableId().equalsIgnoreCase("null")) &&
                !AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isCashAndCarry()) {
            return true;
        }
        return false;
    }

    /** The signed-in user saved by saveUserProfile, or null. */
    public static ReferralInfo getUserProfile() {
        return (ReferralInfo) Realm.getDefaultInstance().where(ReferralInfo.class).findFirst();
    }

    /**
     * True while a profile stored by saveUserProfile has not been removed by signOut,
     * resetAllSessionData or clearUserProfile.
     */
    public static boolean hasUserProfile() {
        return Realm.getDefaultInstance().where(ReferralInfo.class).findAll().size() > 0;
    }

    /**
     * Turns cart lines into review rows, merging repeated orders of the same item, then sorts them
     * and marks branch groups. The three lists remember, for rows already emitted, the item id
     * (createdAt), the order id (message) and the order item id (title); orderItemIds keeps a line
     * from being added twice.
     */
    public static ArrayList<ItemDetails> buildCartItems() {
        ArrayList<ItemDetails> categoryOrders = new ArrayList<>();
        // Sorted with lines not yet ordered first, then by orderItemId, so the first line of an
        // item becomes the row that later repeats are merged into.
        OrderedRealmCollection items = getOrderedItemsSorted(true);
        ArrayList<String> uniqueOrderedBys = new ArrayList<>();
        ArrayList<String> uniqueOrderByTypes = new ArrayList<>();
        ArrayList<String> orderItemIds = new ArrayList<>();
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            boolean hasUpdated = false;
            Post post = (Post) iterator.next();
            // Lines whose isVisible flag is false skip all merge checks and always get their own
            // row, at the bottom of the loop.
            if (post.isVisible()) {
                // The item id and the order id are looked up in separate lists, so this passes
                // when each was seen on some earlier row, not necessarily the same one;
                // findCartItem then checks the pair together.
                if (uniqueOrderedBys.contains(post.getCreatedAt()) && uniqueOrderByTypes.contains(post.getMessage())) {
                    // findCartItem reverses categoryOrders in place each time it runs, so row
                    // order inside this loop flips between calls; only the sorts after the loop
                    // settle the final order.
                    ItemDetails cartItem = findCartItem(categoryOrders, post.getCreatedAt(), post.getMessage(), post.getTitle());
                    if (cartItem != null) {
                        // Reloads the cart line behind the matched row by its order item id, then
                        // collects every ordered line of the same item, notes, size and order id.
                        Post existingItem = getOrderItemByOrderId(cartItem.getCode());
                        Log.e("", "OrderItemId : " + existingItem.getTitle() + " Quantity :" + existingItem.getCount());
                        OrderedRealmCollection parentOrders = getOrderItemsForItem(false, existingItem);
                        if (parentOrders != null) {
                            for (Post parent : (OrderedRealmCollection<Post>) parentOrders) {
                                if (parent != null) {
                                    // A matching line not yet emitted and with the same notes,
                                    // size and add-on choice is folded into the existing row: its
                                    // quantity is added and the row price becomes the new count
                                    // times the row's unit price.
                                    if (!orderItemIds.contains(parent.getTitle()) && !isItemChanged(existingItem, parent)) {
                                        uniqueOrderedBys.add(parent.getCreatedAt());
                                        uniqueOrderByTypes.add(parent.getMessage());
                                        orderItemIds.add(parent.getTitle());
                                        Log.e("", "Update ----");
                                        Log.e("", "OrderItemId : " + parent.getTitle() + " Quantity :" + parent.getCount());
                                        updateCartQuantity(categoryOrders, parent.getCount(), existingItem.getTitle());
                                        hasUpdated = true;
                                    }
                                    // Non-null lines end their turn here, so the four statements
                                    // below run only for a null entry in the results, adding the
                                    // current line as its own row.
                                    continue;
                                }
                                uniqueOrderedBys.add(post.getCreatedAt());
                                uniqueOrderByTypes.add(post.getMessage());
                                orderItemIds.add(post.getTitle());
                                categoryOrders.add(toCartItem(post));
                            }
                            // When no ordered line was folded in and this line has not been
                            // emitted, it gets its own row, e.g. a repeat whose notes differ from
                            // the matched row.
                            if (!hasUpdated && !orderItemIds.contains(post.getTitle())) {
                                uniqueOrderedBys.add(post.getCreatedAt());
                                uniqueOrderByTypes.add(post.getMessage());
                                orderItemIds.add(post.getTitle());
                                categoryOrders.add(toCartItem(post));
                            }
                        }
                        continue;
                    }
                    // Both ids were seen but no row carries the pair, so the line gets its own
                    // row.
                    uniqueOrderedBys.add(post.getCreatedAt());
                    uniqueOrderByTypes.add(post.getMessage());
                    orderItemIds.add(post.getTitle());
                    categoryOrders.add(toCartItem(post));
                    continue;
                }
                // The item id or the order id is new, so this is the first row for this item in
                // this order.
                uniqueOrderedBys.add(post.getCreatedAt());
                uniqueOrderByTypes.add(post.getMessage());
                orderItemIds.add(post.getTitle());
                categoryOrders.add(toCartItem(post));
                continue;
            }
            uniqueOrderedBys.add(post.getCreatedAt());
            uniqueOrderByTypes.add(post.getMessage());
            orderItemIds.add(post.getTitle());
            categoryOrders.add(toCartItem(post));
        }

        // Ordered rows (veg flag) are placed after all other rows. getCartBranches counts the
        // other rows.
        ArrayList<ItemDetails> orderedList = new ArrayList<>();
        ArrayList<ItemDetails> unOrderedList = new ArrayList<>();
        for (ItemDetails cartItem : categoryOrders) {
            if (cartItem.isVeg()) {
                unOrderedList.add(cartItem);
                continue;
            }
            orderedList.add(cartItem);
        }
        // Collections.sort is stable, so each first sort only settles ties left by the second sort
        // on the same list; rows end up in NameThenKeyComparator order with KeyComparator order
        // among equals, and likewise for the veg-flagged list.
        Collections.sort(orderedList, new KeyComparator());
        Collections.sort(unOrderedList, new KeyOrderComparator());
        categoryOrders.clear();
        Collections.sort(orderedList, new NameThenKeyComparator());
        categoryOrders.addAll(orderedList);
        Collections.sort(unOrderedList, new NameThenKeyOrderComparator());
        categoryOrders.addAll(unOrderedList);
        // The first row, and any row whose unit (branch name) differs from the row before, is
        // flagged as a group start. The row before such a change is flagged visible and enabled as
        // the end of its group.
        for (int i = 0; i < categoryOrders.size(); i++) {
            if (i == 0) {
                categoryOrders.get(i).setFavorite(true);
            } else {
                int previous = i - 1;
                // Rows with a null unit never start a new group, so they stay joined to the
                // group above.
                if (categoryOrders.get(previous).getUnit() != null && categoryOrders.get(i).getUnit() != null
                        && !categoryOrders.get(previous).getUnit().equalsIgnoreCase(categoryOrders.get(i).getUnit())) {
                    categoryOrders.get(i).setFavorite(true);
                    categoryOrders.get(previous).setVisible(true);
                    categoryOrders.get(previous).setEnabled(true);
                }
            }
            // The last row is always flagged visible as the end of its group and the row before it
            // enabled; e.g. units A, A, B: row 0 starts a group, at row 2 the unit changes so row
            // 2 starts a group and row 1 is marked visible and enabled, then row 2 as last is
            // marked visible and row 1 enabled again.
            if (i == categoryOrders.size() - 1) {
                categoryOrders.get(i).setVisible(true);
                if (i > 0) {
                    categoryOrders.get(i - 1).setEnabled(true);
                }
            }
        }
        return categoryOrders;
    }

    /**
     * Marks every ItemRecord active again, with one transaction per record; insertBranch and
     * insertBranchMenu create them already active.
     */
    public static void resetMenuFlags() {
        Realm realm = Realm.getDefaultInstance();
        for (ItemRecord itemRecord : realm.where(ItemRecord.class).findAll()) {
            realm.beginTransaction();
            itemRecord.setActive(true);
            realm.commitTransaction();
        }
        realm.close();
    }

    /**
     * Lowers saveOrderCount of the first Branch2 by one but never below 0; a missing branch or a
     * count of 0 commits an empty transaction with no change.
     */
    public static void decrementSavedOrderCount() {
        Realm realm = Realm.getDefaultInstance();
        Branch2 branch = (Branch2) realm.where(Branch2.class).findFirst();
        realm.beginTransaction();
        if (branch != null && branch.getSaveOrderCount() > 0) {
            branch.setSaveOrderCount(branch.getSaveOrderCount() - 1);
        }
        realm.commitTransaction();
        realm.close();
    }

    /**
     * saveSelectedBranch and saveBranchDetail call this before opening their own transaction; an
     * open transaction on this thread is cancelled first, which also discards any edits pending in
     * it.
     */
    public static void clearSelectedBranch() {
        Realm realm = Realm.getDefaultInstance();
        if (realm.isInTransaction()) {
            realm.cancelTransaction();
        }
        realm.beginTransaction();
        realm.delete(OrderInfo.class);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Removes every Session row; saveSession calls this so only one session row remains.
     */
    public static void clearBranchDetails() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(Session.class);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Removes every PersonName row, the country list written by saveCountries.
     */
    public static void clearCountries() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(PersonName.class);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Removes every KeyValue row; saveCuisines calls this before writing the new list.
     */
    public static void clearCuisineList() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(KeyValue.class);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Removes every CheckableItem row in its own transaction.
     */
    public static void clearFeedbackTypes() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(CheckableItem.class);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Device numbers split by the isTablet flag that saveDeviceNumbers sets from the phone and
     * tablet arrays.
     */
    public static RealmResults<NameRecord> getDeviceNumbers(boolean isTablet) {
        RealmQuery query = Realm.getDefaultInstance().where(NameRecord.class);
        query.equalTo("isTablet", Boolean.valueOf(isTablet));
        return query.findAll();
    }

    /**
     * Replaces the stored profile: the old ReferralInfo row is removed, the user id is also put in
     * SharedPrefs under PREF_USER_ID, and each field is read with optString, so a missing key is
     * stored as an empty string.
     */
    public static void saveUserProfile(JSONObject object) {
        clearUserProfile();
        SharedPrefs.putString("PREF_USER_ID", object.optString("user_id"));
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        ReferralInfo profile = realm.createObject(ReferralInfo.class);
        profile.setUserId(object.optString("user_id"));
        profile.setFirstName(object.optString("first_name"));
        profile.setLastName(object.optString("last_name"));
        profile.setDateOfBirth(object.optString("date_of_birth"));
        profile.setEmail(object.optString("email_address"));
        profile.setGender(object.optString("gender"));
        profile.setMobileNumber(object.optString("mobile_number"));
        profile.setProfilePicture(object.optString("profile_picture"));
        profile.setAccessToken(object.optString("access_token"));
        realm.commitTransaction();
    }

    /**
     * Categories (ItemRecord rows) of one menu, as linked by menuId in the menu parsers.
     */
    public static RealmResults<ItemRecord> getCategoriesByMenu(String menuId) {
        RealmQuery query = Realm.getDefaultInstance().where(ItemRecord.class);
        query.equalTo("menuId", menuId);
        return query.findAll();
    }

    /**
     * Rewrites the device lists: all NameRecord rows are removed, then one row per phone entry
     * with isTablet false and one per tablet entry with isTablet true, each value held in the
     * image field.
     */
    public static void saveDeviceNumbers(JSONObject object) {
        clearDeviceTypes();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        JSONArray phones = object.optJSONArray("phone");
        for (int i = 0; i < phones.length(); i++) {
            NameRecord number = realm.createObject(NameRecord.class);
            number.setImage(phones.optString(i));
            number.setTablet(false);
        }
        JSONArray tablets = object.optJSONArray("tablet");
        for (int i = 0; i < tablets.length(); i++) {
            NameRecord number = realm.createObject(NameRecord.class);
            number.setImage(tablets.optString(i));
            number.setTablet(true);
        }
        realm.commitTransaction();
    }

    /**
     * The first country row with this countryCode, or null when none matches.
     */
    public static PersonName getCountryByCode(String code) {
        RealmQuery query = Realm.getDefaultInstance().where(PersonName.class);
        query.equalTo("countryCode", code);
        return (PersonName) query.findFirst();
    }

    /**
     * Stores the three prepayment flags in AppPrefs; keys missing from the JSON default to "0".
     */
    public static void savePrepaymentFlags(JSONObject object) {
        // Cash and carry ignores the server's applicable and table flags: applicable is forced to
        // "1" and table to "0", and only the token flag comes from the JSON.
        if (AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isCashAndCarry()) {
            AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).setPrepaymentApplicable("1");
            AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).setPrepaymentTable("0");
            AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext())
                    .setPrepaymentToken(object.optString("is_prepayment_token", "0"));
        } else {
            AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext())
                    .setPrepaymentApplicable(object.optString("is_prepayment_applicable", "0"));
            AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext())
                    .setPrepaymentTable(object.optString("is_prepayment_table", "0"));
            AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext())
                    .setPrepaymentToken(object.optString("is_prepayment_token", "0"));
        }
    }

    /**
     * Stores the table and session from a table response in AppPrefs; the TableInfo object is
     * built in memory and handed to setTable, not written to Realm.
     */
    public static void saveTableInfo(JSONObject object) {
        TableInfo tableInfo = new TableInfo();
        tableInfo.setOccupiedByManager(object.optString("is_table_occupied_by_manager"));
        tableInfo.setOccupied(object.optString("is_table_occupied"));
        tableInfo.setTableId(object.optString("table_id"));
        tableInfo.setPermanentTableNumber(object.optString("permanent_table_number"));
        tableInfo.setBeaconUuid(object.optString("beacon_uuid"));
        tableInfo.setBeaconMajor(object.optString("beacon_major"));
        tableInfo.setBeaconMinor(object.optString("beacon_minor"));
        // The reference number is kept only when token_reference_no is present, non-empty and not
        // "0"; otherwise the stored one and request_reference_no_id are left as they were.
        String tokenReferenceNo = object.optString("token_reference_no", "0");
        if (!tokenReferenceNo.equalsIgnoreCase("") && !tokenReferenceNo.equalsIgnoreCase("0")) {
            AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).setReferenceNumber(tokenReferenceNo);
            SharedPrefs.putString("request_reference_no_id", object.optString("request_reference_no_id", ""));
        }
        AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).setTable(tableInfo);
        AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).setSessionId(object.optString("session_id"));
    }

    /**
     * Removes every Branch row; saveBranches only appends, so rows from earlier loads remain until
     * this runs.
     */
    public static void clearBranches() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(Branch.class);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Returns the name of the first catalogue Post with this id, or null for a null id or no
     * match; the value is read before the realm is closed.
     */
    public static String getMenuItemName(String itemId) {
        if (itemId == null) {
            return null;
        }
        Realm realm = Realm.getDefaultInstance();
        RealmQuery query = realm.where(Post.class);
        query.equalTo("id", itemId);
        OrderedRealmCollection results = query.findAll();
        String name = results.size() > 0 ? ((Post) results.get(0)).getName() : null;
        realm.close();
        return name;
    }

    /**
     * Signs the user out: AppPrefs are cleared and the identity fields reset, the stored profile
     * row is deleted, logout(true) ends the order session, the socket service is stopped and the
     * application reset. Unlike resetAllSessionData it does not call clearAllData, so the menu
     * catalogue in the default realm stays.
     */
    public static void signOut() {
        AppPrefs.getInstance(SmartApplication.getAppContext()).clear();
        AppPrefs.getInstance(SmartApplication.getAppContext()).setAccessToken("");
        AppPrefs.getInstance(SmartApplication.getAppContext()).setUserId("");
        AppPrefs.getInstance(SmartApplication.getAppContext()).setUserName("");
        AppPrefs.getInstance(SmartApplication.getAppContext()).setProfileImage("");
        AppPrefs.getInstance(SmartApplication.getAppContext()).setSignedIn(false);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(ReferralInfo.class);
        realm.commitTransaction();
        // logout(true) clears AppPrefs again and stops the socket service, then resets session,
        // table, token and cart data.
        logout(true);
        SmartApplication.getAppContext().stopService(new Intent(SmartApplication.getAppContext(), SocketService.class));
        SmartApplication.getInstance().resetApplication();
    }

    /**
     * Removes every tax row for all branches; saveOrderDetails and logout call it before taxes are
     * refreshed or dropped.
     */
    public static void clearTaxes() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(OrderExtra.class);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Removes the stored profile; saveUserProfile calls it so that path keeps at most one
     * ReferralInfo row.
     */
    public static void clearUserProfile() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(ReferralInfo.class);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Full reset: clears AppPrefs and identity flags, deletes the profile, empties the catalogue
     * with clearAllData, runs logout(true) for order data, re-initialises ServiceLauncher, stops
     * the socket service and resets the application.
     */
    public static void resetAllSessionData() {
        AppPrefs.getInstance(SmartApplication.getAppContext()).clear();
        AppPrefs.getInstance(SmartApplication.getAppContext()).setRememberMe(false);
        AppPrefs.getInstance(SmartApplication.getAppContext()).setAccessToken("");
        AppPrefs.getInstance(SmartApplication.getAppContext()).setUserId("");
        AppPrefs.getInstance(SmartApplication.getAppContext()).setUserName("");
        AppPrefs.getInstance(SmartApplication.getAppContext()).setProfileImage("");
        AppPrefs.getInstance(SmartApplication.getAppContext()).setSignedIn(false);
        AppPrefs.getInstance(SmartApplication.getAppContext()).setSocialLogin(false);

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(ReferralInfo.class);
        realm.commitTransaction();

        clearAllData("");
        logout(true);

        ServiceLauncher.getInstance().initialize(SmartApplication.getAppContext());
        SmartApplication.getAppContext().stopService(new Intent(SmartApplication.getAppContext(), SocketService.class));

        SmartApplication.getInstance().resetApplication();
    }

    /**
     * Removes every NameRecord row; saveDeviceNumbers calls it first.
     */
    public static void clearDeviceTypes() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(NameRecord.class);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Copies countries, sorted by countryName, into unmanaged PersonName objects holding only
     * lastName and middleName, the fields saveCountries fills from country_name and country_code,
     * so the list survives the realm close.
     */
    public static ArrayList<PersonName> getCountries() {
        Realm realm = Realm.getDefaultInstance();
        OrderedRealmCollection countries = realm.where(PersonName.class).findAllSorted("countryName", SortOrder.ASCENDING);
        ArrayList<PersonName> filtered = new ArrayList<>();
        for (int i = 0; i < countries.size(); i++) {
            PersonName personName = (PersonName) countries.get(i);
            PersonName country = new PersonName();
            country.setLastName(personName.getLastName());
            country.setMiddleName(personName.getMiddleName());
            filtered.add(country);
        }
        realm.close();
        return filtered;
    }

    /**
     * The single selected-branch row, or null; clearSelectedBranch deletes it before each save.
     */
    public static OrderInfo getSelectedBranch() {
        return (OrderInfo) Realm.getDefaultInstance().where(OrderInfo.class).findFirst();
    }

    /**
     * One Branch2 per branchId; a branch saved twice under the same id is returned once.
     */
    public static RealmResults<Branch2> getBranches() {
        return Realm.getDefaultInstance().where(Branch2.class).distinct("branchId");
    }

    /**
     * Counts cart lines not yet ordered.
     */
    public static int countUnorderedItems() {
        RealmQuery query = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig).where(Post.class);
        query.equalTo("isOrdered", Boolean.valueOf(false));
        return (int) query.count();
    }

    /**
     * The Session row saved by saveSession, or null.
     */
    public static Session getRegistrationInfo() {
        return (Session) Realm.getDefaultInstance().where(Session.class).findFirst();
    }

    /**
     * Counts cart lines of one branch, ordered and not.
     */
    public static int countItemsByBranch(String branchId) {
        RealmQuery query = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig).where(Post.class);
        query.equalTo("branchId", branchId);
        return (int) query.count();
    }

    /**
     * Number of stored countries; 0 before saveCountries runs.
     */
    public static int countCountries() {
        return (int) Realm.getDefaultInstance().where(PersonName.class).count();
    }

    /**
     * Empties the cart realm's lines, extras, sizes, steps and add-ons in one transaction, but
     * only when at least one line exists; with no lines nothing is deleted, so leftover extras or
     * steps stay.
     */
    public static void clearOrderAndDetailsIfAny() {
        Realm realm = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig);
        if (realm.where(Post.class).findAll().size() > 0) {
            realm.beginTransaction();
            realm.delete(Post.class);
            realm.delete(AddonCount.class);
            realm.delete(UserProfile2.class);
            realm.delete(AddonStep.class);
            realm.delete(AddonItem.class);
            realm.commitTransaction();
            realm.close();
        }
    }

    /**
     * Replaces the ScoredItem rows with one per feedback type, rating 0, id in name and title in
     * label; an empty array keeps the old rows, and unparsable JSON is logged and changes nothing.
     */
    public static void saveFeedbackTypes(String jsonArray) {
        try {
            JSONArray feedbackTypes = new JSONArray(jsonArray);
            if (feedbackTypes.length() > 0) {
                // clearExtraIngredients deletes ScoredItem rows, the same class written here.
                clearExtraIngredients();
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                for (int i = 0; i < feedbackTypes.length(); i++) {
                    JSONObject jsonObject = feedbackTypes.optJSONObject(i);
                    ScoredItem scoredItem = realm.createObject(ScoredItem.class);
                    scoredItem.setName(jsonObject.optString("feedback_role_id"));
                    scoredItem.setLabel(jsonObject.optString("feedback_name"));
                    scoredItem.setRating(0.0F);
                }
                realm.commitTransaction();
            }
        } catch (JSONException jex) {
            jex.printStackTrace();
        }
    }

    /**
     * Returns every Resource row, the order-history rows that saveOrderHistory writes.
     */
    public static RealmResults<Resource> getFeedbackList() {
        return Realm.getDefaultInstance().where(Resource.class).findAll();
    }

    /**
     * Appends one Branch row per entry plus a Tag row for its landmark, in one transaction;
     * nothing is cleared first, so clearBranches and clearLandmarks are what drop older rows.
     */
    public static void saveBranches(JSONArray array) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            Branch branch = realm.createObject(Branch.class);
            branch.setBranchId(object.optString("branch_id", ""));
            branch.setRestaurantId(object.optString("restaurant_id", ""));
            branch.setBranchName(object.optString("branch_name", ""));
            branch.setIsFoodCourt(object.optString("is_associated_foodcourt_branch").equalsIgnoreCase("1"));
            branch.setIsCinema(object.optString("is_associated_cinema_branch").equalsIgnoreCase("1"));
            branch.setRestaurantName(object.optString("restaurant_name", ""));
            branch.setIsBeaconDetectionApplicable(object.optString("is_beacon_detection_applicable", "0").equalsIgnoreCase("1"));
            branch.setAddress(object.optString("address", ""));
            branch.setCityName(object.optString("city_name", ""));
            branch.setBranchContactNumbers(object.optString("branch_contact_numbers", ""));
            branch.setFoodType(object.optString("is_veg", ""));
            branch.setJainAvailable(object.optString("is_jain_available", ""));
            branch.setSheeshaAvailable(object.optString("is_shisha_available", ""));
            branch.setBarAvailable(object.optString("is_bar_available", ""));
            branch.setUuid(object.optString("beacon_uuid", ""));
            branch.setCuisine(object.optString("cuisine", ""));
            branch.setCuisineId(object.optString("cuisine_id", ""));
            branch.setStreet1(object.optString("address"));
            // is_veg values "1" and "3" mark the branch as veg available and not non-veg; any
            // other value, including a missing one, marks it the other way round.
            if (!object.optString("is_veg", "").equalsIgnoreCase("1")
                    && !object.optString("is_veg", "").equalsIgnoreCase("3")) {
                branch.setVegAvailable("0");
                branch.setNonVegAvailable("1");
            } else {
                branch.setVegAvailable("1");
                branch.setNonVegAvailable("0");
            }
            // addLandmark creates its Tag inside this open transaction; Realm allows createObject
            // only within a write transaction.
            addLandmark(realm, object.optString("landmark_id", ""), object.optString("landmark", ""));
        }
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Cart lines of one branch, unordered ones first, then by orderItemId.
     */
    public static RealmResults<Post> getItemsByBranch(String branchId) {
        RealmQuery query = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig).where(Post.class);
        query.equalTo("branchId", branchId);
        SortOrder order = SortOrder.ASCENDING;
        return query.findAllSorted("isOrdered", order, "orderItemId", order);
    }

    /**
     * The text for one star name from saveStarRatings, or "" when the id is unknown; synchronized
     * on the class like saveStarRatings.
     */
    public static synchronized String getStarText(String id) {
        RealmQuery query = Realm.getDefaultInstance().where(StarRating.class);
        query.equalTo("id", id);
        StarRating starRating = (StarRating) query.findFirst();
        if (starRating == null) {
            return "";
        }
        return starRating.getText();
    }

    /**
     * Sums the amounts of one branch's cart lines: complementary lines add 0, lines with discount
     * type "1" or "2" add their discountPrice, others their totalPrice; e.g. a 300 line with 10%
     * off (discountPrice 270) plus a complementary line gives 270.
     */
    public static float getBranchTotal(String branchId) {
        Realm realm = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig);
        RealmQuery query = realm.where(Post.class);
        query.equalTo("branchId", branchId);
        Iterator iterator = query.findAll().iterator();
        float total = 0.0F;
        while (iterator.hasNext()) {
            Post item = (Post) iterator.next();
            if (item.getIsComplementary()) {
                total += 0.0F;
                continue;
            }
            total += item.getDiscountAmountOrPercent() != null && item.getDiscountAmountOrPercent().equalsIgnoreCase("1") ? item.getDiscountPrice()
                    : item.getDiscountAmountOrPercent() != null && item.getDiscountAmountOrPercent().equalsIgnoreCase("2") ? item.getDiscountPrice() : item.getTotalPrice();
        }
        realm.close();
        return total;
    }

    /**
     * Tax rows saved for one branch by saveOrderedTaxes.
     */
    public static RealmResults<OrderExtra> getTaxesByBranch(String branchId) {
        RealmQuery query = Realm.getDefaultInstance().where(OrderExtra.class);
        query.equalTo("branchId", branchId);
        return query.findAll();
    }

    /**
     * Counts cart lines flagged confirmed, whether ordered or not.
     */
    public static int countConfirmedItems() {
        RealmQuery query = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig).where(Post.class);
        query.equalTo("isConfirm", Boolean.valueOf(true));
        return (int) query.count();
    }

    /**
     * Sum of the amount field over the branch's tax rows; Realm's sum gives 0 when there are none,
     * and rows of 12.5 and 7.5 give 20.
     */
    public static float getTaxTotal(String branchId) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery query = realm.where(OrderExtra.class);
        query.equalTo("branchId", branchId);
        float total = query.findAll().sum("amount").floatValue();
        realm.close();
        return total;
    }

    /**
     * Every RatedItem row; clearAllData removes them.
     */
    public static RealmResults<RatedItem> getRatedItems() {
        return Realm.getDefaultInstance().where(RatedItem.class).findAll();
    }

    /**
     * Clears the refund-requested and fail flags on one history order; nothing happens when the id
     * is unknown.
     */
    public static void resetRefundFlags(String orderId) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery query = realm.where(Resource.class);
        query.equalTo("orderId", orderId);
        Resource order = (Resource) query.findFirst();
        if (order != null) {
            realm.beginTransaction();
            order.setIsRefundRequested(false);
            order.setIsFail(false);
            order.setIsRefundRequested(false);
            realm.commitTransaction();
        }
    }

    /**
     * Removes every Tag (landmark) row that saveBranches adds.
     */
    public static void clearLandmarks() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(Tag.class);
        realm.commitTransaction();
    }

    /**
     * Every ScoredItem row, the feedback types saved by saveFeedbackTypes, each starting at rating
     * 0.
     */
    public static RealmResults<ScoredItem> getScoredItems() {
        return Realm.getDefaultInstance().where(ScoredItem.class).findAll();
    }

    /**
     * Replaces the cuisine list: old KeyValue rows are removed, then one row per entry with the id
     * as code and the trimmed name as value.
     */
    public static void saveCuisines(JSONArray array) {
        clearCuisineList();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            KeyValue cuisine = realm.createObject(KeyValue.class);
            cuisine.setCode(object.optString("cuisine_id"));
            cuisine.setValue(object.optString("name").trim());
        }
        realm.commitTransaction();
    }

    /**
     * Rebuilds the token rows from the cart's unordered lines and the server token array; with no
     * unordered lines the old tokens are kept.
     */
    public static void saveCartTokens(JSONArray array) {
        OrderedRealmCollection items = getItemsByOrdered(false, false);
        if (items.size() > 0) {
            clearTokens();
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            for (int i = 0; i < items.size(); i++) {
                RatedItem2 token = new RatedItem2();
                // The id is the line's position, "0", "1" and so on, which updateTokenAmount uses
                // to find the row.
                token.setId("" + i);
                // categoryId holds the quantity as text, so a line with count 3 stores "3".
                token.setCategoryId(String.valueOf(((Post) items.get(i)).getCount()));
                token.setMenuId(((Post) items.get(i)).getMenuId());
                token.setName(((Post) items.get(i)).getName());
                token.setBranchId(((Post) items.get(i)).getSummary());
                token.setBranchName(((Post) items.get(i)).getBranchName());
                token.setTokenNumber("");
                token.setCounterName("");
                token.setOtp("");
                if (array != null) {
                    for (int i1 = 0; i1 < array.length(); i1++) {
                        // Entries with counter_name match the line by branch counter id and fill
                        // branch name, OTP, counter and token; other entries match by branch id
                        // against the line's summary and fill only the token number. A later
                        // matching entry overwrites an earlier one.
                        if (array.optJSONObject(i1).has("counter_name")) {
                            if (array.optJSONObject(i1).optString("branch_counter_id")
                                    .equalsIgnoreCase(((Post) items.get(i)).getBranchCounterId())) {
                                token.setBranchName(array.optJSONObject(i1).optString("branch_name"));
                                token.setOtp(array.optJSONObject(i1).optString("counter_order_otp"));
                                token.setCounterName(array.optJSONObject(i1).optString("counter_name"));
                                token.setTokenNumber(array.optJSONObject(i1).optString("token_number"));
                            }
                        } else if (array.optJSONObject(i1).optString("branch_id")
                                .equalsIgnoreCase(((Post) items.get(i)).getSummary())) {
                            token.setTokenNumber(array.optJSONObject(i1).optString("token_number"));
                        }
                    }
                }
                // The token is built unmanaged and copied in, which needs the open transaction on
                // the default realm.
                realm.copyToRealm(token);
            }
            realm.commitTransaction();
            realm.close();
        }
    }

    /**
     * Writes the favourite flag ("1" or "0") on the catalogue item found by getItemById; an
     * unknown id changes nothing.
     */
    public static void setFavourite(String itemId, boolean favourite) {
        BaseRealm realm = Realm.getDefaultInstance();
        Post item = getItemById(itemId);
        if (item != null) {
            realm.beginTransaction();
            if (favourite) {
                item.setNickname("1");
            } else {
                item.setNickname("0");
            }
            realm.commitTransaction();
        }
    }

    /**
     * Replaces ordered lines and taxes from an order response, which comes either split per branch
     * under branch_wise_order_details or as one order_detail list with one order_tax list.
     */
    public static void saveOrderDetails(JSONObject object) {
        if (object.has("branch_wise_order_details")) {
            JSONArray branchOrders = object.optJSONArray("branch_wise_order_details");
            if (branchOrders != null) {
                // In order mode "1" existing ordered lines are kept and no lines are read from the
                // response; only taxes are refreshed.
                if (!AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getOrderMode().equalsIgnoreCase("1")) {
                    clearOrderedItems();
                }
                // All tax rows are dropped once, then each branch's taxes are appended with that
                // branch's id.
                clearTaxes();
                for (int i1 = 0; i1 < branchOrders.length(); i1++) {
                    saveOrderedTaxes(branchOrders.optJSONObject(i1).optJSONArray("order_tax"),
                            branchOrders.optJSONObject(i1).optString("branch_id"));
                    if (!AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getOrderMode().equalsIgnoreCase("1")) {
                        JSONArray orderDetails = branchOrders.optJSONObject(i1).optJSONArray("order_detail");
                        for (int i2 = 0; orderDetails != null && i2 < orderDetails.length(); i2++) {
                            saveOrderItem(orderDetails.optJSONObject(i2));
                        }
                    }
                }
            }
        } else {
            // Single-branch shape: lines are replaced only when order_detail exists and mode is
            // not "1", and the taxes are tied to the venue's branch id.
            JSONArray orderDetails = object.optJSONArray("order_detail");
            if (orderDetails != null && !AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getOrderMode().equalsIgnoreCase("1")) {
                clearOrderedItems();
                for (int i = 0; i < orderDetails.length(); i++) {
                    saveOrderItem(orderDetails.optJSONObject(i));
                }
            }
            clearTaxes();
            saveOrderedTaxes(object.optJSONArray("order_tax"), getVenueInfo().getBranchId());
        }
    }

    /**
     * The first catalogue Post with this id from the default realm, as a live object, or null for
     * a null id or no match; callers edit it inside a default-realm transaction before copying it
     * to the cart.
     */
    public static Post getItemById(String itemId) {
        if (itemId == null) {
            return null;
        }
        Realm realm = Realm.getDefaultInstance();
        RealmQuery query = realm.where(Post.class);
        query.equalTo("id", itemId);
        OrderedRealmCollection results = query.findAll();
        if (results.size() > 0) {
            return (Post) results.get(0);
        }
        realm.close();
        return null;
    }

    /**
     * Total orderCount of unordered cart lines of one item; 0 when none exist. Lines with the same
     * item id but different notes or size are added together.
     */
    public static int getUnorderedCount(String itemId) {
        Realm realm = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig);
        RealmQuery query = realm.where(Post.class);
        query.equalTo("isOrdered", Boolean.valueOf(false));
        query.equalTo("id", itemId);
        if (query.findFirst() != null) {
            RealmQuery countQuery = realm.where(Post.class);
            countQuery.equalTo("isOrdered", Boolean.valueOf(false));
            countQuery.equalTo("id", itemId);
            return countQuery.findAll().sum("orderCount").intValue();
        }
        return 0;
    }

    /**
     * All menus (Category rows) of one branch.
     */
    public static RealmResults<Category> getMenusByBranch(String branchId) {
        RealmQuery query = Realm.getDefaultInstance().where(Category.class);
        query.equalTo("branchId", branchId);
        return query.findAll();
    }

    /**
     * The first cart line with this order item id, or null; buildCartItems uses it to reload the
     * line behind a row.
     */
    public static Post getOrderItemByOrderId(String orderItemId) {
        Realm realm = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig);
        RealmQuery query = realm.where(Post.class);
        query.equalTo("orderItemId", orderItemId);
        OrderedRealmCollection results = query.findAll();
        if (results.size() > 0) {
            return (Post) results.get(0);
        }
        realm.close();
        return null;
    }

    /**
     * Counts rows after buildCartItems has merged repeats, so two merged lines count as one.
     */
    public static int getCartItemCount() {
        return buildCartItems().size();
    }

    /**
     * Deletes the catalogue Post rows created by saveSearchItems; menu items stay because only
     * isFromSearch rows are selected.
     */
    public static synchronized void clearSearchItems() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        RealmQuery query = realm.where(Post.class);
        query.equalTo("isFromSearch", Boolean.valueOf(true));
        query.findAll().deleteAllFromRealm();
        realm.commitTransaction();
    }

    /**
     * Replaces the selected branch with the values of this response and mirrors its prepayment
     * flags in AppPrefs; the Context is used only for AppPrefs.
     */
    public static void saveSelectedBranch(JSONObject object, Context context) {
        // clearSelectedBranch opens and commits its own transaction, so it runs before this method
        // opens one.
        clearSelectedBranch();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        OrderInfo orderInfo = realm.createObject(OrderInfo.class);
        orderInfo.setId(object.optString("branch_id"));
        orderInfo.setUuid(object.optString("beacon_uuid"));
        orderInfo.setName(object.optString("branch_name"));
        orderInfo.setDistance(object.optString("distance"));
        orderInfo.setHtmlContent(object.optString("html_content", ""));
        orderInfo.setLogo(object.optString("branch_logo"));
        orderInfo.setPromptImage(object.optString("in_branch_prompt_image"));
        orderInfo.setIsOfferApplicable(object.optString("is_offer_applicable"));
        orderInfo.setIsPrepaymentApplicable(object.optString("is_prepayment_applicable", "0"));
        orderInfo.setIsPrepaymentTable(object.optString("is_prepayment_table", "0"));
        orderInfo.setIsPrepaymentToken(object.optString("is_prepayment_token", "0"));
        orderInfo.setSaveOrderCount(object.optString("saveorder_count", "0"));
        orderInfo.setPastOrderCount(object.optString("pastorder_count", "0"));
        orderInfo.setAddress(object.optString("address"));
        orderInfo.setShortAddress(object.optString("short_address"));
        orderInfo.setVideoUrl(object.optString("video_url"));
        orderInfo.setIsMediaType(object.optString("is_media_type"));
        orderInfo.setDescription(object.optString("description"));
        orderInfo.setIsDisplayDescription(object.optString("is_display_description"));
        orderInfo.setVideoThumbsUrl(object.optString("video_thumbs_url"));
        orderInfo.setIsFoodCourt(object.optString("is_associated_foodcourt_branch").equalsIgnoreCase("1"));
        orderInfo.setIsCinema(object.optString("is_associated_cinema_branch").equalsIgnoreCase("1"));
        orderInfo.setIsCashAndCarryApplicable(object.optString("is_cash_and_carray_applicable", "0").equalsIgnoreCase("1"));
        orderInfo.setIsBeaconDetectionApplicable(object.optString("is_beacon_detection_applicable", "0").equalsIgnoreCase("1"));
        orderInfo.setIsCounterBranchApplicable(object.optString("is_counter_branch_applicable", "0").equalsIgnoreCase("1"));
        // Missing label texts fall back to fixed English defaults.
        orderInfo.setCashAndCarryText(object.optString("cash_and_carry_text", "Cash & Carry"));
        orderInfo.setEatOutText(object.optString("eat_out_option_text", "Eat Out Option"));
        orderInfo.setOnTableText(object.optString("on_table_text", "On Table"));
        orderInfo.setRestaurantId(object.optString("restaurant_id", ""));
        AppPrefs.getInstance(context).setPrepaymentApplicable(object.optString("is_prepayment_applicable", "0"));
        AppPrefs.getInstance(context).setPrepaymentTable(object.optString("is_prepayment_table", "0"));
        AppPrefs.getInstance(context).setPrepaymentToken(object.optString("is_prepayment_token", "0"));
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Replaces the whole catalogue with a food court venue and its branches, without menus, under
     * the class lock; the association flags are copied into AppPrefs.
     */
    public static void saveFoodCourt(JSONObject object) {
        synchronized (OrderDbHelper.class) {
            // Cancels any open default-realm transaction and deletes catalogue data before this
            // method opens its own.
            clearAllData("");
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            JSONObject result = object.optJSONObject("RESULT");
            ParentBranch venue = realm.createObject(ParentBranch.class);
            venue.setBranchId(result.optString("foodcourt_id"));
            // The food court id serves as both branch id and restaurant id of the venue row; each
            // branch row below takes its restaurantId from it.
            venue.setRestaurantId(result.optString("foodcourt_id"));
            venue.setPaymentType(result.optString("payment_type"));
            if (result.optString("is_associated_foodcourt_branch").equalsIgnoreCase("1")) {
                venue.setFoodCourt(true);
                AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).setAssociatedFoodcourtBranch(true);
                AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext())
                        .setAssociatedFoodcourtBeaconApplicable(result.optString("is_beacon_detection_applicable", "0").equalsIgnoreCase("1"));
            } else {
                venue.setFoodCourt(false);
                AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).setAssociatedFoodcourtBranch(false);
                AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).setAssociatedFoodcourtBeaconApplicable(false);
            }
            if (result.optString("is_associated_cinema_branch").equalsIgnoreCase("1")) {
                venue.setCinema(true);
                AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).setAssociatedCinemaBranch(true);
            } else {
                venue.setCinema(false);
                AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).setAssociatedCinemaBranch(false);
            }
            JSONArray foodCourtList = result.optJSONArray("foodcourt_list");
            for (int i = 0; i < foodCourtList.length(); i++) {
                JSONObject branchObject = foodCourtList.optJSONObject(i);
                Branch2 branch = realm.createObject(Branch2.class);
                branch.setBranchId(branchObject.optString("branch_id"));
                branch.setRestaurantId(venue.getBranchId());
                branch.setPaymentType(venue.getRestaurantId());
                branch.setName(branchObject.optString("branch_name"));
                branch.setOpen(branchObject.optString("is_open", "1").equalsIgnoreCase("1"));
                branch.setBranchImage(branchObject.optString("branch_image"));
                // Empty counts are skipped and the field keeps its default; a non-numeric value
                // makes Integer.parseInt throw NumberFormatException.
                String saveOrderCount = branchObject.optString("saveorder_count", "0");
                if (!saveOrderCount.equalsIgnoreCase("")) {
                    branch.setSaveOrderCount(Integer.parseInt(saveOrderCount));
                }
                String pastOrderCount = branchObject.optString("pastorder_count", "0");
                if (!pastOrderCount.equalsIgnoreCase("")) {
                    branch.setPastOrderCount(Integer.parseInt(pastOrderCount));
                }
                branch.setNonVeg(branchObject.optString("is_non_veg", "0").equalsIgnoreCase("1"));
            }
            realm.commitTransaction();
        }
    }

    /**
     * Deletes every ordered cart line with the extras and sizes whose orderId equals the line's
     * order id; unordered lines stay.
     */
    public static void clearOrderedItems() {
        Realm realm = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig);
        realm.beginTransaction();
        RealmQuery query = realm.where(Post.class);
        query.equalTo("isOrdered", Boolean.valueOf(true));
        OrderedRealmCollection results = query.findAll();
        if (results.size() > 0) {
            for (int i = 0; i < results.size(); i++) {
                // Extras and sizes are deleted per line before the lines themselves, because the
                // order id is read from each line and is gone once the line is deleted.
                RealmQuery extrasQuery = realm.where(AddonCount.class);
                extrasQuery.equalTo("orderId", ((Post) results.get(i)).getMessage());
                extrasQuery.findAll().deleteAllFromRealm();
                RealmQuery sizesQuery = realm.where(UserProfile2.class);
                sizesQuery.equalTo("orderId", ((Post) results.get(i)).getMessage());
                sizesQuery.findAll().deleteAllFromRealm();
            }
            results.deleteAllFromRealm();
        }
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Returns the first cart line with this order item id, or null, as a live cart object.
     */
    public static Post findOrderItem(String orderItemId) {
        RealmQuery query = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig).where(Post.class);
        query.equalTo("orderItemId", orderItemId);
        OrderedRealmCollection results = query.findAll();
        if (results.size() > 0) {
            return (Post) results.get(0);
        }
        return null;
    }

    /**
     * Categories of a menu that hold at least one item with foodType "1".
     */
    public static RealmResults<ItemRecord> getVegCategories(String menuId) {
        RealmQuery query = Realm.getDefaultInstance().where(ItemRecord.class);
        query.equalTo("menuId", menuId);
        query.equalTo("items.foodType", "1");
        return query.findAll();
    }

    /**
     * Counts cart lines with the given ordered flag; the finder methods call
     * countOrderedByFlag(true) to decide whether to limit matches to unordered lines.
     */
    public static int countOrderedByFlag(boolean ordered) {
        RealmQuery query = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig).where(Post.class);
        query.equalTo("isOrdered", Boolean.valueOf(ordered));
        return (int) query.count();
    }

    /**
     * Stores whether the Android update is mandatory and its version from APP_VERSION; a null
     * object or a missing key does nothing, and any exception while reading, such as a missing
     * android block, is logged.
     */
    public static void saveAppVersion(JSONObject object) {
        if (object == null) {
            return;
        }
        if (object.has("APP_VERSION")) {
            try {
                JSONObject android = object.optJSONObject("APP_VERSION").optJSONObject("android");
                // The key is read with the spelling is_mendatory; "1" marks the update mandatory,
                // any other value not.
                if (android.optString("is_mendatory", "0").equalsIgnoreCase("1")) {
                    AppPrefs.getInstance(SmartApplication.getAppContext()).setAppMandatory(true);
                } else {
                    AppPrefs.getInstance(SmartApplication.getAppContext()).setAppMandatory(false);
                }
                AppPrefs.getInstance(SmartApplication.getAppContext()).updateAppVersionCode(android.optString("version", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the total bill text of one history order; an unknown id changes nothing.
     */
    public static void updateTotalBill(String orderId, String totalBill) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery query = realm.where(Resource.class);
        query.equalTo("orderId", orderId);
        Resource order = (Resource) query.findFirst();
        if (order != null) {
            realm.beginTransaction();
            order.setTotalBill(totalBill);
            realm.commitTransaction();
        }
        realm.close();
    }

    /**
     * Like getItemById but skips recommended-menu copies, so it returns the item as saved from a
     * regular menu, or null.
     */
    public static Post getNonRecommendedItem(String itemId) {
        if (itemId == null) {
            return null;
        }
        Realm realm = Realm.getDefaultInstance();
        RealmQuery query = realm.where(Post.class);
        query.equalTo("id", itemId);
        query.equalTo("isRecommended", Boolean.valueOf(false));
        OrderedRealmCollection results = query.findAll();
        if (results.size() > 0) {
            return (Post) results.get(0);
        }
        realm.close();
        return null;
    }

    /**
     * Appends one tax row per entry for the given branch, with trimmed names; a null array does
     * nothing.
     */
    public static void saveOrderedTaxes(JSONArray jsonArray, String branchId) {
        if (jsonArray == null) {
            return;
        }
        try {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.optJSONObject(i);
                OrderExtra tax = realm.createObject(OrderExtra.class);
                tax.setTaxName(obj.optString("tax_name").trim());
                tax.setBranchId(branchId);
                // An empty tax_amount becomes 0; otherwise optDouble parses it, falling back to 0
                // for text that is not a number.
                if (obj.optString("tax_amount").equalsIgnoreCase("")) {
                    tax.setAmount(0.0F);
                } else {
                    tax.setAmount((float) obj.optDouble("tax_amount", 0.0));
                }
            }
            realm.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every unordered cart line with its extras and sizes; ordered lines stay.
     */
    public static void clearUnorderedItems() {
        Realm realm = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig);
        realm.beginTransaction();
        RealmQuery query = realm.where(Post.class);
        query.equalTo("isOrdered", Boolean.valueOf(false));
        OrderedRealmCollection results = query.findAll();
        if (results.size() > 0) {
            for (int i = 0; i < results.size(); i++) {
                RealmQuery extrasQuery = realm.where(AddonCount.class);
                extrasQuery.equalTo("orderId", ((Post) results.get(i)).getMessage());
                extrasQuery.findAll().deleteAllFromRealm();
                RealmQuery sizesQuery = realm.where(UserProfile2.class);
                sizesQuery.equalTo("orderId", ((Post) results.get(i)).getMessage());
                sizesQuery.findAll().deleteAllFromRealm();
            }
            results.deleteAllFromRealm();
        }
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Removes every token row; saveCartTokens and saveOrderTokens call it before writing.
     */
    public static void clearTokens() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(RatedItem2.class);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * The first Branch2 with this id, or null.
     */
    public static Branch2 getBranchById(String branchId) {
        RealmQuery query = Realm.getDefaultInstance().where(Branch2.class);
        query.equalTo("branchId", branchId);
        return (Branch2) query.findFirst();
    }

    /**
     * Replaces search results with new catalogue Post rows flagged isFromSearch and not
     * recommended, built like menu items in insertBranch but not linked to any category, all in
     * one transaction under the class lock.
     */
    public static void saveSearchItems(JSONArray array) {
        synchronized (OrderDbHelper.class) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            // Old search rows are deleted inside the same transaction, so readers never see both
            // sets.
            RealmQuery query = realm.where(Post.class);
            query.equalTo("isFromSearch", Boolean.valueOf(true));
            query.findAll().deleteAllFromRealm();
            for (int i = 0; i < array.length(); i++) {
                Post item = realm.createObject(Post.class);
                JSONObject object = array.optJSONObject(i);
                item.setIsRecommended(false);
                item.setIsFromSearch(true);
                item.setBranchId(object.optString("branch_id"));
                item.setBranchName(object.optString("branch_name"));
                item.setId(object.optString("menu_item_id"));
                item.setName(object.optString("item_name"));
                item.setDesc(object.optString("item_description"));
                item.setTaste(object.optString("item_taste"));
                item.setTasteName(object.optString("taste_name"));
                item.setImage(object.optString("item_image"));
                item.setImageLarge(object.optString("large_item_image"));
                item.setFoodType(object.optString("food_type"));
                item.setAvgRatings(object.optString("avg_ratings"));
                item.setNoOfPerson(object.optString("number_of_person_to_serve"));
                // Each item starts at quantity 1, the count a fresh order line is given.
                item.setCount(1);
                item.setBranchCounterId(object.optString("branch_counter_id", ""));
                item.setBranchCounterSCAsItemId(object.optString("branch_counter_sc_as_item_id", ""));
                item.setBranchCounterServingCategoryId(object.optString("branch_counter_serving_category_id", ""));
                item.setPrice(object.optString("price"));
                // A taste of "-1" hides the taste; any other value shows it.
                if (object.optString("item_taste").equalsIgnoreCase("-1")) {
                    item.setIsTasteVisible(false);
                } else {
                    item.setIsTasteVisible(true);
                }
                item.setNickname(object.optString("is_favourite"));
                item.setIsJainAvailable(object.optString("is_jain_food_available"));
                JSONArray sizes = object.optJSONArray("diffrent_sizes");
                // Size availability is "1" only for a non-empty diffrent_sizes array; a missing or
                // empty array gives "0".
                if (sizes != null) {
                    if (sizes.length() > 0) {
                        item.setIsDifferentSizeAvailable("1");
                    } else {
                        item.setIsDifferentSizeAvailable("0");
                    }
                    for (int i1 = 0; i1 < sizes.length(); i1++) {
                        JSONObject sizeObject = sizes.optJSONObject(i1);
                        UserProfile2 size = realm.createObject(UserProfile2.class);
                        size.setId(sizeObject.optString("item_size_id"));
                        size.setItemId(object.optString("menu_item_id"));
                        size.setPrice(sizeObject.optString("price"));
                        size.setType(sizeObject.optString("type"));
                        size.setNoOfPerson(sizeObject.optString("number_of_person_to_serve"));
                        item.getDiffSizes().add(size);
                    }
                } else {
                    item.setIsDifferentSizeAvailable("0");
                }
                item.setCategoryId(object.optString("category_id"));
                item.setMenuId(object.optString("menu_id"));
                JSONArray extras = object.optJSONArray("extra_ingredient");
                if (extras != null) {
                    for (int i1 = 0; i1 < extras.length(); i1++) {
                        JSONObject extraObject = extras.optJSONObject(i1);
                        AddonCount extra = realm.createObject(AddonCount.class);
                        extra.setItemId(item.getCreatedAt());
                        extra.setId(extraObject.optString("extra_ingredient_id"));
                        extra.setName(extraObject.optString("extra_ingredient_name"));
                        extra.setDescription(extraObject.optString("extra_ingredient_description"));
                        extra.setQuantityAvailable(extraObject.optString("is_price_applicable"));
                        // Extras without a price are stored with price "0", and the
                        // is_price_applicable flag is kept in quantityAvailable.
                        if (extraObject.optString("is_price_applicable").equalsIgnoreCase("1")) {
                            extra.setPrice(extraObject.optString("extra_ingredient_price"));
                        } else {
                            extra.setPrice("0");
                        }
                        item.getAddonses().add(extra);
                    }
                }
                JSONArray steps = object.optJSONArray("step_details");
                if (steps != null) {
                    for (int i1 = 0; i1 < steps.length(); i1++) {
                        JSONObject stepObject = steps.optJSONObject(i1);
                        AddonStep step = realm.createObject(AddonStep.class);
                        step.setItemId(item.getCreatedAt());
                        step.setSequenceNo(stepObject.optString("sequence_number"));
                        step.setSequenceName(stepObject.optString("sequence_name"));
                        step.setNotes(stepObject.optString("notes"));
                        step.setSelectionType(stepObject.optString("selection_type"));
                        step.setMaxItem(stepObject.optString("maximum_item"));
                        step.setMinItem(stepObject.optString("minimum_item"));
                        step.setMaxFreeItem(stepObject.optString("max_free_item"));
                        step.setMinItem(stepObject.optString("minimum_item"));
                        step.setIsMandatory(stepObject.optString("is_mandetory").equalsIgnoreCase("1"));
                        step.setParentSequenceNo(stepObject.optString("parent_sequence_number"));
                        step.setIsParentCategory(Boolean.parseBoolean(stepObject.optString("is_parent_category")));
                        JSONArray stepCategories = stepObject.optJSONArray("category_list");
                        for (int i2 = 0; i2 < stepCategories.length(); i2++) {
                            JSONObject stepCategory = stepCategories.optJSONObject(i2);
                            JSONArray addons = stepCategory.optJSONArray("item_list");
                            String parentId = stepCategory.optString("parent_extra_ingredient_id");
                            if (addons != null) {
                                for (int i3 = 0; i3 < addons.length(); i3++) {
                                    JSONObject addonObject = addons.optJSONObject(i3);
                                    AddonItem addon = realm.createObject(AddonItem.class);
                                    addon.setItemId(addonObject.optString("extra_ingredient_id"));
                                    addon.setMenuItemId(item.getCreatedAt());
                                    addon.setSequenceNo(step.getSequenceNo());
                                    addon.setSequenceName(step.getSequenceName());
                                    addon.setParentId(parentId);
                                    addon.setParentName(addonObject.optString("parent_extra_ingredient_name"));
                                    addon.setName(addonObject.optString("extra_ingredient_name"));
                                    addon.setPrice(Float.parseFloat(addonObject.optString("price")));
                                    addon.setNoOfPerson(addonObject.optString("number_of_person_to_serve"));
                                    addon.setFoodType(addonObject.optString("food_type"));
                                    addon.setIsSelected(Boolean.parseBoolean(addonObject.optString("extra_ingredient_id")));
                                    addon.setIsPriceApplicable(addonObject.optString("is_price_applicable"));
                                    addon.setIsAutoSelected(addonObject.optString("is_auto_selected_item", "0").equalsIgnoreCase("1"));
                                    // An add-on whose price is not applicable is stored at 0
                                    // whatever price the JSON gave.
                                    if (addon.getIsPriceApplicable().equalsIgnoreCase("0")) {
                                        addon.setPrice(0.0F);
                                    }
                                    addon.setIsFree(false);
                                    step.getAddonStepItems().add(addon);
                                }
                            }
                        }
                        item.getAddonSteps().add(step);
                    }
                }
                // An item is customisable when it has any add-on step or any size; toCartItem and
                // the order-line methods rely on this flag to price add-ons.
                if (item.getAddonSteps().size() <= 0 && item.getDiffSizes().size() <= 0) {
                    item.setIsCustomCategory(false);
                } else {
                    item.setIsCustomCategory(true);
                }
            }
            realm.commitTransaction();
        }
    }

    /**
     * The history order with this id, or null.
     */
    public static Resource getOrderById(String orderId) {
        RealmQuery query = Realm.getDefaultInstance().where(Resource.class);
        query.equalTo("orderId", orderId);
        return (Resource) query.findFirst();
    }

    /**
     * The first cart line whose orderId field matches, or null; copyToTempRealm uses it when
     * copying by order id.
     */
    public static Post findItemByOrderId(String orderId) {
        RealmQuery query = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig).where(Post.class);
        query.equalTo("orderId", orderId);
        OrderedRealmCollection results = query.findAll();
        if (results.size() > 0) {
            return (Post) results.get(0);
        }
        return null;
    }

    /**
     * Catalogue items of one category from the default realm.
     */
    public static RealmResults<Post> getItemsByCategory(String categoryId) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery query = realm.where(Post.class);
        query.equalTo("categoryId", categoryId);
        RealmResults results = query.findAll();
        realm.close();
        return results;
    }

    /**
     * Deletes the ordered cart lines of one order, with their extras and sizes;
     * saveBranchOrderItems calls it before rebuilding that order.
     */
    public static void clearOrderedItemsForOrder(String orderId) {
        Realm realm = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig);
        realm.beginTransaction();
        RealmQuery query = realm.where(Post.class);
        query.equalTo("isOrdered", Boolean.valueOf(true));
        query.equalTo("orderId", orderId);
        OrderedRealmCollection results = query.findAll();
        if (results.size() > 0) {
            for (int i = 0; i < results.size(); i++) {
                RealmQuery extrasQuery = realm.where(AddonCount.class);
                extrasQuery.equalTo("orderId", ((Post) results.get(i)).getMessage());
                extrasQuery.findAll().deleteAllFromRealm();
                RealmQuery sizesQuery = realm.where(UserProfile2.class);
                sizesQuery.equalTo("orderId", ((Post) results.get(i)).getMessage());
                sizesQuery.findAll().deleteAllFromRealm();
            }
            results.deleteAllFromRealm();
        }
        realm.commitTransaction();
        realm.close();
    }

    /**
     * All cart lines; with sorted true, unordered ones come first and each half is ordered by
     * orderItemId.
     */
    public static RealmResults<Post> getOrderedItemsSorted(boolean sorted) {
        Realm realm = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig);
        if (sorted) {
            RealmQuery query = realm.where(Post.class);
            SortOrder order = SortOrder.ASCENDING;
            return query.findAllSorted("isOrdered", order, "orderItemId", order);
        }
        return realm.where(Post.class).findAll();
    }

    /**
     * True when an AddonItem with this id belongs to this menu item; only existence is checked.
     */
    public static boolean hasAddonItem(String menuItemId, String addonId) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery query = realm.where(AddonItem.class);
        query.equalTo("id", addonId);
        query.equalTo("itemId", menuItemId);
        int size = query.findAll().size();
        realm.close();
        return size > 0;
    }

    /**
     * Same flag write as setFavourite, but found by querying the default realm directly; an
     * unknown id changes nothing.
     */
    public static void updateFavourite(String itemId, boolean favourite) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery query = realm.where(Post.class);
        query.equalTo("id", itemId);
        Post item = (Post) query.findFirst();
        if (item != null) {
            realm.beginTransaction();
            if (favourite) {
                item.setNickname("1");
            } else {
                item.setNickname("0");
            }
            realm.commitTransaction();
            realm.close();
        }
    }

    /**
     * Counts unordered cart lines in one category.
     */
    public static int countUnorderedInCategory(String categoryId) {
        RealmQuery query = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig).where(Post.class);
        query.equalTo("isOrdered", Boolean.valueOf(false));
        query.equalTo("categoryId", categoryId);
        return query.findAll().size();
    }

    /**
     * Deletes one history order; a null or empty id returns without opening a transaction.
     */
    public static void deleteOrder(String orderId) {
        if (orderId != null && !orderId.equalsIgnoreCase("")) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            RealmQuery query = realm.where(Resource.class);
            query.equalTo("orderId", orderId);
            RealmObject order = (Resource) query.findFirst();
            if (order != null) {
                order.deleteFromRealm();
            }
            realm.commitTransaction();
            realm.close();
        }
    }

    /**
     * Cart extras with the given ordered flag; saveOrderItem and applyOrderDetails set it to true
     * on the extras of ordered lines.
     */
    public static RealmResults<AddonCount> getExtraIngredientsByFlag(boolean ordered) {
        RealmQuery query = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig).where(AddonCount.class);
        query.equalTo("isOrdered", Boolean.valueOf(ordered));
        return query.findAll();
    }

    /**
     * Restores saved cart items: each item found in the catalogue is edited in a default-realm
     * transaction and either merged into a matching cart line or copied in, while items missing
     * from the catalogue are built from the JSON by insertOrderItem.
     */
    public static void restoreSavedItems(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            Post item = getItemById(object.optString("menu_item_id"));
            if (item != null) {
                BaseRealm defaultRealm = Realm.getDefaultInstance();
                defaultRealm.beginTransaction();
                // The current time in milliseconds, as text, becomes both the order id and the
                // order item id of the restored line, so each restored entry gets new ids.
                String timestamp = "" + new Date().getTime();
                item.setMessage(timestamp);
                item.setTitle(timestamp);
                item.setNotes(object.optString("special_notes"));
                item.setIsMakeItJain(object.optString("make_it_jain").equalsIgnoreCase("1"));
                item.setIsMakeItHalf(object.optString("make_it_one_by_two").equalsIgnoreCase("1"));
                item.setCount(Integer.parseInt(object.optString("quantity", "0")));
                // With an item_size, the matching size sets the price and current size; every size
                // visited up to the match is stamped with the new order id.
                if (!object.optString("item_size").equalsIgnoreCase("")) {
                    for (int i1 = 0; i1 < item.getDiffSizes().size(); i1++) {
                        ((UserProfile2) item.getDiffSizes().get(i1)).setOrderId(timestamp);
                        if (((UserProfile2) item.getDiffSizes().get(i1)).getId().equalsIgnoreCase(object.optString("item_size_id"))) {
                            item.setPrice(((UserProfile2) item.getDiffSizes().get(i1)).getPrice());
                            item.setCurrentDiffSize((UserProfile2) item.getDiffSizes().get(i1));
                            break;
                        }
                    }
                }
                // Base total first, e.g. quantity 2 at price 150 gives 300; customised items
                // recompute it below.
                item.setTotalPrice(item.getCount() * Float.parseFloat(item.getPrice()));
                // For customised items each saved step selection marks its add-on selected, free
                // when is_price_applicable is not "1", and tied to this order.
                if (item.getIsCustomCategory()) {
                    JSONArray steps = object.optJSONArray("step_details");
                    for (int i1 = 0; i1 < steps.length(); i1++) {
                        JSONObject stepObject = steps.optJSONObject(i1);
                        for (int i2 = 0; i2 < item.getAddonSteps().size(); i2++) {
                            RealmQuery<AddonItem> query = ((AddonStep) item.getAddonSteps().get(i2)).getAddonStepItems().where();
                            query.equalTo("id", stepObject.optString("extra_ingredient_id"));
                            query.equalTo("parentId", stepObject.optString("extra_ingredient_parent_id"));
                            if (query.findAll().size() > 0) {
                                RealmQuery<AddonItem> addonQuery = ((AddonStep) item.getAddonSteps().get(i2)).getAddonStepItems().where();
                                addonQuery.equalTo("id", stepObject.optString("extra_ingredient_id"));
                                addonQuery.equalTo("parentId", stepObject.optString("extra_ingredient_parent_id"));
                                AddonItem addon = addonQuery.findFirst();
                                if (stepObject.optString("is_price_applicable").equalsIgnoreCase("1")) {
                                    addon.setIsFree(false);
                                } else {
                                    addon.setIsFree(true);
                                }
                                addon.setIsSelected(true);
                                addon.setOrderId(timestamp);
                                addon.setOrderExtraIngId(stepObject.optString("order_extra_ing_id"));
                            }
                        }
                        // Recomputed after each step entry from all selected, non-free, priced
                        // add-ons: price 100 plus add-ons 20 and 30 at quantity 2 gives 2 × 150 =
                        // 300.
                        float unitPrice = Float.parseFloat(item.getPrice());
                        for (int i2 = 0; i2 < item.getAddonSteps().size(); i2++) {
                            RealmQuery<AddonItem> query = ((AddonStep) item.getAddonSteps().get(i2)).getAddonStepItems().where();
                            query.equalTo("isFree", Boolean.valueOf(false));
                            query.equalTo("isSelected", Boolean.valueOf(true));
                            query.equalTo("isPriceApplicable", "1");
                            unitPrice += query.findAll().sum("price").floatValue();
                        }
                        item.setTotalPrice(item.getCount() * unitPrice);
                    }
                }
                // Every extra gets the new ids as soon as the array has any entry; only extras
                // whose id matches an entry get a count and total.
                JSONArray extras = object.optJSONArray("is_extra_ingredient_detail");
                if (extras != null) {
                    for (int i1 = 0; i1 < item.getAddonses().size(); i1++) {
                        AddonCount extra = (AddonCount) item.getAddonses().get(i1);
                        for (int i2 = 0; i2 < extras.length(); i2++) {
                            JSONObject extraObject = extras.optJSONObject(i2);
                            extra.setOrderId(timestamp);
                            extra.setOrderItemId(timestamp);
                            if (extraObject.optString("extra_ingredient_id").equalsIgnoreCase(extra.getId())) {
                                // Quantity "0" means one extra at its own price; otherwise the
                                // count comes from the JSON and the total is price times the item
                                // quantity, e.g. price 15 with item quantity 3 gives 45.
                                if (extraObject.optString("extra_ingredient_quantity").equalsIgnoreCase("0")) {
                                    extra.setTotalPrice(Float.parseFloat(extra.getPrice()));
                                    extra.setOrderCount(1);
                                } else {
                                    extra.setOrderCount(Integer.parseInt(extraObject.optString("extra_ingredient_quantity", "0")));
                                    extra.setTotalPrice(Float.parseFloat(extra.getPrice()) * item.getCount());
                                }
                            }
                        }
                    }
                }
                // The cart transaction opens while the default one is still open, on a different
                // realm, which Realm allows.
                Realm cartRealm = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig);
                cartRealm.beginTransaction();
                // Looks for cart lines of the same item with the same notes and size; once any
                // line is ordered, only unordered ones are considered.
                OrderedRealmCollection matches = getOrderItemsForItem(true, item);
                Post existingItem = null;
                if (matches != null && matches.size() > 0) {
                    existingItem = (Post) matches.get(0);
                }
                // An unchanged match only has its quantity raised; both transactions are
                // cancelled, so the catalogue edits are dropped and nothing new is copied.
                if (existingItem != null && !isItemChanged(item, existingItem)) {
                    cartRealm.cancelTransaction();
                    increaseQuantity(existingItem.getTitle(), item.getCount());
                    defaultRealm.cancelTransaction();
                } else {
                    cartRealm.copyToRealm(item);
                    cartRealm.commitTransaction();
                    // Cancelling the default-realm transaction after the copy restores the
                    // catalogue item to its menu values; the cart keeps the edited copy.
                    defaultRealm.cancelTransaction();
                }
            } else {
                // An item missing from the catalogue is built entirely from the JSON in the cart
                // realm.
                insertOrderItem(object);
            }
        }
    }

    /**
     * Removes every history order; saveOrderHistory calls it when loading page 0.
     */
    public static void clearOrders() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(Resource.class);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Deletes the ordered cart line with this order item id, and only those extras and sizes
     * tagged with both its order id and this order item id.
     */
    public static void clearOrderedItem(String orderItemId) {
        Realm realm = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig);
        realm.beginTransaction();
        RealmQuery query = realm.where(Post.class);
        query.equalTo("isOrdered", Boolean.valueOf(true));
        query.equalTo("orderItemId", orderItemId);
        OrderedRealmCollection results = query.findAll();
        if (results.size() > 0) {
            for (int i = 0; i < results.size(); i++) {
                RealmQuery extrasQuery = realm.where(AddonCount.class);
                extrasQuery.equalTo("orderId", ((Post) results.get(i)).getMessage());
                extrasQuery.equalTo("orderItemId", orderItemId);
                extrasQuery.findAll().deleteAllFromRealm();
                RealmQuery sizesQuery = realm.where(UserProfile2.class);
                sizesQuery.equalTo("orderId", ((Post) results.get(i)).getMessage());
                sizesQuery.equalTo("orderItemId", orderItemId);
                sizesQuery.findAll().deleteAllFromRealm();
            }
            results.deleteAllFromRealm();
        }
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Finds cart lines of one item with exactly these notes. With unordered false it looks at
     * ordered lines of the given order; with unordered true it looks at unordered lines once any
     * line has been ordered, and at all lines before that.
     */
    public static RealmResults<Post> findItemsWithNotes(boolean unordered, String itemId, String notes, String orderId) {
        Realm realm = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig);
        RealmResults results;
        // notEqualTo false on a boolean field keeps only lines whose isOrdered is true.
        if (!unordered) {
            RealmQuery query = realm.where(Post.class);
            query.equalTo("id", itemId);
            query.equalTo("notes", notes);
            query.notEqualTo("isOrdered", Boolean.valueOf(false));
            query.equalTo("orderId", orderId);
            results = query.findAll();
        } else if (countOrderedByFlag(true) > 0) {
            RealmQuery query = realm.where(Post.class);
            query.equalTo("id", itemId);
            query.equalTo("isOrdered", Boolean.valueOf(false));
            query.equalTo("notes", notes);
            results = query.findAll();
        } else {
            RealmQuery query = realm.where(Post.class);
            query.equalTo("id", itemId);
            query.equalTo("notes", notes);
            results = query.findAll();
        }
        return results;
    }

    /**
     * Marks one history order as refund requested and not failed, with a new status title; an
     * unknown id changes nothing.
     */
    public static void updateOrderStatus(String orderId, String statusTitle) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery query = realm.where(Resource.class);
        query.equalTo("orderId", orderId);
        Resource order = (Resource) query.findFirst();
        if (order != null) {
            realm.beginTransaction();
            order.setStatusTitle(statusTitle);
            order.setIsRefundRequested(true);
            order.setIsFail(false);
            realm.commitTransaction();
        }
    }

    /**
     * Every Branch2 row.
     */
    public static RealmResults<Branch2> getAllBranches(String branchId) {
        return Realm.getDefaultInstance().where(Branch2.class).findAll();
    }

    /**
     * Adds a venue row for a single branch and records its food court and cinema association in
     * AppPrefs, with food court beacon detection turned off; synchronized on the class.
     */
    public static synchronized void saveBranchVenue(JSONObject object) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext())
                .setAssociatedFoodcourtBranch(object.optString("is_associated_foodcourt_branch", "0").equalsIgnoreCase("1"));
        AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext())
                .setAssociatedCinemaBranch(object.optString("is_associated_cinema_branch", "0").equalsIgnoreCase("1"));
        AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).setAssociatedFoodcourtBeaconApplicable(false);
        ParentBranch venue = realm.createObject(ParentBranch.class);
        venue.setBranchId(object.optString("branch_id"));
        venue.setRestaurantId(object.optString("restaurant_id"));
        venue.setPaymentType(object.optString("payment_type"));
        // The venue counts as a food court when either the food court or the cinema flag is "1".
        if (!object.optString("is_associated_foodcourt_branch", "0").equalsIgnoreCase("1")
                && !object.optString("is_associated_cinema_branch", "0").equalsIgnoreCase("1")) {
            venue.setFoodCourt(false);
        } else {
            venue.setFoodCourt(true);
        }
        realm.commitTransaction();
    }

    /**
     * Deletes every cart line of one order, ordered or not, and the extras and sizes with that
     * order id; with no lines nothing else is deleted.
     */
    public static void deleteCartOrder(String orderId) {
        Realm realm = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig);
        RealmQuery query = realm.where(Post.class);
        query.equalTo("orderId", orderId);
        OrderedRealmCollection results = query.findAll();
        realm.beginTransaction();
        if (results.size() > 0) {
            results.deleteAllFromRealm();
            RealmQuery extrasQuery = realm.where(AddonCount.class);
            extrasQuery.equalTo("orderId", orderId);
            extrasQuery.findAll().deleteAllFromRealm();
            RealmQuery sizesQuery = realm.where(UserProfile2.class);
            sizesQuery.equalTo("orderId", orderId);
            sizesQuery.findAll().deleteAllFromRealm();
        }
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Finds cart lines of one item, with emptyNotes limiting them to lines without notes; once any
     * line has been ordered only unordered lines are considered.
     */
    public static RealmResults<Post> findItemsById(boolean emptyNotes, String itemId, String unused) {
        Realm realm = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig);
        RealmResults results;
        if (countOrderedByFlag(true) > 0) {
            if (emptyNotes) {
                RealmQuery query = realm.where(Post.class);
                query.equalTo("id", itemId);
                query.equalTo("isOrdered", Boolean.valueOf(false));
                query.equalTo("notes", "");
                results = query.findAll();
            } else {
                RealmQuery query = realm.where(Post.class);
                query.equalTo("id", itemId);
                query.equalTo("isOrdered", Boolean.valueOf(false));
                results = query.findAll();
            }
        } else if (emptyNotes) {
            RealmQuery query = realm.where(Post.class);
            query.equalTo("id", itemId);
            query.equalTo("notes", "");
            results = query.findAll();
        } else {
            RealmQuery query = realm.where(Post.class);
            query.equalTo("id", itemId);
            results = query.findAll();
        }
        return results;
    }

    /**
     * Replaces the selected branch from a UserProfile whose fields carry branch values in a fixed
     * mapping, e.g. description to id, email to name and token to both address fields, then
     * mirrors the prepayment flags in AppPrefs.
     */
    public static void saveBranchDetail(UserProfile detail) {
        clearSelectedBranch();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        OrderInfo orderInfo = realm.createObject(OrderInfo.class);
        orderInfo.setId(detail.getDescription());
        orderInfo.setUuid(detail.getId());
        orderInfo.setRestaurantId(detail.getRestaurantId());
        orderInfo.setName(detail.getEmail());
        orderInfo.setDistance(detail.getName());
        orderInfo.setHtmlContent("");
        orderInfo.setLogo(detail.getPhone());
        orderInfo.setPromptImage(detail.getAddress());
        orderInfo.setIsOfferApplicable(detail.getOccupation());
        orderInfo.setIsPrepaymentApplicable(detail.getGender());
        orderInfo.setIsPrepaymentTable(detail.getNickname());
        orderInfo.setIsPrepaymentToken(detail.getBio());
        orderInfo.setSaveOrderCount(detail.getTimezone());
        orderInfo.setPastOrderCount(detail.getLocale());
        orderInfo.setAddress(detail.getToken());
        orderInfo.setShortAddress(detail.getToken());
        orderInfo.setVideoUrl(detail.getCountry());
        orderInfo.setIsMediaType(detail.getPostalCode());
        orderInfo.setDescription(detail.getAvatarUrl());
        orderInfo.setIsDisplayDescription(detail.getBirthDate());
        orderInfo.setVideoThumbsUrl(detail.getWebsite());
        AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).setPrepaymentApplicable(orderInfo.getIsPrepaymentApplicable());
        AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).setPrepaymentTable(orderInfo.getIsPrepaymentTable());
        AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).setPrepaymentToken(orderInfo.getIsPrepaymentToken());
        realm.commitTransaction();
        realm.close();
    }

    /**
     * The cached menu of a branch with the given food court flag, or null.
     */
    public static synchronized MenuCache getFoodCourtMenuCache(String branchId, boolean foodCourt) {
        RealmQuery query = Realm.getDefaultInstance().where(MenuCache.class);
        query.equalTo("branchId", branchId);
        query.equalTo("isFoodCourt", Boolean.valueOf(foodCourt));
        return (MenuCache) query.findFirst();
    }

    /**
     * Replaces the stored session with a new managed row holding only the session id and user name
     * of the given object.
     */
    public static void saveSession(Session session) {
        clearBranchDetails();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Session saved = realm.createObject(Session.class);
        saved.setSessionId(session.getSessionId());
        saved.setUserName(session.getUserName());
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Replaces the country list; country_name goes to lastName and country_code to middleName, the
     * fields getCountries reads back.
     */
    public static void saveCountries(JSONArray array) {
        clearCountries();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            PersonName country = realm.createObject(PersonName.class);
            country.setCountryId(object.optString("country_id"));
            country.setLastName(object.optString("country_name"));
            country.setMiddleName(object.optString("country_code"));
            country.setIsMinMaxAvailable(object.optString("is_min_max_available"));
            country.setMinMaxLength(object.optString("min_max_length"));
            country.setMin(object.optString("min"));
            country.setMax(object.optString("max"));
        }
        realm.commitTransaction();
    }

    /**
     * Rebuilds token rows from an order response: one row per entry of items, matched against
     * tokens as in saveCartTokens but with the branch counter id and branch id read from the JSON;
     * an empty items array keeps the old rows.
     */
    public static void saveOrderTokens(JSONArray tokens, JSONArray items) {
        if (items.length() > 0) {
            clearTokens();
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            for (int i = 0; i < items.length(); i++) {
                JSONObject object = items.optJSONObject(i);
                RatedItem2 token = new RatedItem2();
                token.setId(object.optString("menu_item_id"));
                // categoryId holds the ordered quantity text.
                token.setCategoryId(object.optString("quantity"));
                token.setMenuId(object.optString("menu_id"));
                token.setName(object.optString("name"));
                token.setBranchId(object.optString("branch_id"));
                token.setBranchName(object.optString("branch_name"));
                token.setTokenNumber("");
                token.setOtp("");
                token.setCounterName("");
                for (int i1 = 0; i1 < tokens.length(); i1++) {
                    if (tokens.optJSONObject(i1).has("counter_name")) {
                        if (tokens.optJSONObject(i1).optString("branch_counter_id")
                                .equalsIgnoreCase(object.optString("branch_counter_id"))) {
                            token.setBranchName(tokens.optJSONObject(i1).optString("branch_name", ""));
                            token.setOtp(tokens.optJSONObject(i1).optString("counter_order_otp", ""));
                            token.setCounterName(tokens.optJSONObject(i1).optString("counter_name", ""));
                            token.setTokenNumber(tokens.optJSONObject(i1).optString("token_number", ""));
                        }
                    } else if (tokens.optJSONObject(i1).optString("branch_id")
                            .equalsIgnoreCase(object.optString("branch_id"))) {
                        token.setTokenNumber(tokens.optJSONObject(i1).optString("token_number", ""));
                    }
                }
                realm.copyToRealm(token);
            }
            realm.commitTransaction();
            realm.close();
        }
    }

    /**
     * Loads a food court and its branch menus under the class lock: the venue and checkout form
     * settings are written first, then each branch is inserted or given its menus; keepData false
     * clears the catalogue beforehand.
     */
    public static void saveFoodCourtMenus(JSONObject object, boolean keepData) {
        synchronized (OrderDbHelper.class) {
            if (!keepData) {
                clearAllData("");
            }
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            JSONObject result = object.optJSONObject("RESULT");
            ParentBranch venue = realm.createObject(ParentBranch.class);
            venue.setBranchId(result.optString("foodcourt_id"));
            venue.setRestaurantId(result.optString("foodcourt_id"));
            venue.setPaymentType(result.optString("payment_type"));
            if (result.optString("is_associated_foodcourt_branch").equalsIgnoreCase("1")) {
                venue.setFoodCourt(true);
                AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).setAssociatedFoodcourtBranch(true);
                AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext())
                        .setAssociatedFoodcourtBeaconApplicable(result.optString("is_beacon_detection_applicable", "0").equalsIgnoreCase("1"));
            } else {
                venue.setFoodCourt(false);
                AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).setAssociatedFoodcourtBranch(false);
                AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).setAssociatedFoodcourtBeaconApplicable(false);
            }
            if (result.optString("is_associated_cinema_branch").equalsIgnoreCase("1")) {
                venue.setCinema(true);
                AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).setAssociatedCinemaBranch(true);
            } else {
                venue.setCinema(false);
                AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).setAssociatedCinemaBranch(false);
            }
            // Checkout form settings (car details, drop-down, time) go to SharedPrefs under fixed
            // keys.
            SharedPrefs.putBoolean("is_mandatory_car_details", result.optString("is_mandatory_car_details", "0").equalsIgnoreCase("1"));
            SharedPrefs.putBoolean("is_display_car_details", result.optString("is_display_car_details", "0").equalsIgnoreCase("1"));
            SharedPrefs.putString("place_holder_car_details", result.optString("place_holder_car_details", ""));
            SharedPrefs.putString("label_car_details", result.optString("label_car_details", ""));
            SharedPrefs.putBoolean("IS_MANDATORY_DROP_DOWN_DETAILS", result.optString("is_mandatory_dropdown", "0").equalsIgnoreCase("1"));
            SharedPrefs.putBoolean("IS_DISPLAY_DROP_DOWN_DETAILS", result.optString("is_display_dropdown", "0").equalsIgnoreCase("1"));
            // The drop-down display flag is stored twice; logout restores the working key from
            // this ORIGNAL copy.
            SharedPrefs.putBoolean("IS_DISPLAY_DROP_DOWN_DETAILS_ORIGNAL",
                    result.optString("is_display_dropdown", "0").equalsIgnoreCase("1"));
            SharedPrefs.putString("PLACE_HOLDER_DROP_DOWN_DETAILS", result.optString("title_dropdown_value", ""));
            SharedPrefs.putBoolean("IS_AFTER_PLACE_ORDER_DROPDOWN_DISPLAY",
                    result.optString("is_after_place_order_dropdown_display", "0").equalsIgnoreCase("1"));
            SharedPrefs.putString("LABEL_DROP_DOWN", result.optString("label_dropdown", ""));
            SharedPrefs.putString("DROP_DOWN_VALUE", result.optString("place_holder_dropdown_value", ""));
            SharedPrefs.putBoolean("is_mandatory_time", result.optString("is_mandatory_time", "0").equalsIgnoreCase("1"));
            SharedPrefs.putBoolean("is_display_time", result.optString("is_display_time", "0").equalsIgnoreCase("1"));
            SharedPrefs.putString("place_holder_time", result.optString("place_holder_time", ""));
            SharedPrefs.putString("label_time", result.optString("label_time", ""));
            // The venue transaction is committed before the loop because saveMenuCache,
            // insertBranch and insertBranchMenu open their own transactions, and Realm rejects a
            // nested one on this thread.
            realm.commitTransaction();
            JSONArray foodCourtList = result.optJSONArray("foodcourt_list");
            boolean menuCached = false;
            for (int i = 0; i < foodCourtList.length(); i++) {
                // Only the first branch with a non-empty menuDetail triggers a food-court-level
                // cache row, keyed by the food court id and holding an empty JSON object with the
                // menu timestamp.
                if (foodCourtList.optJSONObject(i).optJSONArray("menuDetail") != null
                        && foodCourtList.optJSONObject(i).optJSONArray("menuDetail").length() > 0 && !menuCached) {
                    saveMenuCache(new JSONObject(), result.optString("menu_update_time_stamp", "0"),
                            result.optString("foodcourt_id"), true,
                            AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isCashAndCarry());
                    menuCached = true;
                }
                RealmQuery query = realm.where(Branch2.class);
                query.equalTo("branchId", foodCourtList.optJSONObject(i).optJSONObject("branchDetail").optString("branch_id"));
                Branch2 branch = (Branch2) query.findFirst();
                // A branch not yet saved is inserted with its menus; fromFoodCourt true keeps the
                // catalogue and venue just written.
                if (branch == null) {
                    insertBranch(foodCourtList.optJSONObject(i), true);
                } else if (branch.getMenus().size() == 0) {
                    insertBranchMenu(foodCourtList.optJSONObject(i), branch.getBranchId(), true);
                }
            }
        }
    }

    /**
     * Writes one server order line into the cart: a known catalogue item is edited in a
     * default-realm transaction, copied into the cart and the edit cancelled; an unknown item is
     * built from the JSON by insertOrderItem.
     */
    public static void saveOrderItem(JSONObject object) {
        Post item = getItemById(object.optString("menu_item_id"));
        if (item == null) {
            insertOrderItem(object);
        } else {
            BaseRealm defaultRealm = Realm.getDefaultInstance();
            defaultRealm.beginTransaction();
            // order_status "2" marks the line confirmed.
            if (object.optString("order_status").equalsIgnoreCase("2")) {
                item.setIsConfirm(true);
            } else {
                item.setIsConfirm(false);
            }
            // Order mode "1" overrides the status: the line comes back as neither ordered nor
            // confirmed, so it shows as a cart line.
            if (AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getOrderMode().equalsIgnoreCase("1")) {
                item.setIsConfirm(false);
                item.setIsOrdered(false);
            } else {
                item.setIsOrdered(true);
            }
            item.setMessage(object.optString("order_id"));
            item.setTitle(object.optString("order_item_id"));
            item.setNotes(object.optString("special_notes"));
            item.setIsMakeItJain(object.optString("make_it_jain").equalsIgnoreCase("1"));
            item.setIsMakeItHalf(object.optString("make_it_one_by_two").equalsIgnoreCase("1"));
            item.setCount(Integer.parseInt(object.optString("quantity", "0")));
            item.setIsComplementary(object.optString("is_complementary", "0").equalsIgnoreCase("1"));
            item.setDiscountAmountOrPercent(object.optString("discount_amount_or_percent", "0"));
            item.setDiscountValue(object.optString("discount_value", "0"));
            item.setFinalDiscountAmount(object.optString("final_discount_amount", "0"));
            if (!object.optString("item_size").equalsIgnoreCase("")) {
                for (int i = 0; i < item.getDiffSizes().size(); i++) {
                    ((UserProfile2) item.getDiffSizes().get(i)).setOrderId(object.optString("order_id"));
                    if (((UserProfile2) item.getDiffSizes().get(i)).getId().equalsIgnoreCase(object.optString("item_size_id"))) {
                        item.setPrice(((UserProfile2) item.getDiffSizes().get(i)).getPrice());
                        item.setCurrentDiffSize((UserProfile2) item.getDiffSizes().get(i));
                        break;
                    }
                }
            }
            // totalPrice and discountPrice start at quantity times unit price, e.g. 2 × 150 = 300.
            item.setTotalPrice(item.getCount() * Float.parseFloat(item.getPrice()));
            item.setDiscountPrice(item.getCount() * Float.parseFloat(item.getPrice()));
            // A complementary line gets discountPrice 0, unless a discount type below sets it
            // again.
            if (item.getIsComplementary()) {
                item.setDiscountPrice(0.0F);
            }
            // Type "1" subtracts a flat amount from the line, type "2" takes a percentage off the
            // unit price: with 2 × 150 and value 10, type "1" gives 290 and type "2" gives 2 × 135
            // = 270.
            if (item.getDiscountAmountOrPercent().equalsIgnoreCase("1")) {
                item.setDiscountPrice(item.getCount() * Float.parseFloat(item.getPrice()) - Float.parseFloat(item.getDiscountValue()));
            } else if (item.getDiscountAmountOrPercent().equalsIgnoreCase("2")) {
                item.setDiscountPrice(item.getCount() * (Float.parseFloat(item.getPrice()) * (100.0F - Float.parseFloat(item.getDiscountValue())) / 100.0F));
            }
            // Step selections mark matching add-ons by step id, add-on id and parent id; the total
            // is then recomputed with all selected, non-free, priced add-ons.
            if (item.getIsCustomCategory()) {
                JSONArray steps = object.optJSONArray("step_details");
                for (int i = 0; i < steps.length(); i++) {
                    JSONObject stepObject = steps.optJSONObject(i);
                    for (int i1 = 0; i1 < item.getAddonSteps().size(); i1++) {
                        RealmQuery<AddonItem> query = ((AddonStep) item.getAddonSteps().get(i1)).getAddonStepItems().where();
                        query.equalTo("sequenceNo", stepObject.optString("step_id"));
                        query.equalTo("id", stepObject.optString("extra_ingredient_id"));
                        query.equalTo("parentId", stepObject.optString("extra_ingredient_parent_id"));
                        if (query.findAll().size() > 0) {
                            RealmQuery<AddonItem> addonQuery = ((AddonStep) item.getAddonSteps().get(i1)).getAddonStepItems().where();
                            addonQuery.equalTo("sequenceNo", stepObject.optString("step_id"));
                            addonQuery.equalTo("id", stepObject.optString("extra_ingredient_id"));
                            addonQuery.equalTo("parentId", stepObject.optString("extra_ingredient_parent_id"));
                            AddonItem addon = addonQuery.findFirst();
                            if (stepObject.optString("is_price_applicable").equalsIgnoreCase("1")) {
                                addon.setIsFree(false);
                            } else {
                                addon.setIsFree(true);
                            }
                            addon.setIsSelected(true);
                            addon.setOrderId(stepObject.optString("order_id"));
                            addon.setOrderExtraIngId(stepObject.optString("order_extra_ing_id"));
                        }
                    }
                    float unitPrice = Float.parseFloat(item.getPrice());
                    for (int i1 = 0; i1 < item.getAddonSteps().size(); i1++) {
                        RealmQuery<AddonItem> query = ((AddonStep) item.getAddonSteps().get(i1)).getAddonStepItems().where();
                        query.equalTo("isFree", Boolean.valueOf(false));
                        query.equalTo("isSelected", Boolean.valueOf(true));
                        query.equalTo("isPriceApplicable", "1");
                        unitPrice += query.findAll().sum("price").floatValue();
                    }
                    item.setTotalPrice(item.getCount() * unitPrice);
                }
            }
            // Every extra is stamped with the order ids and flagged ordered as soon as the array
            // has an entry; only matching extras get a count and total.
            JSONArray extras = object.optJSONArray("is_extra_ingredient_detail");
            if (extras != null) {
                for (int i = 0; i < item.getAddonses().size(); i++) {
                    AddonCount extra = (AddonCount) item.getAddonses().get(i);
                    for (int i1 = 0; i1 < extras.length(); i1++) {
                        JSONObject extraObject = extras.optJSONObject(i1);
                        extra.setOrderId(object.optString("order_id"));
                        extra.setOrderItemId(object.optString("order_item_id"));
                        extra.setOrdered(true);
                        if (extraObject.optString("extra_ingredient_id").equalsIgnoreCase(extra.getId())) {
                            // Quantity "0" counts one extra at its price; an extra whose
                            // quantityAvailable flag is "0" is free at the ordered count;
                            // otherwise the total is price times item quantity, e.g. 15 × 3 = 45.
                            if (extraObject.optString("extra_ingredient_quantity").equalsIgnoreCase("0")) {
                                extra.setTotalPrice(Float.parseFloat(extra.getPrice()));
                                extra.setOrderCount(1);
                            } else if (extra.getIsQuantityAvailable().equalsIgnoreCase("0")) {
                                extra.setOrderCount(Integer.parseInt(extraObject.optString("extra_ingredient_quantity", "0")));
                                extra.setTotalPrice(Float.parseFloat("0.0"));
                            } else {
                                extra.setOrderCount(Integer.parseInt(extraObject.optString("extra_ingredient_quantity", "0")));
                                extra.setTotalPrice(Float.parseFloat(extra.getPrice()) * item.getCount());
                            }
                        }
                    }
                }
            }
            Realm cartRealm = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig);
            cartRealm.beginTransaction();
            // copyToRealm copies the item with its linked sizes, extras and steps into the cart
            // realm.
            cartRealm.copyToRealm(item);
            cartRealm.commitTransaction();
            // Cancelling rolls back every edit made to the catalogue item, so the menu keeps its
            // original price, count and selections.
            defaultRealm.cancelTransaction();
        }
    }

    /**
     * Deletes every ScoredItem row, the feedback types from saveFeedbackTypes.
     */
    public static void clearExtraIngredients() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(ScoredItem.class);
        realm.commitTransaction();
    }

    /**
     * Sets the rating field of one token row, found by the id saveCartTokens assigns; an unknown
     * id changes nothing.
     */
    public static void updateTokenAmount(String id, float amount) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery query = realm.where(RatedItem2.class);
        query.equalTo("id", id);
        RatedItem2 token = (RatedItem2) query.findFirst();
        if (token != null) {
            realm.beginTransaction();
            token.setRating(amount);
            realm.commitTransaction();
            realm.close();
        }
    }

    /**
     * Cart lines with the given ordered flag.
     */
    public static RealmResults<Post> getItemsByOrdered(boolean ordered, boolean sortDescending) {
        RealmQuery query = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig).where(Post.class);
        query.equalTo("isOrdered", Boolean.valueOf(ordered));
        if (sortDescending) {
            return query.findAllSorted("isOrdered", SortOrder.DESCENDING);
        }
        return query.findAll();
    }

    /**
     * Makes an editable copy of one item in the temp realm: the item is found in the cart by order
     * id or in the catalogue by item id, the temp realm is emptied, and the item is copied in, so
     * edits on the returned object touch neither source; null when not found.
     */
    public static Post copyToTempRealm(String id, boolean byOrderId) {
        Post item;
        if (byOrderId) {
            item = findItemByOrderId(id);
        } else {
            item = getItemById(id);
        }
        if (item == null) {
            return null;
        }
        Realm realm = Realm.getInstance(SmartApplication.getInstance().tempRealmConfig);
        // An open temp transaction is cancelled first, since beginTransaction below would fail
        // inside one.
        if (realm.isInTransaction()) {
            realm.cancelTransaction();
        }
        realm.beginTransaction();
        realm.delete(Post.class);
        realm.delete(AddonCount.class);
        realm.delete(UserProfile2.class);
        realm.delete(AddonStep.class);
        realm.delete(AddonItem.class);
        realm.commitTransaction();
        realm.beginTransaction();
        realm.copyToRealm(item);
        realm.commitTransaction();
        // After the deletes the temp realm holds only this copy, so the first Post is it.
        return (Post) realm.where(Post.class).findAll().first();
    }

    /**
     * The cached menu of a branch for the given cash-and-carry flag, or null; insertBranch and
     * insertBranchMenu read the menu from it when the server reports no change.
     */
    public static synchronized MenuCache getCashAndCarryMenuCache(String branchId, boolean cashAndCarry) {
        RealmQuery query = Realm.getDefaultInstance().where(MenuCache.class);
        query.equalTo("branchId", branchId);
        query.equalTo("isCashAndCarry", Boolean.valueOf(cashAndCarry));
        return (MenuCache) query.findFirst();
    }

    /**
     * Replaces the catalogue with a single branch row holding id, restaurant id and name, with no
     * menus.
     */
    public static synchronized void saveBranchOnly(JSONObject object) {
        clearAllData(object.optString("branch_id"));
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Branch2 branch = realm.createObject(Branch2.class);
        branch.setBranchId(object.optString("branch_id"));
        branch.setRestaurantId(object.optString("restaurant_id"));
        branch.setName(object.optString("branch_name"));
        realm.commitTransaction();
    }

    /**
     * Stores one page of order history; page 0 clears earlier rows first, later pages append. Flag
     * fields are "1" for true and anything else false.
     */
    public static void saveOrderHistory(JSONArray array, int page) {
        if (page == 0) {
            clearOrders();
        }
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            Resource order = realm.createObject(Resource.class);
            order.setOrderId(object.optString("order_id"));
            order.setTotalBill(object.optString("total_bill"));
            order.setBrachId(object.optString("branch_id"));
            order.setBrachName(object.optString("branch_name"));
            order.setLandMarkName(object.optString("address"));
            order.setInvoiceNo(object.optString("invoice_no"));
            order.setOrderDate(object.optString("date_time"));
            order.setTokenNumber(object.optString("token_number", ""));
            order.setIsCompleted(object.optString("is_prepayment_served", "0").equalsIgnoreCase("1"));
            order.setIsPrePayment(object.optString("is_prepayment_applicable", "0").equalsIgnoreCase("1"));
            order.setIsRefundable(object.optString("is_refundable", "0").equalsIgnoreCase("1"));
            order.setIsCashAndCarry(object.optString("is_cash_and_carry_order", "0").equalsIgnoreCase("1"));
            order.setIsFail(object.optString("is_fail", "0").equalsIgnoreCase("1"));
            order.setIsRefundRequested(object.optString("is_refund_requested", "0").equalsIgnoreCase("1"));
            order.setIsFoodCourt(object.optString("is_food_court_cinema_order", "0").equalsIgnoreCase("1"));
            order.setIsQRPaymentApplicable(object.optString("is_qr_payment_applicable", "0").equalsIgnoreCase("1"));
            order.setStatusTitle(object.optString("order_status_title", ""));
            order.setTotalRefundAmount(object.optString("refundable_amount"));
            order.setCashAndCarryText(object.optString("cash_and_carry_text", ""));
            order.setQrTokenNumber(object.optString("qr_payment_reference_text", ""));
            // Parses date_time as yyyy-MM-dd HH:mm:ss with English locale; text in another format
            // is logged and orderTime is left unset.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            try {
                order.setOrderTime(format.parse(object.optString("date_time")));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Records the token and invoice number of a paid order and clears its refund, fail and QR
     * payment flags; an empty token returns at once.
     */
    public static void updateOrderToken(String orderId, String tokenNumber, String invoiceNo) {
        if (tokenNumber.equalsIgnoreCase("")) {
            return;
        }
        Realm realm = Realm.getDefaultInstance();
        RealmQuery query = realm.where(Resource.class);
        query.equalTo("orderId", orderId);
        Resource order = (Resource) query.findFirst();
        if (order != null) {
            realm.beginTransaction();
            order.setIsRefundRequested(false);
            order.setIsFail(false);
            order.setIsRefundRequested(false);
            order.setIsQRPaymentApplicable(false);
            order.setTokenNumber(tokenNumber);
            order.setInvoiceNo(invoiceNo);
            realm.commitTransaction();
        }
    }

    /**
     * Marks one history order refundable with its status and QR reference text; the realm is
     * closed whether or not the order exists.
     */
    public static void markRefunded(String orderId, String refundableAmount, String statusTitle, String qrReferenceText) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery query = realm.where(Resource.class);
        query.equalTo("orderId", orderId);
        Resource order = (Resource) query.findFirst();
        if (order != null) {
            realm.beginTransaction();
            order.setIsRefundable(true);
            order.setStatusTitle(statusTitle);
            order.setQrTokenNumber(qrReferenceText);
            // The text "null" or an empty amount is stored as "0".
            if (!refundableAmount.equalsIgnoreCase("null") && !refundableAmount.equalsIgnoreCase("")) {
                order.setTotalRefundAmount(refundableAmount);
            } else {
                order.setTotalRefundAmount("0");
            }
            realm.commitTransaction();
        }
        realm.close();
    }

    /**
     * Like findItemsWithNotes but for lines whose notes are empty.
     */
    public static RealmResults<Post> findItemsWithEmptyNotes(boolean unordered, String itemId, String orderId) {
        Realm realm = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig);
        RealmResults results;
        if (!unordered) {
            RealmQuery query = realm.where(Post.class);
            query.equalTo("id", itemId);
            query.notEqualTo("isOrdered", Boolean.valueOf(false));
            query.equalTo("orderId", orderId);
            query.equalTo("notes", "");
            results = query.findAll();
        } else if (countOrderedByFlag(true) > 0) {
            RealmQuery query = realm.where(Post.class);
            query.equalTo("id", itemId);
            query.equalTo("isOrdered", Boolean.valueOf(false));
            query.equalTo("notes", "");
            results = query.findAll();
        } else {
            RealmQuery query = realm.where(Post.class);
            query.equalTo("id", itemId);
            query.equalTo("notes", "");
            results = query.findAll();
        }
        return results;
    }

    /**
     * Chooses the finder from the line's own data: with a size list and a current size it matches
     * by size, and in both cases by exact notes or by empty notes; the item id is createdAt and
     * the order id is the line's message.
     */
    public static RealmResults<Post> getOrderItemsForItem(boolean unordered, Post item) {
        String orderId = item.getMessage();
        return item.getDiffSizes().size() > 0 && item.getCurrentDiffSize() != null
                ? item.getNotes().equalsIgnoreCase("") ? findItemsWithSize(unordered, item.getCreatedAt(), item.getCurrentDiffSize().getId(), orderId)
                : findItemsWithSizeAndNotes(unordered, item.getCreatedAt(), item.getCurrentDiffSize().getId(), item.getNotes(), orderId)
                : item.getNotes().equalsIgnoreCase("") ? findItemsWithEmptyNotes(unordered, item.getCreatedAt(), orderId)
                : findItemsWithNotes(unordered, item.getCreatedAt(), item.getNotes(), orderId);
    }

    /**
     * Like findItemsWithEmptyNotes but matched on the size id through diffSizes instead of on
     * notes.
     */
    public static RealmResults<Post> findItemsWithSize(boolean unordered, String itemId, String sizeId, String orderId) {
        Realm realm = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig);
        RealmResults results;
        if (!unordered) {
            RealmQuery query = realm.where(Post.class);
            query.equalTo("id", itemId);
            query.notEqualTo("isOrdered", Boolean.valueOf(false));
            query.equalTo("diffSizes.id", sizeId);
            query.equalTo("orderId", orderId);
            results = query.findAll();
        } else if (countOrderedByFlag(true) > 0) {
            RealmQuery query = realm.where(Post.class);
            query.equalTo("id", itemId);
            query.equalTo("isOrdered", Boolean.valueOf(false));
            query.equalTo("diffSizes.id", sizeId);
            results = query.findAll();
        } else {
            RealmQuery query = realm.where(Post.class);
            query.equalTo("id", itemId);
            query.equalTo("diffSizes.id", sizeId);
            results = query.findAll();
        }
        return results;
    }

    /**
     * Matches item id, notes and size id, with the same ordered and order id rules as
     * findItemsWithNotes.
     */
    public static RealmResults<Post> findItemsWithSizeAndNotes(boolean unordered, String itemId, String sizeId, String notes, String orderId) {
        Realm realm = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig);
        RealmResults results;
        if (!unordered) {
            RealmQuery query = realm.where(Post.class);
            query.equalTo("id", itemId);
            query.equalTo("notes", notes);
            query.notEqualTo("isOrdered", Boolean.valueOf(false));
            query.equalTo("diffSizes.id", sizeId);
            query.equalTo("orderId", orderId);
            results = query.findAll();
        } else if (countOrderedByFlag(true) > 0) {
            RealmQuery query = realm.where(Post.class);
            query.equalTo("id", itemId);
            query.equalTo("isOrdered", Boolean.valueOf(false));
            query.equalTo("notes", notes);
            query.equalTo("diffSizes.id", sizeId);
            results = query.findAll();
        } else {
            RealmQuery query = realm.where(Post.class);
            query.equalTo("id", itemId);
            query.equalTo("notes", notes);
            query.equalTo("diffSizes.id", sizeId);
            results = query.findAll();
        }
        return results;
    }

    /**
     * Adds to one cart line's quantity and keeps its unit price: the old total divided by the old
     * count gives the unit, e.g. count 2 with total 240 plus 1 gives 3 × 120 = 360. An unknown id
     * changes nothing.
     */
    public static void increaseQuantity(String orderItemId, int quantity) {
        Realm realm = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig);
        RealmQuery query = realm.where(Post.class);
        query.equalTo("orderItemId", orderItemId);
        Post item = (Post) query.findFirst();
        if (item != null) {
            realm.beginTransaction();
            int oldCount = item.getCount();
            int newCount = item.getCount() + quantity;
            item.setCount(newCount);
            item.setTotalPrice(newCount * (item.getTotalPrice() / oldCount));
            realm.commitTransaction();
            realm.close();
        }
    }

    /**
     * Sums item counts over the menu's categories, e.g. categories with 4 and 6 items give 10.
     */
    public static int countMenuItems(Category menu) {
        int count = 0;
        for (ItemRecord category : menu.getCategories()) {
            count += category.getItems().size();
        }
        return count;
    }

    /**
     * Empties the menu catalogue and venue data of the default realm, from venue and branches down
     * to add-ons, upsells and taxes. MenuCache rows are not in the list, so cached menus survive
     * for insertBranch and insertBranchMenu to reuse.
     */
    public static void clearAllData(String branchId) {
        Realm realm = Realm.getDefaultInstance();
        // Cancelling an open transaction lets a caller reset even from inside an unfinished write;
        // pending edits in it are discarded.
        if (realm.isInTransaction()) {
            realm.cancelTransaction();
        }
        realm.beginTransaction();
        realm.delete(ParentBranch.class);
        realm.delete(Branch2.class);
        realm.delete(ItemRecord.class);
        realm.delete(Category.class);
        realm.delete(Post.class);
        realm.delete(AddonCount.class);
        realm.delete(UserProfile2.class);
        realm.delete(RatedItem.class);
        realm.delete(AppliedCategory.class);
        realm.delete(UpsellMenu.class);
        realm.delete(AddonStep.class);
        realm.delete(AddonItem.class);
        realm.delete(OrderExtra.class);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Ends the order session: with clearPrefs true AppPrefs are cleared and the socket service
     * stopped; in every case the session, table, token, note, reference and counter values are
     * reset, the cart and taxes emptied and QR ordering switched off.
     */
    public static void logout(boolean clearPrefs) {
        if (clearPrefs) {
            AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).clear();
            SmartApplication.getAppContext().stopService(new Intent(SmartApplication.getAppContext(), SocketService.class));
        }
        AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).setSessionId("");
        AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).setTableNumber("");
        // The cart is emptied only if it holds lines, as clearOrderAndDetailsIfAny checks.
        clearOrderAndDetailsIfAny();
        clearTaxes();
        AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).setTokenNumber("");
        AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).setOrderNote("");
        AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).setLastOrderTime(0L);
        SharedPrefs.putString("request_reference_no_id", "0");
        AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).setReferenceNumber("");
        SharedPrefs.putBoolean("PREF_IS_QR_CODE_ORDER", false);
        SharedPrefs.putString("PREF_QR_CODE", "");
        AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).setCounterId("");
        // Restores the drop-down display flag from the copy insertBranch and saveFoodCourtMenus
        // keep, defaulting to false.
        SharedPrefs.putBoolean("IS_DISPLAY_DROP_DOWN_DETAILS", SharedPrefs.getBoolean("IS_DISPLAY_DROP_DOWN_DETAILS_ORIGNAL", false));
    }

    /**
     * Deletes one ordered line identified by order id and order item id, with the extras and sizes
     * carrying both ids; updateOrderItem calls it before rebuilding the line.
     */
    public static void clearOrderedItemEntry(String orderId, String orderItemId) {
        Realm realm = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig);
        realm.beginTransaction();
        RealmQuery query = realm.where(Post.class);
        query.equalTo("isOrdered", Boolean.valueOf(true));
        query.equalTo("orderId", orderId);
        query.equalTo("orderItemId", orderItemId);
        OrderedRealmCollection results = query.findAll();
        if (results.size() > 0) {
            for (int i = 0; i < results.size(); i++) {
                RealmQuery extrasQuery = realm.where(AddonCount.class);
                extrasQuery.equalTo("orderId", ((Post) results.get(i)).getMessage());
                extrasQuery.equalTo("orderItemId", orderItemId);
                extrasQuery.findAll().deleteAllFromRealm();
                RealmQuery sizesQuery = realm.where(UserProfile2.class);
                sizesQuery.equalTo("orderId", ((Post) results.get(i)).getMessage());
                sizesQuery.equalTo("orderItemId", orderItemId);
                sizesQuery.findAll().deleteAllFromRealm();
            }
            results.deleteAllFromRealm();
        }
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Replaces one order's ordered lines with the given JSON lines, building each like
     * saveOrderItem but always confirmed unless order mode is "1".
     */
    public static void saveBranchOrderItems(JSONArray array, String orderId) {
        // Old lines of this order go first, so a line missing from the response disappears.
        clearOrderedItemsForOrder(orderId);
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            Post item = getItemById(object.optString("menu_item_id"));
            if (item != null) {
                BaseRealm defaultRealm = Realm.getDefaultInstance();
                defaultRealm.beginTransaction();
                // Order mode "1" returns the lines to the cart as neither ordered nor confirmed.
                if (AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getOrderMode().equalsIgnoreCase("1")) {
                    item.setIsConfirm(false);
                    item.setIsOrdered(false);
                } else {
                    item.setIsConfirm(true);
                    item.setIsOrdered(true);
                }
                item.setMessage(object.optString("order_id"));
                item.setTitle(object.optString("order_item_id"));
                item.setNotes(object.optString("special_notes"));
                item.setIsMakeItJain(object.optString("make_it_jain").equalsIgnoreCase("1"));
                item.setIsMakeItHalf(object.optString("make_it_one_by_two").equalsIgnoreCase("1"));
                item.setCount(Integer.parseInt(object.optString("quantity", "0")));
                item.setIsComplementary(object.optString("is_complementary", "0").equalsIgnoreCase("1"));
                item.setDiscountAmountOrPercent(object.optString("discount_amount_or_percent", "0"));
                item.setDiscountValue(object.optString("discount_value", "0"));
                item.setFinalDiscountAmount(object.optString("final_discount_amount", "0"));
                if (!object.optString("item_size").equalsIgnoreCase("")) {
                    for (int i1 = 0; i1 < item.getDiffSizes().size(); i1++) {
                        ((UserProfile2) item.getDiffSizes().get(i1)).setOrderId(object.optString("order_id"));
                        if (((UserProfile2) item.getDiffSizes().get(i1)).getId().equalsIgnoreCase(object.optString("item_size_id"))) {
                            item.setPrice(((UserProfile2) item.getDiffSizes().get(i1)).getPrice());
                            item.setCurrentDiffSize((UserProfile2) item.getDiffSizes().get(i1));
                            break;
                        }
                    }
                }
                item.setTotalPrice(item.getCount() * Float.parseFloat(item.getPrice()));
                item.setDiscountPrice(item.getCount() * Float.parseFloat(item.getPrice()));
                if (item.getIsComplementary()) {
                    item.setDiscountPrice(0.0F);
                }
                if (item.getDiscountAmountOrPercent().equalsIgnoreCase("1")) {
                    item.setDiscountPrice(item.getCount() * Float.parseFloat(item.getPrice()) - Float.parseFloat(item.getDiscountValue()));
                } else if (item.getDiscountAmountOrPercent().equalsIgnoreCase("2")) {
                    item.setDiscountPrice(item.getCount() * (Float.parseFloat(item.getPrice()) * (100.0F - Float.parseFloat(item.getDiscountValue())) / 100.0F));
                }
                if (item.getIsCustomCategory()) {
                    JSONArray steps = object.optJSONArray("step_details");
                    for (int i1 = 0; i1 < steps.length(); i1++) {
                        JSONObject stepObject = steps.optJSONObject(i1);
                        for (int i2 = 0; i2 < item.getAddonSteps().size(); i2++) {
                            RealmQuery<AddonItem> query = ((AddonStep) item.getAddonSteps().get(i2)).getAddonStepItems().where();
                            query.equalTo("sequenceNo", stepObject.optString("step_id"));
                            query.equalTo("id", stepObject.optString("extra_ingredient_id"));
                            query.equalTo("parentId", stepObject.optString("extra_ingredient_parent_id"));
                            if (query.findAll().size() > 0) {
                                RealmQuery<AddonItem> addonQuery = ((AddonStep) item.getAddonSteps().get(i2)).getAddonStepItems().where();
                                addonQuery.equalTo("sequenceNo", stepObject.optString("step_id"));
                                addonQuery.equalTo("id", stepObject.optString("extra_ingredient_id"));
                                addonQuery.equalTo("parentId", stepObject.optString("extra_ingredient_parent_id"));
                                AddonItem addon = addonQuery.findFirst();
                                if (stepObject.optString("is_price_applicable").equalsIgnoreCase("1")) {
                                    addon.setIsFree(false);
                                } else {
                                    addon.setIsFree(true);
                                }
                                addon.setIsSelected(true);
                                addon.setOrderId(stepObject.optString("order_id"));
                                addon.setOrderExtraIngId(stepObject.optString("order_extra_ing_id"));
                            }
                        }
                        float unitPrice = Float.parseFloat(item.getPrice());
                        for (int i2 = 0; i2 < item.getAddonSteps().size(); i2++) {
                            RealmQuery<AddonItem> query = ((AddonStep) item.getAddonSteps().get(i2)).getAddonStepItems().where();
                            query.equalTo("isFree", Boolean.valueOf(false));
                            query.equalTo("isSelected", Boolean.valueOf(true));
                            query.equalTo("isPriceApplicable", "1");
                            unitPrice += query.findAll().sum("price").floatValue();
                        }
                        item.setTotalPrice(item.getCount() * unitPrice);
                    }
                }
                JSONArray extras = object.optJSONArray("is_extra_ingredient_detail");
                if (extras != null) {
                    for (int i1 = 0; i1 < item.getAddonses().size(); i1++) {
                        AddonCount extra = (AddonCount) item.getAddonses().get(i1);
                        for (int i2 = 0; i2 < extras.length(); i2++) {
                            JSONObject extraObject = extras.optJSONObject(i2);
                            extra.setOrderId(object.optString("order_id"));
                            extra.setOrderItemId(object.optString("order_item_id"));
                            extra.setOrdered(true);
                            if (extraObject.optString("extra_ingredient_id").equalsIgnoreCase(extra.getId())) {
                                if (extraObject.optString("extra_ingredient_quantity").equalsIgnoreCase("0")) {
                                    extra.setTotalPrice(Float.parseFloat(extra.getPrice()));
                                    extra.setOrderCount(1);
                                } else {
                                    extra.setOrderCount(Integer.parseInt(extraObject.optString("extra_ingredient_quantity", "0")));
                                    extra.setTotalPrice(Float.parseFloat(extra.getPrice()) * item.getCount());
                                }
                            }
                        }
                    }
                }
                Realm cartRealm = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig);
                cartRealm.beginTransaction();
                cartRealm.copyToRealm(item);
                cartRealm.commitTransaction();
                defaultRealm.cancelTransaction();
                defaultRealm.close();
            } else {
                insertOrderItem(object);
            }
        }
    }

    /**
     * Reports whether a line differs from an existing one in notes, size or selected add-ons; a
     * null existing line counts as unchanged.
     */
    public static boolean isItemChanged(Post item, Post parentItem) {
        if (parentItem == null) {
            return false;
        }
        boolean sameNotes;
        // Notes differ only when the existing line has notes that differ, ignoring case; an
        // existing line without notes matches any notes.
        if (!parentItem.getNotes().equalsIgnoreCase("") && !item.getNotes().equalsIgnoreCase(parentItem.getNotes())) {
            sameNotes = false;
        } else {
            sameNotes = true;
        }
        boolean sameSize;
        // Sizes are compared only when the new line has a current size; the existing line is then
        // expected to have one too.
        if (item.getCurrentDiffSize() != null && !item.getCurrentDiffSize().getId().equalsIgnoreCase(parentItem.getCurrentDiffSize().getId())) {
            sameSize = false;
        } else {
            sameSize = true;
        }
        boolean sameAddons;
        // Add-ons are compared by walking both lines with the same step and add-on indexes, so
        // both must share the item's step layout, as copies of one catalogue item do.
        if (item.getIsCustomCategory()) {
            ArrayList<String> selectedIds = new ArrayList<>();
            ArrayList<String> parentSelectedIds = new ArrayList<>();
            for (int i = 0; i < item.getAddonSteps().size(); i++) {
                for (int i1 = 0; i1 < ((AddonStep) item.getAddonSteps().get(i)).getAddonStepItems().size(); i1++) {
                    AddonItem addon = (AddonItem) ((AddonStep) item.getAddonSteps().get(i)).getAddonStepItems().get(i1);
                    if (addon.isSelected()) {
                        selectedIds.add(addon.getItemId());
                    }
                    AddonItem parentAddon = (AddonItem) ((AddonStep) parentItem.getAddonSteps().get(i)).getAddonStepItems().get(i1);
                    if (parentAddon.isSelected()) {
                        parentSelectedIds.add(parentAddon.getItemId());
                    }
                }
            }
            // Different counts of selected add-ons, or any selected id missing from the existing
            // line, mean changed; e.g. {A, B} against {A, C} has equal counts but B is missing, so
            // the line is changed.
            if (selectedIds.size() != parentSelectedIds.size()) {
                sameAddons = false;
            } else {
                sameAddons = true;
            }
            selectedIds.removeAll(parentSelectedIds);
            if (selectedIds.size() > 0) {
                sameAddons = false;
            }
        } else {
            sameAddons = true;
        }
        if (sameNotes && sameAddons && sameSize) {
            return false;
        }
        return true;
    }

    /**
     * Returns the last-added row whose order id (subtitle) and item id (label) match, ignoring
     * case, or null; finding the last one relies on reversing the list first.
     */
    public static ItemDetails findCartItem(ArrayList<ItemDetails> orderedItems, String itemId, String orderId, String orderItemId) {
        // The reversal is done in place on the caller's list, so each call flips its order.
        Collections.reverse(orderedItems);
        for (ItemDetails cartItem : orderedItems) {
            if (cartItem.getSubtitle().equalsIgnoreCase(orderId) && cartItem.getLabel().equalsIgnoreCase(itemId)) {
                return cartItem;
            }
        }
        return null;
    }

    /**
     * Copies an order line into a cart row, in the fields ReviewOrderAdapter reads: the order id
     * goes to subtitle, the order item id to code, the branch name to unit and the item id to
     * label; the merge and grouping in buildCartItems rely on these.
     */
    public static ItemDetails toCartItem(Post item) {
        ItemDetails cartItem = new ItemDetails();
        cartItem.setLabel(item.getCreatedAt());
        cartItem.setImageUrl(item.getName());
        cartItem.setTax(Float.valueOf(Float.parseFloat(item.getPrice())));
        cartItem.setPrice(Float.valueOf(item.getTotalPrice()));
        cartItem.setExpanded(false);
        if (item.getIsCustomCategory()) {
            cartItem.setExpanded(true);
            // Customised items show their unit price with priced add-ons, so a 100 item with a 20
            // add-on shows 120; a blank description builder is attached.
            cartItem.setTax(Float.valueOf(getUnitPriceWithAddons(item)));
            cartItem.setDescription(new SpannableStringBuilder());
        }
        cartItem.setAvailable(item.getIsConfirm());
        cartItem.setCompleted(item.getIsMakeItJain());
        cartItem.setBookmarked(item.getIsMakeItHalf());
        // The veg flag used for sorting and counting in buildCartItems is the line's isVisible
        // value.
        cartItem.setVeg(item.isVisible());
        cartItem.setCount(item.getCount());
        cartItem.setSubtitle(item.getMessage());
        cartItem.setTitle(item.getNotes());
        cartItem.setCode(item.getTitle());
        cartItem.setUnit(item.getBranchName());
        cartItem.setName(item.getSummary());
        cartItem.setFavorite(false);
        cartItem.setVisible(false);
        cartItem.setEnabled(false);
        cartItem.setOpen(item.getIsComplementary());
        cartItem.setThumbnail(item.getDiscountAmountOrPercent());
        cartItem.setTagline(item.getDiscountValue());
        cartItem.setNote(item.getFinalDiscountAmount());
        cartItem.setDiscount(Float.valueOf(item.getDiscountPrice()));
        // A line with a chosen size of non-empty type shows it in the name, e.g. "Pizza" with size
        // "Large" becomes "Pizza(Large)".
        if (item.getDiffSizes().size() > 0 && item.getCurrentDiffSize() != null && !item.getCurrentDiffSize().getType().equals("")) {
            cartItem.setImageUrl(item.getName() + "(" + item.getCurrentDiffSize().getType() + ")");
        }
        return cartItem;
    }

    /**
     * Adds quantity to every row with this order item id and reprices it from the unit price held
     * in tax, e.g. count 2 at 120 plus 1 gives count 3 and price 360.
     */
    public static void updateCartQuantity(ArrayList<ItemDetails> orderedItems, int quantity, String orderItemId) {
        for (ItemDetails cartItem : orderedItems) {
            if (cartItem.getCode().equalsIgnoreCase(orderItemId)) {
                AppLogger.logDebug(cartItem.getImageUrl());
                int newQuantity = cartItem.getCount() + quantity;
                cartItem.setCount(newQuantity);
                cartItem.setPrice(Float.valueOf(newQuantity * cartItem.getTax().floatValue()));
            }
        }
    }

    /**
     * Creates a new cart line from JSON alone, for items not in the catalogue, in one cart-realm
     * transaction.
     */
    public static void insertOrderItem(JSONObject object) {
        Realm realm = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig);
        realm.beginTransaction();
        fillOrderItem(realm, realm.createObject(Post.class), object);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Fills a catalogue item with one order line's values, to be copied into the cart by
     * updateOrderItem; the caller must hold an open default-realm transaction. Unlike
     * saveOrderItem it also sets menu, category and branch.
     */
    public static void applyOrderDetails(Post item, JSONObject object) {
        if (AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getOrderMode().equalsIgnoreCase("1")) {
            item.setIsConfirm(false);
            item.setIsOrdered(false);
        } else {
            item.setIsConfirm(true);
            item.setIsOrdered(true);
        }
        item.setMessage(object.optString("order_id"));
        item.setTitle(object.optString("order_item_id"));
        item.setNotes(object.optString("special_notes"));
        item.setIsMakeItJain(object.optString("make_it_jain").equalsIgnoreCase("1"));
        item.setIsMakeItHalf(object.optString("make_it_one_by_two").equalsIgnoreCase("1"));
        item.setCount(Integer.parseInt(object.optString("quantity", "0")));
        if (!object.optString("item_size").equalsIgnoreCase("")) {
            for (int i = 0; i < item.getDiffSizes().size(); i++) {
                ((UserProfile2) item.getDiffSizes().get(i)).setOrderId(object.optString("order_id"));
                if (((UserProfile2) item.getDiffSizes().get(i)).getId().equalsIgnoreCase(object.optString("item_size_id"))) {
                    item.setPrice(((UserProfile2) item.getDiffSizes().get(i)).getPrice());
                    item.setCurrentDiffSize((UserProfile2) item.getDiffSizes().get(i));
                    break;
                }
            }
        }
        item.setIsRecommended(false);
        item.setMenuId(object.optString("menu_id"));
        item.setCategoryId(object.optString("category_id"));
        item.setIsComplementary(object.optString("is_complementary", "0").equalsIgnoreCase("1"));
        item.setDiscountAmountOrPercent(object.optString("discount_amount_or_percent", "0"));
        item.setDiscountValue(object.optString("discount_value", "0"));
        item.setFinalDiscountAmount(object.optString("final_discount_amount", "0"));
        // The branch comes from the line's branch_id; if that branch is not saved, the first saved
        // branch is used; with none saved the fields stay as they were.
        OrderedRealmCollection branches = getAllBranches("");
        Branch2 orderBranch = getBranchById(object.optString("branch_id"));
        if (orderBranch != null) {
            item.setBranchName(orderBranch.getName());
            item.setBranchId(orderBranch.getBranchId());
        } else if (branches != null && branches.size() > 0) {
            item.setBranchName(((Branch2) branches.get(0)).getName());
            item.setBranchId(((Branch2) branches.get(0)).getBranchId());
        }
        // Same pricing as saveOrderItem: quantity times unit price, zero for complementary, then
        // discount type "1" flat or "2" percent.
        item.setTotalPrice(item.getCount() * Float.parseFloat(item.getPrice()));
        item.setDiscountPrice(item.getCount() * Float.parseFloat(item.getPrice()));
        if (item.getIsComplementary()) {
            item.setDiscountPrice(0.0F);
        }
        if (item.getDiscountAmountOrPercent().equalsIgnoreCase("1")) {
            item.setDiscountPrice(item.getCount() * Float.parseFloat(item.getPrice()) - Float.parseFloat(item.getDiscountValue()));
        } else if (item.getDiscountAmountOrPercent().equalsIgnoreCase("2")) {
            item.setDiscountPrice(item.getCount() * (Float.parseFloat(item.getPrice()) * (100.0F - Float.parseFloat(item.getDiscountValue())) / 100.0F));
        }
        if (item.getIsCustomCategory()) {
            JSONArray steps = object.optJSONArray("step_details");
            for (int i = 0; i < steps.length(); i++) {
                JSONObject stepObject = steps.optJSONObject(i);
                for (int i1 = 0; i1 < item.getAddonSteps().size(); i1++) {
                    RealmQuery<AddonItem> query = ((AddonStep) item.getAddonSteps().get(i1)).getAddonStepItems().where();
                    query.equalTo("sequenceNo", stepObject.optString("step_id"));
                    query.equalTo("id", stepObject.optString("extra_ingredient_id"));
                    query.equalTo("parentId", stepObject.optString("extra_ingredient_parent_id"));
                    if (query.findAll().size() > 0) {
                        RealmQuery<AddonItem> addonQuery = ((AddonStep) item.getAddonSteps().get(i1)).getAddonStepItems().where();
                        addonQuery.equalTo("sequenceNo", stepObject.optString("step_id"));
                        addonQuery.equalTo("id", stepObject.optString("extra_ingredient_id"));
                        addonQuery.equalTo("parentId", stepObject.optString("extra_ingredient_parent_id"));
                        AddonItem addon = addonQuery.findFirst();
                        if (stepObject.optString("is_price_applicable").equalsIgnoreCase("1")) {
                            addon.setIsFree(false);
                        } else {
                            addon.setIsFree(true);
                        }
                        addon.setIsSelected(true);
                        addon.setOrderId(stepObject.optString("order_id"));
                        addon.setOrderExtraIngId(stepObject.optString("order_extra_ing_id"));
                    }
                }
                float unitPrice = Float.parseFloat(item.getPrice());
                for (int i1 = 0; i1 < item.getAddonSteps().size(); i1++) {
                    RealmQuery<AddonItem> query = ((AddonStep) item.getAddonSteps().get(i1)).getAddonStepItems().where();
                    query.equalTo("isFree", Boolean.valueOf(false));
                    query.equalTo("isSelected", Boolean.valueOf(true));
                    query.equalTo("isPriceApplicable", "1");
                    unitPrice += query.findAll().sum("price").floatValue();
                }
                item.setTotalPrice(item.getCount() * unitPrice);
            }
        }
        JSONArray extras = object.optJSONArray("is_extra_ingredient_detail");
        if (extras != null) {
            for (int i = 0; i < item.getAddonses().size(); i++) {
                AddonCount extra = (AddonCount) item.getAddonses().get(i);
                for (int i1 = 0; i1 < extras.length(); i1++) {
                    JSONObject extraObject = extras.optJSONObject(i1);
                    extra.setOrderId(object.optString("order_id"));
                    extra.setOrderItemId(object.optString("order_item_id"));
                    extra.setOrdered(true);
                    if (extraObject.optString("extra_ingredient_id").equalsIgnoreCase(extra.getId())) {
                        if (extraObject.optString("extra_ingredient_quantity").equalsIgnoreCase("0")) {
                            extra.setTotalPrice(Float.parseFloat(extra.getPrice()));
                            extra.setOrderCount(1);
                        } else if (extra.getIsQuantityAvailable().equalsIgnoreCase("0")) {
                            extra.setOrderCount(Integer.parseInt(extraObject.optString("extra_ingredient_quantity", "0")));
                            extra.setTotalPrice(Float.parseFloat("0.0"));
                        } else {
                            extra.setOrderCount(Integer.parseInt(extraObject.optString("extra_ingredient_quantity", "0")));
                            extra.setTotalPrice(Float.parseFloat(extra.getPrice()) * item.getCount());
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a cart line from JSON only, inside the caller's cart-realm transaction, for items
     * missing from the catalogue; extras, size and steps are recreated from the order data.
     */
    public static void fillOrderItem(Realm realm, Post item, JSONObject object) {
        if (AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getOrderMode().equalsIgnoreCase("1")) {
            item.setIsConfirm(false);
            item.setIsOrdered(false);
        } else {
            item.setIsConfirm(true);
            item.setIsOrdered(true);
        }
        item.setBranchId(object.optString("branch_id"));
        item.setMenuId(object.optString("menu_id"));
        item.setCategoryId(object.optString("category_id"));
        item.setIsComplementary(object.optString("is_complementary", "0").equalsIgnoreCase("1"));
        item.setDiscountAmountOrPercent(object.optString("discount_amount_or_percent", "0"));
        item.setDiscountValue(object.optString("discount_value", "0"));
        item.setFinalDiscountAmount(object.optString("final_discount_amount", "0"));
        item.setMessage(object.optString("order_id"));
        item.setTitle(object.optString("order_item_id"));
        item.setNotes(object.optString("special_notes"));
        item.setIsMakeItJain(object.optString("make_it_jain").equalsIgnoreCase("1"));
        item.setIsMakeItHalf(object.optString("make_it_one_by_two").equalsIgnoreCase("1"));
        item.setCount(Integer.parseInt(object.optString("quantity", "0")));
        if (!object.optString("item_size").equalsIgnoreCase("")) {
            for (int i = 0; i < item.getDiffSizes().size(); i++) {
                ((UserProfile2) item.getDiffSizes().get(i)).setOrderId(object.optString("order_id"));
                if (((UserProfile2) item.getDiffSizes().get(i)).getId().equalsIgnoreCase(object.optString("item_size_id"))) {
                    item.setPrice(((UserProfile2) item.getDiffSizes().get(i)).getPrice());
                    item.setCurrentDiffSize((UserProfile2) item.getDiffSizes().get(i));
                    break;
                }
            }
        }
        // The JSON price set here, after the size loop, is the price the totals below use.
        item.setPrice(object.optString("price"));
        item.setName(object.optString("name"));
        item.setId(object.optString("menu_item_id"));
        item.setTotalPrice(item.getCount() * Float.parseFloat(item.getPrice()));
        item.setDiscountPrice(item.getCount() * Float.parseFloat(item.getPrice()));
        if (item.getIsComplementary()) {
            item.setDiscountPrice(0.0F);
        }
        if (item.getDiscountAmountOrPercent().equalsIgnoreCase("1")) {
            item.setDiscountPrice(item.getCount() * Float.parseFloat(item.getPrice()) - Float.parseFloat(item.getDiscountValue()));
        } else if (item.getDiscountAmountOrPercent().equalsIgnoreCase("2")) {
            item.setDiscountPrice(item.getCount() * (Float.parseFloat(item.getPrice()) * (100.0F - Float.parseFloat(item.getDiscountValue())) / 100.0F));
        }
        // Each extra is created as an unmanaged AddonCount and added to the item's managed list,
        // which copies it into the realm.
        JSONArray extras = object.optJSONArray("is_extra_ingredient_detail");
        if (extras != null) {
            for (int i = 0; i < extras.length(); i++) {
                AddonCount extra = new AddonCount();
                JSONObject extraObject = extras.optJSONObject(i);
                extra.setOrderId(object.optString("order_id"));
                extra.setOrderItemId(object.optString("order_item_id"));
                extra.setOrdered(true);
                extra.setPrice(extraObject.optString("extra_ingredient_price"));
                extra.setName(extraObject.optString("extra_ingredient_name"));
                // Quantity "0" means one extra at its price; extra_ingredient_is_price_applicable
                // "0" gives a free extra at the ordered count; otherwise the total is price times
                // item quantity.
                if (extraObject.optString("extra_ingredient_quantity").equalsIgnoreCase("0")) {
                    extra.setTotalPrice(Float.parseFloat(extra.getPrice()));
                    extra.setOrderCount(1);
                } else if (extraObject.optString("extra_ingredient_is_price_applicable").equalsIgnoreCase("0")) {
                    extra.setOrderCount(Integer.parseInt(extraObject.optString("extra_ingredient_quantity", "0")));
                    extra.setTotalPrice(Float.parseFloat("0.0"));
                    extra.setQuantityAvailable("0");
                } else {
                    extra.setOrderCount(Integer.parseInt(extraObject.optString("extra_ingredient_quantity", "0")));
                    extra.setTotalPrice(Float.parseFloat(extra.getPrice()) * item.getCount());
                    extra.setQuantityAvailable("1");
                }
                item.getAddonses().add(extra);
            }
        }
        JSONArray steps = object.optJSONArray("step_details");
        String size = object.optString("item_size");
        // The size is appended to the name, e.g. "Coffee" with size "Small" becomes
        // "Coffee(Small)".
        item.setName(item.getName() + (size != null && size.length() > 0 ? "(" + size + ")" : ""));
        if (size != null && size.length() > 0) {
            // The size row has price "0" because the line's price already comes from the JSON.
            UserProfile2 selectedSize = realm.createObject(UserProfile2.class);
            selectedSize.setId(object.optString("item_size_id"));
            selectedSize.setItemId(item.getCreatedAt());
            selectedSize.setPrice("0");
            selectedSize.setType(size);
            selectedSize.setNoOfPerson("0");
            item.setCurrentDiffSize(selectedSize);
        }
        // Steps are built in two passes: first one AddonStep each time step_id changes from the
        // previous entry, then each step collects every entry with its step id as a selected
        // add-on.
        if (steps != null && steps.length() > 0) {
            ArrayList<AddonStep> addonSteps = new ArrayList<>();
            String lastStepId = "";
            for (int i = 0; i < steps.length(); i++) {
                JSONObject stepObject = steps.optJSONObject(i);
                // Only consecutive entries are grouped, so entries for steps a, a, b, a create
                // three steps, the first and last both for a.
                if (!lastStepId.equalsIgnoreCase(stepObject.optString("step_id"))) {
                    AddonStep step = realm.createObject(AddonStep.class);
                    step.setParentSequenceNo(stepObject.optString("extra_ingredient_parent_id"));
                    step.setSequenceName(stepObject.optString("step_name"));
                    step.setSequenceNo(stepObject.optString("step_id"));
                    lastStepId = stepObject.optString("step_id");
                    addonSteps.add(step);
                }
            }
            // Each add-on is unmanaged and is copied into the realm when added to the step's
            // managed list.
            for (int i = 0; i < addonSteps.size(); i++) {
                AddonStep step = addonSteps.get(i);
                for (int i1 = 0; i1 < steps.length(); i1++) {
                    JSONObject stepObject = steps.optJSONObject(i1);
                    if (stepObject.optString("step_id").equalsIgnoreCase(step.getSequenceNo())) {
                        AddonItem addon = new AddonItem();
                        addon.setIsSelected(true);
                        addon.setSequenceName(step.getSequenceName());
                        addon.setName(stepObject.optString("extra_ingredient_name"));
                        addon.setPrice(Float.parseFloat(stepObject.optString("price")));
                        addon.setIsPriceApplicable(stepObject.optString("is_price_applicable"));
                        addon.setOrderId(stepObject.optString("order_id"));
                        addon.setOrderExtraIngId(stepObject.optString("order_extra_ing_id"));
                        step.getAddonStepItems().add(addon);
                    }
                }
                item.getAddonSteps().add(step);
            }
            // This branch only runs with at least one step, so the line is always marked
            // customised here.
            if (item.getAddonSteps().size() <= 0 && item.getDiffSizes().size() <= 0) {
                item.setIsCustomCategory(false);
            } else {
                item.setIsCustomCategory(true);
            }
            // Unit price adds every price-applicable add-on, with no free check, e.g. 100 plus 20
            // and 30 gives 150, and quantity 2 gives 300.
            float unitPrice = Float.parseFloat(item.getPrice());
            for (int i = 0; i < item.getAddonSteps().size(); i++) {
                RealmQuery<AddonItem> query = ((AddonStep) item.getAddonSteps().get(i)).getAddonStepItems().where();
                query.equalTo("isPriceApplicable", "1");
                unitPrice += query.findAll().sum("price").floatValue();
            }
            item.setTotalPrice(item.getCount() * unitPrice);
        }
    }

    /**
     * True when any category in the upsell's applied list appears in a cart line; an empty list
     * gives false.
     */
    public static boolean anyUpsellMatch(RealmList<AppliedCategory> appliedCategories, RealmResults<Post> orderedItems) {
        for (AppliedCategory appliedCategory : appliedCategories) {
            if (containsItem(appliedCategory.getCategoryId(), orderedItems)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when any cart line's category id equals this one, ignoring case.
     */
    public static boolean containsItem(String categoryId, RealmResults<Post> orderedItems) {
        Iterator<Post> iterator = orderedItems.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getCategoryId().equalsIgnoreCase(categoryId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Creates a Tag row with the landmark id and name; the caller must have a write transaction
     * open, as saveBranches does.
     */
    public static void addLandmark(Realm realm, String landmarkId, String landmarkName) {
        Tag landmark = realm.createObject(Tag.class);
        landmark.setId(landmarkId);
        landmark.setName(landmarkName);
    }

    /**
     * Adds menus and upsells to a saved branch that has none yet, under the class lock; a missing
     * branch or one that already has menus is left untouched.
     */
    public static void insertBranchMenu(JSONObject object, String branchId, boolean fromFoodCourt) {
        synchronized (OrderDbHelper.class) {
            Realm realm = Realm.getDefaultInstance();
            RealmQuery branchQuery = realm.where(Branch2.class);
            branchQuery.equalTo("branchId", branchId);
            Branch2 branch = (Branch2) branchQuery.findFirst();
            if (branch != null && branch.getMenus().size() == 0) {
                JSONArray upsells = new JSONArray();
                JSONArray menus = new JSONArray();
                // The cache lookup uses the current cash-and-carry mode, so a menu cached in the
                // other mode is not found.
                MenuCache menuCache = getCashAndCarryMenuCache(branchId,
                        AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isCashAndCarry());
                if (fromFoodCourt) {
                    // Food court data carries the update flag in branchDetail: "1" means the menus
                    // in the entry are new and are cached before use.
                    if (object.optJSONObject("branchDetail").optString("is_menu_updated", "0").equalsIgnoreCase("1")) {
                        upsells = object.optJSONArray("upsell_detail");
                        menus = object.optJSONArray("menuDetail");
                        JSONObject menuJson = new JSONObject();
                        try {
                            menuJson.put("upsell_detail", upsells);
                            menuJson.put("menuDetail", menus);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (menus.length() > 0) {
                            saveMenuCache(menuJson,
                                    object.optJSONObject("branchDetail").optString("menu_update_time_stamp", "0"),
                                    branchId, false, AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isCashAndCarry());
                        }
                    } else {
                        // menu unchanged: read it from the cached copy
                        try {
                            // With no update the menus come from the cached JSON; unparsable JSON
                            // is logged and leaves the empty arrays, so no menus are added.
                            JSONObject cachedMenu = new JSONObject(menuCache.getMenu());
                            upsells = cachedMenu.optJSONArray("upsell_detail");
                            menus = cachedMenu.optJSONArray("menuDetail");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (object.optString("IS_MENU_UPDATED", "0").equalsIgnoreCase("1")) {
                    upsells = object.optJSONObject("RESULT").optJSONArray("upsell_detail");
                    menus = object.optJSONObject("RESULT").optJSONArray("menuDetail");
                    JSONObject menuJson = new JSONObject();
                    try {
                        menuJson.put("upsell_detail", upsells);
                        menuJson.put("menuDetail", menus);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (menus.length() > 0) {
                        saveMenuCache(menuJson, object.optString("is_menu_updated", "0"), branchId, false,
                                AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isCashAndCarry());
                    }
                } else {
                    try {
                        JSONObject cachedMenu = new JSONObject(menuCache.getMenu());
                        upsells = cachedMenu.optJSONArray("upsell_detail");
                        menus = cachedMenu.optJSONArray("menuDetail");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The write starts only after saveMenuCache has committed its own transaction.
                realm.beginTransaction();
                AppLogger.logDebug("Call insertBranchMenu " + branch.getName());
                for (int i = 0; i < upsells.length(); i++) {
                    JSONObject upsellObject = upsells.optJSONObject(i);
                    UpsellMenu upsell = realm.createObject(UpsellMenu.class);
                    upsell.setCategoryId(upsellObject.optString("category_id"));
                    upsell.setMenuItemId(upsellObject.optString("menu_item_id"));
                    upsell.setMenuId(upsellObject.optString("menu_id"));
                    upsell.setItemName(upsellObject.optString("item_name"));
                    if (upsellObject.optString("is_upsell_applicable").equalsIgnoreCase("1")) {
                        upsell.setUpsellApplicable(true);
                    } else {
                        upsell.setUpsellApplicable(false);
                    }
                    if (upsellObject.optString("is_category_applicable").equalsIgnoreCase("1")) {
                        upsell.setCategoryApplicable(true);
                    } else {
                        upsell.setCategoryApplicable(false);
                    }
                    JSONArray appliedCategories = upsellObject.optJSONArray("applied_category");
                    // Each applied category id becomes its own AppliedCategory row linked to the
                    // upsell.
                    for (int i1 = 0; i1 < appliedCategories.length(); i1++) {
                        AppliedCategory appliedCategory = realm.createObject(AppliedCategory.class);
                        appliedCategory.setCategoryId(appliedCategories.optString(i1));
                        upsell.getAppliedCategories().add(appliedCategory);
                    }
                }
                for (int i = 0; i < menus.length(); i++) {
                    // A failure while reading one menu is logged and the loop goes on; rows
                    // already created for that menu stay in the transaction and are committed with
                    // the rest.
                    try {
                        JSONObject menuObject = menus.optJSONObject(i);
                        Category menu = realm.createObject(Category.class);
                        menu.setMenuId(menuObject.optString("menu_id"));
                        menu.setMenuName(menuObject.optString("menu_name"));
                        menu.setBranchId(branchId);
                        menu.setRecommended(menuObject.optString("is_recommonded_menu", "0").equalsIgnoreCase("1"));
                        JSONArray categories = menuObject.optJSONArray("category_detail");
                        for (int i1 = 0; i1 < categories.length(); i1++) {
                            JSONObject categoryObject = categories.optJSONObject(i1);
                            ItemRecord category = realm.createObject(ItemRecord.class);
                            category.setCategoryName(categoryObject.optString("category_name"));
                            category.setCategoryId(categoryObject.optString("category_id"));
                            category.setBranchId(branchId);
                            category.setMenuId(menu.getMenuId());
                            category.setRecommended(menuObject.optString("is_recommonded_menu", "0").equalsIgnoreCase("1"));
                            category.setActive(true);
                            JSONArray items = categoryObject.optJSONArray("item_detail");
                            for (int i2 = 0; i2 < items.length(); i2++) {
                                Post item = realm.createObject(Post.class);
                                JSONObject itemObject = items.optJSONObject(i2);
                                // Items take the branch's open state and the menu's recommended
                                // flag at load time.
                                item.setIsOpen(branch.isOpen());
                                item.setIsRecommended(menuObject.optString("is_recommonded_menu", "0").equalsIgnoreCase("1"));
                                item.setBranchId(branch.getBranchId());
                                item.setBranchName(branch.getName());
                                item.setId(itemObject.optString("menu_item_id"));
                                item.setName(itemObject.optString("item_name"));
                                item.setDesc(itemObject.optString("item_description"));
                                item.setTaste(itemObject.optString("item_taste"));
                                item.setTasteName(itemObject.optString("taste_name"));
                                item.setImage(itemObject.optString("item_image"));
                                item.setImageLarge(itemObject.optString("large_item_image"));
                                item.setFoodType(itemObject.optString("food_type"));
                                item.setAvgRatings(itemObject.optString("avg_ratings"));
                                item.setNoOfPerson(itemObject.optString("number_of_person_to_serve"));
                                item.setBranchCounterId(itemObject.optString("branch_counter_id", ""));
                                item.setBranchCounterSCAsItemId(itemObject.optString("branch_counter_sc_as_item_id", ""));
                                item.setBranchCounterServingCategoryId(itemObject.optString("branch_counter_serving_category_id", ""));
                                item.setCount(1);
                                item.setPrice(itemObject.optString("price"));
                                if (!itemObject.optString("item_taste").equalsIgnoreCase("-1")) {
                                    item.setIsTasteVisible(true);
                                } else {
                                    item.setIsTasteVisible(false);
                                }
                                item.setNickname(itemObject.optString("is_favourite"));
                                item.setIsJainAvailable(itemObject.optString("is_jain_food_available"));
                                JSONArray sizes = itemObject.optJSONArray("diffrent_sizes");
                                if (sizes == null) {
                                    item.setIsDifferentSizeAvailable("0");
                                } else {
                                    if (sizes.length() > 0) {
                                        item.setIsDifferentSizeAvailable("1");
                                    } else {
                                        item.setIsDifferentSizeAvailable("0");
                                    }
                                    for (int i3 = 0; i3 < sizes.length(); i3++) {
                                        JSONObject sizeObject = sizes.optJSONObject(i3);
                                        UserProfile2 size = realm.createObject(UserProfile2.class);
                                        size.setId(sizeObject.optString("item_size_id"));
                                        size.setItemId(itemObject.optString("menu_item_id"));
                                        size.setPrice(sizeObject.optString("price"));
                                        size.setType(sizeObject.optString("type"));
                                        size.setNoOfPerson(sizeObject.optString("number_of_person_to_serve"));
                                        item.getDiffSizes().add(size);
                                    }
                                }
                                item.setCategoryId(category.getCategoryId());
                                item.setMenuId(menu.getMenuId());
                                JSONArray extras = itemObject.optJSONArray("extra_ingredient");
                                if (extras != null) {
                                    for (int i3 = 0; i3 < extras.length(); i3++) {
                                        JSONObject extraObject = extras.optJSONObject(i3);
                                        AddonCount extra = realm.createObject(AddonCount.class);
                                        extra.setItemId(item.getCreatedAt());
                                        extra.setId(extraObject.optString("extra_ingredient_id"));
                                        extra.setName(extraObject.optString("extra_ingredient_name"));
                                        extra.setDescription(extraObject.optString("extra_ingredient_description"));
                                        extra.setQuantityAvailable(extraObject.optString("is_price_applicable"));
                                        if (extraObject.optString("is_price_applicable").equalsIgnoreCase("1")) {
                                            extra.setPrice(extraObject.optString("extra_ingredient_price"));
                                        } else {
                                            extra.setPrice("0");
                                        }
                                        item.getAddonses().add(extra);
                                    }
                                }
                                JSONArray steps = itemObject.optJSONArray("step_details");
                                if (steps != null) {
                                    for (int i3 = 0; i3 < steps.length(); i3++) {
                                        JSONObject stepObject = steps.optJSONObject(i3);
                                        AddonStep step = realm.createObject(AddonStep.class);
                                        step.setItemId(item.getCreatedAt());
                                        step.setSequenceNo(stepObject.optString("sequence_number"));
                                        step.setSequenceName(stepObject.optString("sequence_name"));
                                        step.setNotes(stepObject.optString("notes"));
                                        step.setSelectionType(stepObject.optString("selection_type"));
                                        step.setMaxItem(stepObject.optString("maximum_item"));
                                        step.setMinItem(stepObject.optString("minimum_item"));
                                        step.setMaxFreeItem(stepObject.optString("max_free_item"));
                                        step.setMinItem(stepObject.optString("minimum_item"));
                                        step.setIsMandatory(stepObject.optString("is_mandetory").equalsIgnoreCase("1"));
                                        step.setParentSequenceNo(stepObject.optString("parent_sequence_number"));
                                        step.setIsParentCategory(Boolean.parseBoolean(stepObject.optString("is_parent_category")));
                                        JSONArray stepCategories = stepObject.optJSONArray("category_list");
                                        for (int i4 = 0; i4 < stepCategories.length(); i4++) {
                                            JSONObject stepCategory = stepCategories.optJSONObject(i4);
                                            JSONArray addons = stepCategory.optJSONArray("item_list");
                                            String parentId = stepCategory.optString("parent_extra_ingredient_id");
                                            if (addons != null) {
                                                for (int i5 = 0; i5 < addons.length(); i5++) {
                                                    JSONObject addonObject = addons.optJSONObject(i5);
                                                    AddonItem addon = realm.createObject(AddonItem.class);
                                                    addon.setItemId(addonObject.optString("extra_ingredient_id"));
                                                    addon.setMenuItemId(item.getCreatedAt());
                                                    addon.setSequenceNo(step.getSequenceNo());
                                                    addon.setSequenceName(step.getSequenceName());
                                                    addon.setParentId(parentId);
                                                    addon.setParentName(addonObject.optString("parent_extra_ingredient_name"));
                                                    addon.setName(addonObject.optString("extra_ingredient_name"));
                                                    addon.setPrice(Float.parseFloat(addonObject.optString("price")));
                                                    addon.setNoOfPerson(addonObject.optString("number_of_person_to_serve"));
                                                    addon.setFoodType(addonObject.optString("food_type"));
                                                    addon.setIsSelected(Boolean.parseBoolean(addonObject.optString("extra_ingredient_id")));
                                                    addon.setIsPriceApplicable(addonObject.optString("is_price_applicable"));
                                                    addon.setIsAutoSelected(addonObject.optString("is_auto_selected_item",
                                                            "0").equalsIgnoreCase("1"));
                                                    if (addon.getIsPriceApplicable().equalsIgnoreCase("0")) {
                                                        addon.setPrice(0.0F);
                                                    }
                                                    addon.setIsFree(false);
                                                    step.getAddonStepItems().add(addon);
                                                }
                                            }
                                        }
                                        item.getAddonSteps().add(step);
                                    }
                                }
                                if (item.getAddonSteps().size() <= 0 && item.getDiffSizes().size() <= 0) {
                                    item.setIsCustomCategory(false);
                                } else {
                                    item.setIsCustomCategory(true);
                                }
                                category.getItems().add(item);
                            }
                            menu.getCategories().add(category);
                        }
                        // The menu is linked to the branch only after all its categories have been
                        // read.
                        branch.getMenus().add(menu);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                realm.commitTransaction();
            } else {
                AppLogger.logDebug("Call insertBranchMenu ");
            }
        }
    }

    /**
     * Replaces the cached menu JSON of one branch in its own transaction, stamped with the update
     * time and the two mode flags.
     */
    public static synchronized void saveMenuCache(JSONObject object, String updateTime, String branchId, boolean foodCourt, boolean cashAndCarry) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // The old row is removed inside the same transaction, so no second row for the same key is
        // created.
        deleteMenuCache(realm, branchId, foodCourt, cashAndCarry);
        MenuCache menuCache = realm.createObject(MenuCache.class);
        menuCache.setBranchId(branchId);
        menuCache.setMenu(object.toString());
        menuCache.setIsFoodCourt(foodCourt);
        menuCache.setIsCashAndCarry(cashAndCarry);
        menuCache.setTimeStamp(updateTime);
        realm.commitTransaction();
    }

    /**
     * Deletes one cached menu of a branch inside the caller's transaction: the cash-and-carry row
     * when cashAndCarry is set, else the food court row when foodCourt is set, else the first row
     * for the branch of any kind.
     */
    public static void deleteMenuCache(Realm realm, String branchId, boolean foodCourt, boolean cashAndCarry) {
        synchronized (OrderDbHelper.class) {
            if (cashAndCarry) {
                RealmQuery query = realm.where(MenuCache.class);
                query.equalTo("branchId", branchId);
                query.equalTo("isCashAndCarry", Boolean.valueOf(true));
                RealmObject menuCache = (MenuCache) query.findFirst();
                if (menuCache != null) {
                    menuCache.deleteFromRealm();
                }
            } else if (foodCourt) {
                RealmQuery query = realm.where(MenuCache.class);
                query.equalTo("branchId", branchId);
                query.equalTo("isFoodCourt", Boolean.valueOf(true));
                RealmObject menuCache = (MenuCache) query.findFirst();
                if (menuCache != null) {
                    menuCache.deleteFromRealm();
                }
            } else {
                RealmQuery query = realm.where(MenuCache.class);
                query.equalTo("branchId", branchId);
                RealmObject menuCache = (MenuCache) query.findFirst();
                if (menuCache != null) {
                    menuCache.deleteFromRealm();
                }
            }
        }
    }

    /**
     * Saves one branch with its menus, upsells and venue settings under the class lock; menus come
     * from the response when branchDetail says they changed, otherwise from the menu cache.
     */
    public static void insertBranch(JSONObject object, boolean fromFoodCourt) {
        synchronized (OrderDbHelper.class) {
            // A single branch replaces the whole catalogue; from a food court the earlier branches
            // stay.
            if (!fromFoodCourt) {
                clearAllData("");
            }
            JSONObject branchDetail = object.optJSONObject("branchDetail");
            JSONArray upsells = new JSONArray();
            JSONArray menus = new JSONArray();
            MenuCache menuCache = getCashAndCarryMenuCache(branchDetail.optString("branch_id"),
                    AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isCashAndCarry());
            // is_menu_updated "1" takes the menus from the response and caches them before the
            // write transaction opens.
            if (branchDetail.optString("is_menu_updated", "0").equalsIgnoreCase("1")) {
                upsells = object.optJSONArray("upsell_detail");
                menus = object.optJSONArray("menuDetail");
                JSONObject menuJson = new JSONObject();
                try {
                    menuJson.put("upsell_detail", upsells);
                    menuJson.put("menuDetail", menus);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (menus.length() > 0) {
                    saveMenuCache(menuJson, branchDetail.optString("menu_update_time_stamp", "0"), branchDetail.optString("branch_id"),
                            false, AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isCashAndCarry());
                }
            } else {
                // menu unchanged: read it from the cached copy
                try {
                    JSONObject cachedMenu = new JSONObject(menuCache.getMenu());
                    upsells = cachedMenu.optJSONArray("upsell_detail");
                    menus = cachedMenu.optJSONArray("menuDetail");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            Branch2 branch = realm.createObject(Branch2.class);
            // Only a single branch gets its own venue row, has food court and cinema association
            // turned off, and writes its checkout form settings to SharedPrefs.
            if (!fromFoodCourt) {
                AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).setAssociatedFoodcourtBranch(false);
                AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).setAssociatedCinemaBranch(false);
                AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).setAssociatedFoodcourtBeaconApplicable(false);
                ParentBranch venue = realm.createObject(ParentBranch.class);
                venue.setBranchId(branchDetail.optString("branch_id"));
                venue.setRestaurantId(branchDetail.optString("restaurant_id"));
                venue.setPaymentType(branchDetail.optString("payment_type"));
                venue.setFoodCourt(false);
                SharedPrefs.putBoolean("is_mandatory_car_details",
                        branchDetail.optString("is_mandatory_car_details", "0").equalsIgnoreCase("1"));
                SharedPrefs.putBoolean("is_display_car_details", branchDetail.optString("is_display_car_details", "0").equalsIgnoreCase("1"));
                SharedPrefs.putString("place_holder_car_details", branchDetail.optString("place_holder_car_details", ""));
                SharedPrefs.putString("label_car_details", branchDetail.optString("label_car_details", ""));
                SharedPrefs.putBoolean("IS_MANDATORY_DROP_DOWN_DETAILS",
                        branchDetail.optString("is_mandatory_dropdown", "0").equalsIgnoreCase("1"));
                SharedPrefs.putBoolean("IS_AFTER_PLACE_ORDER_DROPDOWN_DISPLAY",
                        branchDetail.optString("is_after_place_order_dropdown_display", "0").equalsIgnoreCase("1"));
                SharedPrefs.putBoolean("IS_DISPLAY_DROP_DOWN_DETAILS", branchDetail.optString("is_display_dropdown", "0").equalsIgnoreCase("1"));
                SharedPrefs.putBoolean("IS_DISPLAY_DROP_DOWN_DETAILS_ORIGNAL",
                        branchDetail.optString("is_display_dropdown", "0").equalsIgnoreCase("1"));
                SharedPrefs.putString("PLACE_HOLDER_DROP_DOWN_DETAILS", branchDetail.optString("title_dropdown_value", ""));
                SharedPrefs.putString("LABEL_DROP_DOWN", branchDetail.optString("label_dropdown", ""));
                SharedPrefs.putString("DROP_DOWN_VALUE", branchDetail.optString("place_holder_dropdown_value", ""));
                SharedPrefs.putBoolean("is_mandatory_time", branchDetail.optString("is_mandatory_time", "0").equalsIgnoreCase("1"));
                SharedPrefs.putBoolean("is_display_time", branchDetail.optString("is_display_time", "0").equalsIgnoreCase("1"));
                SharedPrefs.putString("place_holder_time", branchDetail.optString("place_holder_time", ""));
                SharedPrefs.putString("label_time", branchDetail.optString("label_time", ""));
            }
            // Prepayment flags are written to AppPrefs for both kinds of branch; cash and carry
            // overrides two of them.
            savePrepaymentFlags(branchDetail);
            branch.setBranchId(branchDetail.optString("branch_id"));
            branch.setRestaurantId(branchDetail.optString("restaurant_id"));
            branch.setPaymentType(branchDetail.optString("payment_type"));
            branch.setName(branchDetail.optString("branch_name"));
            branch.setOpen(branchDetail.optString("is_open", "1").equalsIgnoreCase("1"));
            branch.setBranchImage(branchDetail.optString("branch_image"));
            // Empty counts leave the field unset; a non-numeric count makes Integer.parseInt
            // throw.
            String saveOrderCount = branchDetail.optString("saveorder_count", "0");
            if (!saveOrderCount.equalsIgnoreCase("")) {
                branch.setSaveOrderCount(Integer.parseInt(saveOrderCount));
            }
            String pastOrderCount = branchDetail.optString("pastorder_count", "0");
            if (!pastOrderCount.equalsIgnoreCase("")) {
                branch.setPastOrderCount(Integer.parseInt(pastOrderCount));
            }
            branch.setNonVeg(branchDetail.optString("is_non_veg", "0").equalsIgnoreCase("1"));
            AppLogger.logDebug("Call insertBranch " + branchDetail.optString("branch_name"));
            for (int i = 0; i < upsells.length(); i++) {
                JSONObject upsellObject = upsells.optJSONObject(i);
                UpsellMenu upsell = realm.createObject(UpsellMenu.class);
                upsell.setCategoryId(upsellObject.optString("category_id"));
                upsell.setMenuItemId(upsellObject.optString("menu_item_id"));
                upsell.setMenuId(upsellObject.optString("menu_id"));
                upsell.setItemName(upsellObject.optString("item_name"));
                if (upsellObject.optString("is_upsell_applicable").equalsIgnoreCase("1")) {
                    upsell.setUpsellApplicable(true);
                } else {
                    upsell.setUpsellApplicable(false);
                }
                if (upsellObject.optString("is_category_applicable").equalsIgnoreCase("1")) {
                    upsell.setCategoryApplicable(true);
                } else {
                    upsell.setCategoryApplicable(false);
                }
                JSONArray appliedCategories = upsellObject.optJSONArray("applied_category");
                for (int i1 = 0; i1 < appliedCategories.length(); i1++) {
                    AppliedCategory appliedCategory = realm.createObject(AppliedCategory.class);
                    appliedCategory.setCategoryId(appliedCategories.optString(i1));
                    upsell.getAppliedCategories().add(appliedCategory);
                }
            }
            for (int i = 0; i < menus.length(); i++) {
                try {
                    JSONObject menuObject = menus.optJSONObject(i);
                    Category menu = realm.createObject(Category.class);
                    menu.setMenuId(menuObject.optString("menu_id"));
                    menu.setMenuName(menuObject.optString("menu_name"));
                    menu.setBranchId(branchDetail.optString("branch_id"));
                    menu.setRecommended(menuObject.optString("is_recommonded_menu", "0").equalsIgnoreCase("1"));
                    JSONArray categories = menuObject.optJSONArray("category_detail");
                    for (int i1 = 0; i1 < categories.length(); i1++) {
                        JSONObject categoryObject = categories.optJSONObject(i1);
                        ItemRecord category = realm.createObject(ItemRecord.class);
                        category.setCategoryName(categoryObject.optString("category_name"));
                        category.setCategoryId(categoryObject.optString("category_id"));
                        category.setBranchId(branchDetail.optString("branch_id"));
                        category.setMenuId(menu.getMenuId());
                        category.setRecommended(menuObject.optString("is_recommonded_menu", "0").equalsIgnoreCase("1"));
                        category.setActive(true);
                        JSONArray items = categoryObject.optJSONArray("item_detail");
                        for (int i2 = 0; i2 < items.length(); i2++) {
                            Post item = realm.createObject(Post.class);
                            JSONObject itemObject = items.optJSONObject(i2);
                            item.setIsOpen(branch.isOpen());
                            item.setIsRecommended(menuObject.optString("is_recommonded_menu", "0").equalsIgnoreCase("1"));
                            item.setBranchId(branch.getBranchId());
                            item.setBranchName(branchDetail.optString("branch_name"));
                            item.setId(itemObject.optString("menu_item_id"));
                            item.setName(itemObject.optString("item_name"));
                            item.setDesc(itemObject.optString("item_description"));
                            item.setTaste(itemObject.optString("item_taste"));
                            item.setTasteName(itemObject.optString("taste_name"));
                            item.setImage(itemObject.optString("item_image"));
                            item.setImageLarge(itemObject.optString("large_item_image"));
                            item.setFoodType(itemObject.optString("food_type"));
                            item.setAvgRatings(itemObject.optString("avg_ratings"));
                            item.setNoOfPerson(itemObject.optString("number_of_person_to_serve"));
                            item.setBranchCounterId(itemObject.optString("branch_counter_id", ""));
                            item.setBranchCounterSCAsItemId(itemObject.optString("branch_counter_sc_as_item_id", ""));
                            item.setBranchCounterServingCategoryId(itemObject.optString("branch_counter_serving_category_id", ""));
                            item.setCount(1);
                            item.setPrice(itemObject.optString("price"));
                            if (itemObject.optString("item_taste").equalsIgnoreCase("-1")) {
                                item.setIsTasteVisible(false);
                            } else {
                                item.setIsTasteVisible(true);
                            }
                            item.setNickname(itemObject.optString("is_favourite"));
                            item.setIsJainAvailable(itemObject.optString("is_jain_food_available"));
                            JSONArray sizes = itemObject.optJSONArray("diffrent_sizes");
                            if (sizes != null) {
                                if (sizes.length() <= 0) {
                                    item.setIsDifferentSizeAvailable("0");
                                } else {
                                    item.setIsDifferentSizeAvailable("1");
                                }
                                for (int i3 = 0; i3 < sizes.length(); i3++) {
                                    JSONObject sizeObject = sizes.optJSONObject(i3);
                                    UserProfile2 size = realm.createObject(UserProfile2.class);
                                    size.setId(sizeObject.optString("item_size_id"));
                                    size.setItemId(itemObject.optString("menu_item_id"));
                                    size.setPrice(sizeObject.optString("price"));
                                    size.setType(sizeObject.optString("type"));
                                    size.setNoOfPerson(sizeObject.optString("number_of_person_to_serve"));
                                    item.getDiffSizes().add(size);
                                }
                            } else {
                                item.setIsDifferentSizeAvailable("0");
                            }
                            item.setCategoryId(category.getCategoryId());
                            item.setMenuId(menu.getMenuId());
                            JSONArray extras = itemObject.optJSONArray("extra_ingredient");
                            if (extras != null) {
                                for (int i3 = 0; i3 < extras.length(); i3++) {
                                    JSONObject extraObject = extras.optJSONObject(i3);
                                    AddonCount extra = realm.createObject(AddonCount.class);
                                    extra.setItemId(item.getCreatedAt());
                                    extra.setId(extraObject.optString("extra_ingredient_id"));
                                    extra.setName(extraObject.optString("extra_ingredient_name"));
                                    extra.setDescription(extraObject.optString("extra_ingredient_description"));
                                    extra.setQuantityAvailable(extraObject.optString("is_price_applicable"));
                                    if (extraObject.optString("is_price_applicable").equalsIgnoreCase("1")) {
                                        extra.setPrice(extraObject.optString("extra_ingredient_price"));
                                    } else {
                                        extra.setPrice("0");
                                    }
                                    item.getAddonses().add(extra);
                                }
                            }
                            JSONArray steps = itemObject.optJSONArray("step_details");
                            if (steps != null) {
                                for (int i3 = 0; i3 < steps.length(); i3++) {
                                    JSONObject stepObject = steps.optJSONObject(i3);
                                    AddonStep step = realm.createObject(AddonStep.class);
                                    step.setItemId(item.getCreatedAt());
                                    step.setSequenceNo(stepObject.optString("sequence_number"));
                                    step.setSequenceName(stepObject.optString("sequence_name"));
                                    step.setNotes(stepObject.optString("notes"));
                                    step.setSelectionType(stepObject.optString("selection_type"));
                                    step.setMaxItem(stepObject.optString("maximum_item"));
                                    step.setMinItem(stepObject.optString("minimum_item"));
                                    step.setMaxFreeItem(stepObject.optString("max_free_item"));
                                    step.setMinItem(stepObject.optString("minimum_item"));
                                    step.setIsMandatory(stepObject.optString("is_mandetory").equalsIgnoreCase("1"));
                                    step.setParentSequenceNo(stepObject.optString("parent_sequence_number"));
                                    step.setIsParentCategory(Boolean.parseBoolean(stepObject.optString("is_parent_category")));
                                    JSONArray stepCategories = stepObject.optJSONArray("category_list");
                                    for (int i4 = 0; i4 < stepCategories.length(); i4++) {
                                        JSONObject stepCategory = stepCategories.optJSONObject(i4);
                                        JSONArray addons = stepCategory.optJSONArray("item_list");
                                        String parentId = stepCategory.optString("parent_extra_ingredient_id");
                                        if (addons != null) {
                                            for (int i5 = 0; i5 < addons.length(); i5++) {
                                                JSONObject addonObject = addons.optJSONObject(i5);
                                                AddonItem addon = realm.createObject(AddonItem.class);
                                                addon.setItemId(addonObject.optString("extra_ingredient_id"));
                                                addon.setMenuItemId(item.getCreatedAt());
                                                addon.setSequenceNo(step.getSequenceNo());
                                                addon.setSequenceName(step.getSequenceName());
                                                addon.setParentId(parentId);
                                                addon.setParentName(addonObject.optString("parent_extra_ingredient_name"));
                                                addon.setName(addonObject.optString("extra_ingredient_name"));
                                                addon.setPrice(Float.parseFloat(addonObject.optString("price")));
                                                addon.setNoOfPerson(addonObject.optString("number_of_person_to_serve"));
                                                addon.setFoodType(addonObject.optString("food_type"));
                                                addon.setIsSelected(Boolean.parseBoolean(addonObject.optString("extra_ingredient_id")));
                                                addon.setIsPriceApplicable(addonObject.optString("is_price_applicable"));
                                                addon.setIsAutoSelected(addonObject.optString("is_auto_selected_item", "0")
                                                        .equalsIgnoreCase("1"));
                                                if (addon.getIsPriceApplicable().equalsIgnoreCase("0")) {
                                                    addon.setPrice(0.0F);
                                                }
                                                addon.setIsFree(false);
                                                step.getAddonStepItems().add(addon);
                                            }
                                        }
                                    }
                                    item.getAddonSteps().add(step);
                                }
                            }
                            if (item.getAddonSteps().size() <= 0 && item.getDiffSizes().size() <= 0) {
                                item.setIsCustomCategory(false);
                            } else {
                                item.setIsCustomCategory(true);
                            }
                            category.getItems().add(item);
                        }
                        menu.getCategories().add(category);
                    }
                    branch.getMenus().add(menu);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            realm.commitTransaction();
        }
    }

    /**
     * Builds the add-on summary of a customised line: each step with a selected add-on adds its
     * name in bold followed by " : " and the selected names in the regular font, steps on separate
     * lines. E.g. steps Size {Large} and Sauce {Mint, Chilli} give "Size : Large \nSauce : Mint,
     * Chilli ".
     */
    public static SpannableStringBuilder buildStepText(Post item) {
        Typeface boldTypeface = Typeface.createFromAsset(SmartApplication.getInstance().getApplicationContext().getAssets(),
                SmartApplication.getInstance().getApplicationContext().getString(R.string.font_semibold));
        Typeface regularTypeface = Typeface.createFromAsset(SmartApplication.getInstance().getApplicationContext().getAssets(),
                SmartApplication.getInstance().getApplicationContext().getString(R.string.font_reg));
        SpannableStringBuilder builder = new SpannableStringBuilder();
        ArrayList<TextSpan> spans = new ArrayList<>();
        for (int i = 0; i < item.getAddonSteps().size(); i++) {
            AddonStep step = (AddonStep) item.getAddonSteps().get(i);
            boolean isFirst = true;
            for (int i1 = 0; i1 < step.getAddonStepItems().size(); i1++) {
                AddonItem addon = (AddonItem) step.getAddonStepItems().get(i1);
                if (addon.isSelected()) {
                    if (isFirst) {
                        if (builder.length() != 0) {
                            // Removes the comma of the trailing ", " and starts a new line,
                            // leaving a space before the line break.
                            builder.delete(builder.length() - 2, builder.length() - 1);
                            builder.append("\n");
                        }
                        TextSpan titleSpan = new TextSpan();
                        titleSpan.setStart(builder.length());
                        titleSpan.setBold(true);
                        builder.append(step.getSequenceName());
                        builder.append(" : ");
                        titleSpan.setEnd(builder.length());
                        spans.add(titleSpan);
                        isFirst = false;
                    }
                    TextSpan addonSpan = new TextSpan();
                    addonSpan.setStart(builder.length());
                    addonSpan.setBold(false);
                    builder.append(addon.getName());
                    builder.append(", ");
                    addonSpan.setEnd(builder.length());
                    spans.add(addonSpan);
                }
            }
        }
        // Spans are set after all text is built, from the offsets recorded while appending.
        for (TextSpan span : spans) {
            builder.setSpan(new CustomTypefaceSpan("", span.isBold() ? boldTypeface : regularTypeface), span.getStart(), span.getEnd(), 18);
        }
        // Drops the final comma, leaving one trailing space; an empty builder is returned
        // unchanged.
        if (builder.length() != 0) {
            builder.delete(builder.length() - 2, builder.length() - 1);
        }
        return builder;
    }

    /**
     * Unit price of a line with its selected, non-free, price-applicable add-ons, e.g. 100 plus
     * add-ons of 20 and 30 with the 30 one free gives 120.
     */
    public static float getUnitPriceWithAddons(Post item) {
        float unitPrice = Float.parseFloat(item.getPrice());
        for (int i = 0; i < item.getAddonSteps().size(); i++) {
            RealmQuery<AddonItem> query = ((AddonStep) item.getAddonSteps().get(i)).getAddonStepItems().where();
            query.equalTo("isFree", Boolean.valueOf(false));
            query.equalTo("isSelected", Boolean.valueOf(true));
            query.equalTo("isPriceApplicable", "1");
            unitPrice += query.findAll().sum("price").floatValue();
        }
        return unitPrice;
    }

    /**
     * Sets one cart line's quantity, or deletes the line when it is 0; the new total is the base
     * price times the quantity, without add-ons, e.g. price 150 at 3 gives 450.
     */
    public static void setQuantity(String orderItemId, int quantity) {
        Realm realm = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig);
        RealmQuery query = realm.where(Post.class);
        query.equalTo("orderItemId", orderItemId);
        Post item = (Post) query.findFirst();
        if (item != null) {
            realm.beginTransaction();
            if (quantity == 0) {
                item.deleteFromRealm();
            } else {
                item.setCount(quantity);
                item.setTotalPrice(Float.parseFloat(item.getPrice()) * quantity);
            }
            realm.commitTransaction();
            realm.close();
        }
    }

    /**
     * Replaces the star texts: all old rows are deleted in their own transaction first, so a null
     * array leaves none; ids and texts are trimmed.
     */
    public static synchronized void saveStarRatings(JSONArray array) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(StarRating.class);
        realm.commitTransaction();
        if (array == null) {
            return;
        }
        realm.beginTransaction();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            StarRating starRating = realm.createObject(StarRating.class);
            starRating.setId(object.optString("star_name").trim());
            starRating.setText(object.optString("star_text").trim());
        }
        realm.commitTransaction();
    }

    /**
     * Rebuilds one ordered line from a server update: the old entry is deleted, then the catalogue
     * item is filled by applyOrderDetails, copied into the cart and the catalogue edits cancelled;
     * unknown items are built from the JSON.
     */
    public static void updateOrderItem(JSONObject object) {
        clearOrderedItemEntry(object.optString("order_id"), object.optString("order_item_id"));
        Post item = getItemById(object.optString("menu_item_id"));
        if (item == null) {
            insertOrderItem(object);
        } else {
            BaseRealm defaultRealm = Realm.getDefaultInstance();
            defaultRealm.beginTransaction();
            applyOrderDetails(item, object);
            Realm cartRealm = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig);
            cartRealm.beginTransaction();
            cartRealm.copyToRealm(item);
            cartRealm.commitTransaction();
            defaultRealm.cancelTransaction();
        }
    }

    /**
     * Every Branch2 row.
     */
    public static RealmResults<Branch2> getBranchesByFlag(boolean flag) {
        return Realm.getDefaultInstance().where(Branch2.class).findAll();
    }
}
