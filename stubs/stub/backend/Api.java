/*
 * Stand-in backend (see BackendServer): the endpoints' logic over in-memory data seeded from seed.json.
 * Every answer is computed from that data and the request; key names and nesting follow what the app's
 * callbacks read. STATUS: 1 ok, 0 failure (MESSAGE says why), 2 OTP already sent, 3 number in use,
 * 500 the table's bill is settled (go to rating), 501 the table session ended without a bill (sign the
 * table out), 503 session expired (bad access token), 509 blocked user.
 * Online payments stay unpaid: only a gateway success that a test sets (markGatewayPaid) pays an order.
 */
package stub.backend;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.stream.Collectors;

@SuppressWarnings({"unchecked", "rawtypes"})
public class Api {

    private final BackendServer server;
    private final ObjectMapper json = new ObjectMapper();
    private final Random random = new Random();

    Map<String, Object> config, menus, upsells;
    /** The tables of the store: countries, cities, landmarks, cuisines, restaurants, branches, offers, users, orders,
     *  sessions, saved_orders, requests, ratings, feedback, no_match. */
    final Map<String, List<Map<String, Object>>> db = new LinkedHashMap<>();
    /** mobile (country code + number) -> {otp, sent_at, verified, used}. */
    final Map<String, Map<String, Object>> otps = new LinkedHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(9000);
    /** Placed and saved orders are numbered on from the seed's last order (5007, 5008, ...). */
    private final AtomicInteger orderIds = new AtomicInteger();

    Api(BackendServer server, Map<String, Object> seed) {
        this.server = server;
        load(seed);
    }

    synchronized void load(Map<String, Object> seed) {
        Map<String, Object> copy = json.convertValue(seed, Map.class);
        config = (Map) copy.remove("config");
        menus = (Map) copy.remove("menus");
        upsells = (Map) copy.getOrDefault("upsells", new LinkedHashMap<>());
        copy.remove("upsells");
        for (String k : menus.keySet()) for (Map<String, Object> it : items(k)) it.putIfAbsent("avg_ratings", "0"); // an unrated item: 0 stars
        db.clear();
        for (String t : new String[]{"countries", "cities", "landmarks", "cuisines", "restaurants", "branches", "offers", "users", "orders",
                "sessions", "saved_orders", "requests", "ratings", "feedback", "no_match"}) {
            db.put(t, new ArrayList<>(list(copy.get(t))));
        }
        otps.clear();
        orderIds.set(t("orders").stream().mapToInt(o -> Integer.parseInt(str(o.get("order_id")))).max().orElse(5000));
        for (Map<String, Object> u : t("users")) u.putIfAbsent("access_token", token());
        for (Map<String, Object> s : t("sessions")) s.putIfAbsent("closed", false);
        int token = 100;
        for (String k : new String[]{"orders", "saved_orders"}) {
            for (Map<String, Object> o : t(k)) {
                Map<String, Object> b = branch(o.get("branch_id"));
                List<Map<String, Object>> lines = new ArrayList<>();
                for (Object it : list(o.get("items"))) {
                    Map<String, Object> in = new LinkedHashMap<>((Map) it);
                    List<Object> choices = new ArrayList<>();
                    for (Object e : list(in.remove("extras"))) choices.add(m("extra_ingredient_id", e, "extra_ingredient_quantity", str(in.get("quantity"))));
                    for (Object e : list(in.remove("steps"))) choices.add(m("extra_ingredient_id", e));
                    in.put("extra_ingredient", choices);
                    Object line = priceLine(b, in);
                    if (line instanceof Map) lines.add((Map) line);
                }
                o.put("items", lines);
                o.putIfAbsent("restaurant_id", b.get("restaurant_id"));
                o.putIfAbsent("session_id", "");
                o.putIfAbsent("token_number", String.valueOf(++token));
                o.putIfAbsent("prepaid", "1".equals(b.get("is_prepayment_applicable")) ? "1" : "0");
                for (Map<String, Object> l : lines) l.put("order_id", o.get("order_id"));
            }
        }
    }

    List<Map<String, Object>> t(String table) {
        return db.get(table);
    }

    // ---- test and manager hooks ----

    /** The OTP last sent to a number (what the SMS would carry). */
    public synchronized String lastOtp(String countryCode, String mobile) {
        Map<String, Object> o = otps.get(plain(countryCode) + mobile);
        return o == null ? null : (String) o.get("otp");
    }

    public synchronized Map<String, Object> user(String userId) {
        return find(t("users"), "user_id", userId);
    }

    public synchronized List<Map<String, Object>> orders() {
        return new ArrayList<>(t("orders"));
    }

    /** The rows of one table, e.g. the "ratings" and "feedback" users sent. */
    public synchronized List<Map<String, Object>> rows(String table) {
        return new ArrayList<>(t(table));
    }

    /** A payment gateway's success, for a test's own use only: the order (or payment) becomes paid on its next report. */
    public synchronized void markGatewayPaid(String orderId) {
        for (Map<String, Object> o : paymentOrders(orderId)) o.put("gateway_paid", true);
    }

    /** The manager's side, which the stand-in plays through /admin/NAME?params or these calls. */
    synchronized Object admin(String action, Map<String, String> p) {
        switch (action) {
            case "confirmOrder": return ok(confirmOrder(p.get("order_id")));
            case "rejectOrder": return ok(managerOrderEvent(p.get("order_id"), "rejected", "USER_REJECT_ORDER_BY_MANAGER"));
            case "receivePayment": return ok(managerOrderEvent(p.get("order_id"), "paid", "USER_MAKE_PAYMENT_BY_MANAGER"));
            case "serveOrder": return ok(serve(p.get("order_id")));
            case "answerAccess": return ok(answerAccess(p.get("table_id"), p.get("user_id"), "1".equals(p.get("accept"))));
            case "assignTable": return ok(assignTable(p.get("request_reference_no_id"), p.get("table_id")));
            case "clearTable": return ok(clearTable(p.get("session_id"), !"0".equals(p.get("accept"))));
            case "changeTable": return ok(changeTable(p.get("session_id"), p.get("table_id")));
            case "addItem":
            case "updateItem":
            case "removeItem": return ok(managerItem(action, p));
            case "answerHelp": return ok(tell(find(t("sessions"), "session_id", p.get("session_id")), "USER_ASK_TO_MANAGER_REQUEST", m("pushMsg", "The manager is on the way to your table.")));
            case "rejectToken": return ok(rejectToken(p.get("request_reference_no_id")));
            case "blockUser": return ok(block(p.get("user_id")));
            case "gatewayPaid": markGatewayPaid(p.get("order_id")); return ok(m("order_id", p.get("order_id")));
            case "reset": load(seedCopy()); return ok(m());
            case "otp": return ok(m("otp", lastOtp(p.getOrDefault("country_code", "91"), p.get("mobile_number"))));
            case "otpExpired": otps.get(plain(p.getOrDefault("country_code", "91")) + p.get("mobile_number")).put("sent_at", 0L); return ok(m());
            case "autoConfirm": config.put("auto_confirm_orders", !"0".equals(p.get("on"))); return ok(m()); // on=0: placed orders wait for the manager
            case "appVersion": config.put("APP_VERSION", m("android", m("version", p.get("version"), "is_mendatory", p.getOrDefault("mandatory", "0")))); return ok(config.get("APP_VERSION"));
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

    /** UPDATE_SOCKET_ID: the user's socket counts once its access token matches. */
    synchronized boolean socketJoined(String userId, Map data) {
        Map<String, Object> u = user(userId);
        if (u == null || !eq(u.get("access_token"), data.get("access_token"))) return false;
        u.put("socket_id", str(data.get("socket_id")));
        return true;
    }

    /** UPDATE_APP_MODE: status 1 while the app is in front, with the table session it shows. */
    synchronized void appMode(Map data) {
        Map<String, Object> u = user(str(data.get("user_id")));
        if (u != null && eq(u.get("access_token"), data.get("access_token"))) u.put("app_mode", str(data.get("status")));
    }

    // ---- dispatch ----

    synchronized Object call(String ep, Map<String, String> p) {
        Map<String, Object> me = user(p.get("user_id"));
        if (p.containsKey("access_token") && (me == null || !p.get("access_token").equals(me.get("access_token")))) {
            return fail(503, "Your session has expired. Please sign in again.");
        }
        if (me != null && "1".equals(me.get("is_blocked"))) return fail(509, "This number is blocked.");
        boolean open = ep.equals("getOtp") || ep.equals("verifyOtp") || ep.equals("registerUser") || ep.equals("getCountryMaster")
                || ep.equals("getCityMaster") || ep.equals("getLandMarkList") || ep.equals("getWalkThrough") || ep.equals("generatepdf")
                || ep.equals("updateUserProfile") || ep.equals("suggestImageUpload");
        if (!open && (me == null || !p.containsKey("access_token"))) return fail(503, "Please sign in again.");
        switch (ep) {
            // sign-in and profile
            case "getOtp": return getOtp(p);
            case "verifyOtp": return verifyOtp(me, p);
            case "registerUser": return registerUser(p);
            case "updateUserProfile": return updateProfile(me, p);
            case "getUserProfile": return ok(m("user_detail", List.of(userOut(me))));
            case "changeMobileNumber": return changeMobile(me, p);
            case "sendVerifyEmailTemplate": return verifyEmail(me, p);
            case "updateDeviceToken": return updateDeviceToken(me, p);
            case "getCountryMaster": return ok(t("countries"));
            case "getReferDetail": return ok(referOut(me));
            // places
            case "getCityMaster": return ok(t("cities"));
            case "getLandMarkList": return ok(filter(t("landmarks"), x -> eq(x.get("city_id"), p.get("city_id"))));
            case "getHomePageSection":
            case "getHomepageMoreSection":
            case "getHomepagePopularChainSection": return homePage(me, p, ep);
            case "getNearByFindRestaurant": return nearbyByCity(p);
            case "getNearbyFoodCourtList": return ok(nearby(p, "1".equals(p.get("is_associated_cinema_branch")) ? "is_associated_cinema_branch" : "is_associated_foodcourt_branch"));
            case "getCinemaScreenList": return cinemaScreens(p);
            case "addNoRestaurantFoundHistory": t("no_match").add(new LinkedHashMap<>(p)); return ok(m());
            case "getWalkThrough": return ok(m("walkthrough", config.get("walkthrough")));
            case "getOfferlist": return offers(me, p);
            case "getOfferUrl": return ok(m("offer_url", "https://offers.example/" + p.getOrDefault("offer_id", "")));
            // table
            case "getNearestFilterBeacon": return nearestBeacon(p);
            case "getSingleBranchDetail": return singleBranch(p);
            case "requestToAccessTable": return accessTable(me, p);
            case "cancleRequestToAccessTable": return cancelAccess(me, p);
            case "RequestToAskManager": return askManager(me, p);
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
            case "getBranchMenuCategory": return branchMenu(me, p);
            case "getFoodCourtVanList": return foodCourtOutlets(me, p);
            case "getVanMenuList": return outletMenu(me, p);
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
            case "suggestImageUpload": return suggestPhoto(p);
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
            case "resetScanQrCodeOrder": return status(1, "", m("scanqr_manager_to_covert_customer", p.getOrDefault("scanqr_manager_to_covert_customer", "")));
            case "getQrDiscountCalculate": return qrDiscount(p);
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
        String mobile = p.getOrDefault("mobile_number", ""), code = plain(p.get("country_code"));
        Map<String, Object> country = find(t("countries"), "country_code", code);
        if (!mobile.matches("\\d+") || (country != null && "1".equals(country.get("is_min_max_available"))
                && (mobile.length() < num(country.get("min")) || mobile.length() > num(country.get("max"))))) {
            return fail(0, "Please enter a valid mobile number.");
        }
        Map<String, Object> owner = userByMobile(code, mobile);
        if (owner != null && "1".equals(owner.get("is_blocked"))) return fail(509, "This number is blocked.");
        if ("1".equals(p.get("type")) && owner != null) return fail(3, "This mobile number is already registered.");
        long now = System.currentTimeMillis();
        int expiry = num(config.get("otp_expired_time"));
        Map<String, Object> o = otps.get(code + mobile);
        if (o != null && !Boolean.TRUE.equals(o.get("used")) && now - (long) o.get("sent_at") < expiry * 1000L) {
            return status(2, "OTP already sent.", m("otp_expired_time", String.valueOf(expiry), "elapsed_time", String.valueOf((now - (long) o.get("sent_at")) / 1000)));
        }
        String otp = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        otps.put(code + mobile, m("otp", otp, "sent_at", now, "verified", false, "device_id", p.get("device_id")));
        System.out.println("[backend] OTP for +" + code + " " + mobile + ": " + otp);
        return status(1, "OTP sent to +" + code + " " + mobile, m("otp_expired_time", String.valueOf(expiry)));
    }

    /** OTP check; a Truecaller sign-in (is_truecaller_applicable=1) comes with the number already verified by the app. */
    private Object verifyOtp(Map<String, Object> me, Map<String, String> p) {
        String mobile = p.getOrDefault("mobile_number", ""), code = plain(p.get("country_code"));
        Map<String, Object> o = otps.get(code + mobile);
        if ("1".equals(p.get("is_truecaller_applicable"))) {
            o = m("otp", p.get("otp"), "sent_at", System.currentTimeMillis());
            otps.put(code + mobile, o);
        } else if (o == null || Boolean.TRUE.equals(o.get("used"))) {
            return fail(0, "Please request an OTP first.");
        } else if (System.currentTimeMillis() - (long) o.get("sent_at") > num(config.get("otp_expired_time")) * 1000L) {
            return fail(0, "The OTP has expired. Please request a new one.");
        } else if (!o.get("otp").equals(p.get("otp"))) {
            return fail(0, "Invalid OTP.");
        }
        o.put("verified", true);
        if (me != null) return ok(m("is_user_registered", "1", "user_detail", List.of(userOut(me))));
        Map<String, Object> u = userByMobile(code, mobile);
        if (u == null) return ok(m("is_user_registered", "0", "mobile_number", mobile, "country_code", code));
        o.put("used", true);
        String old = (String) u.get("access_token");
        u.put("access_token", token());
        if (old != null) {
            server.emit((String) u.get("user_id"), "NEW_USER_LOGIN", m("user_id", u.get("user_id"), "pushMsg", "You have signed in on another device."));
        }
        Map<String, Object> r = referOut(u);
        r.put("is_user_registered", "1");
        r.put("user_detail", List.of(userOut(u)));
        Map<String, Object> s = openSessionOf(u);
        if (s != null) {
            r.put("table_and_order_detail", tableAndOrder(s));
            r.put("invoice_order_detail", snapshot(s, u, null).get("invoice_order_detail"));
        }
        return ok(r);
    }

    private Object registerUser(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile_number", ""), code = plain(p.get("country_code"));
        Map<String, Object> o = otps.get(code + mobile);
        if (!"1".equals(p.get("is_truecaller_applicable")) && (o == null || !Boolean.TRUE.equals(o.get("verified")))) {
            return fail(0, "Please verify your mobile number first.");
        }
        if (userByMobile(code, mobile) != null) return fail(3, "This mobile number is already registered.");
        if (p.getOrDefault("first_name", "").trim().isEmpty()) return fail(0, "Please enter your name.");
        String coupon = p.getOrDefault("coupon_code", "").trim().toUpperCase(Locale.ROOT);
        Map<String, Object> referrer = find(t("users"), "refer_code", coupon);
        if (!coupon.isEmpty() && referrer == null) return fail(0, "Invalid referral code.");
        Map<String, Object> u = m("user_id", String.valueOf(ids.incrementAndGet()), "access_token", token(), "country_code", code,
                "is_verify_email_address", "0", "favourites", new ArrayList<>(), "credits", new ArrayList<>(), "cover_charges", new ArrayList<>());
        for (String k : new String[]{"first_name", "last_name", "email_address", "date_of_birth", "gender", "mobile_number", "current_latitude",
                "current_longitude", "fb_id", "device_token", "device_type", "device_os", "app_version_in_use", "app_version_code"}) {
            u.put(k, p.getOrDefault(k, ""));
        }
        u.put("profile_picture", picture(u, p.get("profile_picture")));
        u.put("refer_code", (p.get("first_name").replaceAll("\\W", "") + u.get("user_id")).toUpperCase(Locale.ROOT));
        if (referrer != null) {
            double bonus = dbl(((Map) config.get("refer")).get("refer_amount"));
            addCredit(referrer, bonus, "Referral bonus");
            addCredit(u, bonus, "Joining bonus");
        }
        t("users").add(u);
        if (o != null) o.put("used", true);
        Map<String, Object> r = referOut(u);
        r.put("user_detail", userOut(u));
        return status(1, "Registration successful.", r);
    }

    private String picture(Map<String, Object> u, String file) {
        return file == null || file.isEmpty() ? "" : "profile/" + u.get("user_id") + "/" + file;
    }

    /** Multipart: the form carries user_id but no access token. */
    private Object updateProfile(Map<String, Object> me, Map<String, String> p) {
        if (me == null) return fail(503, "Please sign in again.");
        for (String k : new String[]{"first_name", "last_name", "date_of_birth", "gender"}) {
            if (p.containsKey(k)) me.put(k, p.get(k));
        }
        if (p.getOrDefault("first_name", "x").trim().isEmpty()) return fail(0, "Please enter your name.");
        if (p.containsKey("email_address") && !p.get("email_address").equals(me.get("email_address"))) {
            me.put("email_address", p.get("email_address"));
            me.put("is_verify_email_address", "0");
        }
        if ("1".equals(p.get("is_image_delete"))) me.put("profile_picture", "");
        else if (!p.getOrDefault("profile_picture", "").isEmpty()) me.put("profile_picture", picture(me, p.get("profile_picture")));
        return status(1, "Profile updated.", m("user_detail", List.of(userOut(me))));
    }

    private Object changeMobile(Map<String, Object> me, Map<String, String> p) {
        String mobile = p.getOrDefault("new_mobile_number", ""), code = plain(p.get("new_country_code"));
        Map<String, Object> o = otps.get(code + mobile);
        if (o == null || !Boolean.TRUE.equals(o.get("verified"))) return fail(0, "Please verify the new number first.");
        if (userByMobile(code, mobile) != null) return fail(3, "This mobile number is already registered.");
        o.put("used", true);
        me.put("mobile_number", mobile);
        me.put("country_code", code);
        return status(1, "Mobile number changed.", m("user_detail", List.of(userOut(me))));
    }

    private Object verifyEmail(Map<String, Object> me, Map<String, String> p) {
        String email = p.getOrDefault("email_address", "").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail(0, "Please enter a valid email address.");
        if (!email.equals(me.get("email_address"))) me.put("is_verify_email_address", "0");
        me.put("email_address", email);
        return status(1, "1".equals(me.get("is_verify_email_address")) ? "Your email address is verified." : "A verification mail has been sent to " + email,
                m("is_verify_email_address", me.get("is_verify_email_address")));
    }

    private Object updateDeviceToken(Map<String, Object> me, Map<String, String> p) {
        for (String k : new String[]{"device_token", "current_latitude", "current_longitude", "logged_in_latitude", "logged_in_longitude", "device_os", "app_version_in_use"}) {
            if (p.containsKey(k)) me.put(k, p.get(k));
        }
        return ok(m("device_token", str(me.get("device_token"))));
    }

    private Map<String, Object> userOut(Map<String, Object> u) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (String k : new String[]{"user_id", "access_token", "first_name", "last_name", "email_address", "date_of_birth", "gender",
                "mobile_number", "country_code", "profile_picture", "is_verify_email_address", "refer_code"}) {
            r.put(k, str(u.get(k)));
        }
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

    /**
     * The home page: banners (offers), the user's credit, the popular chains (one tile per chain; its
     * homepage_custom_section_id is the chain's restaurant id) and the places near the user in the city.
     * The more-section answer lists one section whole; the chain answer lists one chain's branches.
     */
    private Object homePage(Map<String, Object> me, Map<String, String> p, String ep) {
        String cityId = p.getOrDefault("city_id", "");
        if (find(t("cities"), "city_id", cityId) == null) {
            cityId = str(nearestCity(dbl(p.get("current_latitude")), dbl(p.get("current_longitude"))).get("city_id"));
        }
        final String city = cityId;
        Map<String, Object> cityRow = find(t("cities"), "city_id", city);
        List<Map<String, Object>> places = filter(t("branches"), b -> eq(b.get("city_id"), city) && b.get("parent_branch_id") == null);
        places.sort(Comparator.comparingDouble(b -> km(dbl(p.get("current_latitude")), dbl(p.get("current_longitude")), dbl(b.get("latitude")), dbl(b.get("longitude")))));
        List<Object> banners = new ArrayList<>(), chains = new ArrayList<>(), near = new ArrayList<>();
        for (Map<String, Object> o : t("offers")) {
            Map<String, Object> b = branch(o.get("branch_id"));
            if (eq(b.get("city_id"), city) && o.get("exclusive_user_id") == null) {
                banners.add(m("image_url", o.get("offer_image"), "homepage_custom_section_id", o.get("offer_id"), "redirect_url", "https://offers.example/" + o.get("offer_id"),
                        "title", o.get("offer_name"), "sub_title", o.get("offer_description")));
            }
        }
        for (Map<String, Object> r : t("restaurants")) {
            List<Map<String, Object>> outlets = filter(places, b -> eq(b.get("restaurant_id"), r.get("restaurant_id")));
            if ("1".equals(r.get("is_popular_chain")) && !outlets.isEmpty()) {
                Map<String, Object> tile = placeOut(outlets.get(0), p);
                tile.putAll(m("branch_name", r.get("restaurant_name"), "homepage_custom_section_id", r.get("restaurant_id"), "is_popular_chain", "1",
                        "popular_parent_id", "0", "outlet_count", String.valueOf(outlets.size()), "address", outlets.size() + " outlets"));
                chains.add(tile);
            }
        }
        for (Map<String, Object> b : places) near.add(placeOut(b, p));
        List<Object> sections = new ArrayList<>();
        String section = p.getOrDefault("homepage_section_id", "");
        if (ep.equals("getHomepagePopularChainSection")) {
            String chain = p.getOrDefault("homepage_custom_section_id", "");
            Map<String, Object> r = find(t("restaurants"), "restaurant_id", chain);
            List<Object> outlets = new ArrayList<>();
            for (Map<String, Object> b : places) {
                if (eq(b.get("restaurant_id"), chain)) outlets.add(placeOut(b, p));
            }
            if (r == null) return fail(0, "No such chain.");
            sections.add(section("4", "4", r.get("restaurant_name"), "Outlets near you", outlets, "0"));
        } else if (ep.equals("getHomepageMoreSection")) {
            sections.add("3".equals(section) ? section("3", "3", "Popular chains", "", chains, "0") : section("4", "4", "Near you", "Restaurants, food courts and cinemas", near, "0"));
        } else {
            sections.add(section("1", "1", "Offers", "", banners, "0"));
            if (me != null) {
                sections.add(m("type_id", "5", "homepage_section_id", "2", "master_homepage_section_id", "2", "header_title", "Your credit",
                        "sub_header_title", "Refer friends to earn more", "drasafen_credit", fmt(creditSum(me, true)), "is_refer_earn_applicable", ((Map) config.get("refer")).get("is_refer_applicable")));
            }
            if (!chains.isEmpty()) sections.add(section("3", "3", "Popular chains", "", chains, "0"));
            sections.add(section("4", "4", "Near you", "Restaurants, food courts and cinemas", near.size() > 3 ? near.subList(0, 3) : near, near.size() > 3 ? "1" : "0"));
        }
        Map<String, Object> r = me == null ? new LinkedHashMap<>() : referOut(me);
        r.putAll(m("city_id", city, "city_name", cityRow.get("city_name"), "homepage_section", sections, "rating_list", config.get("rating_list"),
                "walkthrough", config.get("walkthrough"), "feedback_section", config.get("feedback_section"), "maxtime", config.get("maxtime"),
                "range_distance", config.get("range_distance"), "is_associated_foodcourt_branch", has(places, "is_associated_foodcourt_branch"), "is_associated_cinema_branch", has(places, "is_associated_cinema_branch"),
                "know_more_title", "How it works", "know_more_bold_title", "Order from your table", "know_more_redirect_url", "https://help.example/how-it-works"));
        if (me != null) {
            r.putAll(m("is_profile_complete", str(me.get("email_address")).isEmpty() ? "0" : "1", "is_verify_email_address", str(me.get("is_verify_email_address")),
                    "email_verify_text", "Please verify your email address " + me.get("email_address")));
            List<Object> reminders = new ArrayList<>();
            for (Map<String, Object> o : t("orders")) {
                if (eq(o.get("user_id"), me.get("user_id")) && "paid".equals(o.get("status")) && !"1".equals(o.get("feedback_rated")) && o.get("paid_now") != null) {
                    reminders.add(m("order_id", o.get("order_id"), "branch_id", o.get("branch_id"), "branch_name", branch(o.get("branch_id")).get("branch_name"),
                            "is_prepayment_applicable", o.get("prepaid")));
                }
            }
            r.put("user_reminder_order_list", reminders);
        }
        return ok(r);
    }

    /** "1" when one of the places (the city's food courts or cinemas) has the flag. */
    private static String has(List<Map<String, Object>> places, String flag) {
        return places.stream().anyMatch(b -> "1".equals(b.get(flag))) ? "1" : "0";
    }

    private Map<String, Object> section(String type, String id, Object title, Object sub, List<Object> value, String more) {
        return m("type_id", type, "homepage_section_id", id, "master_homepage_section_id", id, "header_title", title, "sub_header_title", sub,
                "header_image", "", "column_count", "2", "is_more_data_available", more, "value", value);
    }

    /** A home-page tile: custom_type_id RESTAURANT 1, FOODCOURT 2, CINEMA 3 (app.session.OfferCategory). */
    private Map<String, Object> placeOut(Map<String, Object> b, Map<String, String> p) {
        Map<String, Object> x = branchOut(b, p);
        Map<String, Object> r = find(t("restaurants"), "restaurant_id", b.get("restaurant_id"));
        Map<String, Object> offer = find(t("offers"), "branch_id", b.get("branch_id"));
        x.putAll(m("custom_type_id", "1".equals(x.get("is_associated_cinema_branch")) ? "3" : "1".equals(x.get("is_associated_foodcourt_branch")) ? "2" : "1",
                "image_url", "branch_" + b.get("branch_id") + ".png", "redirect_url", "", "homepage_custom_section_id", b.get("branch_id"),
                "popular_parent_id", b.get("restaurant_id"), "is_popular_chain", "0", "is_disable", "0", "is_deals_applicable", "0",
                "offer_description", offer == null ? "" : offer.get("offer_name"), "offer_btn_title", offer == null ? "" : "View offer",
                "outlet_count", String.valueOf(filter(t("branches"), y -> eq(y.get("restaurant_id"), r.get("restaurant_id")) && y.get("parent_branch_id") == null).size())));
        return x;
    }

    private Map<String, Object> branchOut(Map<String, Object> b, Map<String, String> p) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : b.entrySet()) {
            if (!(e.getValue() instanceof List) && !(e.getValue() instanceof Map)) out.put(e.getKey(), str(e.getValue()));
        }
        Map<String, Object> r = find(t("restaurants"), "restaurant_id", b.get("restaurant_id"));
        Map<String, Object> lm = find(t("landmarks"), "landmark_id", b.get("landmark_id"));
        List<String> cuisine = new ArrayList<>();
        for (String id : str(b.get("cuisine_id")).split(",")) {
            Map<String, Object> c = find(t("cuisines"), "cuisine_id", id);
            if (c != null) cuisine.add(str(c.get("name")));
        }
        boolean prepaid = "1".equals(b.get("is_prepayment_applicable"));
        out.putAll(m("restaurant_name", r.get("restaurant_name"), "landmark", lm == null ? "" : lm.get("landmark_name"),
                "city_name", find(t("cities"), "city_id", b.get("city_id")).get("city_name"), "cuisine", String.join(", ", cuisine), "cuisine_name", String.join(", ", cuisine),
                "branch_logo", "logo_" + b.get("restaurant_id") + ".png", "branch_image", "branch_" + b.get("branch_id") + ".png", "in_branch_prompt_image", "",
                "payment_type", prepaid ? "2" : "1", "is_offer_applicable", find(t("offers"), "branch_id", b.get("branch_id")) == null ? "0" : "1",
                "html_content", "<p>" + b.get("branch_name") + ", " + b.get("address") + "</p>", "description", b.get("branch_name") + " at " + b.get("address"),
                "is_display_description", "1", "is_media_type", b.getOrDefault("is_media_type", "0"), "video_url", b.getOrDefault("video_url", ""), "video_thumbs_url", b.getOrDefault("video_thumbs_url", ""), "is_open", "1", "is_non_veg", "1".equals(b.get("is_veg")) ? "0" : "1"));
        for (String k : new String[]{"is_associated_foodcourt_branch", "is_associated_cinema_branch", "is_prepayment_applicable", "is_prepayment_table",
                "is_prepayment_token", "is_cash_and_carray_applicable", "is_counter_branch_applicable", "is_jain_available", "is_bar_available", "is_shisha_available"}) {
            out.putIfAbsent(k, "0");
        }
        out.putIfAbsent("is_beacon_detection_applicable", "1");
        for (String k : new String[]{"qr_code", "menu"}) out.remove(k);
        Map<String, Object> me = p == null ? null : user(p.get("user_id"));
        if (me != null) {
            out.put("saveorder_count", String.valueOf(filter(t("saved_orders"), o -> eq(o.get("user_id"), me.get("user_id")) && eq(o.get("branch_id"), b.get("branch_id"))).size()));
            out.put("pastorder_count", String.valueOf(filter(t("orders"), o -> eq(o.get("user_id"), me.get("user_id")) && eq(o.get("branch_id"), b.get("branch_id"))).size()));
        }
        double lat = p == null ? 0 : dbl(p.get("current_latitude")), lng = p == null ? 0 : dbl(p.get("current_longitude"));
        out.put("distance", lat == 0 && lng == 0 ? "0" : String.format(Locale.ROOT, "%.1f", km(lat, lng, dbl(b.get("latitude")), dbl(b.get("longitude")))));
        return out;
    }

    private List<Object> nearby(Map<String, String> p, String flag) {
        double lat = dbl(p.get("current_latitude")), lng = dbl(p.get("current_longitude"));
        List<Map<String, Object>> found = filter(t("branches"), b -> b.get("parent_branch_id") == null && (flag == null || "1".equals(b.get(flag)))
                && (p.getOrDefault("city_id", "").isEmpty() || eq(p.get("city_id"), b.get("city_id")))
                && (p.getOrDefault("landmark_id", "").isEmpty() || eq(p.get("landmark_id"), b.get("landmark_id"))));
        found.sort(Comparator.comparingDouble(b -> km(lat, lng, dbl(b.get("latitude")), dbl(b.get("longitude")))));
        return found.stream().map(b -> (Object) branchOut(b, p)).collect(Collectors.toList());
    }

    /** Nearby restaurants grouped by city, with the cuisines they serve. */
    private Object nearbyByCity(Map<String, String> p) {
        Map<String, Map<String, Object>> byCity = new LinkedHashMap<>();
        for (Object o : nearby(p, null)) {
            Map<String, Object> b = (Map) o;
            list(byCity.computeIfAbsent(str(b.get("city_id")), k -> m("city_id", k, "city_name", b.get("city_name"), "restaurant", new ArrayList<>()))
                    .get("restaurant")).add(b);
        }
        if (byCity.isEmpty()) return fail(0, "No restaurants found.");
        List<Object> promos = new ArrayList<>();
        for (Map<String, Object> o : t("offers")) {
            if (o.get("exclusive_user_id") == null) promos.add(m("text", o.get("offer_name"), "images", o.get("offer_image")));
        }
        return ok(m("restaurant_list", new ArrayList<>(byCity.values()), "cuisine_list", t("cuisines"), "promotionals", promos));
    }

    /** Screens of a cinema: the callers send the branch id, some of them under restaurant_id. */
    private Object cinemaScreens(Map<String, String> p) {
        Map<String, Object> b = venue(branch(p.getOrDefault("branch_id", p.get("restaurant_id"))));
        if (b == null) {
            b = filter(t("branches"), x -> eq(x.get("restaurant_id"), p.get("restaurant_id")) && x.get("screens") != null).stream().findFirst().orElse(null);
        }
        if (b == null || b.get("screens") == null) return fail(0, "No screens found.");
        return ok(b.get("screens"));
    }

    /** Offers grouped by city, each group's restaurant list holding the offers; my_offers are the user's own. */
    private Object offers(Map<String, Object> me, Map<String, String> p) {
        Map<String, Map<String, Object>> all = new LinkedHashMap<>(), mine = new LinkedHashMap<>();
        for (Map<String, Object> o : t("offers")) {
            Map<String, Object> b = branch(o.get("branch_id"));
            if (!p.getOrDefault("city_id", "").isEmpty() && !eq(p.get("city_id"), b.get("city_id"))) continue;
            boolean own = o.get("exclusive_user_id") != null;
            if (own && !eq(o.get("exclusive_user_id"), me.get("user_id"))) continue;
            Map<String, Object> x = new LinkedHashMap<>(o);
            x.remove("exclusive_user_id");
            Map<String, Object> bo = branchOut(b, p);
            for (String k : new String[]{"branch_name", "address", "restaurant_id", "restaurant_name", "is_veg", "city_id", "city_name"}) x.put(k, bo.get(k));
            list((own ? mine : all).computeIfAbsent(str(b.get("city_id")), k -> m("city_id", k, "city_name", bo.get("city_name"), "restaurant", new ArrayList<>()))
                    .get("restaurant")).add(x);
        }
        return ok(m("all_offers", new ArrayList<>(all.values()), "my_offers", new ArrayList<>(mine.values()), "city_id", p.getOrDefault("city_id", "")));
    }

    // ---- table ----

    /** The branches whose beacon the phone heard (beacon_uuid_list: [{beacon_uuid, beacon_power}] or plain uuids), nearest first. */
    private Object nearestBeacon(Map<String, String> p) {
        List<String> heard = new ArrayList<>();
        for (Object u : parseList(p.get("beacon_uuid_list"))) heard.add((u instanceof Map ? str(((Map) u).get("beacon_uuid")) + str(((Map) u).get("uuid")) : str(u)).toUpperCase(Locale.ROOT));
        List<Object> found = new ArrayList<>();
        for (Object o : nearby(p, null)) {
            Map<String, Object> b = (Map) o;
            if (heard.contains(str(b.get("beacon_uuid")).toUpperCase(Locale.ROOT))
                    && p.getOrDefault("is_associated_foodcourt_branch", "0").equals(b.get("is_associated_foodcourt_branch"))
                    && p.getOrDefault("is_associated_cinema_branch", "0").equals(b.get("is_associated_cinema_branch"))) {
                found.add(b);
            }
        }
        if (found.isEmpty()) return status(0, "No restaurant found near you.", m(), "number_of_member_list", config.get("number_of_member_list"));
        return status(1, "", found, "number_of_member_list", config.get("number_of_member_list"));
    }

    private Object singleBranch(Map<String, String> p) {
        Map<String, Object> b = branch(p.get("branch_id"));
        if (b == null) return fail(0, "Restaurant not found.");
        return status(1, "", List.of(branchOut(b, p)), "number_of_member_list", config.get("number_of_member_list"));
    }

    private Map<String, Object> table(Object tableId) {
        for (Map<String, Object> b : t("branches")) {
            Map<String, Object> x = find(list(b.get("tables")), "table_id", tableId);
            if (x != null) {
                x.put("branch_id", b.get("branch_id"));
                return x;
            }
        }
        return null;
    }

    /** The one of these tables whose beacon major/minor the phone heard (beacon_major, beacon_minor), else null. */
    private Map<String, Object> tableByBeacon(List<Map<String, Object>> tables, Map<String, String> p) {
        return find(filter(tables, y -> eq(y.get("beacon_minor"), p.get("beacon_minor"))), "beacon_major", p.get("beacon_major"));
    }

    private Map<String, Object> sessionAt(Object tableId) {
        return t("sessions").stream().filter(s -> eq(s.get("table_id"), tableId) && !closed(s)).findFirst().orElse(null);
    }

    private static boolean closed(Map<String, Object> s) {
        return Boolean.TRUE.equals(s.get("closed"));
    }

    /** STATUS 1: the request went to the manager; STATUS 0 with is_table_occupied 0: the table is free to take. */
    private Object accessTable(Map<String, Object> me, Map<String, String> p) {
        Map<String, Object> s = sessionAt(p.get("table_id"));
        if (table(p.get("table_id")) == null || s == null || users(s).contains(me.get("user_id"))) {
            return status(0, "The table is free now.", m("is_table_occupied", "0"));
        }
        t("requests").removeIf(r -> "access".equals(r.get("type")) && eq(r.get("user_id"), me.get("user_id")));
        t("requests").add(m("type", "access", "table_id", p.get("table_id"), "user_id", me.get("user_id"), "status", "pending"));
        return status(1, "Your request has been sent to the manager.", m("is_table_occupied", "1"));
    }

    private Object cancelAccess(Map<String, Object> me, Map<String, String> p) {
        boolean removed = t("requests").removeIf(r -> "access".equals(r.get("type")) && eq(p.get("table_id"), r.get("table_id")) && eq(me.get("user_id"), r.get("user_id")));
        return removed ? status(1, "Request cancelled.", m()) : fail(0, "No request to cancel.");
    }

    private Map<String, Object> answerAccess(String tableId, String userId, boolean accept) {
        t("requests").removeIf(r -> "access".equals(r.get("type")) && eq(tableId, r.get("table_id")) && eq(userId, r.get("user_id")));
        Map<String, Object> s = sessionAt(tableId);
        if (accept && s != null && !users(s).contains(userId)) users(s).add(userId);
        Map<String, Object> tao = s == null ? m("table_detail", tableOut(null, tableId)) : tableAndOrder(s);
        if (s != null) tao.put("invoice_order_detail", snapshot(s, user(userId), null).get("invoice_order_detail"));
        Map<String, Object> data = m("accept_decline_access_request", m("flag", accept ? "1" : "0", "table_and_order_detail", tao),
                "pushMsg", accept ? "Your request to join the table was accepted." : "Your request to join the table was declined.");
        server.emit(userId, "USER_ACCEPT_DECLINE_ACCESS_REQUEST", data);
        return data;
    }

    private Object askManager(Map<String, Object> me, Map<String, String> p) {
        long asked = t("requests").stream().filter(r -> "help".equals(r.get("type")) && eq(p.get("session_id"), r.get("session_id"))).count();
        if (asked >= 3) return fail(0, "The manager has already been called three times.");
        t("requests").add(m("type", "help", "session_id", p.get("session_id"), "table_id", p.get("table_id"), "user_id", me.get("user_id")));
        return status(1, "The manager will be with you shortly.", m("call_count", String.valueOf(asked + 1)));
    }

    /** A token (reference number) for a branch without table beacons; the manager later assigns a table. */
    private Object requestOrder(Map<String, Object> me, Map<String, String> p) {
        Map<String, Object> b = branch(p.get("branch_id"));
        if (b == null) return fail(0, "Restaurant not found.");
        String refId = String.valueOf(ids.incrementAndGet()), token = "T" + refId;
        t("requests").add(m("type", "token", "request_reference_no_id", refId, "token_reference_no", token, "branch_id", p.get("branch_id"),
                "user_id", me.get("user_id"), "number_of_members", p.getOrDefault("number_of_members", "0"), "table_id", ""));
        return status(1, "Your reference number is " + token, m("request_reference_no_id", refId, "token_reference_no", token));
    }

    private Object referenceAssigned(Map<String, String> p) {
        Map<String, Object> r = find(t("requests"), "request_reference_no_id", p.get("request_reference_no_id"));
        if (r == null) return fail(0, "No such reference.");
        Map<String, Object> s = str(r.get("table_id")).isEmpty() ? null : sessionAt(r.get("table_id"));
        return ok(m("is_table_assign", s == null ? "0" : "1", "session_id", s == null ? "" : s.get("session_id"), "table_detail", tableOut(s, r.get("table_id"))));
    }

    private Map<String, Object> assignTable(String refId, String tableId) {
        Map<String, Object> r = find(t("requests"), "request_reference_no_id", refId);
        if (r == null || table(tableId) == null) return m();
        r.put("table_id", tableId);
        Map<String, Object> s = sessionAt(tableId);
        if (s == null) s = newSession(str(r.get("branch_id")), tableId);
        if (!users(s).contains(r.get("user_id"))) users(s).add(r.get("user_id"));
        s.put("request_reference_no_id", refId);
        s.put("token_reference_no", r.get("token_reference_no"));
        Map<String, Object> data = m("table_details", tableOut(s, tableId), "order_tax", new ArrayList<>(),
                "confirm_order_details", m("order_id", "", "item_detail", new ArrayList<>(),
                        "request_details", m("token_reference_no", r.get("token_reference_no"), "request_reference_no_id", refId)),
                "pushMsg", "Table " + table(tableId).get("permanent_table_number") + " is ready for you.");
        server.emit(str(r.get("user_id")), "USER_ASSIGN_TABLE", data);
        return data;
    }

    private Object unreserve(Map<String, Object> me, Map<String, String> p, boolean companions) {
        Map<String, Object> s = session(me, p);
        if (s == null) return fail(0, "You are not seated at a table.");
        t("requests").add(m("type", "unreserve", "session_id", s.get("session_id"), "user_id", me.get("user_id"), "companions", companions));
        if (!companions) return status(1, "The manager has been asked to free the table.", m());
        for (Object u : users(s)) {
            if (!eq(u, me.get("user_id"))) {
                server.emit(str(u), "USER_REQUEST_TO_UNRESERVE_FOR_COMPANION", m("request_to_companion_details",
                        m("requester_id", me.get("user_id"), "requester_name", me.get("first_name"), "table_id", s.get("table_id")),
                        "pushMsg", me.get("first_name") + " wants to leave the table."));
            }
        }
        return status(1, "Your companions have been asked.", m());
    }

    private Object answerUnreserve(Map<String, Object> me, Map<String, String> p) {
        boolean accept = "1".equals(p.get("flag"));
        server.emit(p.get("requester_id"), "USER_ACCEPT_DECLINE_REQUEST_TO_UNRESERVE_FOR_COMPANION",
                m("accept_decline_request_to_companion_details", m("flag", accept ? "1" : "0", "user_id", me.get("user_id"), "table_id", p.get("table_id")),
                        "pushMsg", me.get("first_name") + (accept ? " accepted your request." : " declined your request.")));
        return status(1, accept ? "You accepted the request." : "You declined the request.", m());
    }

    /** Sends a table event to the session's users with the table's bill totals; returns the payload. */
    private Map<String, Object> tell(Map<String, Object> s, String event, Map<String, Object> data) {
        if (s == null) return m();
        Map<String, Object> bill = bill(due(s), null, "online", false, null);
        data.putAll(totals(bill));
        data.putIfAbsent("title", branch(s.get("branch_id")).get("branch_name"));
        for (Object u : users(s)) server.emit(str(u), event, data);
        return data;
    }

    /** The manager answers a request to free the table (accept: the session ends). */
    private Map<String, Object> clearTable(String sessionId, boolean accept) {
        Map<String, Object> s = find(t("sessions"), "session_id", sessionId);
        if (s == null) return m();
        t("requests").removeIf(r -> "unreserve".equals(r.get("type")) && eq(sessionId, r.get("session_id")));
        Map<String, Object> data = tell(s, "USER_CONFIRM_TO_UNRESERVED_TABLE", m("clear_table_details", m("flag", accept ? "1" : "0", "session_id", sessionId),
                "pushMsg", accept ? "Your table has been released. Thank you for visiting." : "The manager could not release your table yet."));
        if (accept) s.put("closed", true);
        return data;
    }

    /** The manager moves a table session to another table. */
    private Map<String, Object> changeTable(String sessionId, String tableId) {
        Map<String, Object> s = find(t("sessions"), "session_id", sessionId), x = table(tableId);
        if (s == null || x == null || sessionAt(tableId) != null) return m();
        s.put("table_id", tableId);
        for (Map<String, Object> o : sessionOrders(s)) o.put("table_id", tableId);
        return tell(s, "USER_CONFIRMATION_FOR_CHANGE_TABLE", m("change_table_confirm_details", m("flag", "1", "new_table_id", m("table_id", tableId,
                "table_name", x.get("permanent_table_number"), "beacon_major", x.get("beacon_major"), "beacon_minor", x.get("beacon_minor"), "is_table_occupied", "true")),
                "pushMsg", "You have been moved to table " + x.get("permanent_table_number") + "."));
    }

    /** The manager adds (order_id, menu_item_id, quantity, item_size_id), changes (order_item_id, quantity) or removes (order_item_id) a line. */
    private Map<String, Object> managerItem(String action, Map<String, String> p) {
        Map<String, Object> o = "addItem".equals(action) ? find(t("orders"), "order_id", p.get("order_id"))
                : t("orders").stream().filter(x -> find(list(x.get("items")), "order_item_id", p.get("order_item_id")) != null).findFirst().orElse(null);
        if (o == null) return m();
        Map<String, Object> s = find(t("sessions"), "session_id", o.get("session_id"));
        List<Map<String, Object>> lines = list(o.get("items"));
        Map<String, Object> old = find(lines, "order_item_id", p.get("order_item_id"));
        if ("removeItem".equals(action)) {
            lines.remove(old);
            return tell(s, "USER_DELETE_ITEM_BY_MANAGER", m("order_id", o.get("order_id"), "order_item_id", p.get("order_item_id"), "pushMsg", old.get("name") + " was removed from your order."));
        }
        Map<String, Object> in = old == null ? m("menu_item_id", p.get("menu_item_id"), "item_size_id", p.get("item_size_id"), "extra_ingredient", List.of())
                : m("menu_item_id", old.get("menu_item_id"), "item_size_id", old.get("item_size_id"), "special_notes", old.get("special_notes"), "extra_ingredient",
                Api.<Map<String, Object>>list(old.get("step_details")).stream().map(x -> m("extra_ingredient_id", x.get("extra_ingredient_id"))).collect(Collectors.toList()));
        in.put("quantity", p.getOrDefault("quantity", "1"));
        Object line = priceLine(branch(o.get("branch_id")), in);
        if (!(line instanceof Map)) return m("error", line);
        Map<String, Object> l = (Map) line;
        l.put("order_id", o.get("order_id"));
        if (old != null) {
            l.put("order_item_id", old.get("order_item_id"));
            lines.set(lines.indexOf(old), l);
        } else {
            lines.add(l);
        }
        Map<String, Object> out = (Map) itemsOut(List.of(m("status", o.get("status"), "order_id", o.get("order_id"), "items", List.of(l)))).get(0);
        return old == null ? tell(s, "USER_ADD_ITEM_BY_MANAGER", m("order_item_details", m("item_list", List.of(out)), "pushMsg", l.get("name") + " was added to your order."))
                : tell(s, "USER_UPDATE_ITEM_BY_MANAGER", m("order_item_details", out, "pushMsg", l.get("name") + " was changed on your order."));
    }

    private Map<String, Object> rejectToken(String refId) {
        Map<String, Object> r = find(t("requests"), "request_reference_no_id", refId);
        if (r == null) return m();
        t("requests").remove(r);
        Map<String, Object> data = m("request_reference_no_id", refId, "pushMsg", "Your request " + r.get("token_reference_no") + " could not be accepted.");
        server.emit(str(r.get("user_id")), "USER_REJECT_TOKEN_REQUEST", data);
        return data;
    }

    /** The manager reports a user for abuse: the number is blocked (STATUS 509 from then on). */
    private Map<String, Object> block(String userId) {
        Map<String, Object> u = user(userId);
        if (u == null) return m();
        u.put("is_blocked", "1");
        Map<String, Object> data = m("user_id", userId, "pushMsg", "Your number has been blocked for misuse.");
        server.emit(userId, "REPORT_ABUSE", data);
        return data;
    }

    /** The user's pending orders are withdrawn; confirmed ones stay and come back as confirmed_orders_list. */
    private Object withdraw(Map<String, Object> me, Map<String, String> p, boolean dropReference) {
        Map<String, Object> s = session(me, p);
        List<Object> confirmed = new ArrayList<>();
        if (s != null) {
            for (Map<String, Object> o : sessionOrders(s)) {
                if ("pending".equals(o.get("status")) && eq(me.get("user_id"), o.get("user_id"))) o.put("status", "withdrawn");
                else if ("confirmed".equals(o.get("status"))) confirmed.addAll(itemsOut(List.of(o)));
            }
            if (confirmed.isEmpty()) leave(s, me);
        }
        if (dropReference) t("requests").removeIf(r -> eq(p.get("request_reference_no_id"), r.get("request_reference_no_id")));
        return status(1, confirmed.isEmpty() ? "Your order has been withdrawn." : "Your confirmed orders stay on the table.", m("confirmed_orders_list", confirmed));
    }

    private void leave(Map<String, Object> s, Map<String, Object> me) {
        users(s).remove(me.get("user_id"));
        if (users(s).isEmpty()) s.put("closed", true);
    }

    private Object leaveBranch(Map<String, Object> me, Map<String, String> p) {
        Map<String, Object> s = session(me, p);
        if (s != null) {
            if (sessionOrders(s).stream().anyMatch(o -> "confirmed".equals(o.get("status")) && eq(me.get("user_id"), o.get("user_id")))) {
                return fail(0, "Please pay for your confirmed order first.");
            }
            leave(s, me);
        }
        return status(1, "You have left the restaurant.", m());
    }

    private Map<String, Object> newSession(String branchId, Object tableId) {
        Map<String, Object> b = branch(branchId);
        Map<String, Object> s = m("session_id", "S" + ids.incrementAndGet(), "branch_id", branchId, "restaurant_id", b == null ? "" : b.get("restaurant_id"),
                "table_id", str(tableId), "users", new ArrayList<>(), "closed", false);
        t("sessions").add(s);
        return s;
    }

    /** The request's table session (session_id), else the user's open one at the venue the request names (branch_id, restaurant_id). */
    private Map<String, Object> session(Map<String, Object> me, Map<String, String> p) {
        Map<String, Object> s = find(t("sessions"), "session_id", p.get("session_id"));
        if (s != null && !closed(s)) return s;
        Map<String, Object> v = venue(branch(p.get("branch_id")));
        String venue = v == null ? "" : str(v.get("branch_id")), restaurant = p.getOrDefault("restaurant_id", "");
        return me == null ? null : t("sessions").stream().filter(x -> !closed(x) && users(x).contains(me.get("user_id"))
                && (venue.isEmpty() ? restaurant.isEmpty() || eq(restaurant, x.get("restaurant_id")) : eq(venue, x.get("branch_id")))).findFirst().orElse(null);
    }

    private Map<String, Object> openSessionOf(Map<String, Object> me) {
        return t("sessions").stream().filter(s -> !closed(s) && users(s).contains(me.get("user_id"))).findFirst().orElse(null);
    }

    private static List<Object> users(Map<String, Object> s) {
        if (!(s.get("users") instanceof List)) s.put("users", new ArrayList<>());
        return (List) s.get("users");
    }

    private Map<String, Object> tableOut(Map<String, Object> s, Object tableId) {
        Map<String, Object> x = table(tableId);
        if (x == null) return m();
        Map<String, Object> b = branch(x.get("branch_id"));
        return m("table_id", x.get("table_id"), "permanent_table_number", x.get("permanent_table_number"), "beacon_uuid", b.get("beacon_uuid"),
                "beacon_major", x.get("beacon_major"), "beacon_minor", x.get("beacon_minor"), "session_id", s == null ? "" : s.get("session_id"),
                "is_table_occupied", s == null ? "0" : "1", "is_table_occupied_by_manager", "0",
                "token_reference_no", str(s == null ? "" : s.get("token_reference_no")), "request_reference_no_id", str(s == null ? "" : s.get("request_reference_no_id")));
    }

    // ---- menu, cart, orders ----

    private Map<String, Object> branch(Object id) {
        return find(t("branches"), "branch_id", id);
    }

    /** The venue a branch belongs to: a food court's or cinema's outlet gives its parent branch, any other branch itself (null stays null). */
    private Map<String, Object> venue(Map<String, Object> b) {
        return b != null && b.get("parent_branch_id") != null ? branch(b.get("parent_branch_id")) : b;
    }

    /** The menu of the branch whose beacon is branch_beacon_uuid (or branch_id); beacon_major/minor name the table. */
    private Object branchMenu(Map<String, Object> me, Map<String, String> p) {
        String uuid = p.getOrDefault("branch_beacon_uuid", "");
        Map<String, Object> b = filter(t("branches"), x -> x.get("parent_branch_id") == null && str(x.get("beacon_uuid")).equalsIgnoreCase(uuid)).stream().findFirst()
                .orElse(branch(p.get("branch_id")));
        if (b == null) return fail(0, "No menu found for this restaurant.");
        Map<String, Object> r = menuOut(b, p);
        Map<String, Object> x = tableByBeacon(list(b.get("tables")), p);
        if (x != null) r.put("table_detail", tableOut(sessionAt(x.get("table_id")), x.get("table_id")));
        return status(1, "", r, "IS_MENU_UPDATED", "1");
    }

    private Map<String, Object> menuOut(Map<String, Object> b, Map<String, String> p) {
        Map<String, Object> detail = branchOut(b, p);
        detail.putAll(m("is_menu_updated", "1", "menu_update_time_stamp", "1", "is_display_car_details", "0", "is_display_dropdown", "0", "is_display_time", "0"));
        Map<String, Object> r = new LinkedHashMap<>(detail);
        r.put("branchDetail", detail);
        r.put("branch_detail", detail);
        r.put("menuDetail", b.get("menu") == null ? List.of() : menus.get(b.get("menu")));
        r.put("upsell_detail", b.get("menu") == null ? List.of() : list(upsells.get(b.get("menu"))));
        List<Object> outlets = new ArrayList<>();
        for (Object id : list(b.get("outlets"))) outlets.add(menuOut(branch(id), p));
        r.put("foodcourt_id", b.get("branch_id"));
        r.put("foodcourt_list", outlets);
        return r;
    }

    /** A food court's or cinema's outlets with their menus (restaurant_id: the venue's restaurant). */
    private Object foodCourtOutlets(Map<String, Object> me, Map<String, String> p) {
        Map<String, Object> b = filter(t("branches"), x -> eq(x.get("restaurant_id"), p.get("restaurant_id")) && x.get("outlets") != null).stream().findFirst()
                .orElse(filter(t("branches"), x -> eq(x.get("restaurant_id"), p.get("restaurant_id"))).stream().findFirst().orElse(null));
        return b == null ? fail(0, "No outlets found.") : status(1, "", menuOut(b, p), "IS_MENU_UPDATED", "1");
    }

    private Object outletMenu(Map<String, Object> me, Map<String, String> p) {
        Map<String, Object> b = branch(p.get("branch_id"));
        return b == null || b.get("menu") == null ? fail(0, "No menu found for this outlet.") : status(1, "", menuOut(b, p), "IS_MENU_UPDATED", "1");
    }

    private Object searchItems(Map<String, Object> me, Map<String, String> p) {
        String key = p.getOrDefault("item_search_key", "").toLowerCase(Locale.ROOT);
        List<Object> hits = new ArrayList<>();
        for (Map<String, Object> b : filter(t("branches"), x -> eq(x.get("restaurant_id"), p.get("restaurant_id")) && x.get("menu") != null)) {
            for (Map<String, Object> item : items(b.get("menu"))) {
                if (str(item.get("item_name")).toLowerCase(Locale.ROOT).contains(key)
                        && hits.stream().noneMatch(h -> eq(((Map) h).get("menu_item_id"), item.get("menu_item_id")) && eq(((Map) h).get("branch_id"), b.get("branch_id")))) {
                    Map<String, Object> x = new LinkedHashMap<>(item);
                    x.putAll(m("branch_id", b.get("branch_id"), "branch_name", b.get("branch_name"), "menu_id", where(b.get("menu"), item.get("menu_item_id"), "menu_id"),
                            "category_id", where(b.get("menu"), item.get("menu_item_id"), "category_id"), "is_favourite", list(me.get("favourites")).contains(item.get("menu_item_id")) ? "1" : "0"));
                    hits.add(x);
                }
            }
        }
        return hits.isEmpty() ? fail(0, "No items found.") : ok(m("item_detail", hits));
    }

    /**
     * flag 1: the user takes a table at the branch (before the first cart line): the table named by table_id, else the one
     * whose beacon major/minor the phone heard, else a free one; the answer is that table. flag 0: the user leaves it when
     * nothing of theirs is ordered.
     */
    private Object cart(Map<String, Object> me, Map<String, String> p) {
        Map<String, Object> s = session(me, p);
        if (!"1".equals(p.get("flag"))) {
            if (s != null && sessionOrders(s).stream().noneMatch(o -> eq(me.get("user_id"), o.get("user_id")) && !"withdrawn".equals(o.get("status")))) leave(s, me);
            return status(1, "Removed.", m());
        }
        if (s == null) {
            Map<String, Object> b = branch(p.get("branch_id"));
            if (b == null) b = filter(t("branches"), x -> eq(x.get("restaurant_id"), p.get("restaurant_id"))).stream().findFirst().orElse(null);
            if (b == null) return fail(0, "Restaurant not found.");
            b = venue(b);
            List<Map<String, Object>> tables = list(b.get("tables"));
            Map<String, Object> x = find(tables, "table_id", p.get("table_id"));
            if (x == null) x = tableByBeacon(tables, p);
            if (x == null) x = tables.stream().filter(y -> sessionAt(y.get("table_id")) == null).findFirst().orElse(null);
            if (x == null) return fail(0, "No table is free right now.");
            s = sessionAt(x.get("table_id"));
            if (s != null && !"1".equals(b.get("is_prepayment_applicable"))) return status(0, "This table is occupied.", tableOut(s, x.get("table_id")));
            if (s == null) s = newSession(str(b.get("branch_id")), x.get("table_id"));
            if (!users(s).contains(me.get("user_id"))) users(s).add(me.get("user_id"));
        }
        s.put("number_of_members", p.getOrDefault("number_of_members", "0"));
        return status(1, "", tableOut(s, s.get("table_id")));
    }

    private Object addOrder(Map<String, Object> me, Map<String, String> p) {
        Map<String, Object> s = session(me, p);
        if (s == null) {
            s = newSession(p.getOrDefault("branch_id", ""), p.get("table_id"));
            users(s).add(me.get("user_id"));
        }
        List<Object> groups = parseList(p.get("order_item"));
        List<Map<String, Object>> made = new ArrayList<>();
        // A prepaid counter's cart is sent whole until it is paid: it replaces the user's unpaid order there.
        for (Map<String, Object> o : sessionOrders(s)) {
            if ("pending".equals(o.get("status")) && "1".equals(o.get("prepaid")) && eq(me.get("user_id"), o.get("user_id")) && !groups.isEmpty()) o.put("status", "withdrawn");
        }
        for (Object g : orderGroups(groups, p)) {
            Map<String, Object> b = branch(((Map) g).get("branch_id"));
            if (b == null) return fail(0, "Restaurant not found.");
            Object priced = pricedLines(b, list(((Map) g).get("order_item")));
            if (priced instanceof String) return fail(0, (String) priced);
            List<Map<String, Object>> lines = (List) priced;
            if (lines.isEmpty()) continue;
            String id = (String) lines.get(0).get("order_id");
            Map<String, Object> o = m("order_id", id, "user_id", me.get("user_id"), "session_id", s.get("session_id"), "branch_id", b.get("branch_id"),
                    "restaurant_id", b.get("restaurant_id"), "table_id", s.get("table_id"), "items", lines, "status", "pending", "payment_state", "",
                    "date_time", now(), "token_number", String.valueOf(100 + t("orders").size() + 1), "prepaid", "1".equals(b.get("is_prepayment_applicable")) || "1".equals(p.get("is_cash_and_carry_applicable")) ? "1" : "0",
                    "cash_and_carry", p.getOrDefault("is_cash_and_carry_applicable", "0"),
                    "number_of_members", p.getOrDefault("number_of_members", "0"), "token_reference_no", p.getOrDefault("token_reference_no", ""),
                    "car_details", p.getOrDefault("car_details", ""), "drop_down_value", p.getOrDefault("drop_down_value", ""), "time", p.getOrDefault("time", ""),
                    "cinema_seat", m("screen", p.getOrDefault("cinema_screen_id", ""), "row", p.getOrDefault("cinema_row_id", ""), "seat", p.getOrDefault("cinema_number_id", "")));
            t("orders").add(o);
            made.add(o);
        }
        if (made.isEmpty()) return fail(0, "Your cart is empty.");
        for (Map<String, Object> o : made) {
            if (!"1".equals(o.get("prepaid")) && Boolean.TRUE.equals(config.get("auto_confirm_orders"))) confirmOrder(str(o.get("order_id")));
        }
        Map<String, Object> r = snapshot(s, me, null);
        r.putAll(m("order_id", made.get(made.size() - 1).get("order_id"), "token_reference_no", str(s.get("token_reference_no")),
                "request_reference_no_id", str(s.get("request_reference_no_id"))));
        return status(1, "Your order has been placed.", r);
    }

    /** order_item as the cart sends it: groups {branch_id, order_item} (one per outlet), or the lines of branch_id alone. */
    private List<Object> orderGroups(List<Object> groups, Map<String, String> p) {
        boolean perBranch = !groups.isEmpty() && ((Map) groups.get(0)).containsKey("order_item");
        return perBranch ? groups : List.of(m("branch_id", p.get("branch_id"), "order_item", groups));
    }

    /** One group's lines priced at branch b (priceLine), carrying a fresh order_id (none taken for no lines); or the first line's error text. */
    private Object pricedLines(Map<String, Object> b, List<Object> items) {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Object it : items) {
            Object line = priceLine(b, (Map) it);
            if (line instanceof String) return line;
            lines.add((Map) line);
        }
        if (lines.isEmpty()) return lines;
        String id = String.valueOf(orderIds.incrementAndGet());
        for (Map<String, Object> l : lines) l.put("order_id", id);
        return lines;
    }

    private Map<String, Object> menuItem(Object menuKey, Object itemId) {
        return find(items(menuKey), "menu_item_id", itemId);
    }

    /**
     * One order line priced from the menu: the size's (or item's) price, paid extras, and step add-ons of which each
     * step's cheapest max_free_item are free; required steps and step limits are checked. Returns an error text when
     * the line can't be ordered.
     */
    private Object priceLine(Map<String, Object> b, Map<String, Object> in) {
        Map<String, Object> item = menuItem(b.get("menu"), in.get("menu_item_id"));
        if (item == null) return "An item is no longer available at " + b.get("branch_name") + ".";
        int qty = Math.max(1, num(in.get("quantity")));
        double base = dbl(item.get("price")), unit;
        Map<String, Object> size = find(list(item.get("diffrent_sizes")), "item_size_id", in.get("item_size_id"));
        if (size == null && !list(item.get("diffrent_sizes")).isEmpty()) size = (Map) list(item.get("diffrent_sizes")).get(0);
        if (size != null) base = dbl(size.get("price"));
        unit = base;
        List<Object> extras = new ArrayList<>(), steps = new ArrayList<>();
        List<Object> chosen = list(in.get("extra_ingredient"));
        for (Object c : chosen) {
            Map<String, Object> known = find(list(item.get("extra_ingredient")), "extra_ingredient_id", ((Map) c).get("extra_ingredient_id"));
            if (known == null) continue;
            double price = "1".equals(known.get("is_price_applicable")) ? dbl(known.get("extra_ingredient_price")) : 0;
            unit += price;
            extras.add(m("extra_ingredient_id", known.get("extra_ingredient_id"), "extra_ingredient_name", known.get("extra_ingredient_name"),
                    "extra_ingredient_price", fmt(price), "extra_ingredient_quantity", str(((Map) c).getOrDefault("extra_ingredient_quantity", String.valueOf(qty))),
                    "is_price_applicable", known.get("is_price_applicable"), "order_extra_ing_id", String.valueOf(ids.incrementAndGet())));
        }
        for (Object st : list(item.get("step_details"))) {
            Map<String, Object> step = (Map) st;
            List<Map<String, Object>> picked = new ArrayList<>();
            for (Object cl : list(step.get("category_list"))) {
                for (Object a : list(((Map) cl).get("item_list"))) {
                    Map<String, Object> add = new LinkedHashMap<>((Map) a);
                    add.put("parent", ((Map) cl).get("parent_extra_ingredient_id"));
                    if (chosen.stream().anyMatch(c -> eq(((Map) c).get("extra_ingredient_id"), add.get("extra_ingredient_id")))) picked.add(add);
                }
            }
            boolean standsAlone = num(step.get("parent_sequence_number")) == 0;
            if (standsAlone && "1".equals(step.get("is_mandetory")) && picked.size() < Math.max(1, num(step.get("minimum_item")))) {
                return "Please choose " + step.get("sequence_name") + " for " + item.get("item_name") + ".";
            }
            if (num(step.get("maximum_item")) > 0 && picked.size() > num(step.get("maximum_item"))) {
                return "You can choose at most " + step.get("maximum_item") + " for " + step.get("sequence_name") + ".";
            }
            picked.sort(Comparator.comparingDouble(a -> dbl(a.get("price"))));
            int free = num(step.get("max_free_item"));
            for (Map<String, Object> a : picked) {
                boolean paid = "1".equals(a.get("is_price_applicable")) && free-- <= 0;
                if (paid) unit += dbl(a.get("price"));
                steps.add(m("step_id", step.get("sequence_number"), "step_name", step.get("sequence_name"), "extra_ingredient_id", a.get("extra_ingredient_id"),
                        "extra_ingredient_parent_id", a.get("parent"), "extra_ingredient_name", a.get("extra_ingredient_name"), "price", fmt(a.get("price")),
                        "is_price_applicable", paid ? "1" : "0", "order_extra_ing_id", String.valueOf(ids.incrementAndGet())));
            }
        }
        return m("order_item_id", String.valueOf(ids.incrementAndGet()), "menu_item_id", item.get("menu_item_id"), "name", item.get("item_name"),
                "branch_id", b.get("branch_id"), "branch_name", b.get("branch_name"), "menu_id", where(b.get("menu"), item.get("menu_item_id"), "menu_id"),
                "category_id", where(b.get("menu"), item.get("menu_item_id"), "category_id"), "item_size", size == null ? "" : size.get("type"),
                "item_size_id", size == null ? "" : size.get("item_size_id"), "price", fmt(base), "unit_price", fmt(unit), "total_price", fmt(unit * qty),
                "quantity", String.valueOf(qty), "special_notes", str(in.get("special_notes")), "make_it_jain", str(in.getOrDefault("make_it_jain", "0")),
                "make_it_one_by_two", str(in.getOrDefault("make_it_one_by_two", "0")), "is_complementary", "0", "discount_amount_or_percent", "0",
                "discount_value", "0", "final_discount_amount", "0", "is_extra_ingredient_detail", extras, "step_details", steps);
    }

    private Map<String, Object> confirmOrder(String orderId) {
        Map<String, Object> o = find(t("orders"), "order_id", orderId);
        if (o == null || !"pending".equals(o.get("status"))) return m();
        o.put("status", "confirmed");
        Map<String, Object> s = find(t("sessions"), "session_id", o.get("session_id"));
        Map<String, Object> bill = bill(s == null ? List.of(o) : due(s), null, "online", false, null);
        Map<String, Object> data = m("pushMsg", "Your order " + orderId + " is confirmed.");
        data.putAll(totals(bill));
        data.putAll(m("table_details", tableOut(s, o.get("table_id")),
                "confirm_order_details", m("order_id", orderId, "item_detail", itemsOut(List.of(o)), "review_list", m("add", List.of(), "update", List.of(), "delete", List.of()),
                        "request_details", m("token_reference_no", str(s == null ? "" : s.get("token_reference_no")), "request_reference_no_id", str(s == null ? "" : s.get("request_reference_no_id"))))));
        for (Object u : s == null ? List.of(o.get("user_id")) : users(s)) server.emit(str(u), "USER_CONFIRM_ORDER", data);
        return data;
    }

    private Map<String, Object> managerOrderEvent(String orderId, String state, String event) {
        Map<String, Object> o = find(t("orders"), "order_id", orderId);
        if (o == null) return m();
        Map<String, Object> s = find(t("sessions"), "session_id", o.get("session_id"));
        List<Map<String, Object>> affected = "paid".equals(state) && s != null ? due(s) : List.of(o);
        for (Map<String, Object> x : affected) {
            x.put("status", state);
            if ("paid".equals(state)) paid(x, "Cash");
        }
        Map<String, Object> me = user(str(o.get("user_id")));
        Map<String, Object> rest = bill(s == null ? List.of() : due(s), null, "online", false, null);
        Map<String, Object> data = m("order_id", orderId, "branch_name", branch(o.get("branch_id")).get("branch_name"), "token_number", o.get("token_number"),
                "total_bill", fmt(bill(affected, null, "cash", false, null).get("rounded")), "cancel_order_details", m("order_id", orderId));
        data.putAll(totals(rest));
        data.putAll(m("make_payment_details", m("order_id", orderId, "is_verify_email_address", str(me.get("is_verify_email_address")), "email_verify_text", "Please verify your email address"),
                "pushMsg", "paid".equals(state) ? "Your payment for order " + orderId + " was received." : "Your order " + orderId + " was rejected."));
        for (Object u : s == null ? List.of(o.get("user_id")) : users(s)) server.emit(str(u), event, data);
        return data;
    }

    private void paid(Map<String, Object> o, String mode) {
        o.put("status", "paid");
        o.put("payment_state", "paid");
        o.put("paid_now", true);
        if (!mode.isEmpty()) o.put("payment_mode", mode);
        if ("1".equals(o.get("with_cover"))) o.put("cover_used", o.get("cover_due"));
    }

    private Map<String, Object> serve(String orderId) {
        Map<String, Object> o = find(t("orders"), "order_id", orderId);
        if (o == null) return m();
        o.put("served", "1");
        return m("order_id", orderId, "served", "1");
    }

    /** Orders of a session still to be paid: confirmed ones, and pending ones of prepaid counters. */
    private List<Map<String, Object>> due(Map<String, Object> s) {
        return filter(sessionOrders(s), o -> "confirmed".equals(o.get("status")) || ("pending".equals(o.get("status")) && "1".equals(o.get("prepaid"))));
    }

    private Object currentOrder(Map<String, Object> me, Map<String, String> p) {
        Map<String, Object> s = find(t("sessions"), "session_id", p.get("session_id"));
        if (s == null || !users(s).contains(me.get("user_id")) || told(s, me)) s = session(me, p);
        if (s == null) return status(1, "", m("order_detail", new ArrayList<>(), "order_tax", new ArrayList<>(), "order_id", ""));
        return openOrder(s, me, p);
    }

    /** The session's order (snapshot) while it is open, else ended's answer. */
    private Object openOrder(Map<String, Object> s, Map<String, Object> me, Map<String, String> p) {
        Object end = ended(s, me);
        return end != null ? end : status(1, "", snapshot(s, me, p), snapshotTop(s, me));
    }

    /** STATUS 500 when the table's bill is settled, 501 when the session ended with nothing paid; null while it is open. */
    private Object ended(Map<String, Object> s, Map<String, Object> me) {
        List<Map<String, Object>> all = sessionOrders(s);
        boolean open = all.stream().anyMatch(o -> "pending".equals(o.get("status")) || "confirmed".equals(o.get("status")));
        if (open || (!closed(s) && all.stream().noneMatch(o -> "paid".equals(o.get("status"))))) return null;
        s.put("closed", true);
        list(s.computeIfAbsent("told", k -> new ArrayList<>())).add(me.get("user_id"));
        Map<String, Object> last = all.stream().filter(o -> "paid".equals(o.get("status"))).reduce((a, c) -> c).orElse(null);
        if (last == null) return fail(501, "Your table session has ended.");
        return status(500, "Thank you! Your bill is settled.", closedOut(last, me));
    }

    /** Whether the user has already been told that this closed session ended. */
    private static boolean told(Map<String, Object> s, Map<String, Object> me) {
        return list(s.get("told")).contains(me.get("user_id"));
    }

    /** The tokens of the orders paid together with o, one per outlet, as the prepayment screen lists them. */
    private List<Object> tokens(Map<String, Object> o) {
        List<Object> r = new ArrayList<>();
        for (Map<String, Object> x : paymentOrders(str(o.getOrDefault("payment_id", o.get("order_id"))))) {
            r.add(m("branch_id", x.get("branch_id"), "branch_name", branch(x.get("branch_id")).get("branch_name"), "token_number", x.get("token_number")));
        }
        return r;
    }

    private Map<String, Object> closedOut(Map<String, Object> o, Map<String, Object> me) {
        return m("order_id", o.get("order_id"), "token_number", tokens(o), "counter_text_title", "1".equals(o.get("prepaid")) ? "Collect your order" : "Thank you",
                "counter_text_description", "1".equals(o.get("prepaid")) ? "Show token " + o.get("token_number") + " at the counter." : "Your order " + o.get("order_id") + " is complete.",
                "is_verify_email_address", str(me.get("is_verify_email_address")), "email_verify_text", "Please verify your email address",
                "order_detail", m("branch_name", branch(o.get("branch_id")).get("branch_name"), "is_prepayment_applicable", o.get("prepaid")));
    }

    /**
     * A table session as the order screens read it: table and branch, the lines (also per branch, with the taxes of
     * the branch's bill, its cart lines included), taxes, totals, the invoice summary and the cash/online summaries with
     * and without the user's cover-charge credit. cart adds lines the user has not ordered yet, by branch: the app sends
     * its whole cart (getCheckDiscountCalculation's order_item_tax), whose lines of the table's orders are matched off by
     * item and quantity.
     */
    private Map<String, Object> snapshot(Map<String, Object> s, Map<String, Object> me, Map<String, String> p) {
        List<Map<String, Object>> live = filter(sessionOrders(s), o -> !"withdrawn".equals(o.get("status")) && !"rejected".equals(o.get("status")) && !"paid".equals(o.get("status")));
        Map<String, Object> b = branch(s.get("branch_id"));
        Map<String, Object> promo = live.stream().map(o -> (Map<String, Object>) o.get("promo")).filter(x -> x != null).findFirst().orElse(null);
        Map<Object, List<Object>> cart = new LinkedHashMap<>();
        List<Object> placed = itemsOut(live);
        for (Object g : p == null ? List.of() : parseList(p.get("order_item_tax"))) {
            for (Object l : ((Map) g).containsKey("order_item_tax") ? list(((Map) g).get("order_item_tax")) : List.of(g)) {
                Object same = placed.stream().filter(x -> eq(((Map) x).get("menu_item_id"), ((Map) l).get("item_id")) && num(((Map) x).get("quantity")) == num(((Map) l).get("quantity"))).findFirst().orElse(null);
                if (placed.remove(same)) continue;
                cart.computeIfAbsent(((Map) g).getOrDefault("branch_id", s.get("branch_id")), k -> new ArrayList<>())
                        .add(m("total_price", fmt(((Map) l).get("total_item_price")), "final_discount_amount", str(((Map) l).get("final_discount_amount"))));
            }
        }
        List<Map<String, Object>> priced = new ArrayList<>(live);
        cart.forEach((id, lines) -> priced.add(m("branch_id", id, "items", lines)));
        boolean cover = p != null && "1".equals(p.get("with_cover_charges_applicable"));
        Map<String, Object> online = bill(priced, promo, "online", cover, me), cash = bill(priced, promo, "cash", cover, me);
        List<Object> perBranch = new ArrayList<>();
        for (Object id : priced.stream().map(o -> o.get("branch_id")).distinct().collect(Collectors.toList())) {
            List<Map<String, Object>> os = filter(priced, o -> eq(o.get("branch_id"), id));
            perBranch.add(m("branch_id", id, "branch_name", branch(id).get("branch_name"), "order_detail", itemsOut(filter(live, o -> eq(o.get("branch_id"), id))), "order_tax", taxes(bill(os, null, "online", false, null))));
        }
        Map<String, Object> last = live.isEmpty() ? null : live.get(live.size() - 1);
        double credit = coverCredit(me, b);
        Map<String, Object> r = m("table_detail", tableOut(s, s.get("table_id")), "session_id", s.get("session_id"), "branch_detail", branchOut(b, p),
                "branch_name", b.get("branch_name"), "order_detail", itemsOut(live), "branch_wise_order_details", perBranch, "order_tax", taxes(online),
                "invoice_order_detail", invoice(online), "final_price", fmt(online.get("total")), "round_of", fmt(online.get("round_off")),
                "round_of_bill_amount", fmt(online.get("rounded")), "order_id", last == null ? "" : last.get("order_id"),
                "token_number", last == null ? "" : last.get("token_number"), "is_prepayment_applicable", str(b.get("is_prepayment_applicable")),
                "is_verify_email_address", str(me.get("is_verify_email_address")), "email_verify_text", "Please verify your email address",
                "counter_text_title", "", "counter_text_description", "", "car_details", last == null ? "" : last.get("car_details"),
                "is_cover_charge_applicable", credit > 0 ? "1" : "0", "cover_charges_amount", fmt(credit), "cover_charge_title", "Use cover charge credit",
                "cash_payment", summary(cash, "Cash"), "online_payment", summary(online, "Online"),
                "without_cover_charges", m("cash_payment", summary(bill(priced, promo, "cash", false, me), "Cash"), "online_payment", summary(bill(priced, promo, "online", false, me), "Online")));
        if (credit > 0) {
            r.put("with_cover_charges", m("cash_payment", summary(bill(priced, promo, "cash", true, me), "Cash"), "online_payment", summary(bill(priced, promo, "online", true, me), "Online")));
        }
        if ("1".equals(b.get("is_associated_cinema_branch"))) {
            r.put("delivery_option", m("deliver_header_text", "When should we bring your order?", "take_from_counter_applicable", "1", "take_from_counter_text", "I'll collect it",
                    "deliver_now_applicable", "1", "deliver_now_text", "Bring it now", "deliver_interval_applicable", "1", "deliver_interval_text", "Bring it at the interval"));
        }
        return r;
    }

    /** Keys the order and payment screens read beside RESULT. */
    private Object[] snapshotTop(Map<String, Object> s, Map<String, Object> me) {
        Map<String, Object> b = branch(s.get("branch_id"));
        List<Map<String, Object>> opts = paymentApi(b);
        return new Object[]{"payment_api", opts, "foodcourt_message", "1".equals(b.get("is_associated_foodcourt_branch")) ? "Each outlet prepares its own part of your order." : "",
                "no_payment_option_available_message", opts.isEmpty() ? "No payment option is available here." : ""};
    }

    private Map<String, Object> tableAndOrder(Map<String, Object> s) {
        List<Map<String, Object>> live = filter(sessionOrders(s), o -> "pending".equals(o.get("status")) || "confirmed".equals(o.get("status")));
        Map<String, Object> last = live.isEmpty() ? null : live.get(live.size() - 1);
        return m("table_detail", tableOut(s, s.get("table_id")), "branch_detail", branchOut(branch(s.get("branch_id")), null), "order_detail", itemsOut(live),
                "order_id", last == null ? "" : last.get("order_id"), "car_details", last == null ? "" : last.get("car_details"),
                "drop_down_value", last == null ? "" : last.get("drop_down_value"), "details_time", last == null || str(last.get("time")).isEmpty() ? "00:00" : last.get("time"));
    }

    private List<Map<String, Object>> sessionOrders(Map<String, Object> s) {
        return s == null ? new ArrayList<>() : filter(t("orders"), o -> eq(s.get("session_id"), o.get("session_id")));
    }

    /** Order lines as the app stores them; order_status 2 marks a confirmed (or paid) line, 1 a placed one. */
    private List<Object> itemsOut(List<Map<String, Object>> os) {
        List<Object> r = new ArrayList<>();
        for (Map<String, Object> o : os) {
            for (Object l : list(o.get("items"))) {
                Map<String, Object> x = new LinkedHashMap<>((Map) l);
                x.put("order_status", "pending".equals(o.get("status")) ? "1" : "2");
                for (Object st : list(x.get("step_details"))) ((Map) st).put("order_id", o.get("order_id"));
                r.add(x);
            }
        }
        return r;
    }

    /** Totals of some orders' lines: promo, the payment mode's branch discount, taxes, the user's cover-charge credit and rounding. */
    private Map<String, Object> bill(List<Map<String, Object>> os, Map<String, Object> promo, String mode, boolean cover, Map<String, Object> me) {
        double sub = 0;
        Map<String, Object> b = null;
        for (Map<String, Object> o : os) {
            for (Object l : list(o.get("items"))) sub += dbl(((Map) l).get("total_price")) - dbl(((Map) l).get("final_discount_amount"));
            if (o.get("branch_id") != null) b = branch(o.get("branch_id"));
            if (promo == null && o.get("promo") != null) promo = (Map) o.get("promo");
        }
        b = venue(b);
        double promoOff = 0;
        if (promo != null && sub >= dbl(promo.get("min_bill"))) {
            promoOff = promo.get("percent") != null ? Math.min(sub * dbl(promo.get("percent")) / 100, promo.get("max") == null ? sub : dbl(promo.get("max"))) : Math.min(sub, dbl(promo.get("flat")));
        }
        boolean qr = !os.isEmpty() && os.stream().allMatch(o -> "1".equals(o.get("qr")));
        double modePercent = b == null || qr ? 0 : dbl(b.get(mode + "_discount_percent"));
        double modeOff = round2((sub - promoOff) * modePercent / 100);
        double taxable = sub - promoOff - modeOff, tax = 0;
        List<Object> taxes = new ArrayList<>();
        for (Object x : qr ? List.of() : list(config.get("taxes"))) {
            double amount = round2(taxable * dbl(((Map) x).get("percent")) / 100);
            tax += amount;
            taxes.add(m("tax_id", ((Map) x).get("tax_id"), "tax_name", ((Map) x).get("tax_name"), "tax_percentage", fmt(((Map) x).get("percent")), "tax_amount", fmt(amount)));
        }
        double total = taxable + tax;
        double coverOff = cover ? Math.min(coverCredit(me, b), total) : 0;
        double rounded = Math.round(total - coverOff);
        return m("subtotal", sub, "promo", promo, "promo_off", promoOff, "mode", mode, "mode_percent", modePercent, "mode_off", modeOff, "tax", tax, "taxes", taxes,
                "total", total, "cover_off", coverOff, "rounded", rounded, "round_off", rounded - (total - coverOff), "discount", promoOff + modeOff + coverOff);
    }

    private List<Object> taxes(Map<String, Object> bill) {
        return list(bill.get("taxes"));
    }

    /** A bill's totals as the table events carry them: order_tax, final_price, round_of, round_of_bill_amount. */
    private Map<String, Object> totals(Map<String, Object> bill) {
        return m("order_tax", taxes(bill), "final_price", fmt(bill.get("total")), "round_of", fmt(bill.get("round_off")), "round_of_bill_amount", fmt(bill.get("rounded")));
    }

    /** A bill as the payment and discount screens read it (cash_payment / online_payment / QR discount). */
    private Map<String, Object> summary(Map<String, Object> bill, String mode) {
        List<Object> details = new ArrayList<>();
        if (dbl(bill.get("promo_off")) > 0) details.add(m("title", "Promo " + ((Map) bill.get("promo")).get("code"), "amount", fmt(bill.get("promo_off"))));
        if (dbl(bill.get("mode_off")) > 0) details.add(m("title", mode + " discount (" + fmt(bill.get("mode_percent")) + "%)", "amount", fmt(bill.get("mode_off"))));
        if (dbl(bill.get("cover_off")) > 0) details.add(m("title", "Cover charge credit", "amount", fmt(bill.get("cover_off"))));
        return m("subtotal_title", "Subtotal", "subtotal_amount", fmt(bill.get("subtotal")), "tax_title", "Taxes", "tax_amount", fmt(bill.get("tax")),
                "discount_title", "Discount", "discount_amount", fmt(bill.get("discount")), "discount_details", details,
                "round_off_title", "Round off", "round_off_amount", fmt(bill.get("round_off")), "total_bill_title", "Total", "total_bill_amount", fmt(bill.get("rounded")),
                "amount", fmt(bill.get("rounded")), "highlight", fmt(bill.get("rounded")), "full_text", "Pay " + fmt(bill.get("rounded")) + " by " + mode.toLowerCase(Locale.ROOT),
                "is_cover_charge_full_consumable", dbl(bill.get("cover_off")) > 0 && dbl(bill.get("cover_off")) >= dbl(bill.get("total")) ? "1" : "0",
                "cover_charges_amount", fmt(bill.get("cover_off")), "status", "1", "message", "");
    }

    /** invoice_order_detail: the summary plus the discount coding the review screen reads (0 none, 1 amount, 2 percent). */
    private Map<String, Object> invoice(Map<String, Object> bill) {
        Map<String, Object> r = summary(bill, "Online");
        Map<String, Object> promo = (Map) bill.get("promo");
        boolean off = dbl(bill.get("promo_off")) > 0;
        r.putAll(m("discount_amount_or_percent", !off ? "0" : promo.get("percent") != null ? "2" : "1", "discount_value", !off ? "0" : fmt(promo.getOrDefault("percent", promo.get("flat"))),
                "final_discount_amount", fmt(bill.get("promo_off")), "drasafen_discount_amount_or_percent", "0", "drasafen_discount_value", "0",
                "drasafen_final_discount_amount", "0", "round_of_bill_amount", fmt(bill.get("rounded"))));
        return r;
    }

    /** Payment options of a branch: master_payment_api_id 1 Paytm, 2 wallet, 3 card, 4 net banking, 5 cash, 24 UPI, 29 pay later. */
    private List<Map<String, Object>> paymentApi(Map<String, Object> b) {
        List<Map<String, Object>> r = new ArrayList<>();
        b = venue(b);
        for (Object id : b == null ? List.of() : list(b.get("payment_options"))) {
            String name = str(((Map) config.get("payment_modes")).get(str(id)));
            r.add(m("master_payment_api_id", str(id), "name", name, "payment_mode", name, "is_active", "1", "is_default_selection", r.isEmpty() ? "1" : "0",
                    "is_cash1_online2", "5".equals(str(id)) ? "1" : "2", "merchant_id", "5".equals(str(id)) ? "" : "MERCHANT" + b.get("branch_id"), "secretkey", ""));
        }
        return r;
    }

    private Object discount(Map<String, Object> me, Map<String, String> p) {
        Map<String, Object> s = session(me, p);
        if (s == null) return fail(0, "No open order.");
        return openOrder(s, me, p);
    }

    private Object reminder(Map<String, Object> me, Map<String, String> p) {
        Map<String, Object> s = session(me, p);
        if (s == null) return fail(0, "No open order.");
        if (sessionOrders(s).stream().noneMatch(o -> "pending".equals(o.get("status")))) return fail(0, "There is no pending order to remind about.");
        t("requests").add(m("type", "reminder", "session_id", s.get("session_id"), "user_id", me.get("user_id")));
        return status(1, "The restaurant has been reminded of your order.", m());
    }

    private Object saveOrder(Map<String, Object> me, Map<String, String> p) {
        List<String> made = new ArrayList<>();
        for (Object g : orderGroups(parseList(p.get("order_item")), p)) {
            Map<String, Object> b = branch(((Map) g).get("branch_id"));
            if (b == null) return fail(0, "Restaurant not found.");
            Object priced = pricedLines(b, list(((Map) g).get("order_item")));
            if (priced instanceof String) return fail(0, (String) priced);
            List<Map<String, Object>> lines = (List) priced;
            if (lines.isEmpty()) continue;
            String id = (String) lines.get(0).get("order_id");
            t("saved_orders").add(m("order_id", id, "user_id", me.get("user_id"), "name", p.getOrDefault("name", "My order"), "branch_id", b.get("branch_id"),
                    "restaurant_id", b.get("restaurant_id"), "items", lines, "date_time", now()));
            made.add(id);
        }
        return made.isEmpty() ? fail(0, "Nothing to save.") : status(1, "Your order has been saved.", m("order_id", made.get(0)));
    }

    /** Saved orders grouped by branch, each group with its count and orders. */
    private Object savedList(Map<String, Object> me, Map<String, String> p) {
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Map<String, Object> o : t("saved_orders")) {
            if (!eq(me.get("user_id"), o.get("user_id")) || (!p.getOrDefault("branch_id", "").isEmpty() && !eq(p.get("branch_id"), o.get("branch_id")))) continue;
            Map<String, Object> g = groups.computeIfAbsent(str(o.get("branch_id")), id -> {
                Map<String, Object> x = branchOut(branch(id), p);
                x.putAll(m("branch_city", x.get("city_name"), "branch_landmark", x.get("landmark"), "branch_state", "", "branch_country", "India",
                        "branch_zipcode", "", "order_detail", new ArrayList<>()));
                return x;
            });
            list(g.get("order_detail")).add(m("order_id", o.get("order_id"), "save_order_reference_id", o.get("order_id"), "name", o.get("name"),
                    "date_time", o.get("date_time"), "is_prepare_menu_order", "1", "total_bill", fmt(bill(List.of(o), null, "online", false, null).get("rounded"))));
        }
        for (Map<String, Object> g : groups.values()) g.put("count_saved_order", String.valueOf(list(g.get("order_detail")).size()));
        return ok(page(new ArrayList<>(groups.values()), p, false)); // none: an empty list, which the app shows as such
    }

    private Object savedDetail(Map<String, Object> me, Map<String, String> p) {
        Map<String, Object> o = find(t("saved_orders"), "order_id", p.get("order_id"));
        if (o == null || !eq(me.get("user_id"), o.get("user_id"))) return fail(0, "Order not found.");
        return ok(m("order_details", m("order_id", o.get("order_id"), "name", o.get("name"), "branch_id", o.get("branch_id"), "date_time", o.get("date_time"),
                "total_bill", fmt(bill(List.of(o), null, "online", false, null).get("rounded")), "item_details", itemsOut(List.of(o)))));
    }

    private Object deleteSaved(Map<String, Object> me, Map<String, String> p) {
        boolean removed = t("saved_orders").removeIf(o -> eq(p.get("order_id"), o.get("order_id")) && eq(me.get("user_id"), o.get("user_id")));
        return removed ? status(1, "Saved order removed.", m()) : fail(0, "Order not found.");
    }

    /**
     * The user's orders, newest first, ten a page. is_past_order=1 (from a restaurant) lists that branch's (or, with
     * is_restaurant_order, that restaurant's) orders for reordering; display_filter 1 paid, 2 failed, 3 refunded.
     */
    private Object history(Map<String, Object> me, Map<String, String> p) {
        String filter = p.getOrDefault("display_filter", "0");
        boolean byRestaurant = "1".equals(p.get("is_restaurant_order"));
        List<Map<String, Object>> mine = filter(t("orders"), o -> eq(me.get("user_id"), o.get("user_id")) && !"withdrawn".equals(o.get("status")));
        mine.sort(Comparator.comparing(o -> str(o.get("date_time")), Comparator.reverseOrder()));
        List<Object> r = new ArrayList<>();
        for (Map<String, Object> o : mine) {
            if (!p.getOrDefault("branch_id", "").isEmpty() && !(byRestaurant ? eq(p.get("restaurant_id"), o.get("restaurant_id")) : eq(p.get("branch_id"), o.get("branch_id")))) continue;
            if (("1".equals(filter) && !"paid".equals(o.get("status"))) || ("2".equals(filter) && !"failed".equals(o.get("payment_state")))
                    || ("3".equals(filter) && o.get("refund_requested") == null)) continue;
            r.add(historyOut(o));
        }
        int from = 3 * Math.max(0, num(p.get("paging_offset")));
        return status(1, r.isEmpty() ? "No orders yet." : "", new ArrayList<>(r.subList(Math.min(from, r.size()), Math.min(from + 3, r.size()))), "ORDER_COUNT", r.size());
    }

    /** status_code as the invoice shows it: 0 pending, 2 paid, 4 refund requested, 5 payment failed. */
    private String statusCode(Map<String, Object> o) {
        return o.get("refund_requested") != null ? "4" : "paid".equals(o.get("status")) ? "2" : "failed".equals(o.get("payment_state")) ? "5" : "0";
    }

    private String statusTitle(Map<String, Object> o) {
        switch (statusCode(o)) {
            case "2": return "Paid";
            case "4": return "Refund requested";
            case "5": return "Payment failed";
            default: return "rejected".equals(o.get("status")) ? "Rejected" : "confirmed".equals(o.get("status")) ? "Payment pending" : "Placed";
        }
    }

    private Map<String, Object> historyOut(Map<String, Object> o) {
        Map<String, Object> b = branch(o.get("branch_id"));
        return m("order_id", o.get("order_id"), "total_bill", fmt(paidAmount(o)), "branch_id", o.get("branch_id"), "branch_name", b.get("branch_name"),
                "address", b.get("address"), "invoice_no", "INV" + o.get("order_id"), "date_time", o.get("date_time"), "token_number", o.get("token_number"),
                "is_prepayment_applicable", o.get("prepaid"), "is_prepayment_served", str(o.getOrDefault("served", "0")), "is_refundable", "0",
                "is_cash_and_carry_order", str(o.getOrDefault("cash_and_carry", "0")), "is_fail", "5".equals(statusCode(o)) ? "1" : "0", "is_refund_requested", o.get("refund_requested") != null ? "1" : "0",
                "is_food_court_cinema_order", b.get("parent_branch_id") != null ? "1" : "0", "is_qr_payment_applicable", o.get("qr") != null ? "1" : "0",
                "order_status_title", statusTitle(o), "refundable_amount", "0", "qr_payment_reference_text", o.get("qr") != null ? "Paid by QR" : "",
                "cash_and_carry_text", "1".equals(o.get("cash_and_carry")) ? "Cash & Carry" : "");
    }

    private double paidAmount(Map<String, Object> o) {
        return paidAmount(o, paidBill(o));
    }

    /** What the order came to: its bill (paidBill) less the cover-charge credit used. */
    private double paidAmount(Map<String, Object> o, Map<String, Object> bill) {
        return dbl(bill.get("rounded")) - dbl(o.get("cover_used"));
    }

    /** One order's bill in the mode it was paid by (cash, else online). */
    private Map<String, Object> paidBill(Map<String, Object> o) {
        return bill(List.of(o), null, "Cash".equals(o.get("payment_mode")) ? "cash" : "online", false, null);
    }

    /** The invoice (print_view rows) or, with is_from_reorder=1, the lines that can be ordered again. */
    private Object orderDetail(Map<String, Object> me, Map<String, String> p) {
        Map<String, Object> o = find(t("orders"), "order_id", p.get("order_id"));
        if (o == null || !eq(me.get("user_id"), o.get("user_id"))) return status(0, "Order not found.", m(), "message", "Order not found.");
        Map<String, Object> b = branch(o.get("branch_id"));
        List<Object> lines = itemsOut(List.of(o));
        if ("1".equals(p.get("is_from_reorder"))) {
            List<Object> again = new ArrayList<>();
            for (Object l : lines) if (menuItem(b.get("menu"), ((Map) l).get("menu_item_id")) != null) again.add(l);
            String msg = again.isEmpty() ? "These items are no longer available." : again.size() < list(o.get("items")).size() ? "Some items are no longer available." : "";
            return status(again.isEmpty() ? 0 : 1, msg, m("order_item", again), "message", msg);
        }
        Map<String, Object> bill = paidBill(o);
        List<Object> rows = new ArrayList<>();
        rows.add(m("title", statusTitle(o), "value", "", "is_status", "1", "status_code", statusCode(o)));
        rows.add(m("title", b.get("branch_name"), "value", b.get("address"), "is_branch_header", "1", "token_text", "Token " + o.get("token_number")));
        rows.add(m("title", "Date", "value", o.get("date_time"), "is_date", "1"));
        rows.add(m("title", "Item", "value", "Qty", "is_item_header", "1"));
        rows.add(m("is_items", "1", "value", lines));
        rows.add(m("title", "Subtotal", "value", fmt(bill.get("subtotal")), "is_amount", "1"));
        if (dbl(bill.get("discount")) > 0) rows.add(m("title", "Discount", "value", fmt(bill.get("discount")), "sign", "-", "is_amount", "1"));
        rows.add(m("is_taxes", "1", "value", taxes(bill)));
        if (dbl(o.get("cover_used")) > 0) rows.add(m("title", "Cover charge credit", "value", fmt(o.get("cover_used")), "sign", "-", "is_amount", "1"));
        rows.add(m("title", "Total", "value", fmt(paidAmount(o, bill)), "is_amount", "1", "is_color_and_bold", "1"));
        rows.add(m("title", "Payment mode", "value", str(o.get("payment_mode"))));
        if ("5".equals(statusCode(o))) rows.add(m("title", "Payment failed", "value", str(o.getOrDefault("payment_fail_reason", "The payment was not completed.")), "is_reason", "1"));
        rows.add(m("title", "Need help with this order?", "value", "Mail us", "is_contact_us", "1"));
        boolean rated = "1".equals(o.get("feedback_rated"));
        Map<String, Object> r = m("order_detail", m("order_id", o.get("order_id"), "orderId", o.get("order_id"), "invoice_no", "INV" + o.get("order_id"),
                        "token_number", o.get("token_number"), "branch_name", b.get("branch_name"), "session_id", o.get("session_id"),
                        "is_associated_foodcourt_branch", b.get("parent_branch_id") != null && "1".equals(venue(b).get("is_associated_foodcourt_branch")) ? "1" : "0",
                        "is_cinema", b.get("parent_branch_id") != null && "1".equals(venue(b).get("is_associated_cinema_branch")) ? "1" : "0",
                        "is_prepayment_branch_order", o.get("prepaid"), "is_check_payment_status", "5".equals(statusCode(o)) ? "1" : "0",
                        "counter_text_title", "1".equals(o.get("prepaid")) ? "Collect your order" : "", "counter_text_description", "1".equals(o.get("prepaid")) ? "Token " + o.get("token_number") : "",
                        "order_status_title", statusTitle(o), "status_code", statusCode(o), "is_feedback_rated", rated ? "1" : "0",
                        "is_qr_payment_applicable", o.get("qr") != null ? "1" : "0", "is_refundable", "0", "is_with_out_settle_refund_order", "0"),
                "print_view", rows, "invoice_order_detail", invoice(bill), "order_tax", taxes(bill), "order_item", lines,
                "is_verify_email_address", str(me.get("is_verify_email_address")), "email_verify_text", "Please verify your email address");
        if ("paid".equals(o.get("status")) && !rated) r.put("feedbacks", config.get("feedbacks"));
        return ok(r);
    }

    /** The user's prepaid orders' lines, split by whether the counter has served them. */
    private Object prepaid(Map<String, Object> me) {
        List<Object> served = new ArrayList<>(), waiting = new ArrayList<>();
        for (Map<String, Object> o : t("orders")) {
            if (eq(me.get("user_id"), o.get("user_id")) && "1".equals(o.get("prepaid")) && "paid".equals(o.get("status"))) {
                ("1".equals(o.get("served")) ? served : waiting).addAll(itemsOut(List.of(o)));
            }
        }
        return ok(m("serverd_order", served, "unserverd_order", waiting));
    }

    private double coverCredit(Map<String, Object> me, Map<String, Object> b) {
        if (me == null || b == null) return 0;
        double bought = 0, used = 0;
        for (Object c : list(me.get("cover_charges"))) if (eq(((Map) c).get("branch_id"), b.get("branch_id"))) bought += dbl(((Map) c).get("amount"));
        for (Map<String, Object> o : t("orders")) if (eq(me.get("user_id"), o.get("user_id")) && eq(b.get("branch_id"), o.get("branch_id"))) used += dbl(o.get("cover_used"));
        return Math.max(0, bought - used);
    }

    private Object coverCharges(Map<String, Object> me, Map<String, String> p) {
        Map<String, Object> b = branch(p.get("branch_id"));
        Map<String, Object> c = b == null ? null : find(list(me.get("cover_charges")), "branch_id", b.get("branch_id"));
        if (c == null) return fail(0, "You have no cover charges at this restaurant.");
        List<Object> hist = new ArrayList<>();
        hist.add(m("title", "Cover charge bought", "order_date", c.get("bought"), "cover_charges_amount", fmt(c.get("amount")), "is_recharge_amount", "1", "expire_date", c.get("expires")));
        for (Map<String, Object> o : t("orders")) {
            if (eq(me.get("user_id"), o.get("user_id")) && eq(b.get("branch_id"), o.get("branch_id")) && dbl(o.get("cover_used")) > 0) {
                hist.add(m("title", "Used on order " + o.get("order_id"), "order_date", o.get("date_time"), "cover_charges_amount", fmt(o.get("cover_used")), "is_recharge_amount", "0", "expire_date", ""));
            }
        }
        return ok(m("branch_name", b.get("branch_name"), "title", "Dt: ", "cover_charges_amount", fmt(c.get("amount")), "available_cover_charges_amount", fmt(coverCredit(me, b)),
                "is_amount_or_precentage", "1", "is_recharge_amount", "0", "expire_date", c.get("expires"), "is_expire_color_applicable", "0", "cover_charges_history", hist));
    }

    /** Favourite items grouped by the branches that serve them. */
    private Object favourites(Map<String, Object> me) {
        List<Object> r = new ArrayList<>();
        for (Map<String, Object> b : t("branches")) {
            List<Object> mine = new ArrayList<>();
            for (Object id : list(me.get("favourites"))) {
                Map<String, Object> item = menuItem(b.get("menu"), id);
                if (item == null) continue;
                Map<String, Object> x = new LinkedHashMap<>(item);
                x.putAll(m("item_id", id, "is_different_size_available", list(item.get("diffrent_sizes")).isEmpty() ? "0" : "1",
                        "is_custom_category_available", list(item.get("step_details")).isEmpty() ? "0" : "1", "is_favourite", "1", "avg_ratings", item.getOrDefault("avg_ratings", "0"),
                        "menu_id", where(b.get("menu"), id, "menu_id"), "category_id", where(b.get("menu"), id, "category_id")));
                mine.add(x);
            }
            if (!mine.isEmpty()) r.add(m("branch_id", b.get("branch_id"), "branch_name", b.get("branch_name"), "restaurant_id", b.get("restaurant_id"),
                    "branch_city", find(t("cities"), "city_id", b.get("city_id")).get("city_name"), "item_detail", mine));
        }
        return r.isEmpty() ? fail(0, "You have no favourites yet.") : ok(r);
    }

    private Object favourite(Map<String, Object> me, Map<String, String> p) {
        List<Object> f = list(me.get("favourites"));
        f.remove(p.get("item_id"));
        if ("1".equals(p.get("is_favourite"))) f.add(p.get("item_id"));
        me.put("favourites", f);
        return status(1, "1".equals(p.get("is_favourite")) ? "Added to favourites." : "Removed from favourites.", m("is_favourite", p.get("is_favourite")));
    }

    private Object suggestPhoto(Map<String, String> p) {
        Map<String, Object> b = branch(p.get("branch_id"));
        if (b == null || menuItem(b.get("menu"), p.get("menu_item_id")) == null) return fail(0, "Item not found.");
        t("requests").add(m("type", "photo", "menu_item_id", p.get("menu_item_id"), "user_id", p.get("user_id"), "file", p.getOrDefault("file", "")));
        return status(1, "Thank you! Your photo will be reviewed.", m("menu_item_id", p.get("menu_item_id")));
    }

    private Object invoiceMail(Map<String, String> p) {
        Map<String, Object> o = find(t("orders"), "order_id", p.get("order_id"));
        if (o == null) return fail(0, "Order not found.");
        Map<String, Object> u = user(str(o.get("user_id")));
        if (str(u.get("email_address")).isEmpty()) return fail(0, "Please add your email address in your profile.");
        return status(1, "The invoice has been mailed to " + u.get("email_address"), m("invoice_url", server.baseUrl + "invoice/INV" + o.get("order_id") + ".pdf"));
    }

    /** The invoice PDF that invoice_url names (/invoice/INV<order id>.pdf): one page listing the order's lines and total. */
    synchronized byte[] invoicePdf(String file) {
        Map<String, Object> o = find(t("orders"), "order_id", file.replaceAll("\\D", ""));
        if (o == null) return null;
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 50 800 Td 14 TL");
        List<String> rows = new ArrayList<>(List.of("Invoice INV" + o.get("order_id") + "  " + branch(o.get("branch_id")).get("branch_name"), str(o.get("date_time")), ""));
        for (Object l : list(o.get("items"))) rows.add(((Map) l).get("quantity") + " x " + ((Map) l).get("name") + "   " + ((Map) l).get("total_price"));
        rows.add("Total " + fmt(paidAmount(o)) + "   " + statusTitle(o));
        for (String r : rows) text.append(" (").append(r.replaceAll("[()\\\\]", "")).append(") Tj T*");
        text.append(" ET");
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> at = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            at.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int a : at) pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", a));
        pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    // ---- payment ----

    private Object promo(Map<String, Object> me, Map<String, String> p) {
        Map<String, Object> s = session(me, p);
        Map<String, Object> pr = filter(list(config.get("promocodes")), x -> str(x.get("code")).equalsIgnoreCase(p.getOrDefault("promocode_text", "").trim())).stream().findFirst().orElse(null);
        if (pr == null) return fail(0, "Invalid promo code.");
        if (s == null || due(s).isEmpty()) return fail(0, "No open order.");
        if (dbl(bill(due(s), pr, "online", false, me).get("promo_off")) <= 0) return fail(0, "This promo code does not apply to your bill.");
        for (Map<String, Object> o : due(s)) o.put("promo", pr);
        return status(1, "Promo code " + pr.get("code") + " applied.", snapshot(s, me, p), snapshotTop(s, me));
    }

    /** Starts an online payment of the table's due orders; the gateway's result comes back through makeActualPaymentByMobikwik. */
    private Object makePayment(Map<String, Object> me, Map<String, String> p) {
        Map<String, Object> s = session(me, p);
        if (s == null) return fail(0, "No open order.");
        Object end = ended(s, me);
        if (end != null) return end;
        List<Map<String, Object>> due = due(s);
        if (due.isEmpty()) return fail(0, "There is nothing to pay yet.");
        String payId = str(due.get(due.size() - 1).get("order_id"));
        boolean cover = "1".equals(p.get("with_cover_charges_applicable"));
        Map<String, Object> bill = bill(due, null, "online", cover, me);
        for (Map<String, Object> o : due) {
            o.putAll(m("payment_id", payId, "payment_mode", p.getOrDefault("payment_mode", ""), "payment_state", "initiated", "with_cover", cover ? "1" : "0", "cover_due", 0));
            if (!p.getOrDefault("cinema_screen_id", "").isEmpty()) o.put("cinema_seat", m("screen", p.get("cinema_screen_id"), "row", p.get("cinema_row_id"), "seat", p.get("cinema_number_id"), "delivery_option", p.get("delivery_option")));
        }
        due.get(due.size() - 1).put("cover_due", bill.get("cover_off"));
        if (List.of("Cash", "Pay Later").contains(p.getOrDefault("payment_mode", ""))) {
            for (Map<String, Object> o : due) o.put("payment_state", "cash_requested");
            return status(500, "The manager will collect the payment.", closedOut(due.get(due.size() - 1), me));
        }
        Map<String, Object> r = snapshot(s, me, p);
        Object[] top = {"order_id", payId, "session_id", s.get("session_id"), "paytm_checksum", checksum(payId, bill), "paytm_upi_checksum", checksum(payId + "UPI", bill),
                "online_payment_validate_code", config.get("online_payment_validate_code"), "round_of_bill_amount", fmt(bill.get("rounded")),
                "invoice_order_detail", invoice(bill), "is_verify_email_address", str(me.get("is_verify_email_address")), "email_verify_text", "Please verify your email address",
                "banner_url", "", "offer_url", ""};
        r.putAll(m(top));
        return status(1, "", r, top);
    }

    private String checksum(String id, Map<String, Object> bill) {
        return Integer.toHexString((id + fmt(bill.get("rounded"))).hashCode());
    }

    private List<Map<String, Object>> paymentOrders(String id) {
        return filter(t("orders"), o -> eq(id, o.get("payment_id")) || eq(id, o.get("order_id")));
    }

    private Object cashPayment(Map<String, Object> me, Map<String, String> p) {
        Map<String, Object> s = session(me, p);
        if (s == null) return fail(0, "No open order.");
        List<Map<String, Object>> due = filter(due(s), o -> "confirmed".equals(o.get("status")));
        if (due.isEmpty()) return fail(0, "There is nothing to pay yet.");
        for (Map<String, Object> o : due) o.putAll(m("payment_mode", "Cash", "payment_state", "cash_requested"));
        t("requests").add(m("type", "cash", "session_id", s.get("session_id"), "user_id", me.get("user_id")));
        Map<String, Object> last = due.get(due.size() - 1);
        return status(1, "The manager will collect the payment.", m("order_id", last.get("order_id"), "token_number", last.get("token_number"),
                "counter_text_title", "Payment requested", "counter_text_description", "Please pay " + fmt(bill(due, null, "cash", false, me).get("rounded")) + " to the manager."));
    }

    /** The app reports a gateway's outcome; only a success the gateway confirmed (markGatewayPaid) pays the orders. */
    private Object gatewayResult(Map<String, Object> me, Map<String, String> p) {
        List<Map<String, Object>> os = paymentOrders(p.getOrDefault("order_id", "").replace("STAGING_OID", ""));
        if (os.isEmpty()) return fail(0, "Order not found.");
        Map<String, Object> last = os.get(os.size() - 1);
        if (os.stream().anyMatch(o -> "paid".equals(o.get("status")))) return status(1, "Payment successful.", closedOut(last, me));
        if (!os.stream().allMatch(o -> Boolean.TRUE.equals(o.get("gateway_paid")))) {
            for (Map<String, Object> o : os) o.putAll(m("payment_state", "failed", "payment_fail_reason", "The gateway did not confirm the payment."));
            return status(0, "The payment was not completed.", m("order_id", last.get("order_id"), "undo_title", "Payment failed", "undo_message", "Your payment was not received."));
        }
        for (Map<String, Object> o : os) paid(o, p.getOrDefault("payment_mode", ""));
        Map<String, Object> s = find(t("sessions"), "session_id", last.get("session_id"));
        if (s != null) ended(s, me);
        return status(1, "Payment successful.", closedOut(last, me));
    }

    private Object paymentFailed(Map<String, Object> me, Map<String, String> p) {
        List<Map<String, Object>> os = paymentOrders(p.getOrDefault("order_id", ""));
        for (Map<String, Object> o : os) {
            if (!"paid".equals(o.get("status"))) o.putAll(m("payment_state", "failed", "payment_fail_reason", "1".equals(p.get("is_user_cancelled")) ? "You cancelled the payment." : p.getOrDefault("reason", "")));
        }
        return os.isEmpty() ? fail(0, "Order not found.") : status(1, "The payment was cancelled.", m("order_id", p.get("order_id"), "order_status_title", "Payment failed"));
    }

    /**
     * With order_id: a live table whose bill got paid answers 500 (to rating); otherwise the order's payment state.
     * With session_id only (QR payment): 1 with the paid order, else 0.
     */
    private Object paymentStatus(Map<String, Object> me, Map<String, String> p) {
        if (!p.containsKey("order_id")) {
            Map<String, Object> o = find(t("orders"), "session_id", p.get("session_id"));
            return o != null && "paid".equals(o.get("status")) ? ok(m("order_id", o.get("order_id"))) : fail(0, "Your payment has not been received.");
        }
        List<Map<String, Object>> os = paymentOrders(p.get("order_id"));
        if (os.isEmpty()) return fail(0, "Order not found.");
        Map<String, Object> last = os.get(os.size() - 1);
        Map<String, Object> s = find(t("sessions"), "session_id", last.get("session_id"));
        if (s != null && !told(s, me)) {
            Object end = ended(s, me);
            if (end != null) return end;
        }
        boolean paid = "paid".equals(last.get("status"));
        return status(1, paid ? "Your payment was received." : "Your payment has not been received yet.", m("order_id", last.get("order_id"),
                "is_online_payment_success", paid || Boolean.TRUE.equals(last.get("gateway_paid")) ? "1" : "0", "is_process_to_payment", paid ? "0" : "1", "order_message", paid ? "Your payment was received." : Boolean.TRUE.equals(last.get("gateway_paid")) ? "Your payment reached us but not your order. You can process it to your order or ask for a refund." : "Your payment has not been received.",
                "branch_name", branch(last.get("branch_id")).get("branch_name"), "order_detail", m("branch_name", branch(last.get("branch_id")).get("branch_name"))));
    }

    private Object processToPayment(Map<String, Object> me, Map<String, String> p) {
        Map<String, Object> o = find(t("orders"), "order_id", p.get("order_id"));
        if (o == null) return fail(0, "Order not found.");
        if (!"paid".equals(o.get("status")) && !Boolean.TRUE.equals(o.get("gateway_paid"))) return fail(0, "Your payment has not been received yet.");
        if (!"paid".equals(o.get("status"))) paid(o, "");
        return status(1, "", m("status_code", statusCode(o), "order_status_title", statusTitle(o)));
    }

    private Object refund(Map<String, Object> me, Map<String, String> p) {
        Map<String, Object> o = find(t("orders"), "order_id", p.get("order_id"));
        if (o == null || !eq(me.get("user_id"), o.get("user_id"))) return fail(0, "Order not found.");
        if (!"failed".equals(o.get("payment_state"))) return fail(0, "There is no failed payment to refund on this order.");
        o.put("refund_requested", now());
        return status(1, "Your refund request has been mailed.", m("order_status_title", statusTitle(o), "status_code", statusCode(o)));
    }

    /** A branch's payment code (its qr_code) opens the pay-an-amount screen; INV-<session id> joins that table's bill. */
    private Object scanQr(Map<String, Object> me, Map<String, String> p) {
        String code = p.getOrDefault("scanqr_manager_to_covert_customer", "").trim();
        Map<String, Object> b = filter(t("branches"), x -> str(x.get("qr_code")).equalsIgnoreCase(code)).stream().findFirst().orElse(null);
        if (b != null) {
            Map<String, Object> r = branchOut(b, p);
            r.putAll(m("is_qr_payment_branch_code", "1", "is_qr_user_invoice_code", "0", "branch_detail", branchOut(b, p), "payment_api", filter(paymentApi(b), x -> !"5".equals(x.get("master_payment_api_id"))), "is_promotional_offer_applicable", "0"));
            return ok(r);
        }
        Map<String, Object> s = find(t("sessions"), "session_id", code.replaceFirst("(?i)^INV-", ""));
        if (code.toUpperCase(Locale.ROOT).startsWith("INV-") && s != null && !closed(s)) {
            if (!users(s).contains(me.get("user_id"))) users(s).add(me.get("user_id"));
            Map<String, Object> r = snapshot(s, me, p);
            r.putAll(m("is_qr_payment_branch_code", "0", "is_qr_user_invoice_code", "1", "qr_invoice_title", "Invoice of table " + tableOut(s, s.get("table_id")).get("permanent_table_number"),
                    "qr_invoice_desc", "Do you want to go back to scanning screen?"));
            return status(1, "", r, snapshotTop(s, me));
        }
        return fail(0, "This QR code is not valid.");
    }

    private Map<String, Object> qrBill(Map<String, String> p) {
        Map<String, Object> b = branch(p.get("branch_id"));
        double amount = dbl(p.get("amount_pay"));
        if (b == null || amount <= 0) return null;
        double off = round2(amount * dbl(b.get("online_discount_percent")) / 100);
        double rounded = Math.round(amount - off);
        return m("subtotal", amount, "promo_off", 0, "mode_off", off, "mode_percent", b.get("online_discount_percent"), "discount", off, "tax", 0, "taxes", List.of(),
                "total", amount - off, "cover_off", 0, "rounded", rounded, "round_off", rounded - (amount - off));
    }

    private Object qrDiscount(Map<String, String> p) {
        Map<String, Object> bill = qrBill(p);
        return bill == null ? fail(0, "Please enter a valid amount.") : ok(summary(bill, "Online"));
    }

    /** An amount paid to a branch by its QR code: an order of one line, paid once the gateway confirms it. */
    private Object qrPay(Map<String, Object> me, Map<String, String> p) {
        Map<String, Object> bill = qrBill(p);
        if (bill == null) return fail(0, "Please enter a valid amount.");
        Map<String, Object> b = branch(p.get("branch_id"));
        String id = String.valueOf(ids.incrementAndGet());
        Map<String, Object> line = m("order_item_id", String.valueOf(ids.incrementAndGet()), "order_id", id, "menu_item_id", "", "name", "Amount paid by QR",
                "price", fmt(bill.get("subtotal")), "unit_price", fmt(bill.get("subtotal")), "total_price", fmt(bill.get("subtotal")), "quantity", "1",
                "is_extra_ingredient_detail", List.of(), "step_details", List.of(), "final_discount_amount", fmt(bill.get("discount")));
        t("orders").add(m("order_id", id, "payment_id", id, "user_id", me.get("user_id"), "session_id", "QR" + id, "branch_id", b.get("branch_id"),
                "restaurant_id", b.get("restaurant_id"), "status", "confirmed", "date_time", now(), "prepaid", "0", "qr", "1", "payment_mode", p.getOrDefault("payment_mode", ""),
                "payment_state", "initiated", "token_number", "", "items", List.of(line)));
        Object[] top = {"order_id", id, "session_id", "QR" + id, "paytm_checksum", checksum(id, bill), "paytm_upi_checksum", checksum(id + "UPI", bill),
                "online_payment_validate_code", config.get("online_payment_validate_code"), "round_of_bill_amount", fmt(bill.get("rounded")),
                "is_verify_email_address", str(me.get("is_verify_email_address")), "email_verify_text", "Please verify your email address"};
        return status(1, "", m(top), top);
    }

    private void addCredit(Map<String, Object> u, double amount, String title) {
        list(u.computeIfAbsent("credits", k -> new ArrayList<>())).add(m("title", title, "amount", amount, "date", now(), "expires", ""));
    }

    /** The sum of a user's credits: app: the app's own (no branch_id), else the ones restaurants gave. */
    private double creditSum(Map<String, Object> u, boolean app) {
        return list(u.get("credits")).stream().filter(c -> (((Map) c).get("branch_id") == null) == app).mapToDouble(c -> dbl(((Map) c).get("amount"))).sum();
    }

    private List<Object> creditRows(Map<String, Object> u, boolean app) {
        List<Object> r = new ArrayList<>();
        int n = 0;
        for (Object c : list(u.get("credits"))) {
            Map<String, Object> x = (Map) c;
            n++;
            if ((x.get("branch_id") == null) != app) continue;
            Map<String, Object> b = branch(x.get("branch_id"));
            r.add(0, m("title", x.get("title"), "cashback_amount", fmt(Math.abs(dbl(x.get("amount")))), "date", x.get("date"), "expiries_date", str(x.get("expires")),
                    "is_cashback_earn", dbl(x.get("amount")) >= 0 ? "1" : "0", "transaction_number", "TXN" + u.get("user_id") + n, "is_expire_color_applicable", "0",
                    "is_amount_or_precentage", "1", "available_promotional_cashback", fmt(Math.max(0, dbl(x.get("amount")))), "is_open_offer_detail", "0", "offer_url", "",
                    "offer_description", b == null ? "" : "Use at " + b.get("branch_name"), "branch_name", b == null ? "" : b.get("branch_name"), "address", b == null ? "" : b.get("address")));
        }
        return r;
    }

    private Object credits(Map<String, Object> me, Map<String, String> p) {
        List<Object> cover = new ArrayList<>();
        for (Object c : list(me.get("cover_charges"))) {
            Map<String, Object> b = branch(((Map) c).get("branch_id"));
            cover.add(m("branch_id", b.get("branch_id"), "cover_charge_branch_name", b.get("branch_name"), "cover_charge_branch_amount", fmt(coverCredit(me, b)), "title", "Cover charge",
                    "expiries_date", ((Map) c).get("expires"), "is_expire_color_applicable", "0"));
        }
        double app = creditSum(me, true), restaurant = creditSum(me, false);
        List<Object> hist = creditRows(me, true);
        Map<String, Object> soon = list(me.get("credits")).stream().map(c -> (Map<String, Object>) c).filter(c -> c.get("branch_id") != null && !str(c.get("expires")).isEmpty())
                .min(Comparator.comparing(c -> str(c.get("expires")))).orElse(null);
        String amount = soon == null ? "" : fmt(soon.get("amount"));
        return ok(m("drasafen_cashback", fmt(app), "restaurant_cashback", fmt(restaurant), "total_cashback", fmt(app + restaurant), "available_promotional_cashback", fmt(app),
                "exclusive_deal_amount", "0", "exclusive_deal_text", "", "is_exclusive_display", "0", "is_expire_display", soon == null ? "0" : "1",
                "early_expire_date", soon == null ? "" : soon.get("expires"), "early_expire_text", soon == null ? "" : amount + " of restaurant credit expires on " + soon.get("expires") + ". View",
                "early_expire_highlight", soon == null ? "" : "View", "credit_expire_date_prefix", "Ex Dt: ", "credit_order_date_prefix", "Dt: ", "cashback_history", page(hist, p, true),
                "total_pagination_record", hist.size(), "cover_charges_branch", cover));
    }

    /** is_drasafen_credit 1: the app credit's history; 2: the credits given by restaurants (with early_expire_date: those expiring by then). */
    private Object creditHistory(Map<String, Object> me, Map<String, String> p) {
        boolean app = "1".equals(p.get("is_drasafen_credit"));
        String by = p.getOrDefault("early_expire_date", "");
        List<Object> rows = creditRows(me, app);
        if (!by.isEmpty()) rows.removeIf(r -> str(((Map) r).get("expiries_date")).isEmpty() || str(((Map) r).get("expiries_date")).compareTo(by) > 0);
        rows.removeIf(r -> "0".equals(((Map) r).get("is_cashback_earn"))); // the credits given (listed with "+"), not their use
        double total = creditSum(me, app);
        return ok(m("total_credit_amount", fmt(total), "available_promotional_cashback", fmt(total), "drasafen_credit_offer", page(rows, p, true), "total_pagination_record", rows.size()));
    }

    // ---- rating ----

    private Object rate(Map<String, Object> me, Map<String, String> p) {
        int r = (int) Math.round(dbl(p.get("rating")));
        Map<String, Object> o = find(t("orders"), "order_id", p.get("order_id"));
        if (o == null || !eq(me.get("user_id"), o.get("user_id"))) return fail(0, "Order not found.");
        if (list(o.get("items")).stream().noneMatch(l -> eq(((Map) l).get("menu_item_id"), p.get("item_id")))) return fail(0, "This item is not in the order.");
        if (r < 1 || r > 5) return fail(0, "Please choose a rating from 1 to 5.");
        t("ratings").removeIf(x -> eq(me.get("user_id"), x.get("user_id")) && eq(p.get("item_id"), x.get("item_id")) && eq(p.get("order_id"), x.get("order_id")));
        t("ratings").add(m("user_id", me.get("user_id"), "item_id", p.get("item_id"), "order_id", p.get("order_id"), "rating", r));
        double avg = t("ratings").stream().filter(x -> eq(p.get("item_id"), x.get("item_id"))).mapToInt(x -> num(x.get("rating"))).average().orElse(r);
        for (Map<String, Object> b : t("branches")) {
            Map<String, Object> item = menuItem(b.get("menu"), p.get("item_id"));
            if (item != null) item.put("avg_ratings", String.format(Locale.ROOT, "%.1f", avg));
        }
        return status(1, "Thank you for rating.", m("avg_ratings", String.format(Locale.ROOT, "%.1f", avg)));
    }

    /** addFeedbackForOrder: stars, categories (feedback_review "1,4"), comment; addFeedbackReview: feedback_review [{feedback_id, feedback_rating, ...}]. */
    private Object addFeedback(Map<String, Object> me, Map<String, String> p) {
        Map<String, Object> o = find(t("orders"), "order_id", p.get("order_id"));
        if (o == null || !eq(me.get("user_id"), o.get("user_id"))) return fail(0, "Order not found.");
        Map<String, Object> f = new LinkedHashMap<>(p);
        f.remove("access_token");
        String review = p.getOrDefault("feedback_review", "");
        f.put("feedback_review", review.startsWith("[") ? parseList(review) : List.of(review.split(",")));
        t("feedback").add(f);
        o.put("feedback_rated", "1");
        return status(1, "Thank you for your feedback.", m("order_id", p.get("order_id")));
    }

    // ---- helpers ----

    /** Ten rows from paging_offset: a page index, or (byRows) the number of rows the app already shows. */
    private List<Object> page(List<Object> all, Map<String, String> p, boolean byRows) {
        int from = Math.max(0, num(p.get("paging_offset"))) * (byRows ? 1 : 10);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + 10, all.size())));
    }

    private List<Map<String, Object>> items(Object menuKey) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Object mn : list(menus.get(str(menuKey)))) {
            for (Object c : list(((Map) mn).get("category_detail"))) r.addAll(list(((Map) c).get("item_detail")));
        }
        return r;
    }

    /** The menu_id or category_id that holds an item. */
    private String where(Object menuKey, Object itemId, String key) {
        for (Object mn : list(menus.get(str(menuKey)))) {
            for (Object c : list(((Map) mn).get("category_detail"))) {
                if (find(list(((Map) c).get("item_detail")), "menu_item_id", itemId) != null) return str(("menu_id".equals(key) ? (Map) mn : (Map) c).get(key));
            }
        }
        return "";
    }

    private Map<String, Object> userByMobile(String code, String mobile) {
        return t("users").stream().filter(u -> eq(mobile, u.get("mobile_number")) && eq(code, plain(str(u.get("country_code"))))).findFirst().orElse(null);
    }

    private static String plain(String countryCode) {
        return countryCode == null ? "" : countryCode.replace("+", "").trim();
    }

    private Map<String, Object> nearestCity(double lat, double lng) {
        return t("cities").stream().min(Comparator.comparingDouble(c -> km(lat, lng, dbl(c.get("latitude")), dbl(c.get("longitude"))))).orElse(m());
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private List<Object> parseList(String s) {
        try {
            return s == null || s.isEmpty() ? new ArrayList<>() : json.readValue(s, List.class);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    static <T> List<T> list(Object o) {
        return o instanceof List ? (List) o : new ArrayList<>();
    }

    static boolean eq(Object a, Object b) {
        return a != null && b != null && str(a).equals(str(b));
    }

    static Map<String, Object> find(List<Map<String, Object>> l, String key, Object value) {
        return l.stream().filter(x -> eq(value, x.get(key))).findFirst().orElse(null);
    }

    static List<Map<String, Object>> filter(List<Map<String, Object>> l, Predicate<Map<String, Object>> keep) {
        return l.stream().filter(keep).collect(Collectors.toCollection(ArrayList::new));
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
        return (int) dbl(o);
    }

    static double dbl(Object o) {
        try {
            return Double.parseDouble(str(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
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
