/*
 * Stand-in backend (see BackendServer): the endpoints' logic over in-memory data seeded from seed.json.
 * Every answer is computed from that data and the request; key names follow what the app's callbacks read.
 * STATUS: 1 ok, 0 failure (MESSAGE says why), 2 OTP already sent, 3 number in use, 500 order closed
 * (go to rating), 503 session expired (bad access token), 509 blocked user.
 */
package stub.backend;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressWarnings({"unchecked", "rawtypes"})
public class Api {

    private final BackendServer server;
    private final ObjectMapper json = new ObjectMapper();
    private final Random random = new Random();

    Map<String, Object> config;
    List<Map<String, Object>> countries, cities, landmarks, cuisines, restaurants, branches, offers, users;
    Map<String, Object> menus;
    /** mobile (country code + number) -> {otp, sent_at, verified}. */
    final Map<String, Map<String, Object>> otps = new LinkedHashMap<>();
    /** session_id -> table session {session_id, branch_id, restaurant_id, table_id, users, ...}. */
    final Map<String, Map<String, Object>> sessions = new LinkedHashMap<>();
    final List<Map<String, Object>> orders = new ArrayList<>();
    final List<Map<String, Object>> savedOrders = new ArrayList<>();
    final List<Map<String, Object>> ratings = new ArrayList<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final List<Map<String, Object>> requests = new ArrayList<>();
    final List<Map<String, Object>> noMatchHistory = new ArrayList<>();
    private final AtomicInteger ids = new AtomicInteger(1000);

    Api(BackendServer server, Map<String, Object> seed) {
        this.server = server;
        load(seed);
    }

    synchronized void load(Map<String, Object> seed) {
        Map<String, Object> copy = json.convertValue(seed, Map.class);
        config = (Map) copy.get("config");
        countries = list(copy.get("countries"));
        cities = list(copy.get("cities"));
        landmarks = list(copy.get("landmarks"));
        cuisines = list(copy.get("cuisines"));
        restaurants = list(copy.get("restaurants"));
        branches = list(copy.get("branches"));
        offers = list(copy.get("offers"));
        users = list(copy.get("users"));
        menus = (Map) copy.get("menus");
        for (Map<String, Object> u : users) {
            u.putIfAbsent("access_token", token());
        }
        otps.clear();
        sessions.clear();
        orders.clear();
        savedOrders.clear();
        ratings.clear();
        feedback.clear();
        requests.clear();
        noMatchHistory.clear();
    }

    // ---- test and manager hooks ----

    /** The OTP last sent to a number (what the SMS would carry). */
    public synchronized String lastOtp(String countryCode, String mobile) {
        Map<String, Object> o = otps.get(countryCode + mobile);
        return o == null ? null : (String) o.get("otp");
    }

    public synchronized Map<String, Object> user(String userId) {
        return find(users, "user_id", userId);
    }

    public synchronized List<Map<String, Object>> orders() {
        return new ArrayList<>(orders);
    }

    /** A payment gateway's success, for a test's own use only: the order becomes paid. */
    public synchronized void markGatewayPaid(String orderId) {
        Map<String, Object> o = find(orders, "order_id", orderId);
        if (o != null) {
            o.put("gateway_paid", true);
        }
    }

    /** The manager's side, which the stand-in plays through /admin/NAME?params or these calls. */
    synchronized Object admin(String action, Map<String, String> p) {
        switch (action) {
            case "confirmOrder": return ok(confirmOrder(p.get("order_id")));
            case "rejectOrder": return ok(managerOrderEvent(p.get("order_id"), "rejected", "USER_REJECT_ORDER_BY_MANAGER"));
            case "receivePayment": return ok(managerOrderEvent(p.get("order_id"), "paid", "USER_MAKE_PAYMENT_BY_MANAGER"));
            case "answerAccess": return ok(answerAccess(p.get("table_id"), p.get("user_id"), "1".equals(p.get("accept"))));
            case "assignTable": return ok(assignTable(p.get("request_reference_no_id"), p.get("table_id")));
            case "reset": load(seedCopy()); return ok(m());
            case "otp": return ok(m("otp", lastOtp(p.getOrDefault("country_code", "+91"), p.get("mobile_number"))));
            default: return null;
        }
    }

    private Map<String, Object> seedCopy() {
        try {
            return server.loadSeed();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    void socketJoined(String userId, Map data) {
        Map<String, Object> u = user(userId);
        if (u != null) {
            u.put("socket_id", String.valueOf(data.get("socket_id")));
        }
    }

    void appMode(Map data) {
        Map<String, Object> u = user(String.valueOf(data.get("user_id")));
        if (u != null) {
            u.put("app_mode", String.valueOf(data.get("app_mode")));
        }
    }

    // ---- dispatch ----

    synchronized Object call(String ep, Map<String, String> p) {
        Map<String, Object> me = null;
        if (p.containsKey("user_id") && p.containsKey("access_token")) {
            me = user(p.get("user_id"));
            if (me == null || !p.get("access_token").equals(me.get("access_token"))) {
                return fail(503, "Your session has expired. Please sign in again.");
            }
            if ("1".equals(me.get("is_blocked"))) {
                return fail(509, "This number is blocked.");
            }
        }
        switch (ep) {
            // sign-in and profile
            case "getOtp": return getOtp(p);
            case "verifyOtp": return verifyOtp(p);
            case "registerUser": return registerUser(p);
            case "updateUserProfile": return updateProfile(me, p);
            case "getUserProfile": return need(me) ? ok(m("user_detail", userOut(me))) : notSignedIn();
            case "changeMobileNumber": return changeMobile(me, p);
            case "sendVerifyEmailTemplate": return verifyEmail(me, p);
            case "updateDeviceToken": return updateDeviceToken(me, p);
            case "getCountryMaster": return ok(countries);
            case "getReferDetail": return need(me) ? ok(referOut(me)) : notSignedIn();
            // places
            case "getCityMaster": return ok(cities);
            case "getLandMarkList": return ok(filter(landmarks, "city_id", p.get("city_id")));
            case "getHomePageSection": return homePage(me, p, null);
            case "getHomepageMoreSection": return homePage(me, p, "more");
            case "getHomepagePopularChainSection": return homePage(me, p, "chain");
            case "getNearByFindRestaurant": return nearbyByCity(p);
            case "getNearbyFoodCourtList": return ok(nearby(p, "1".equals(p.get("is_associated_cinema_branch")) ? "is_associated_cinema_branch" : "is_associated_foodcourt_branch"));
            case "getCinemaScreenList": return cinemaScreens(p);
            case "addNoRestaurantFoundHistory": noMatchHistory.add(new LinkedHashMap<>(p)); return ok(m());
            case "getWalkThrough": return ok(m("walkthrough", config.get("walkthrough")));
            case "getOfferlist": return offers(me, p);
            case "getOfferUrl": return ok(m("offer_url", "https://offers.example/" + p.getOrDefault("offer_id", "")));
            // table
            case "getNearestFilterBeacon": return nearestBeacon(p);
            case "getSingleBranchDetail": return singleBranch(p);
            case "requestToAccessTable": return accessTable(me, p);
            case "cancleRequestToAccessTable": return cancelAccess(me, p);
            case "requestToAskManager": return askManager(me, p);
            case "checkReferenceTableAssignornot": return referenceAssigned(p);
            case "requestOrder": return requestOrder(me, p);
            case "requestToUnreservedTableForManager": return unreserve(me, p, false);
            case "requestToUnreservedTableForCompanion": return unreserve(me, p, true);
            case "answerToUnreservedTable": return answerUnreserve(me, p);
            case "removeUserTokenReferenceNo":
            case "withdrawPendingOrdersByUser": return withdraw(me, p, ep.startsWith("remove"));
            case "removeUserInBranch": return leaveBranch(me, p);
            case "getOnlineStatus":
            case "getOnlineStatusForEvent": return ok(m("is_online", server.isConnected(p.get("user_id")) ? "1" : "0"));
            // menu, cart and orders
            case "getBranchMenuCategory": return branchMenu(p);
            case "getFoodCourtVanList": return foodCourtOutlets(p);
            case "getVanMenuList": return outletMenu(p);
            case "getSearchVanMenuItemList": return searchItems(me, p);
            case "addOrDeleteCart": return cart(me, p);
            case "addOrder": return addOrder(me, p);
            case "getCurrentOrderDetail":
            case "checkCurrentOrderStatus": return currentOrder(me, p);
            case "getCheckDiscountCalculation": return discount(me, p);
            case "requestToReminderByUser": return reminder(me, p);
            case "savePrepareOrder": return saveOrder(me, p);
            case "getSaveOrderList": return savedList(me, p);
            case "getPrepareOrderDetails": return savedDetail(me, p);
            case "deleteSaveOrder": return deleteSaved(me, p);
            case "getOrderHistoryList": return history(me, p);
            case "getOrderDetail": return orderDetail(me, p);
            case "getAllPrepaymentOrderDetails": return prepaid(me);
            case "getCoverChargeBranchOrderHistory": return coverCharges(me, p);
            case "getFavouriteItemList": return favourites(me);
            case "addFavourite": return favourite(me, p);
            case "suggestImageUpload": return ok(m("menu_item_id", p.get("menu_item_id")));
            case "generatepdf": return invoiceMail(p);
            // payment
            case "checkPromoCodeValidorNot": return promo(me, p);
            case "makepayment": return makePayment(me, p);
            case "requestToReceivePayment": return cashPayment(me, p);
            case "makeActualPaymentByMobikwik": return gatewayResult(me, p);
            case "paymentFailBymobikwik": return paymentFailed(me, p);
            case "getCheckPaymentStatus": return paymentStatus(me, p);
            case "processToPayment": return processToPayment(me, p);
            case "sendRefundRequestEmail": return refund(me, p);
            case "getScanQrMTC": return scanQr(me, p);
            case "resetScanQrCodeOrder": return resetQr(me, p);
            case "getQrDiscountCalculate": return qrDiscount(me, p);
            case "makePaymentQrAmountPay": return qrPay(me, p);
            case "getUserCashbackCreditAvailable": return credits(me, p);
            case "getUserCashbackCreditHistory": return creditHistory(me, p);
            // rating
            case "addRating": return rate(me, p);
            case "addFeedbackForOrder":
            case "addFeedbackReview": return addFeedback(me, p);
            default: return null;
        }
    }

    // ---- sign-in and profile ----

    private Object getOtp(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile_number", ""), code = p.getOrDefault("country_code", "");
        Map<String, Object> country = find(countries, "country_code", code);
        if (mobile.isEmpty() || !mobile.matches("\\d+") || (country != null && "1".equals(country.get("is_min_max_available"))
                && (mobile.length() < num(country.get("min")) || mobile.length() > num(country.get("max"))))) {
            return fail(0, "Please enter a valid mobile number.");
        }
        Map<String, Object> owner = userByMobile(code, mobile);
        if (owner != null && "1".equals(owner.get("is_blocked"))) {
            return fail(509, "This number is blocked.");
        }
        if ("1".equals(p.get("type")) && owner != null) {
            return fail(3, "This mobile number is already registered.");
        }
        long now = System.currentTimeMillis();
        int expiry = num(config.get("otp_expired_time"));
        Map<String, Object> o = otps.get(code + mobile);
        if (o != null && !Boolean.TRUE.equals(o.get("verified")) && now - (long) o.get("sent_at") < expiry * 1000L) {
            long elapsed = (now - (long) o.get("sent_at")) / 1000;
            return status(2, "OTP already sent.", m("otp_expired_time", String.valueOf(expiry), "elapsed_time", String.valueOf(elapsed)));
        }
        String otp = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        otps.put(code + mobile, m("otp", otp, "sent_at", now, "verified", false, "device_id", p.get("device_id")));
        System.out.println("[backend] OTP for " + code + " " + mobile + ": " + otp);
        return status(1, "OTP sent to " + code + " " + mobile, m("otp_expired_time", String.valueOf(expiry)));
    }

    private Object verifyOtp(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile_number", ""), code = p.getOrDefault("country_code", "");
        Map<String, Object> o = otps.get(code + mobile);
        if (o == null || Boolean.TRUE.equals(o.get("used"))) {
            return fail(0, "Please request an OTP first.");
        }
        if (System.currentTimeMillis() - (long) o.get("sent_at") > num(config.get("otp_expired_time")) * 1000L) {
            return fail(0, "The OTP has expired. Please request a new one.");
        }
        if (!o.get("otp").equals(p.get("otp"))) {
            return fail(0, "Invalid OTP.");
        }
        o.put("verified", true);
        Map<String, Object> u = userByMobile(code, mobile);
        if (p.containsKey("user_id") && p.containsKey("access_token")) {
            return ok(m("is_user_registered", "1", "user_detail", List.of(userOut(user(p.get("user_id"))))));
        }
        if (u == null) {
            return ok(m("is_user_registered", "0", "mobile_number", mobile, "country_code", code));
        }
        o.put("used", true);
        String oldToken = (String) u.get("access_token");
        u.put("access_token", token());
        if (oldToken != null && server.isConnected((String) u.get("user_id"))) {
            server.emit((String) u.get("user_id"), "NEW_USER_LOGIN", m("user_id", u.get("user_id"), "pushMsg", "You have signed in on another device."));
        }
        Map<String, Object> r = referOut(u);
        r.put("is_user_registered", "1");
        r.put("user_detail", List.of(userOut(u)));
        Map<String, Object> s = openSessionOf((String) u.get("user_id"));
        if (s != null) {
            r.put("table_and_order_detail", tableAndOrder(s));
        }
        return ok(r);
    }

    private Object registerUser(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile_number", ""), code = p.getOrDefault("country_code", "");
        Map<String, Object> o = otps.get(code + mobile);
        if (o == null || !Boolean.TRUE.equals(o.get("verified"))) {
            return fail(0, "Please verify your mobile number first.");
        }
        if (userByMobile(code, mobile) != null) {
            return fail(3, "This mobile number is already registered.");
        }
        if (p.getOrDefault("first_name", "").trim().isEmpty()) {
            return fail(0, "Please enter your name.");
        }
        Map<String, Object> u = m("user_id", String.valueOf(ids.incrementAndGet()), "access_token", token());
        for (String k : new String[]{"first_name", "last_name", "email_address", "date_of_birth", "gender", "mobile_number", "country_code",
                "current_latitude", "current_longitude", "fb_id", "device_token", "device_type", "device_os"}) {
            u.put(k, p.getOrDefault(k, ""));
        }
        u.put("profile_picture", p.getOrDefault("profile_picture", ""));
        u.put("is_verify_email_address", "0");
        u.put("refer_code", (p.getOrDefault("first_name", "U").replaceAll("\\W", "") + u.get("user_id")).toUpperCase(Locale.ROOT));
        u.put("credit", "0");
        u.put("favourites", new ArrayList<>());
        Map<String, Object> referrer = find(users, "refer_code", p.getOrDefault("coupon_code", "").toUpperCase(Locale.ROOT));
        if (!p.getOrDefault("coupon_code", "").isEmpty()) {
            if (referrer == null) {
                return fail(0, "Invalid referral code.");
            }
            String bonus = str(((Map) config.get("refer")).get("refer_amount"));
            addCredit(referrer, num(bonus), "Referral bonus");
            addCredit(u, num(bonus), "Joining bonus");
        }
        users.add(u);
        o.put("used", true);
        Map<String, Object> r = referOut(u);
        r.put("user_detail", userOut(u));
        return status(1, "Registration successful.", r);
    }

    private Object updateProfile(Map<String, Object> me, Map<String, String> p) {
        if (me == null) {
            me = user(p.get("user_id"));
            if (me == null) {
                return notSignedIn();
            }
        }
        for (String k : new String[]{"first_name", "last_name", "date_of_birth", "gender"}) {
            if (p.containsKey(k)) {
                me.put(k, p.get(k));
            }
        }
        if (p.containsKey("email_address") && !p.get("email_address").equals(me.get("email_address"))) {
            me.put("email_address", p.get("email_address"));
            me.put("is_verify_email_address", "0");
        }
        if ("1".equals(p.get("is_image_delete"))) {
            me.put("profile_picture", "");
        } else if (p.containsKey("profile_picture") && !p.get("profile_picture").isEmpty()) {
            me.put("profile_picture", "profile/" + me.get("user_id") + "/" + p.get("profile_picture"));
        }
        return status(1, "Profile updated.", m("user_detail", userOut(me)));
    }

    private Object changeMobile(Map<String, Object> me, Map<String, String> p) {
        if (!need(me)) return notSignedIn();
        String mobile = p.getOrDefault("new_mobile_number", ""), code = p.getOrDefault("new_country_code", "");
        Map<String, Object> o = otps.get(code + mobile);
        if (o == null || !Boolean.TRUE.equals(o.get("verified"))) {
            return fail(0, "Please verify the new number first.");
        }
        if (userByMobile(code, mobile) != null) {
            return fail(3, "This mobile number is already registered.");
        }
        me.put("mobile_number", mobile);
        me.put("country_code", code);
        return status(1, "Mobile number changed.", m("user_detail", userOut(me)));
    }

    private Object verifyEmail(Map<String, Object> me, Map<String, String> p) {
        if (!need(me)) return notSignedIn();
        String email = p.getOrDefault("email_address", "");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return fail(0, "Please enter a valid email address.");
        }
        me.put("email_address", email);
        me.put("pending_email_verification", email);
        return status(1, "A verification mail has been sent to " + email, m("is_verify_email_address", me.get("is_verify_email_address")));
    }

    private Object updateDeviceToken(Map<String, Object> me, Map<String, String> p) {
        if (me != null) {
            me.put("device_token", p.getOrDefault("device_token", ""));
            me.put("current_latitude", p.getOrDefault("current_latitude", ""));
            me.put("current_longitude", p.getOrDefault("current_longitude", ""));
        }
        return ok(m("device_token", p.getOrDefault("device_token", "")));
    }

    private Map<String, Object> userOut(Map<String, Object> u) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (String k : new String[]{"user_id", "access_token", "first_name", "last_name", "email_address", "date_of_birth", "gender",
                "mobile_number", "country_code", "profile_picture", "is_verify_email_address", "refer_code"}) {
            r.put(k, str(u.get(k)));
        }
        r.put("is_profile_complete", str(u.get("email_address")).isEmpty() ? "0" : "1");
        return r;
    }

    private Map<String, Object> referOut(Map<String, Object> u) {
        Map<String, Object> r = new LinkedHashMap<>((Map) config.get("refer"));
        r.put("refer_code", u.get("refer_code"));
        r.put("share_desc", str(r.get("share_desc")) + u.get("refer_code"));
        r.put("is_verify_email_address", str(u.get("is_verify_email_address")));
        return r;
    }

    // ---- places ----

    private Object homePage(Map<String, Object> me, Map<String, String> p, String only) {
        String cityId = p.getOrDefault("city_id", "");
        if (cityId.isEmpty()) {
            Map<String, Object> c = nearestCity(dbl(p.get("current_latitude")), dbl(p.get("current_longitude")));
            cityId = c == null ? "" : str(c.get("city_id"));
        }
        Map<String, Object> city = find(cities, "city_id", cityId);
        List<Map<String, Object>> sections = new ArrayList<>();
        List<Map<String, Object>> inCity = new ArrayList<>();
        for (Map<String, Object> b : branches) {
            if (cityId.equals(b.get("city_id")) && b.get("parent_branch_id") == null) {
                inCity.add(b);
            }
        }
        if (only == null) {
            List<Object> banners = new ArrayList<>();
            for (Map<String, Object> o : offers) {
                if (cityId.equals(o.get("city_id"))) {
                    banners.add(m("image_url", o.get("offer_image"), "homepage_custom_section_id", o.get("offer_id"), "redirect_url", "",
                            "title", o.get("offer_name"), "sub_title", o.get("offer_text")));
                }
            }
            sections.add(m("type_id", "0", "homepage_section_id", "1", "master_homepage_section_id", "1", "header_title", "Offers", "value", banners));
        }
        List<Object> products = new ArrayList<>();
        for (Map<String, Object> b : inCity) {
            Map<String, Object> r = find(restaurants, "restaurant_id", b.get("restaurant_id"));
            if ("chain".equals(only) && !"1".equals(r.get("is_popular_chain"))) continue;
            String chain = p.getOrDefault("homepage_custom_section_id", "");
            if (find(restaurants, "restaurant_id", chain) != null && !chain.equals(b.get("restaurant_id"))) continue;
            Map<String, Object> item = branchOut(b, p);
            item.put("custom_type_id", "1".equals(b.get("is_associated_cinema_branch")) ? "1" : "1".equals(b.get("is_associated_foodcourt_branch")) ? "0" : "3");
            item.put("value", b.get("branch_id"));
            item.put("popular_parent_id", b.get("restaurant_id"));
            item.put("is_popular_chain", r.get("is_popular_chain"));
            item.put("outlet_count", String.valueOf(filter(branches, "restaurant_id", b.get("restaurant_id")).size()));
            products.add(item);
        }
        sections.add(m("type_id", "2", "homepage_section_id", "2", "master_homepage_section_id", "2", "header_title", "Restaurants near you",
                "column_count", "2", "is_more_data_available", "0", "value", products));
        if (only != null) {
            return ok(m("city_id", cityId, "homepage_section", sections, "value", products));
        }
        Map<String, Object> r = me == null ? new LinkedHashMap<>() : referOut(me);
        r.putAll(m("city_id", cityId, "city_name", city == null ? "" : city.get("city_name"), "homepage_section", sections,
                "rating_list", config.get("rating_list"), "walkthrough", config.get("walkthrough"),
                "is_associated_foodcourt_branch", "0", "is_associated_cinema_branch", "0",
                "is_profile_complete", me == null || !str(me.get("email_address")).isEmpty() ? "1" : "0",
                "is_verify_email_address", me == null ? "1" : str(me.get("is_verify_email_address")),
                "email_verify_text", "Please verify your email address"));
        List<Object> reminders = new ArrayList<>();
        for (Map<String, Object> o : orders) {
            if (me != null && me.get("user_id").equals(o.get("user_id")) && "pending".equals(o.get("status"))) {
                reminders.add(m("order_id", o.get("order_id"), "branch_name", o.get("branch_name")));
            }
        }
        r.put("user_reminder_order_list", reminders);
        return ok(r);
    }

    private Map<String, Object> branchOut(Map<String, Object> b, Map<String, String> p) {
        Map<String, Object> r = find(restaurants, "restaurant_id", b.get("restaurant_id"));
        Map<String, Object> lm = find(landmarks, "landmark_id", b.get("landmark_id"));
        Map<String, Object> city = find(cities, "city_id", b.get("city_id"));
        Map<String, Object> cu = find(cuisines, "cuisine_id", b.get("cuisine_id"));
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : b.entrySet()) {
            if (!(e.getValue() instanceof List) && !(e.getValue() instanceof Map)) {
                out.put(e.getKey(), str(e.getValue()));
            }
        }
        out.put("restaurant_name", r == null ? "" : r.get("restaurant_name"));
        out.put("landmark", lm == null ? "" : lm.get("landmark_name"));
        out.put("city_name", city == null ? "" : city.get("city_name"));
        out.put("cuisine", cu == null ? "" : cu.get("cuisine_name"));
        out.put("cuisine_name", out.get("cuisine"));
        out.putIfAbsent("is_associated_foodcourt_branch", "0");
        out.putIfAbsent("is_associated_cinema_branch", "0");
        out.putIfAbsent("is_beacon_detection_applicable", "1");
        out.put("branch_logo", "");
        double lat = dbl(p.get("current_latitude")), lng = dbl(p.get("current_longitude"));
        out.put("distance", lat == 0 && lng == 0 ? "0" : String.format(Locale.ROOT, "%.1f", km(lat, lng, dbl(b.get("latitude")), dbl(b.get("longitude")))));
        return out;
    }

    private List<Object> nearby(Map<String, String> p, String flag) {
        double lat = dbl(p.get("current_latitude")), lng = dbl(p.get("current_longitude"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> b : branches) {
            if (b.get("parent_branch_id") != null) continue;
            if (flag != null && !"1".equals(b.get(flag))) continue;
            if (p.containsKey("city_id") && !p.get("city_id").isEmpty() && !p.get("city_id").equals(b.get("city_id"))) continue;
            if (p.containsKey("landmark_id") && !p.get("landmark_id").isEmpty() && !p.get("landmark_id").equals(b.get("landmark_id"))) continue;
            found.add(b);
        }
        found.sort((a, c) -> Double.compare(km(lat, lng, dbl(a.get("latitude")), dbl(a.get("longitude"))), km(lat, lng, dbl(c.get("latitude")), dbl(c.get("longitude")))));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> b : found) {
            out.add(branchOut(b, p));
        }
        return out;
    }

    /** Nearby restaurants grouped by city, with the cuisines they serve. */
    private Object nearbyByCity(Map<String, String> p) {
        Map<String, Map<String, Object>> byCity = new LinkedHashMap<>();
        for (Object o : nearby(p, null)) {
            Map<String, Object> b = (Map) o;
            Map<String, Object> c = byCity.computeIfAbsent(str(b.get("city_id")), k -> m("city_id", k, "city_name", b.get("city_name"), "restaurant", new ArrayList<>()));
            list(c.get("restaurant")).add(b);
        }
        if (byCity.isEmpty()) return fail(0, "No restaurants found.");
        return ok(m("restaurant_list", new ArrayList<>(byCity.values()), "cuisine_list", cuisines, "promotionals", new ArrayList<>()));
    }

    private Object cinemaScreens(Map<String, String> p) {
        Map<String, Object> b = p.containsKey("branch_id") ? find(branches, "branch_id", p.get("branch_id")) : null;
        if (b == null) {
            for (Map<String, Object> x : filter(branches, "restaurant_id", p.get("restaurant_id"))) {
                if (x.get("screens") != null) b = x;
            }
        }
        if (b == null || b.get("screens") == null) {
            return fail(0, "No screens found.");
        }
        return ok(b.get("screens"));
    }

    private Object offers(Map<String, Object> me, Map<String, String> p) {
        List<Object> all = new ArrayList<>();
        for (Map<String, Object> o : offers) {
            if (p.getOrDefault("city_id", "").isEmpty() || p.get("city_id").equals(o.get("city_id"))) {
                Map<String, Object> b = find(branches, "branch_id", o.get("branch_id"));
                Map<String, Object> x = new LinkedHashMap<>(o);
                x.put("branch_name", b == null ? "" : b.get("branch_name"));
                x.put("address", b == null ? "" : b.get("address"));
                x.put("restaurant_name", b == null ? "" : find(restaurants, "restaurant_id", b.get("restaurant_id")).get("restaurant_name"));
                x.put("is_veg", b == null ? "0" : str(b.get("is_veg")));
                Map<String, Object> city = find(cities, "city_id", o.get("city_id"));
                x.put("city_name", city == null ? "" : city.get("city_name"));
                all.add(x);
            }
        }
        return ok(m("all_offers", all, "my_offers", new ArrayList<>(), "city_id", p.getOrDefault("city_id", "")));
    }

    // ---- table ----

    private Object nearestBeacon(Map<String, String> p) {
        List<Object> uuids = parseList(p.get("beacon_uuid_list"));
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> b : branches) {
            if (b.get("parent_branch_id") != null) continue;
            for (Object u : uuids) {
                String id = u instanceof Map ? str(((Map) u).get("uuid")) + str(((Map) u).get("beacon_uuid")) : str(u);
                if (id.equalsIgnoreCase(str(b.get("beacon_uuid"))) && !found.contains(b)) {
                    if (flagMatches(b, p)) found.add(branchOut(b, p));
                }
            }
        }
        if (found.isEmpty()) {
            return status(0, "No restaurant found near you.", m("number_of_member_list", config.get("number_of_member_list")));
        }
        Map<String, Object> r = status(1, "", found);
        r.put("number_of_member_list", config.get("number_of_member_list"));
        return r;
    }

    private boolean flagMatches(Map<String, Object> b, Map<String, String> p) {
        return p.getOrDefault("is_associated_foodcourt_branch", "0").equals(str(b.getOrDefault("is_associated_foodcourt_branch", "0")))
                && p.getOrDefault("is_associated_cinema_branch", "0").equals(str(b.getOrDefault("is_associated_cinema_branch", "0")));
    }

    private Object singleBranch(Map<String, String> p) {
        Map<String, Object> b = find(branches, "branch_id", p.get("branch_id"));
        if (b == null) {
            return fail(0, "Restaurant not found.");
        }
        Map<String, Object> r = status(1, "", List.of(branchOut(b, p)));
        r.put("number_of_member_list", config.get("number_of_member_list"));
        return r;
    }

    private Map<String, Object> table(String tableId) {
        for (Map<String, Object> b : branches) {
            Map<String, Object> t = find(list(b.get("tables")), "table_id", tableId);
            if (t != null) {
                t.put("branch_id", b.get("branch_id"));
                t.put("beacon_uuid", b.get("beacon_uuid"));
                return t;
            }
        }
        return null;
    }

    private Map<String, Object> sessionAt(String tableId) {
        for (Map<String, Object> s : sessions.values()) {
            if (tableId != null && tableId.equals(s.get("table_id")) && !Boolean.TRUE.equals(s.get("closed"))) return s;
        }
        return null;
    }

    private Object accessTable(Map<String, Object> me, Map<String, String> p) {
        if (!need(me)) return notSignedIn();
        Map<String, Object> t = table(p.get("table_id"));
        if (t == null) return fail(0, "Table not found.");
        Map<String, Object> s = sessionAt(p.get("table_id"));
        if (s == null || list(s.get("users")).contains(me.get("user_id"))) {
            return status(1, "The table is free.", m("is_table_occupied", "0"));
        }
        requests.add(m("type", "access", "table_id", p.get("table_id"), "user_id", me.get("user_id"), "status", "pending"));
        return status(1, "Your request has been sent to the manager.", m("is_table_occupied", "1"));
    }

    private Object cancelAccess(Map<String, Object> me, Map<String, String> p) {
        if (!need(me)) return notSignedIn();
        boolean removed = requests.removeIf(r -> "access".equals(r.get("type")) && str(p.get("table_id")).equals(r.get("table_id")) && me.get("user_id").equals(r.get("user_id")));
        return removed ? status(1, "Request cancelled.", m()) : fail(0, "No request to cancel.");
    }

    private Map<String, Object> answerAccess(String tableId, String userId, boolean accept) {
        requests.removeIf(r -> "access".equals(r.get("type")) && str(tableId).equals(r.get("table_id")) && str(userId).equals(r.get("user_id")));
        Map<String, Object> s = sessionAt(tableId);
        if (accept && s != null) {
            list(s.get("users")).add(userId);
        }
        Map<String, Object> tao = s == null ? m("table_detail", tableOut(null, tableId)) : tableAndOrder(s);
        tao.put("invoice_order_detail", invoice(bill(sessionOrders(s), null)));
        Map<String, Object> data = m("accept_decline_access_request", m("flag", accept ? "1" : "0", "table_and_order_detail", tao),
                "pushMsg", accept ? "Your request to join the table was accepted." : "Your request to join the table was declined.");
        server.emit(userId, "USER_ACCEPT_DECLINE_ACCESS_REQUEST", data);
        return data;
    }

    private Object askManager(Map<String, Object> me, Map<String, String> p) {
        if (!need(me)) return notSignedIn();
        long asked = requests.stream().filter(r -> "help".equals(r.get("type")) && str(p.get("session_id")).equals(r.get("session_id"))).count();
        if (asked >= 3) {
            return fail(0, "The manager has already been called three times.");
        }
        requests.add(m("type", "help", "session_id", p.get("session_id"), "table_id", p.get("table_id"), "user_id", me.get("user_id")));
        return status(1, "The manager will be with you shortly.", m("call_count", String.valueOf(asked + 1)));
    }

    private Object requestOrder(Map<String, Object> me, Map<String, String> p) {
        if (!need(me)) return notSignedIn();
        Map<String, Object> b = find(branches, "branch_id", p.get("branch_id"));
        if (b == null) return fail(0, "Restaurant not found.");
        String refId = String.valueOf(ids.incrementAndGet());
        String token = "T" + refId;
        requests.add(m("type", "token", "request_reference_no_id", refId, "token_reference_no", token, "branch_id", p.get("branch_id"),
                "user_id", me.get("user_id"), "number_of_members", p.getOrDefault("number_of_members", "0"), "table_id", ""));
        return status(1, "Your reference number is " + token, m("request_reference_no_id", refId, "token_reference_no", token));
    }

    private Object referenceAssigned(Map<String, String> p) {
        Map<String, Object> r = find(requests, "request_reference_no_id", p.get("request_reference_no_id"));
        if (r == null) return fail(0, "No such reference.");
        String tableId = str(r.get("table_id"));
        Map<String, Object> s = tableId.isEmpty() ? null : sessionAt(tableId);
        return ok(m("is_table_assign", tableId.isEmpty() ? "0" : "1", "session_id", s == null ? "" : s.get("session_id"), "table_detail", tableOut(s, tableId)));
    }

    private Map<String, Object> assignTable(String refId, String tableId) {
        Map<String, Object> r = find(requests, "request_reference_no_id", refId);
        if (r == null) return m();
        r.put("table_id", tableId);
        Map<String, Object> s = sessionAt(tableId);
        if (s == null) {
            s = newSession(UUID.randomUUID().toString(), str(r.get("branch_id")), tableId);
        }
        list(s.get("users")).add(r.get("user_id"));
        s.put("request_reference_no_id", refId);
        s.put("token_reference_no", r.get("token_reference_no"));
        Map<String, Object> data = m("table_details", tableOut(s, tableId), "order_tax", new ArrayList<>(),
                "confirm_order_details", m("order_id", "", "item_detail", new ArrayList<>(),
                        "request_details", m("token_reference_no", r.get("token_reference_no"), "request_reference_no_id", refId)),
                "pushMsg", "Table " + tableOut(s, tableId).get("permanent_table_number") + " is ready for you.");
        server.emit(str(r.get("user_id")), "USER_ASSIGN_TABLE", data);
        return data;
    }

    private Object unreserve(Map<String, Object> me, Map<String, String> p, boolean companions) {
        if (!need(me)) return notSignedIn();
        Map<String, Object> s = sessions.get(p.get("session_id"));
        if (s == null) s = sessionAt(p.get("table_id"));
        if (s == null) return fail(0, "You are not seated at a table.");
        requests.add(m("type", "unreserve", "session_id", s.get("session_id"), "user_id", me.get("user_id"), "companions", companions));
        if (companions) {
            for (Object u : list(s.get("users"))) {
                if (!u.equals(me.get("user_id"))) {
                    server.emit(str(u), "USER_REQUEST_TO_UNRESERVE_FOR_COMPANION", m("request_to_companion_details",
                            m("requester_id", me.get("user_id"), "requester_name", me.get("first_name"), "table_id", s.get("table_id")),
                            "pushMsg", me.get("first_name") + " wants to leave the table."));
                }
            }
            return status(1, "Your companions have been asked.", m());
        }
        return status(1, "The manager has been asked to free the table.", m());
    }

    private Object answerUnreserve(Map<String, Object> me, Map<String, String> p) {
        if (!need(me)) return notSignedIn();
        boolean accept = "1".equals(p.get("flag"));
        server.emit(p.get("requester_id"), "USER_ACCEPT_DECLINE_REQUEST_TO_UNRESERVE_FOR_COMPANION",
                m("accept_decline_request_to_companion_details", m("flag", accept ? "1" : "0", "user_id", me.get("user_id"), "table_id", p.get("table_id")),
                        "pushMsg", me.get("first_name") + (accept ? " accepted your request." : " declined your request.")));
        return status(1, accept ? "You accepted the request." : "You declined the request.", m());
    }

    private Object withdraw(Map<String, Object> me, Map<String, String> p, boolean dropReference) {
        if (!need(me)) return notSignedIn();
        Map<String, Object> s = session(p);
        List<Object> confirmed = new ArrayList<>();
        if (s != null) {
            for (Map<String, Object> o : sessionOrders(s)) {
                if ("pending".equals(o.get("status")) && me.get("user_id").equals(o.get("user_id"))) {
                    o.put("status", "withdrawn");
                } else if ("confirmed".equals(o.get("status"))) {
                    confirmed.add(m("order_id", o.get("order_id"), "total_bill", fmt(bill(List.of(o), null).get("total"))));
                }
            }
            if (confirmed.isEmpty()) {
                list(s.get("users")).remove(me.get("user_id"));
                if (list(s.get("users")).isEmpty()) s.put("closed", true);
            }
        }
        if (dropReference) {
            requests.removeIf(r -> str(p.get("request_reference_no_id")).equals(r.get("request_reference_no_id")));
        }
        return confirmed.isEmpty() ? status(1, "Done.", m("confirmed_orders_list", confirmed))
                : status(0, "Please complete your confirmed orders first.", m("confirmed_orders_list", confirmed));
    }

    private Object leaveBranch(Map<String, Object> me, Map<String, String> p) {
        if (!need(me)) return notSignedIn();
        Map<String, Object> s = session(p);
        if (s != null) {
            for (Map<String, Object> o : sessionOrders(s)) {
                if ("confirmed".equals(o.get("status")) && me.get("user_id").equals(o.get("user_id"))) {
                    return fail(0, "Please pay for your confirmed order first.");
                }
            }
            list(s.get("users")).remove(me.get("user_id"));
            if (list(s.get("users")).isEmpty()) s.put("closed", true);
        }
        return status(1, "You have left the restaurant.", m());
    }

    private Map<String, Object> newSession(String id, String branchId, String tableId) {
        Map<String, Object> b = find(branches, "branch_id", branchId);
        Map<String, Object> s = m("session_id", id, "branch_id", branchId, "restaurant_id", b == null ? "" : b.get("restaurant_id"),
                "table_id", tableId, "users", new ArrayList<>(), "closed", false);
        sessions.put(id, s);
        return s;
    }

    private Map<String, Object> session(Map<String, String> p) {
        Map<String, Object> s = sessions.get(p.getOrDefault("session_id", ""));
        return s != null && !Boolean.TRUE.equals(s.get("closed")) ? s : null;
    }

    private Map<String, Object> openSessionOf(String userId) {
        for (Map<String, Object> s : sessions.values()) {
            if (!Boolean.TRUE.equals(s.get("closed")) && list(s.get("users")).contains(userId)) return s;
        }
        return null;
    }

    private Map<String, Object> tableOut(Map<String, Object> s, String tableId) {
        Map<String, Object> t = table(tableId);
        if (t == null) return m();
        return m("table_id", t.get("table_id"), "permanent_table_number", t.get("permanent_table_number"), "beacon_uuid", t.get("beacon_uuid"),
                "beacon_major", t.get("beacon_major"), "beacon_minor", t.get("beacon_minor"), "session_id", s == null ? "" : s.get("session_id"),
                "is_table_occupied", s == null ? "0" : "1", "is_table_occupied_by_manager", "0");
    }

    // ---- menu, cart, orders ----

    private Object branchMenu(Map<String, String> p) {
        Map<String, Object> b = null;
        for (Map<String, Object> x : branches) {
            if (x.get("parent_branch_id") == null && str(x.get("beacon_uuid")).equalsIgnoreCase(p.getOrDefault("branch_beacon_uuid", ""))
                    && (!p.containsKey("branch_id") || p.get("branch_id").equals(x.get("branch_id")))) {
                b = x;
                break;
            }
        }
        if (b == null) b = find(branches, "branch_id", p.get("branch_id"));
        if (b == null) return fail(0, "Restaurant not found.");
        Map<String, Object> r = menuOut(b, p);
        Map<String, Object> t = null;
        for (Map<String, Object> x : Api.<Map<String, Object>>list(b.get("tables"))) {
            if (str(x.get("beacon_major")).equals(p.get("beacon_major")) && str(x.get("beacon_minor")).equals(p.get("beacon_minor"))) t = x;
        }
        if (t != null) r.put("table_detail", tableOut(sessionAt(str(t.get("table_id"))), str(t.get("table_id"))));
        Map<String, Object> out = ok(r);
        out.put("IS_MENU_UPDATED", "1");
        return out;
    }

    private Map<String, Object> menuOut(Map<String, Object> b, Map<String, String> p) {
        Map<String, Object> detail = branchOut(b, p);
        detail.put("is_menu_updated", "1");
        detail.put("menu_update_time_stamp", "1");
        Map<String, Object> r = new LinkedHashMap<>(detail);
        r.put("branchDetail", detail);
        r.put("branch_detail", detail);
        List<Object> menu = new ArrayList<>();
        if (b.get("menu") != null) menu.addAll(list(menus.get(b.get("menu"))));
        r.put("menuDetail", menu);
        r.put("upsell_detail", new ArrayList<>());
        List<Object> outlets = new ArrayList<>();
        for (Object id : list(b.get("outlets"))) {
            Map<String, Object> o = find(branches, "branch_id", id);
            Map<String, Object> x = branchOut(o, p);
            x.put("is_menu_updated", "1");
            x.put("menu_update_time_stamp", "1");
            Map<String, Object> entry = new LinkedHashMap<>(x);
            entry.put("branchDetail", x);
            entry.put("menuDetail", o.get("menu") == null ? List.of() : menus.get(o.get("menu")));
            entry.put("upsell_detail", new ArrayList<>());
            outlets.add(entry);
        }
        r.put("foodcourt_id", b.get("branch_id"));
        r.put("payment_type", list(b.get("payment_options")).contains("cash") ? "1" : "2");
        r.put("foodcourt_list", outlets);
        return r;
    }

    /** A food court or cinema with its outlets' menus; otherwise the restaurant's first branch. */
    private Object foodCourtOutlets(Map<String, String> p) {
        Map<String, Object> found = null;
        for (Map<String, Object> b : filter(branches, "restaurant_id", p.get("restaurant_id"))) {
            if (found == null || (b.get("outlets") != null && found.get("outlets") == null)) found = b;
        }
        return found == null ? fail(0, "No outlets found.") : ok(menuOut(found, p));
    }

    private Object outletMenu(Map<String, String> p) {
        Map<String, Object> b = find(branches, "branch_id", p.get("branch_id"));
        return b == null ? fail(0, "Outlet not found.") : ok(menuOut(b, p));
    }

    private Object searchItems(Map<String, Object> me, Map<String, String> p) {
        String key = p.getOrDefault("item_search_key", "").toLowerCase(Locale.ROOT);
        List<Object> hits = new ArrayList<>();
        for (Map<String, Object> b : branches) {
            if (!str(p.get("restaurant_id")).equals(b.get("restaurant_id")) || b.get("menu") == null) continue;
            for (Map<String, Object> item : items(str(b.get("menu")))) {
                if (str(item.get("item_name")).toLowerCase(Locale.ROOT).contains(key) && hits.stream().noneMatch(h -> ((Map) h).get("menu_item_id").equals(item.get("menu_item_id")))) {
                    Map<String, Object> x = new LinkedHashMap<>(item);
                    x.put("branch_id", b.get("branch_id"));
                    x.put("is_favourite", me != null && list(me.get("favourites")).contains(item.get("menu_item_id")) ? "1" : "0");
                    hits.add(x);
                }
            }
        }
        return hits.isEmpty() ? fail(0, "No items found.") : ok(m("item_detail", hits));
    }

    private Object cart(Map<String, Object> me, Map<String, String> p) {
        if (!need(me)) return notSignedIn();
        String sid = p.getOrDefault("session_id", "");
        if (sid.isEmpty()) return fail(0, "No session.");
        Map<String, Object> s = sessions.get(sid);
        if ("1".equals(p.get("flag"))) {
            Map<String, Object> other = sessionAt(p.get("table_id"));
            if (other != null && !other.get("session_id").equals(sid) && !list(other.get("users")).contains(me.get("user_id"))) {
                return status(0, "This table is occupied.", tableOut(other, p.get("table_id")));
            }
            if (other != null) {
                s = other;
            } else if (s == null || Boolean.TRUE.equals(s.get("closed"))) {
                s = newSession(sid, p.getOrDefault("branch_id", ""), p.getOrDefault("table_id", ""));
            }
            if (!list(s.get("users")).contains(me.get("user_id"))) list(s.get("users")).add(me.get("user_id"));
            s.put("number_of_members", p.getOrDefault("number_of_members", "0"));
            return status(1, "Added.", tableOut(s, str(s.get("table_id"))));
        }
        if (s != null && sessionOrders(s).stream().noneMatch(o -> me.get("user_id").equals(o.get("user_id")) && !"withdrawn".equals(o.get("status")))) {
            list(s.get("users")).remove(me.get("user_id"));
            if (list(s.get("users")).isEmpty()) s.put("closed", true);
        }
        return status(1, "Removed.", m());
    }

    private Object addOrder(Map<String, Object> me, Map<String, String> p) {
        if (!need(me)) return notSignedIn();
        Map<String, Object> s = session(p);
        if (s == null) {
            s = newSession(p.getOrDefault("session_id", UUID.randomUUID().toString()), p.getOrDefault("branch_id", ""), p.getOrDefault("table_id", ""));
            list(s.get("users")).add(me.get("user_id"));
        }
        List<Object> groups = parseList(p.get("order_item"));
        boolean perBranch = !groups.isEmpty() && ((Map) groups.get(0)).containsKey("order_item");
        List<Object> made = new ArrayList<>();
        for (Object g : perBranch ? groups : List.of(m("branch_id", p.get("branch_id"), "order_item", groups))) {
            String branchId = str(((Map) g).get("branch_id"));
            Map<String, Object> b = find(branches, "branch_id", branchId);
            if (b == null) return fail(0, "Restaurant not found.");
            List<Map<String, Object>> lines = new ArrayList<>();
            for (Object it : list(((Map) g).get("order_item"))) {
                Map<String, Object> line = priceLine(b, (Map) it);
                if (line == null) return fail(0, "An item is no longer available.");
                lines.add(line);
            }
            if (lines.isEmpty()) return fail(0, "Your cart is empty.");
            Map<String, Object> o = m("order_id", String.valueOf(ids.incrementAndGet()), "user_id", me.get("user_id"), "session_id", s.get("session_id"),
                    "branch_id", branchId, "branch_name", b.get("branch_name"), "restaurant_id", b.get("restaurant_id"), "table_id", s.get("table_id"),
                    "items", lines, "status", "pending", "date_time", now(), "number_of_members", p.getOrDefault("number_of_members", "0"),
                    "is_prepayment_applicable", str(b.getOrDefault("is_prepayment_applicable", "0")), "car_details", p.getOrDefault("car_details", ""),
                    "drop_down_value", p.getOrDefault("drop_down_value", ""), "time", p.getOrDefault("time", ""));
            for (Map<String, Object> l : lines) l.put("order_id", o.get("order_id"));
            o.put("token_number", String.valueOf(100 + orders.size() + 1));
            orders.add(o);
            made.add(o.get("order_id"));
            if (Boolean.TRUE.equals(config.getOrDefault("auto_confirm_orders", true))) confirmOrder(str(o.get("order_id")));
        }
        Map<String, Object> r = sessionSnapshot(s, me);
        r.put("order_ids", made);
        return status(1, "Your order has been placed.", r);
    }

    /** One order line priced from the menu: size or item price plus paid add-ons, times quantity. */
    private Map<String, Object> priceLine(Map<String, Object> b, Map<String, Object> in) {
        String itemId = str(in.get("menu_item_id"));
        Map<String, Object> item = null;
        for (Map<String, Object> x : items(str(b.get("menu")))) {
            if (itemId.equals(x.get("menu_item_id"))) item = x;
        }
        if (item == null) return null;
        double unit = dbl(item.get("price"));
        String sizeName = "";
        Map<String, Object> size = find(list(item.get("diffrent_sizes")), "item_size_id", in.get("item_size_id"));
        if (size != null) {
            unit = dbl(size.get("price"));
            sizeName = str(size.get("type"));
        }
        int qty = Math.max(1, num(in.get("quantity")));
        List<Object> extras = new ArrayList<>();
        for (Object e : list(in.get("extra_ingredient"))) {
            Map<String, Object> known = find(list(item.get("extra_ingredient")), "extra_ingredient_id", ((Map) e).get("extra_ingredient_id"));
            if (known == null) continue;
            double price = "1".equals(known.get("is_price_applicable")) ? dbl(known.get("extra_ingredient_price")) : 0;
            unit += price;
            extras.add(m("extra_ingredient_id", known.get("extra_ingredient_id"), "extra_ingredient_name", known.get("extra_ingredient_name"),
                    "extra_ingredient_price", fmt(price), "extra_ingredient_quantity", String.valueOf(qty), "is_price_applicable", known.get("is_price_applicable"),
                    "extra_ingredient_is_price_applicable", known.get("is_price_applicable"), "extra_ingredient_parent_id", "", "order_extra_ing_id", String.valueOf(ids.incrementAndGet())));
        }
        return m("order_item_id", String.valueOf(ids.incrementAndGet()), "menu_item_id", itemId, "name", item.get("item_name"), "branch_id", b.get("branch_id"),
                "menu_id", menuIdOf(str(b.get("menu")), itemId), "category_id", categoryIdOf(str(b.get("menu")), itemId),
                "price", fmt(unit * qty), "unit_price", fmt(unit), "quantity", String.valueOf(qty), "special_notes", str(in.get("special_notes")),
                "make_it_jain", str(in.getOrDefault("make_it_jain", "0")), "make_it_one_by_two", str(in.getOrDefault("make_it_one_by_two", "0")),
                "item_size", sizeName, "item_size_id", str(in.get("item_size_id")), "is_complementary", "0", "discount_amount_or_percent", "0",
                "discount_value", "0", "final_discount_amount", "0", "is_extra_ingredient_detail", extras.isEmpty() ? "0" : "1",
                "extra_ingredient", extras, "step_details", new ArrayList<>());
    }

    private Map<String, Object> confirmOrder(String orderId) {
        Map<String, Object> o = find(orders, "order_id", orderId);
        if (o == null || !"pending".equals(o.get("status"))) return m();
        o.put("status", "confirmed");
        Map<String, Object> s = sessions.get(str(o.get("session_id")));
        Map<String, Object> bill = bill(sessionOrders(s), null);
        Map<String, Object> data = m("pushMsg", "Your order " + orderId + " is confirmed.", "order_tax", taxes(bill), "final_price", fmt(bill.get("total")), "round_of", fmt(bill.get("round_off")),
                "round_of_bill_amount", fmt(bill.get("rounded")), "table_details", tableOut(s, str(o.get("table_id"))),
                "confirm_order_details", m("order_id", orderId, "item_detail", itemsOut(List.of(o)),
                        "request_details", m("token_reference_no", str(s == null ? "" : s.get("token_reference_no")), "request_reference_no_id", str(s == null ? "" : s.get("request_reference_no_id")))));
        for (Object u : s == null ? List.of(o.get("user_id")) : list(s.get("users"))) {
            server.emit(str(u), "USER_CONFIRM_ORDER", data);
        }
        return data;
    }

    private Map<String, Object> managerOrderEvent(String orderId, String state, String event) {
        Map<String, Object> o = find(orders, "order_id", orderId);
        if (o == null) return m();
        o.put("status", state);
        if ("paid".equals(state)) o.put("payment_mode", "cash");
        Map<String, Object> rest = bill(sessionOrders(sessions.get(str(o.get("session_id")))).stream()
                .filter(x -> !"rejected".equals(x.get("status"))).collect(java.util.stream.Collectors.toList()), null);
        Map<String, Object> data = m("order_id", orderId, "branch_name", o.get("branch_name"), "token_number", o.get("token_number"),
                "total_bill", fmt(bill(List.of(o), null).get("total")), "cancel_order_details", m("order_id", orderId),
                "order_tax", taxes(rest), "final_price", fmt(rest.get("total")), "round_of", fmt(rest.get("round_off")),
                "round_of_bill_amount", fmt(rest.get("rounded")), "pushMsg", "Order " + orderId + " " + state + ".");
        server.emit(str(o.get("user_id")), event, data);
        return data;
    }

    private Object currentOrder(Map<String, Object> me, Map<String, String> p) {
        if (!need(me)) return notSignedIn();
        Map<String, Object> s = sessions.get(p.getOrDefault("session_id", ""));
        if (s == null) s = openSessionOf(str(me.get("user_id")));
        if (s == null) return status(1, "", m("order_detail", new ArrayList<>(), "branch_wise_order_details", new ArrayList<>(), "order_tax", new ArrayList<>()));
        List<Map<String, Object>> mine = sessionOrders(s);
        if (!mine.isEmpty() && mine.stream().allMatch(o -> "paid".equals(o.get("status")) || "withdrawn".equals(o.get("status")))) {
            Map<String, Object> last = mine.get(mine.size() - 1);
            s.put("closed", true);
            return status(500, "Your order is complete.", closedOut(last));
        }
        return status(1, "", sessionSnapshot(s, me));
    }

    private Map<String, Object> closedOut(Map<String, Object> o) {
        return m("order_id", o.get("order_id"), "token_number", o.get("token_number"), "counter_text_title", "Thank you",
                "counter_text_description", "Your order " + o.get("order_id") + " is complete.",
                "order_detail", m("branch_name", o.get("branch_name"), "is_prepayment_applicable", o.get("is_prepayment_applicable")));
    }

    private Map<String, Object> sessionSnapshot(Map<String, Object> s, Map<String, Object> me) {
        List<Map<String, Object>> live = new ArrayList<>();
        for (Map<String, Object> o : sessionOrders(s)) {
            if (!"withdrawn".equals(o.get("status")) && !"rejected".equals(o.get("status"))) live.add(o);
        }
        Map<String, Object> b = find(branches, "branch_id", s.get("branch_id"));
        Map<String, Object> bill = bill(live, null);
        List<Object> perBranch = new ArrayList<>();
        for (Map<String, Object> o : live) {
            perBranch.add(m("branch_id", o.get("branch_id"), "branch_name", o.get("branch_name"), "order_detail", itemsOut(List.of(o)), "order_tax", taxes(bill(List.of(o), null))));
        }
        Map<String, Object> r = m("table_detail", tableOut(s, str(s.get("table_id"))), "session_id", s.get("session_id"),
                "branch_detail", b == null ? m() : branchOut(b, Map.of()), "branch_name", b == null ? "" : b.get("branch_name"),
                "order_detail", itemsOut(live), "branch_wise_order_details", perBranch, "order_tax", taxes(bill),
                "invoice_order_detail", invoice(bill), "final_price", fmt(bill.get("total")),
                "round_of", fmt(bill.get("round_off")), "round_of_bill_amount", fmt(bill.get("rounded")),
                "order_id", live.isEmpty() ? "" : live.get(live.size() - 1).get("order_id"),
                "token_number", live.isEmpty() ? "" : live.get(live.size() - 1).get("token_number"),
                "is_prepayment_applicable", b == null ? "0" : str(b.getOrDefault("is_prepayment_applicable", "0")),
                "is_verify_email_address", me == null ? "1" : str(me.get("is_verify_email_address")), "email_verify_text", "Please verify your email address",
                "counter_text_title", "", "counter_text_description", "", "foodcourt_message", "");
        r.putAll(paymentOptions(b, bill));
        return r;
    }

    private Map<String, Object> tableAndOrder(Map<String, Object> s) {
        Map<String, Object> b = find(branches, "branch_id", s.get("branch_id"));
        List<Map<String, Object>> live = sessionOrders(s);
        return m("table_detail", tableOut(s, str(s.get("table_id"))), "branch_detail", b == null ? m() : branchOut(b, Map.of()),
                "order_detail", itemsOut(live), "order_id", live.isEmpty() ? "" : live.get(live.size() - 1).get("order_id"),
                "car_details", "", "drop_down_value", "", "details_time", "00:00");
    }

    private List<Map<String, Object>> sessionOrders(Map<String, Object> s) {
        List<Map<String, Object>> r = new ArrayList<>();
        if (s != null) {
            for (Map<String, Object> o : orders) {
                if (s.get("session_id").equals(o.get("session_id"))) r.add(o);
            }
        }
        return r;
    }

    private List<Object> itemsOut(List<Map<String, Object>> os) {
        List<Object> r = new ArrayList<>();
        for (Map<String, Object> o : os) {
            for (Object l : list(o.get("items"))) {
                Map<String, Object> x = new LinkedHashMap<>((Map) l);
                x.put("order_status", "confirmed".equals(o.get("status")) || "paid".equals(o.get("status")) ? "1" : "0");
                r.add(x);
            }
        }
        return r;
    }

    /** subtotal, tax, discount and totals of some orders; promo applies a promo code. */
    private Map<String, Object> bill(List<Map<String, Object>> os, Map<String, Object> promo) {
        double sub = 0;
        for (Map<String, Object> o : os) {
            for (Object l : list(o.get("items"))) sub += dbl(((Map) l).get("price"));
        }
        double disc = 0;
        for (Map<String, Object> o : os) {
            if (o.get("promo") != null && promo == null) promo = (Map) o.get("promo");
        }
        if (promo != null && sub >= dbl(promo.get("min_bill"))) {
            disc = promo.get("percent") != null ? Math.min(sub * dbl(promo.get("percent")) / 100, promo.get("max") == null ? sub : dbl(promo.get("max"))) : Math.min(sub, dbl(promo.get("flat")));
        }
        double tax = Math.round((sub - disc) * dbl(config.getOrDefault("tax_percent", 0))) / 100.0;
        double total = sub - disc + tax;
        double rounded = Math.round(total);
        return m("subtotal", sub, "discount", disc, "tax", tax, "total", total, "rounded", rounded, "round_off", rounded - total, "promo", promo);
    }

    private List<Object> taxes(Map<String, Object> bill) {
        return List.of(m("tax_id", "1", "tax_name", "GST", "tax_percentage", fmt(config.getOrDefault("tax_percent", 0)), "tax_amount", fmt(bill.get("tax"))));
    }

    private Map<String, Object> invoice(Map<String, Object> bill) {
        return m("subtotal_title", "Subtotal", "subtotal_amount", fmt(bill.get("subtotal")), "tax_title", "Taxes", "tax_amount", fmt(bill.get("tax")),
                "discount_title", "Discount", "discount_amount", fmt(bill.get("discount")), "round_off_title", "Round off", "round_off_amount", fmt(bill.get("round_off")),
                "total_bill_title", "Total", "total_bill_amount", fmt(bill.get("rounded")), "round_of_bill_amount", fmt(bill.get("rounded")),
                "discount_details", List.of(m("title", "Discount", "amount", fmt(bill.get("discount")))));
    }

    private Map<String, Object> paymentOptions(Map<String, Object> b, Map<String, Object> bill) {
        List<Object> opts = new ArrayList<>();
        List<Object> allowed = b == null ? List.of() : list(b.get("payment_options"));
        double total = dbl(bill.get("rounded"));
        Map<String, Object> cash = null, online = null;
        if (allowed.contains("cash")) {
            double d = total * dbl(b.getOrDefault("cash_discount_percent", 0)) / 100;
            cash = m("payment_mode", "Cash", "name", "Cash", "is_cash1_online2", "1", "master_payment_api_id", "0", "is_active", "1", "is_default_selection", "1",
                    "discount_amount", fmt(d), "amount", fmt(total - d), "discount_title", "Cash discount");
            opts.add(cash);
        }
        if (allowed.contains("online")) {
            double d = total * dbl(b.getOrDefault("online_discount_percent", 0)) / 100;
            online = m("payment_mode", "Paytm", "name", "Paytm", "is_cash1_online2", "2", "master_payment_api_id", "1", "is_active", "1",
                    "is_default_selection", cash == null ? "1" : "0", "discount_amount", fmt(d), "amount", fmt(total - d), "discount_title", "Online discount");
            opts.add(online);
        }
        Map<String, Object> cover = b == null ? null : (Map) b.get("cover_charges");
        return m("payment_api", opts, "cash_payment", cash == null ? m() : cash, "online_payment", online == null ? m() : online,
                "is_cover_charge_applicable", cover == null ? "0" : "1", "cover_charges_amount", cover == null ? "0" : str(cover.get("amount")),
                "cover_charge_title", "Cover charge", "no_payment_option_available_message", opts.isEmpty() ? "No payment option is available." : "");
    }

    private Object discount(Map<String, Object> me, Map<String, String> p) {
        if (!need(me)) return notSignedIn();
        Map<String, Object> s = session(p);
        if (s == null) return fail(0, "No open order.");
        return status(1, "", sessionSnapshot(s, me));
    }

    private Object reminder(Map<String, Object> me, Map<String, String> p) {
        if (!need(me)) return notSignedIn();
        Map<String, Object> s = session(p);
        if (s == null) return fail(0, "No open order.");
        long pending = sessionOrders(s).stream().filter(o -> "pending".equals(o.get("status"))).count();
        if (pending == 0) return fail(0, "There is no pending order to remind about.");
        requests.add(m("type", "reminder", "session_id", s.get("session_id"), "user_id", me.get("user_id")));
        return status(1, "The restaurant has been reminded of your order.", m());
    }

    private Object saveOrder(Map<String, Object> me, Map<String, String> p) {
        if (!need(me)) return notSignedIn();
        Map<String, Object> b = find(branches, "branch_id", p.get("branch_id"));
        if (b == null) return fail(0, "Restaurant not found.");
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Object it : parseList(p.get("order_item"))) {
            Map<String, Object> l = priceLine(b, (Map) it);
            if (l != null) lines.add(l);
        }
        if (lines.isEmpty()) return fail(0, "Nothing to save.");
        Map<String, Object> o = m("order_id", String.valueOf(ids.incrementAndGet()), "user_id", me.get("user_id"), "name", p.getOrDefault("name", ""),
                "branch_id", b.get("branch_id"), "restaurant_id", b.get("restaurant_id"), "items", lines, "date_time", now(), "is_prepare_menu_order", "1");
        savedOrders.add(o);
        return status(1, "Your order has been saved.", m("order_id", o.get("order_id")));
    }

    /** Saved orders grouped by branch, each group with its count and orders. */
    private Object savedList(Map<String, Object> me, Map<String, String> p) {
        if (!need(me)) return notSignedIn();
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Map<String, Object> o : savedOrders) {
            if (!me.get("user_id").equals(o.get("user_id"))) continue;
            if (p.containsKey("branch_id") && !p.get("branch_id").equals(o.get("branch_id"))) continue;
            Map<String, Object> g = groups.computeIfAbsent(str(o.get("branch_id")), id -> {
                Map<String, Object> b = find(branches, "branch_id", id);
                Map<String, Object> x = branchOut(b, Map.of());
                x.putAll(m("branch_city", x.get("city_name"), "branch_landmark", x.get("landmark"), "branch_state", "", "branch_country", "",
                        "branch_zipcode", "", "order_detail", new ArrayList<>()));
                return x;
            });
            list(g.get("order_detail")).add(m("order_id", o.get("order_id"), "save_order_reference_id", o.get("order_id"), "name", o.get("name"),
                    "date_time", o.get("date_time"), "is_prepare_menu_order", "1", "total_bill", fmt(bill(List.of(o), null).get("subtotal"))));
        }
        for (Map<String, Object> g : groups.values()) g.put("count_saved_order", String.valueOf(list(g.get("order_detail")).size()));
        if (groups.isEmpty()) return fail(0, "You have no saved orders.");
        return ok(page(new ArrayList<>(groups.values()), p));
    }

    private Object savedDetail(Map<String, Object> me, Map<String, String> p) {
        if (!need(me)) return notSignedIn();
        Map<String, Object> o = find(savedOrders, "order_id", p.get("order_id"));
        if (o == null || !me.get("user_id").equals(o.get("user_id"))) return fail(0, "Order not found.");
        List<Object> items = new ArrayList<>();
        for (Object l : itemsOut(List.of(o))) {
            Map<String, Object> x = (Map) l;
            x.put("step_details", x.get("extra_ingredient"));
            items.add(x);
        }
        return ok(m("order_details", m("order_id", o.get("order_id"), "name", o.get("name"), "branch_id", o.get("branch_id"),
                "total_bill", fmt(bill(List.of(o), null).get("subtotal"))), "item_details", items));
    }

    private Object deleteSaved(Map<String, Object> me, Map<String, String> p) {
        if (!need(me)) return notSignedIn();
        boolean removed = savedOrders.removeIf(o -> str(p.get("order_id")).equals(o.get("order_id")) && me.get("user_id").equals(o.get("user_id")));
        return removed ? status(1, "Saved order removed.", m()) : fail(0, "Order not found.");
    }

    private Object history(Map<String, Object> me, Map<String, String> p) {
        if (!need(me)) return notSignedIn();
        boolean past = "1".equals(p.get("is_past_order"));
        List<Object> r = new ArrayList<>();
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> o : orders) {
            if (me.get("user_id").equals(o.get("user_id"))) mine.add(o);
        }
        Collections.reverse(mine);
        for (Map<String, Object> o : mine) {
            boolean done = "paid".equals(o.get("status")) || "withdrawn".equals(o.get("status")) || "rejected".equals(o.get("status"));
            if (done != past) continue;
            if (p.containsKey("branch_id") && !p.get("branch_id").isEmpty() && !p.get("branch_id").equals(o.get("branch_id"))) continue;
            r.add(historyOut(o));
        }
        int offset = num(p.get("paging_offset"));
        return status(1, "", new ArrayList<>(r.subList(Math.min(offset, r.size()), Math.min(offset + 10, r.size()))), "ORDER_COUNT", String.valueOf(r.size()));
    }

    private Map<String, Object> historyOut(Map<String, Object> o) {
        Map<String, Object> b = find(branches, "branch_id", o.get("branch_id"));
        return m("order_id", o.get("order_id"), "total_bill", fmt(bill(List.of(o), null).get("rounded")), "branch_id", o.get("branch_id"),
                "branch_name", o.get("branch_name"), "address", b == null ? "" : b.get("address"), "invoice_no", "INV" + o.get("order_id"),
                "date_time", o.get("date_time"), "token_number", o.get("token_number"), "is_prepayment_applicable", o.get("is_prepayment_applicable"),
                "is_prepayment_served", "0", "is_refundable", "0", "is_cash_and_carry_order", "0", "is_fail", "failed".equals(o.get("payment_state")) ? "1" : "0",
                "is_refund_requested", o.containsKey("refund_requested") ? "1" : "0", "is_food_court_cinema_order", b != null && b.get("parent_branch_id") != null ? "1" : "0",
                "is_qr_payment_applicable", "0", "order_status_title", statusTitle(o), "refundable_amount", "0", "cash_and_carry_text", "", "qr_payment_reference_text", "",
                "order_item", itemsOut(List.of(o)));
    }

    private String statusTitle(Map<String, Object> o) {
        switch (str(o.get("status"))) {
            case "paid": return "Paid";
            case "confirmed": return "Confirmed";
            case "withdrawn": return "Cancelled";
            case "rejected": return "Rejected";
            default: return "Pending";
        }
    }

    private Object orderDetail(Map<String, Object> me, Map<String, String> p) {
        if (!need(me)) return notSignedIn();
        Map<String, Object> o = find(orders, "order_id", p.get("order_id"));
        if (o == null || !me.get("user_id").equals(o.get("user_id"))) return fail(0, "Order not found.");
        Map<String, Object> r = historyOut(o);
        Map<String, Object> bill = bill(List.of(o), null);
        r.put("invoice_order_detail", invoice(bill));
        r.put("order_tax", taxes(bill));
        r.put("order_detail", itemsOut(List.of(o)));
        r.put("payment_mode", str(o.get("payment_mode")));
        if ("1".equals(p.get("is_from_reorder"))) {
            List<Object> available = new ArrayList<>();
            for (Object l : itemsOut(List.of(o))) {
                Map<String, Object> b = find(branches, "branch_id", o.get("branch_id"));
                if (b != null && items(str(b.get("menu"))).stream().anyMatch(i -> i.get("menu_item_id").equals(((Map) l).get("menu_item_id")))) available.add(l);
            }
            r.put("order_item", available);
            r.put("message", available.size() == list(o.get("items")).size() ? "" : "Some items are no longer available.");
        }
        return ok(r);
    }

    private Object prepaid(Map<String, Object> me) {
        if (!need(me)) return notSignedIn();
        List<Object> served = new ArrayList<>(), unserved = new ArrayList<>();
        for (Map<String, Object> o : orders) {
            if (me.get("user_id").equals(o.get("user_id")) && "1".equals(o.get("is_prepayment_applicable"))) {
                Map<String, Object> x = historyOut(o);
                x.put("item_detail", itemsOut(List.of(o)));
                ("paid".equals(o.get("status")) ? served : unserved).add(x);
            }
        }
        return ok(m("serverd_order", served, "unserverd_order", unserved));
    }

    private Object coverCharges(Map<String, Object> me, Map<String, String> p) {
        if (!need(me)) return notSignedIn();
        Map<String, Object> b = find(branches, "branch_id", p.get("branch_id"));
        if (b == null || b.get("cover_charges") == null) return fail(0, "No cover charges at this restaurant.");
        double total = dbl(((Map) b.get("cover_charges")).get("amount")), used = 0;
        List<Object> hist = new ArrayList<>();
        for (Map<String, Object> o : orders) {
            if (me.get("user_id").equals(o.get("user_id")) && b.get("branch_id").equals(o.get("branch_id")) && o.get("cover_used") != null) {
                used += dbl(o.get("cover_used"));
                hist.add(m("title", "Order " + o.get("order_id"), "order_date", o.get("date_time"), "cover_charges_amount", fmt(o.get("cover_used"))));
            }
        }
        return ok(m("branch_name", b.get("branch_name"), "cover_charges_amount", fmt(total), "available_cover_charges_amount", fmt(Math.max(0, total - used)),
                "is_amount_or_precentage", "1", "is_recharge_amount", "0", "expire_date", "", "is_expire_color_applicable", "0", "cover_charges_history", hist));
    }

    private Object favourites(Map<String, Object> me) {
        if (!need(me)) return notSignedIn();
        List<Object> r = new ArrayList<>();
        for (Object id : list(me.get("favourites"))) {
            for (Map<String, Object> b : branches) {
                for (Map<String, Object> i : b.get("menu") == null ? List.<Map<String, Object>>of() : items(str(b.get("menu")))) {
                    if (id.equals(i.get("menu_item_id")) && r.stream().noneMatch(x -> id.equals(((Map) x).get("menu_item_id")))) {
                        Map<String, Object> x = new LinkedHashMap<>(i);
                        x.putAll(branchOut(b, Map.of()));
                        x.put("is_favourite", "1");
                        r.add(x);
                    }
                }
            }
        }
        return r.isEmpty() ? fail(0, "You have no favourites yet.") : ok(r);
    }

    private Object favourite(Map<String, Object> me, Map<String, String> p) {
        if (!need(me)) return notSignedIn();
        List<Object> f = list(me.get("favourites"));
        f.remove(p.get("item_id"));
        if ("1".equals(p.get("is_favourite"))) f.add(p.get("item_id"));
        me.put("favourites", f);
        return status(1, "1".equals(p.get("is_favourite")) ? "Added to favourites." : "Removed from favourites.", m("is_favourite", p.get("is_favourite")));
    }

    private Object invoiceMail(Map<String, String> p) {
        Map<String, Object> o = find(orders, "order_id", p.get("order_id"));
        if (o == null) return fail(0, "Order not found.");
        Map<String, Object> u = user(str(o.get("user_id")));
        return status(1, "The invoice has been mailed to " + u.get("email_address"), m("pdf_url", "invoice/INV" + o.get("order_id") + ".pdf"));
    }

    // ---- payment ----

    private Map<String, Object> promoOf(String code) {
        for (Object x : list(config.get("promocodes"))) {
            if (str(((Map) x).get("code")).equalsIgnoreCase(code)) return (Map) x;
        }
        return null;
    }

    private Object promo(Map<String, Object> me, Map<String, String> p) {
        if (!need(me)) return notSignedIn();
        Map<String, Object> s = session(p);
        Map<String, Object> pr = promoOf(p.getOrDefault("promocode_text", ""));
        if (pr == null) return fail(0, "Invalid promo code.");
        if (s == null) return fail(0, "No open order.");
        Map<String, Object> bill = bill(sessionOrders(s), pr);
        if (dbl(bill.get("discount")) <= 0) return fail(0, "This promo code does not apply to your bill.");
        for (Map<String, Object> o : sessionOrders(s)) o.put("promo", pr);
        return status(1, "Promo code applied.", sessionSnapshot(s, me));
    }

    private Object makePayment(Map<String, Object> me, Map<String, String> p) {
        if (!need(me)) return notSignedIn();
        Map<String, Object> s = session(p);
        if (s == null) return fail(0, "No open order.");
        List<Map<String, Object>> due = new ArrayList<>();
        for (Map<String, Object> o : sessionOrders(s)) {
            if ("confirmed".equals(o.get("status")) || ("pending".equals(o.get("status")) && "1".equals(o.get("is_prepayment_applicable")))) due.add(o);
        }
        if (due.isEmpty()) return fail(0, "There is nothing to pay yet.");
        String payId = String.valueOf(ids.incrementAndGet());
        for (Map<String, Object> o : due) {
            o.put("payment_id", payId);
            o.put("payment_mode", p.getOrDefault("payment_mode", ""));
            o.put("payment_state", "initiated");
        }
        Map<String, Object> r = sessionSnapshot(s, me);
        r.putAll(m("order_id", payId, "paytm_checksum", "", "online_payment_validate_code", "", "mobikwik_success_code", "0", "mobikwik_user_cancel_code", "43",
                "amount", fmt(bill(due, null).get("rounded")), "banner_url", "", "offer_url", ""));
        return status(1, "", r);
    }

    private List<Map<String, Object>> paymentOrders(String id) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> o : orders) {
            if (str(id).equals(o.get("payment_id")) || str(id).equals(o.get("order_id"))) r.add(o);
        }
        return r;
    }

    private Object cashPayment(Map<String, Object> me, Map<String, String> p) {
        if (!need(me)) return notSignedIn();
        Map<String, Object> s = session(p);
        if (s == null) return fail(0, "No open order.");
        List<Map<String, Object>> due = new ArrayList<>();
        for (Map<String, Object> o : sessionOrders(s)) {
            if ("confirmed".equals(o.get("status"))) {
                o.put("payment_mode", "cash");
                o.put("payment_state", "cash_requested");
                due.add(o);
            }
        }
        if (due.isEmpty()) return fail(0, "There is nothing to pay yet.");
        requests.add(m("type", "cash", "session_id", s.get("session_id"), "user_id", me.get("user_id")));
        Map<String, Object> last = due.get(due.size() - 1);
        return status(1, "The manager will collect the payment.", m("order_id", last.get("order_id"), "token_number", last.get("token_number"),
                "counter_text_title", "Payment requested", "counter_text_description", "Please pay " + fmt(bill(due, null).get("rounded")) + " at the counter."));
    }

    /** The app reports a gateway's outcome; only a success the gateway confirmed (markGatewayPaid) pays the order. */
    private Object gatewayResult(Map<String, Object> me, Map<String, String> p) {
        if (!need(me)) return notSignedIn();
        List<Map<String, Object>> os = paymentOrders(p.get("order_id"));
        if (os.isEmpty()) return fail(0, "Order not found.");
        boolean paid = os.stream().allMatch(o -> Boolean.TRUE.equals(o.get("gateway_paid")));
        for (Map<String, Object> o : os) {
            o.put("payment_state", paid ? "paid" : "failed");
            if (paid) o.put("status", "paid");
        }
        Map<String, Object> last = os.get(os.size() - 1);
        if (!paid) {
            return status(0, "The payment was not completed.", m("order_id", last.get("order_id"), "undo_title", "Payment failed", "undo_message", "Your payment was not received."));
        }
        return status(1, "Payment successful.", m("order_id", last.get("order_id"), "token_number", last.get("token_number"),
                "counter_text_title", "Paid", "counter_text_description", "Thank you for your payment.",
                "is_verify_email_address", str(me.get("is_verify_email_address")), "email_verify_text", "Please verify your email address",
                "order_detail", m("branch_name", last.get("branch_name"), "is_prepayment_applicable", last.get("is_prepayment_applicable"))));
    }

    private Object paymentFailed(Map<String, Object> me, Map<String, String> p) {
        if (!need(me)) return notSignedIn();
        for (Map<String, Object> o : paymentOrders(p.get("order_id"))) {
            o.put("payment_state", "failed");
            o.put("payment_fail_reason", p.getOrDefault("reason", ""));
        }
        return status(1, "The payment was cancelled.", m("order_id", p.getOrDefault("order_id", "")));
    }

    private Object paymentStatus(Map<String, Object> me, Map<String, String> p) {
        if (!need(me)) return notSignedIn();
        List<Map<String, Object>> os = paymentOrders(p.getOrDefault("order_id", ""));
        if (os.isEmpty() && p.containsKey("session_id")) os = sessionOrders(sessions.get(p.get("session_id")));
        if (os.isEmpty()) return fail(0, "Order not found.");
        Map<String, Object> last = os.get(os.size() - 1);
        boolean paid = "paid".equals(last.get("status"));
        return status(1, "", m("order_id", last.get("order_id"), "is_online_payment_success", paid ? "1" : "0",
                "is_process_to_payment", paid || "failed".equals(last.get("payment_state")) ? "0" : "1",
                "order_message", paid ? "Your payment was received." : "Your payment has not been received.", "branch_name", last.get("branch_name"),
                "undo_title", "Payment pending", "undo_message", "We have not received your payment.", "order_detail", m("branch_name", last.get("branch_name"))));
    }

    private Object processToPayment(Map<String, Object> me, Map<String, String> p) {
        if (!need(me)) return notSignedIn();
        Map<String, Object> o = find(orders, "order_id", p.get("order_id"));
        if (o == null) return fail(0, "Order not found.");
        boolean paid = "paid".equals(o.get("status"));
        return status(1, "", m("status_code", paid ? "1" : "0", "order_status_title", paid ? "Payment received" : "Payment not received; please pay again"));
    }

    private Object refund(Map<String, Object> me, Map<String, String> p) {
        if (!need(me)) return notSignedIn();
        Map<String, Object> o = find(orders, "order_id", p.get("order_id"));
        if (o == null) return fail(0, "Order not found.");
        if (!"failed".equals(o.get("payment_state")) && !"paid".equals(o.get("status"))) return fail(0, "No payment to refund.");
        o.put("refund_requested", now());
        return status(1, "Your refund request has been mailed.", m("order_status_title", "Refund requested"));
    }

    private Object scanQr(Map<String, Object> me, Map<String, String> p) {
        if (!need(me)) return notSignedIn();
        String code = p.getOrDefault("scanqr_manager_to_covert_customer", "");
        for (Map<String, Object> b : branches) {
            if (code.equalsIgnoreCase("PAY-" + b.get("branch_id"))) {
                Map<String, Object> r = branchOut(b, Map.of());
                r.putAll(m("is_qr_payment_branch_code", "1", "is_qr_user_invoice_code", "0", "branch_detail", branchOut(b, Map.of())));
                r.putAll(paymentOptions(b, bill(List.of(), null)));
                r.put("payment_options", r.get("payment_api"));
                return ok(r);
            }
        }
        for (Map<String, Object> s : sessions.values()) {
            if (code.equalsIgnoreCase("INV-" + s.get("session_id")) && !Boolean.TRUE.equals(s.get("closed"))) {
                if (!list(s.get("users")).contains(me.get("user_id"))) list(s.get("users")).add(me.get("user_id"));
                Map<String, Object> r = sessionSnapshot(s, me);
                r.putAll(m("is_qr_payment_branch_code", "0", "is_qr_user_invoice_code", "1"));
                return ok(r);
            }
        }
        return fail(0, "This QR code is not valid.");
    }

    private Object resetQr(Map<String, Object> me, Map<String, String> p) {
        if (me != null) me.remove("qr_code");
        return status(1, "", m("scanqr_manager_to_covert_customer", p.getOrDefault("scanqr_manager_to_covert_customer", "")));
    }

    private Object qrDiscount(Map<String, Object> me, Map<String, String> p) {
        if (!need(me)) return notSignedIn();
        Map<String, Object> b = find(branches, "branch_id", p.get("branch_id"));
        double amount = dbl(p.get("amount_pay"));
        if (b == null || amount <= 0) return fail(0, "Please enter a valid amount.");
        double d = "1".equals(p.get("is_show_discount")) ? amount * dbl(b.getOrDefault("online_discount_percent", 0)) / 100 : 0;
        Map<String, Object> bill = m("subtotal", amount, "discount", d, "tax", 0.0, "round_off", Math.round(amount - d) - (amount - d), "rounded", (double) Math.round(amount - d), "total", amount - d);
        Map<String, Object> r = invoice(bill);
        r.putAll(m("full_text", "You pay " + fmt(bill.get("rounded")), "highlight", fmt(bill.get("rounded"))));
        return ok(r);
    }

    private Object qrPay(Map<String, Object> me, Map<String, String> p) {
        if (!need(me)) return notSignedIn();
        Map<String, Object> b = find(branches, "branch_id", p.get("branch_id"));
        double amount = dbl(p.get("amount_pay"));
        if (b == null || amount <= 0) return fail(0, "Please enter a valid amount.");
        Map<String, Object> o = m("order_id", String.valueOf(ids.incrementAndGet()), "user_id", me.get("user_id"), "session_id", "", "branch_id", b.get("branch_id"),
                "branch_name", b.get("branch_name"), "restaurant_id", b.get("restaurant_id"), "status", "confirmed", "date_time", now(), "is_prepayment_applicable", "0",
                "payment_mode", p.getOrDefault("payment_mode", ""), "payment_state", "initiated", "token_number", "",
                "items", List.of(m("order_item_id", String.valueOf(ids.incrementAndGet()), "menu_item_id", "", "name", "Amount paid by QR", "price", fmt(amount), "quantity", "1")));
        o.put("payment_id", o.get("order_id"));
        orders.add(o);
        return status(1, "", m("order_id", o.get("order_id"), "paytm_checksum", "", "online_payment_validate_code", "", "mobikwik_success_code", "0",
                "mobikwik_user_cancel_code", "43", "is_verify_email_address", str(me.get("is_verify_email_address")), "email_verify_text", ""));
    }

    private void addCredit(Map<String, Object> u, double amount, String title) {
        u.put("credit", fmt(dbl(u.get("credit")) + amount));
        List<Object> h = list(u.get("credit_history"));
        h.add(m("title", title, "cashback_amount", fmt(amount), "date", now(), "is_cashback_earn", "1", "expiries_date", ""));
        u.put("credit_history", h);
    }

    private Object credits(Map<String, Object> me, Map<String, String> p) {
        if (!need(me)) return notSignedIn();
        List<Object> cover = new ArrayList<>();
        for (Map<String, Object> b : branches) {
            if (b.get("cover_charges") != null) {
                cover.add(m("branch_id", b.get("branch_id"), "cover_charge_branch_name", b.get("branch_name"), "cover_charge_branch_amount", str(((Map) b.get("cover_charges")).get("amount"))));
            }
        }
        return ok(m("drasafen_credit", str(me.getOrDefault("credit", "0")), "available_promotional_cashback", str(me.getOrDefault("credit", "0")),
                "cashback_history", page(list(me.get("credit_history")), p), "cover_charges_branch", cover,
                "credit_expire_date_prefix", "Expires on", "credit_order_date_prefix", "Earned on"));
    }

    private Object creditHistory(Map<String, Object> me, Map<String, String> p) {
        if (!need(me)) return notSignedIn();
        boolean app = "1".equals(p.get("is_drasafen_credit"));
        List<Object> offersOut = new ArrayList<>();
        if (!app) {
            for (Map<String, Object> o : offers) {
                offersOut.add(m("title", o.get("offer_name"), "offer_description", o.get("offer_description"), "offer_url", "", "is_open_offer_detail", "0",
                        "branch_name", find(branches, "branch_id", o.get("branch_id")).get("branch_name"), "address", find(branches, "branch_id", o.get("branch_id")).get("address"),
                        "is_amount_or_precentage", "0"));
            }
        }
        return ok(m("total_credit_amount", str(me.getOrDefault("credit", "0")), "available_promotional_cashback", str(me.getOrDefault("credit", "0")),
                "cashback_history", page(list(me.get("credit_history")), p), "drasafen_credit_offer", offersOut));
    }

    // ---- rating ----

    private Object rate(Map<String, Object> me, Map<String, String> p) {
        if (!need(me)) return notSignedIn();
        int r = num(p.get("rating"));
        if (r < 1 || r > 5) return fail(0, "Please choose a rating from 1 to 5.");
        ratings.removeIf(x -> me.get("user_id").equals(x.get("user_id")) && str(p.get("item_id")).equals(x.get("item_id")) && str(p.get("order_id")).equals(x.get("order_id")));
        ratings.add(m("user_id", me.get("user_id"), "item_id", p.get("item_id"), "order_id", p.get("order_id"), "rating", r));
        double sum = 0;
        int n = 0;
        for (Map<String, Object> x : ratings) {
            if (str(p.get("item_id")).equals(x.get("item_id"))) {
                sum += num(x.get("rating"));
                n++;
            }
        }
        return status(1, "Thank you for rating.", m("avg_ratings", String.format(Locale.ROOT, "%.1f", sum / n)));
    }

    private Object addFeedback(Map<String, Object> me, Map<String, String> p) {
        if (!need(me)) return notSignedIn();
        Map<String, Object> o = find(orders, "order_id", p.get("order_id"));
        if (o == null || !me.get("user_id").equals(o.get("user_id"))) return fail(0, "Order not found.");
        Map<String, Object> f = new LinkedHashMap<>(p);
        f.remove("access_token");
        feedback.add(f);
        return status(1, "Thank you for your feedback.", m("order_id", p.get("order_id")));
    }

    // ---- helpers ----

    private List<Object> page(List<Object> all, Map<String, String> p) {
        int offset = num(p.get("paging_offset"));
        return new ArrayList<>(all.subList(Math.min(offset, all.size()), Math.min(offset + 10, all.size())));
    }

    private List<Map<String, Object>> items(String menuKey) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Object mn : list(menus.get(menuKey))) {
            for (Object c : list(((Map) mn).get("category_detail"))) {
                for (Object i : list(((Map) c).get("item_detail"))) r.add((Map) i);
            }
        }
        return r;
    }

    private String menuIdOf(String menuKey, String itemId) {
        for (Object mn : list(menus.get(menuKey))) {
            for (Object c : list(((Map) mn).get("category_detail"))) {
                if (find(list(((Map) c).get("item_detail")), "menu_item_id", itemId) != null) return str(((Map) mn).get("menu_id"));
            }
        }
        return "";
    }

    private String categoryIdOf(String menuKey, String itemId) {
        for (Object mn : list(menus.get(menuKey))) {
            for (Object c : list(((Map) mn).get("category_detail"))) {
                if (find(list(((Map) c).get("item_detail")), "menu_item_id", itemId) != null) return str(((Map) c).get("category_id"));
            }
        }
        return "";
    }

    private Map<String, Object> userByMobile(String code, String mobile) {
        for (Map<String, Object> u : users) {
            if (mobile.equals(u.get("mobile_number")) && code.equals(u.get("country_code"))) return u;
        }
        return null;
    }

    private Map<String, Object> nearestCity(double lat, double lng) {
        Map<String, Object> best = cities.isEmpty() ? null : cities.get(0);
        for (Map<String, Object> c : cities) {
            if (km(lat, lng, dbl(c.get("latitude")), dbl(c.get("longitude"))) < km(lat, lng, dbl(best.get("latitude")), dbl(best.get("longitude")))) best = c;
        }
        return best;
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private List<Object> parseList(String s) {
        if (s == null || s.isEmpty()) return new ArrayList<>();
        try {
            return json.readValue(s, List.class);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    static <T> List<T> list(Object o) {
        return o instanceof List ? (List) o : new ArrayList<>();
    }

    static Map<String, Object> find(List<Map<String, Object>> l, String key, Object value) {
        if (value == null) return null;
        for (Map<String, Object> x : l) {
            if (str(value).equals(str(x.get(key)))) return x;
        }
        return null;
    }

    static List<Map<String, Object>> filter(List<Map<String, Object>> l, String key, Object value) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> x : l) {
            if (value != null && str(value).equals(str(x.get(key)))) r.add(x);
        }
        return r;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    static int num(Object o) {
        try {
            return (int) Double.parseDouble(str(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double dbl(Object o) {
        try {
            return Double.parseDouble(str(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String fmt(Object o) {
        return String.format(Locale.ROOT, "%.2f", dbl(o));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private boolean need(Map<String, Object> me) {
        return me != null;
    }

    private Map<String, Object> notSignedIn() {
        return fail(503, "Please sign in again.");
    }

    Map<String, Object> ok(Object result) {
        return status(1, "", result);
    }

    Map<String, Object> fail(int code, String message) {
        return status(code, message, m());
    }

    Map<String, Object> status(int code, String message, Object result, Object... extra) {
        Map<String, Object> r = m("STATUS", code, "MESSAGE", message, "RESULT", result, "APP_VERSION", config.get("APP_VERSION"));
        r.putAll(m(extra));
        return r;
    }
}
