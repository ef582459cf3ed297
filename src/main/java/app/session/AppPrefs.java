/*
 * Keeps the app's persistent key-value state in one SharedPreferences file, reached through a
 * shared instance that getInstance creates once. Every setter writes through a single shared
 * Editor and commits at once, and every getter reads with a default chosen per key. Objects such
 * as the table, the location and the seat record are stored as Gson JSON strings and parsed again
 * on each read, so each read returns a new copy. Some methods change several keys at once:
 * clearTable, clearCinemaSeat, updateAppVersionCode, setSessionId and clear.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import app.model.Branch2;
import app.model.ContactInfo;
import app.model.GeoPoint;
import app.model.TableInfo;
import app.repository.OrderDbHelper;

import com.google.gson.Gson;
import com.drasafen.utils.SmartApplication;

import java.util.Date;
import java.util.Random;

public class AppPrefs {
    /**
     * Set on the first getInstance call and reused after that; nothing in this class sets it back
     * to null.
     */
    public static AppPrefs instance;
    public SharedPreferences prefs;
    /**
     * One Editor shared by all setters; each setter adds its change and commits immediately, so no
     * setter leaves a pending edit for another to flush.
     */
    public SharedPreferences.Editor editor;

    public AppPrefs(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        prefs = context.getSharedPreferences(AppConfig.PREFS_NAME, 0);
        editor = prefs.edit();
    }

    public static AppPrefs getInstance(Context context) {
        // Only the Context of the first call is used to open the file; later calls return the
        // existing instance and ignore their argument.
        if (instance == null)
            instance = new AppPrefs(context);
        return instance;
    }

    /**
     * Holds the version code last passed to updateAppVersionCode, empty until then;
     * isAppUpdateAvailable compares it with the installed build.
     */
    public String getAppVersionCode() {
        return prefs.getString("AppVersionCode", "");
    }

    public void setDeviceToken(String deviceToken) {
        editor.putString("DeviceToken", deviceToken).commit();
    }

    public String getDeviceToken() {
        return prefs.getString("DeviceToken", "");
    }

    public void setPhoneNo(String phoneNo) {
        editor.putString("phoneNo", phoneNo).commit();
    }

    public String getPhoneNo() {
        return prefs.getString("phoneNo", "");
    }

    public void setAgreeTnC(boolean isAgreeTnC) {
        editor.putBoolean("isAgreeTnC", isAgreeTnC).commit();
    }

    public boolean isAgreeTnC() {
        return prefs.getBoolean("isAgreeTnC", false);
    }

    public void setOtpVerified(boolean isOtpVerified) {
        editor.putBoolean("is_otp_verified", isOtpVerified).commit();
    }

    public void setTokenUpdated(boolean isTokenUpdated) {
        editor.putBoolean("isTokenUpdated", isTokenUpdated).commit();
    }

    public boolean isUpdateDialogVisible() {
        return prefs.getBoolean("IsUpdateDialogVisible", false);
    }

    public void setUpdateDialogVisible(boolean isUpdateDialogVisible) {
        editor.putBoolean("IsUpdateDialogVisible", isUpdateDialogVisible).commit();
    }

    public boolean isAppUpdateAvailable() {

        // With no stored code no update can be known, so the installed-build lookup is skipped.
        if (getAppVersionCode().equalsIgnoreCase(""))
            return false;
        try {
            // Reads the installed package's own versionCode through the application context held
            // by SmartApplication.
            PackageInfo pInfo = SmartApplication.getContext().getPackageManager().getPackageInfo(SmartApplication.getContext().getPackageName(), 0);
            int appVersionCode = pInfo.versionCode;
            // A stored code that is not a number makes parseInt throw; the catch below turns that
            // into false.
            int serverVersion = Integer.parseInt(getAppVersionCode());
            // The check is strictly greater: stored "45" against installed 44 gives true, while
            // "44" against 44 gives false.
            return serverVersion > appVersionCode;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isSaveUpdateDialogState() {
        return prefs.getBoolean("saveUpdateDialogState", false);
    }

    public void setSaveUpdateDialogState(boolean isSaveUpdateDialogState) {
        editor.putBoolean("saveUpdateDialogState", isSaveUpdateDialogState).commit();
    }

    public void setChangeTable(int changeTable) {
        editor.putInt("ChangeTable", changeTable).commit();
    }


    /**
     * Stored as Gson JSON; a null point is written as the JSON text null.
     */
    public void setLatLng(GeoPoint latLng) {
        String latLngGson = new Gson().toJson(latLng);

        editor.putString("latLng", latLngGson).commit();
    }

    public GeoPoint getLatLng() {
        String latLngGson = prefs.getString("latLng", "");
        // Gson yields null for an empty string, so this returns null until a location has been
        // stored. Callers must check for that, as AppsFlyerEvents does.
        return new Gson().fromJson(latLngGson, GeoPoint.class);
    }

    public void setTempTable(String tempTable) {
        editor.putString("TempTable", tempTable).commit();
    }

    public String getTempTable() {
        return prefs.getString("TempTable", "");
    }

    public void setCountryCode(String countryCode) {
        editor.putString("countryCode", countryCode).commit();
    }

    public String getCountryCode() {
        return prefs.getString("countryCode", "");
    }

    public void setInRegion(boolean isInRegion) {
        editor.putBoolean("inRegion", isInRegion).commit();
    }

    public void setSignedIn(boolean signedIn) {
        editor.putBoolean("isSignedIn", signedIn).commit();
    }

    public boolean isSignedIn() {
        return prefs.getBoolean("isSignedIn", false);
    }

    /**
     * The seat record is cleared first, then the table. Both keys end up holding the JSON text
     * null rather than being absent, because each removal is followed by a set with null.
     */
    public void clearTable() {
        clearCinemaSeat();
        editor.remove("table").commit();
        setTable(null);
    }

    /**
     * Gson writes null as the text null, which is how clearTable marks that no table is stored.
     */
    public void setTable(TableInfo tableInfo) {
        String table;

        table = new Gson().toJson(tableInfo);
        editor.putString("table", table).commit();
    }

    public TableInfo getTable() {
        String tableInfo = prefs.getString("table", "");
        // Each call parses the stored JSON again and returns a new object. Changing it does not
        // change what is stored unless it is passed back to setTable.
        TableInfo table = new Gson().fromJson(tableInfo, TableInfo.class);

        return table;
    }

    public void setShowTime(long time) {
        editor.putLong("show_time", time).commit();
    }

    public long getShowTime() {
        // Zero when no show time has been stored.
        long time = prefs.getLong("show_time", 0);
        return time;
    }

    public void setCinemaSeat(ContactInfo cinemaSeat) {
        String cinemaSeatData;

        cinemaSeatData = new Gson().toJson(cinemaSeat);
        editor.putString("CinemaSeat", cinemaSeatData).commit();
    }

    public ContactInfo getCinemaSeat() {
        String cinemaSeatData = prefs.getString("CinemaSeat", "");
        // Returns null both when nothing was stored and after clearCinemaSeat, which leaves the
        // JSON text null.
        ContactInfo cinemaSeat = new Gson().fromJson(cinemaSeatData, ContactInfo.class);
        return cinemaSeat;
    }

    public void clearCinemaSeat() {

        editor.remove("CinemaSeat").commit();
        // The removal is followed by setCinemaSeat(null), so the key stays present with the JSON
        // text null.
        setCinemaSeat(null);
    }

    public void setCinemaWithoutBranch(boolean isCinemaWithoutBranch) {
        editor.putBoolean("IsCinema_without_branch", isCinemaWithoutBranch).commit();
    }

    public boolean isCinemaWithoutBranch() {
        return prefs.getBoolean("IsCinema_without_branch", false);
    }

    public void setAssociatedCinemaBranch(boolean isAssociatedCinemaBranch) {
        editor.putBoolean("is_associated_cinema_branch", isAssociatedCinemaBranch).commit();
    }

    public boolean isAssociatedCinemaBranch() {
        return prefs.getBoolean("is_associated_cinema_branch", false);
    }

    public void setAssociatedFoodcourtBranch(boolean isAssociatedFoodcourtBranch) {
        editor.putBoolean("is_associated_foodcourt_branch", isAssociatedFoodcourtBranch).commit();
    }

    public boolean isAssociatedFoodcourtBranch() {
        return prefs.getBoolean("is_associated_foodcourt_branch", false);
    }

    public void setAssociatedFoodcourtBeaconApplicable(boolean isAssociatedFoodcourtBeaconApplicable) {
        editor.putBoolean("is_associated_foodcourt_beacon_applicable", isAssociatedFoodcourtBeaconApplicable).commit();
    }

    public boolean isAssociatedFoodcourtBeaconApplicable() {
        return prefs.getBoolean("is_associated_foodcourt_beacon_applicable", false);
    }

    public void setMaxScanTime(int maxScanTime) {
        editor.putInt("Max_Scan_Time", maxScanTime).commit();
    }

    public Integer getMaxScanTime() {
        // The return type is a boxed Integer but it is never null, because getInt falls back to 8
        // when the key is unset.
        return prefs.getInt("Max_Scan_Time", 8);
    }

    public void setRangeDistance(int range_distance) {
        editor.putInt("Range_Distance", range_distance).commit();
    }

    public Integer getRangeDistance() {
        // Never null either; an unset key reads as 50.
        return prefs.getInt("Range_Distance", 50);
    }

    public void setScanQrCodeDescription(String scanQrCodeDescription) {
        editor.putString("scan_qr_code_description", scanQrCodeDescription).commit();
    }

    public String getScanQrCodeDescription() {
        return prefs.getString("scan_qr_code_description", "");
    }

    public void setCanShareWithoutVerifyEmail(String canShareWithoutVerifyEmail) {
        editor.putString("can_share_without_verify_email", canShareWithoutVerifyEmail).commit();
    }

    public String getCanShareWithoutVerifyEmail() {
        return prefs.getString("can_share_without_verify_email", "");
    }

    public void setVerifyEmailText(String verifyEmailText) {
        editor.putString("verfiy_email_text", verifyEmailText).commit();
    }

    public String getVerifyEmailText() {
        return prefs.getString("verfiy_email_text", "");
    }

    public void setVerifyEmailAddress(String verifyEmailAddress) {
        editor.putString("is_verify_email_address", verifyEmailAddress).commit();
    }

    public String getVerifyEmailAddress() {
        return prefs.getString("is_verify_email_address", "");
    }

    public String getReferCode() {
        return prefs.getString("refer_code", "");
    }

    public void setReferCode(String referCode) {
        editor.putString("refer_code", referCode).commit();
    }

    public void setCodeDesc(String codeDesc) {
        editor.putString("code_desc", codeDesc).commit();
    }

    public String getCodeDesc() {
        return prefs.getString("code_desc", "");
    }

    public void setReferenceNumber(String referenceNum) {
        editor.putString("reference_number", referenceNum).commit();
    }

    public String getReferenceNumber() {
        return prefs.getString("reference_number", "");
    }

    public void setCashAndCarry(boolean isCashAndCarry) {
        editor.putBoolean("isCashAndCarry", isCashAndCarry).commit();
    }

    public boolean isCashAndCarry() {
        return prefs.getBoolean("isCashAndCarry", false);
    }

    public void setFoodCourtWithoutBranch(boolean isFoodCourtWithoutBranch) {
        editor.putBoolean("IsFoodCourt_without_branch", isFoodCourtWithoutBranch).commit();
    }

    public boolean isFoodCourtWithoutBranch() {
        return prefs.getBoolean("IsFoodCourt_without_branch", false);
    }

    public void setPrepaymentToken(String prePaymentToken) {
        editor.putString("is_prepayment_token", prePaymentToken).commit();
    }

    public String getPrepaymentToken() {
        // Defaults to "0" rather than the empty string most keys use, so an unset token reads as
        // "0".
        return prefs.getString("is_prepayment_token", "0");
    }

    public void setPrepaymentTable(String prePaymentTable) {
        editor.putString("is_prepayment_table", prePaymentTable).commit();
    }

    public String getPrepaymentTable() {
        // Also defaults to "0" when unset.
        return prefs.getString("is_prepayment_table", "0");
    }

    public void setServerVersionCode(String serverVersionCode) {
        editor.putString("ServerVersionCode", serverVersionCode).commit();
    }

    public String getServerVersionCode() {
        return prefs.getString("ServerVersionCode", "");
    }

    /**
     * The order of steps matters. Both comparisons read the previous AppVersionCode, so the new
     * value is written only at the end.
     */
    public void updateAppVersionCode(String versionCode) {

        // saveUpdateDialogState becomes true only when the same code is passed again. With "44"
        // stored, passing "45" gives false and passing "44" gives true.
        if (!getAppVersionCode().equalsIgnoreCase(versionCode)) {
            setSaveUpdateDialogState(false);
        } else {
            setSaveUpdateDialogState(true);
        }
        // Storing the first code ever (stored value empty) leaves IsUpdateDialogVisible untouched.
        // Only a change from one non-empty code to another resets it to false.
        if (!getAppVersionCode().equalsIgnoreCase("")) {
            if (!getAppVersionCode().equalsIgnoreCase(versionCode)) {
                setUpdateDialogVisible(false);
            }
        }
        // The same value is written to both ServerVersionCode and AppVersionCode.
        setServerVersionCode(versionCode);
        editor.putString("AppVersionCode", versionCode).commit();
    }

    public void setPostPaymentSubTitle(String postPaymentSubTitle) {
        editor.putString("post_payment_sub_title", postPaymentSubTitle).commit();
    }

    public String getPostPaymentSubTitle() {
        return prefs.getString("post_payment_sub_title", "");
    }

    public void setPrepaymentSubTitle(String prepaymentSubTitle) {
        editor.putString("prepayment_sub_title", prepaymentSubTitle).commit();
    }

    public String getPrepaymentSubTitle() {
        return prefs.getString("prepayment_sub_title", "");
    }

    public void setShareCopyText(String shareCopyText) {
        editor.putString("share_copy_text", shareCopyText).commit();
    }

    public String getShareCopyText() {
        // Unlike most string keys, this one and the refer share-with and subject texts fall back
        // to fixed English wording when unset.
        return prefs.getString("share_copy_text", "Your share message is copied to clipboard");
    }

    public void setReferApplicable(String referApplicable) {
        editor.putString("is_refer_applicable", referApplicable).commit();
    }

    public String getReferApplicable() {
        return prefs.getString("is_refer_applicable", "");
    }

    public void setPrepaymentApplicable(String prepaymentApplicable) {
        editor.putString("is_prepayment_applicable", prepaymentApplicable).commit();
    }

    public String getPrepaymentApplicable() {
        // Defaults to "0" when unset, like the prepayment token and table.
        return prefs.getString("is_prepayment_applicable", "0");
    }

    public void setAppMandatory(boolean IsAppMandatory) {
        editor.putBoolean("AppIsMandatory", IsAppMandatory).commit();
    }

    public boolean isAppMandatory() {
        return prefs.getBoolean("AppIsMandatory", false);
    }

    public void setAppUpSell(boolean IsAppUpSell) {
        editor.putBoolean("AppIsUpSell", IsAppUpSell).commit();
    }

    public boolean isAppUpSell() {
        return prefs.getBoolean("AppIsUpSell", false);
    }

    public void setReferDesc(String referDesc) {
        editor.putString("refer_desc", referDesc).commit();
    }

    public String getReferDesc() {
        return prefs.getString("refer_desc", "");
    }

    public void setShareDesc(String shareDesc) {
        editor.putString("share_desc", shareDesc).commit();
    }

    public String getShareDesc() {
        return prefs.getString("share_desc", "");
    }

    public void setReferShareWith(String referShareWith) {
        editor.putString("refer_share_with", referShareWith).commit();
    }

    public String getReferShareWith() {
        return prefs.getString("refer_share_with", "Share with");
    }

    public void setReferSubject(String referSubject) {
        editor.putString("refer_subject", referSubject).commit();
    }

    public String getReferSubject() {
        return prefs.getString("refer_subject", "Share Orderly, Earn Rewards");
    }

    public void setRatingErrorMessage(String ratingErrorMessage) {
        editor.putString("RatingErrorMessage", ratingErrorMessage).commit();
    }

    public String getRatingErrorMessage() {
        return prefs.getString("RatingErrorMessage", "");
    }

    public void setProfileCompleted(boolean completed) {
        editor.putBoolean("ProfileCompleted", completed).commit();
    }

    public void setRequestToCompanionLimit(int limit) {
        editor.putInt("RequestToCompanionLimit", limit).commit();
    }

    public int getRequestToCompanionLimit() {
        // Zero when the limit was never stored, and likewise for the manager and ask-manager
        // limits.
        return prefs.getInt("RequestToCompanionLimit", 0);
    }

    public void setRequestToManagerLimit(int limit) {
        editor.putInt("RequestToManagerLimit", limit).commit();
    }

    public int getRequestToManagerLimit() {
        return prefs.getInt("RequestToManagerLimit", 0);
    }

    public void setDeliveryOption(String Option) {
        editor.putString("DeliveryOption", Option).commit();
    }

    public String getDeliveryOption() {
        return prefs.getString("DeliveryOption", "");
    }

    public void setDeliveryOptionMessage(String OptionMessage) {
        editor.putString("DeliveryOptionMessage", OptionMessage).commit();
    }

    public String getDeliveryOptionMessage() {
        return prefs.getString("DeliveryOptionMessage", "");
    }

    /**
     * Builds branchId_userId_tableId_millis. Branch B, user U and table T at time N give B_U_T_N;
     * with no stored table the table part is empty, giving B_U__N.
     */
    public void createSessionId() {

        // The first branch and the user profile are used without a null check, so both must exist
        // in the local database before this is called.
        Branch2 foodCourtBranch = OrderDbHelper.getBranches().first();

        String tableId = "";

        // getTable is called twice here, and each call parses the stored JSON again. The table id
        // is used only when a table is stored.
        if (getInstance(SmartApplication.getInstance().getApplicationContext()).getTable() != null)
            tableId = getInstance(SmartApplication.getInstance().getApplicationContext()).getTable().getTableId();

        String sessionId = foodCourtBranch.getBranchId() + "_" + OrderDbHelper.getUserProfile().getUserId() + "_" +
                tableId + "_" + new Date().getTime();

        // Stored under the key setSessionId, which getSessionId and setSessionId also use.
        editor.putString("setSessionId", sessionId).commit();
    }

    public String getSessionId() {
        return prefs.getString("setSessionId", "");
    }

    public void setSessionId(String sessionId) {

        // An empty id also empties the order branch id. The argument must not be null, because
        // equalsIgnoreCase is called on it.
        if (sessionId.equalsIgnoreCase("")) {
            setOrderBranchId("");
        }
        editor.putString("setSessionId", sessionId).commit();
    }

    public void setOrderBranchId(String branchId) {
        editor.putString("order_branchId", branchId).commit();
    }

    public String getOrderBranchId() {
        return prefs.getString("order_branchId", "");
    }

    public void setMenuType(String menuType) {
        editor.putString("menyType", menuType).commit();
    }

    public String getMenuType() {
        // Defaults to null, not the empty string, so callers must treat an unset menu type as
        // null.
        return prefs.getString("menyType", null);
    }

    public void setOrderFromTable(String orderId) {
        editor.putString("order_from_table", orderId).commit();
    }

    public String getOrderFromTable() {
        return prefs.getString("order_from_table", "");
    }

    public void setOrderComment(String orderId) {
        editor.putString("order_comment", orderId).commit();
    }

    public String getOrderComment() {
        return prefs.getString("order_comment", "");
    }

    public void setOrderId(String orderId) {
        editor.putString("orderId", orderId).commit();
    }

    public String getOrderId() {
        return prefs.getString("orderId", "");
    }

    public void setPreviousOrder(String previousOrder) {
        editor.putString("PreviousOrder", previousOrder).commit();
    }

    public String getPreviousOrder() {
        return prefs.getString("PreviousOrder", "");
    }

    public void setRequestTableId(String request_TableId) {
        editor.putString("getRequestTableId", request_TableId).commit();
    }

    public String getRequestTableId() {
        return prefs.getString("getRequestTableId", "");
    }

    public void setFinalAmount(String finalAmount) {
        editor.putString("drasafenFinalAmount", finalAmount).commit();
    }

    public String getFinalAmount() {
        return prefs.getString("drasafenFinalAmount", "");
    }

    public void setDeviceId() {
        // Produces millis_android_R, with R from generateRandomId, for example N_android_20042.
        // Each call stores a new id that replaces the old one.
        editor.putString("deviceId", new Date().getTime() + "_android_" + generateRandomId()).commit();
    }

    public String getDeviceId() {
        return prefs.getString("deviceId", "");
    }

    public int generateRandomId() {
        // The generator is seeded with the current millisecond, so two calls in the same
        // millisecond give the same number.
        Random mRandom = new Random(System.currentTimeMillis());
        // nextInt(2)+1 is 1 or 2, so the result runs from 10000 to 29999. Draws of 1 and 42 give
        // 20042.
        return (mRandom.nextInt(2) + 1) * 10000 + mRandom.nextInt(10000);
    }

    public void setCarNumber(String carNumber) {
        editor.putString("car_number", carNumber).commit();
    }

    public String getCarNumber() {
        return prefs.getString("car_number", "");
    }

    public void setNoOfMembers(String noOfMembers) {
        editor.putString("No_of_members", noOfMembers).commit();
    }

    public String getNoOfMembers() {
        return prefs.getString("No_of_members", "");
    }

    public void setAskManagerLimit(int limit) {
        editor.putInt("AskManagerLimit", limit).commit();
    }

    public int getAskManagerLimit() {
        return prefs.getInt("AskManagerLimit", 0);
    }

    public int getBadgeCount() {
        return prefs.getInt("BadgeCount", 0);
    }

    public void setExtraIngredientsFlag(boolean extraingredientsFlag) {
        editor.putBoolean("extraingredientsFlag", extraingredientsFlag).commit();
    }

    public boolean isExtraIngredientsFlag() {
        return prefs.getBoolean("extraingredientsFlag", false);
    }

    public boolean isOrderMerge() {
        return prefs.getBoolean("isOrderMerge", false);
    }

    public void setOrderMerge(boolean isOrderMerge) {
        editor.putBoolean("isOrderMerge", isOrderMerge).commit();
    }

    public void setDropDownValue(String dropDownValue) {
        editor.putString("drop_down_value", dropDownValue).commit();
    }

    public String getDropDownValue() {
        return prefs.getString("drop_down_value", "");
    }

    public void setNeedToShowThirdMenu(boolean isNeedToShowThirdMenu) {
        editor.putBoolean("is_need_to_show_third_menu", isNeedToShowThirdMenu).commit();
    }

    public static void clearOverlay(Context context) {
        // Works on a separate file named Overlay, not this class's file, and uses apply, so the
        // clearing is written in the background.
        context.getSharedPreferences("Overlay", 0).edit().clear().apply();
    }

    /**
     * Empties this preferences file (the table session's values, logout(true)) but keeps who is
     * signed in on this device (with the number and the refer texts sign-in stores before it
     * clears the session), the accepted terms and the device's ids: signOut and
     * resetAllSessionData reset the user's keys themselves.
     */
    public void clear() {
        // The current values are copied first, because the Editor's clear below removes every key
        // in the file.
        java.util.Map<String, ?> kept = new java.util.HashMap<>(prefs.getAll());
        // retainAll on the key view drops every entry whose key is not listed. Listed keys that
        // were never stored stay absent.
        kept.keySet().retainAll(java.util.Arrays.asList("isSignedIn", "access_token", "user_id", "user_name", "profile_image",
                "remember_me", "social_login", "isAgreeTnC", "deviceId", "DeviceToken", "phoneNo", "countryCode",
                "is_refer_applicable", "code_desc", "refer_code", "refer_desc", "share_desc", "verfiy_email_text", "refer_subject",
                "refer_share_with", "share_copy_text", "can_share_without_verify_email", "scan_qr_code_description"));
        // Android runs an Editor's clear before its puts when it commits, whatever order they were
        // called in, so the values put back below survive.
        editor.clear();
        for (java.util.Map.Entry<String, ?> e : kept.entrySet()) {
            // The listed keys hold booleans and strings. Booleans are restored as booleans and
            // every other value is written back in its string form.
            if (e.getValue() instanceof Boolean) editor.putBoolean(e.getKey(), (Boolean) e.getValue());
            else editor.putString(e.getKey(), String.valueOf(e.getValue()));
        }
        // One synchronous commit performs the clear and all the restores together.
        editor.commit();
    }

    /** The restaurant of the selected branch, or null while none is selected. */
    public String getRestaurantId() {
        app.model.OrderInfo branch = OrderDbHelper.getSelectedBranch();
        return branch == null ? null : branch.getRestaurantId();
    }

    /** An order placed in this table session is still open. */
    public boolean hasActiveOrder() {
        // The stored order id defaults to empty, and an empty id means no active order.
        return !getOrderId().equalsIgnoreCase("");
    }

    public String getOrderMode() { return prefs.getString("order_mode", "0"); }

    public String getTableAccessStatus() { return prefs.getString("table_access_status", ""); }

    public String getCartId() { return prefs.getString("cart_id", ""); }

    public String getClearItemMessage() { return prefs.getString("clear_item_message", ""); }

    /**
     * Removes the cart id and its tag in one commit, after which getCartId returns its empty
     * default.
     */
    public void clearCart() { editor.remove("cart_id").remove("cart_tag").commit(); }

    public void setCartTag(String tag) { editor.putString("cart_tag", tag).commit(); }

    // Session values that sign-out, logout and the table and payment screens reset.
    public void setAccessToken(String v) { editor.putString("access_token", v).commit(); }
    public void setUserId(String v) { editor.putString("user_id", v).commit(); }
    public void setUserName(String v) { editor.putString("user_name", v).commit(); }
    public void setProfileImage(String v) { editor.putString("profile_image", v).commit(); }
    public void setRememberMe(boolean v) { editor.putBoolean("remember_me", v).commit(); }
    public void setSocialLogin(boolean v) { editor.putBoolean("social_login", v).commit(); }
    public void setTableNumber(String v) { editor.putString("table_number", v).commit(); }
    public void setTokenNumber(String v) { editor.putString("token_number", v).commit(); }
    public void setOrderToken(String v) { editor.putString("order_token", v).commit(); }
    public void setOrderNote(String v) { editor.putString("order_note", v).commit(); }
    public void setLastOrderTime(long v) { editor.putLong("last_order_time", v).commit(); }
    public void setCounterId(String v) { editor.putString("counter_id", v).commit(); }
    public void setCurrentOrderId(String v) { editor.putString("current_order_id", v).commit(); }
    public void setCurrentOrderStatus(String v) { editor.putString("current_order_status", v).commit(); }
    public void setLastRequestId(String v) { editor.putString("last_request_id", v).commit(); }
    public void setLastRequestStatus(String v) { editor.putString("last_request_status", v).commit(); }
    public void setCartCount(int v) { editor.putInt("cart_count", v).commit(); }
    public void setCartItemCount(int v) { editor.putInt("cart_item_count", v).commit(); }
    public void setCartQuantity(int v) { editor.putInt("cart_quantity", v).commit(); }
    public void setCartTotal(int v) { editor.putInt("cart_total", v).commit(); }
    public void setOrderCount(int v) { editor.putInt("order_count", v).commit(); }
    public void setPendingCount(int v) { editor.putInt("pending_count", v).commit(); }
    public void setUnreadCount(int v) { editor.putInt("unread_count", v).commit(); }
    public void setGuestCount(int v) { editor.putInt("guest_count", v).commit(); }
    public void setOrderStatus(int v) { editor.putInt("order_status", v).commit(); }
    public void setPaymentStatus(int v) { editor.putInt("payment_status", v).commit(); }
    public void setOrderPlaced(boolean v) { editor.putBoolean("order_placed", v).commit(); }
    public void setPaymentDone(boolean v) { editor.putBoolean("payment_done", v).commit(); }
    public void setTableJoined(boolean v) { editor.putBoolean("table_joined", v).commit(); }
    public void setTableOccupied(boolean v) { editor.putBoolean("table_occupied", v).commit(); }
    public void setBillRequested(boolean v) { editor.putBoolean("bill_requested", v).commit(); }
    public void setWaiterCalled(boolean v) { editor.putBoolean("waiter_called", v).commit(); }
    public void setShowRating(boolean v) { editor.putBoolean("show_rating", v).commit(); }

    // Analytics attributes of the user and the order.
    public boolean isGuest() { return prefs.getBoolean("is_guest", false); }
    public boolean isMember() { return prefs.getBoolean("is_member", false); }
    public boolean isTrialMember() { return prefs.getBoolean("is_trial_member", false); }
    public boolean isGoogleLogin() { return prefs.getBoolean("is_google_login", false); }
    public boolean isFacebookLogin() { return prefs.getBoolean("is_facebook_login", false); }
    public boolean isTakeaway() { return prefs.getBoolean("is_takeaway", false); }
    public boolean isDelivery() { return prefs.getBoolean("is_delivery", false); }
    /**
     * These flags are strings that default to "0", not booleans.
     */
    public String getMemberFlag() { return prefs.getString("member_flag", "0"); }
    public String getOfferFlag() { return prefs.getString("offer_flag", "0"); }
    public String getPayLaterFlag() { return prefs.getString("pay_later_flag", "0"); }
    public String getDeliveryFlag() { return prefs.getString("delivery_flag", "0"); }
    public String getPickupFlag() { return prefs.getString("pickup_flag", "0"); }
    public String getUserCategory() { return prefs.getString("user_category", ""); }
    public String getOrderType() { return prefs.getString("order_type", ""); }
    public String getSelfServiceStatus() { return prefs.getString("self_service_status", "0"); }
}
