/*
 * Declares the backend's POST endpoints as a Retrofit interface, implemented through
 * ApiClient.getApiService against the shared base URL and OkHttp client. Most methods take one
 * caller-built string that becomes the whole request body, sent with a form-urlencoded
 * Content-Type. The multipart methods instead send named text parts plus a file or picture part.
 * Every method returns an unexecuted Call of the raw ResponseBody, which the caller runs with
 * execute or enqueue and then passes to ResponseParser.parseResponse to read the JSON reply and
 * its STATUS flag.
 */
package app.api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiService {

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("usershomepagev6/makePaymentQrAmountPay")
    Call<ResponseBody> makePaymentQrAmountPay(@Body String jsonObject);

    /**
     * The scalars converter writes the string as UTF-8 bytes, but the overriding Content-Type
     * carries no charset parameter, so non-ASCII text arrives as UTF-8 with no declared charset.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/requestToReminderByUser")
    Call<ResponseBody> requestToReminderByUser(@Body String jsonObject);

    /**
     * One of four userspreparemenuorderv6 routes, along with savePrepareOrder,
     * getPrepareOrderDetails and deleteSaveOrder; changing that prefix means editing all four
     * annotations.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userspreparemenuorderv6/getSaveOrderList")
    Call<ResponseBody> getSaveOrderList(@Body String jsonObject);


    /**
     * A Call runs only once: a second execute or enqueue throws IllegalStateException, so a retry
     * needs call.clone() or a fresh getOrderDetail invocation with the same body string.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/getOrderDetail")
    Call<ResponseBody> getOrderDetail(@Body String jsonObject);

    /**
     * getOnlineStatusForEvent and getOnlineStatus, declared further down, are distinct routes,
     * each with its own annotation.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/getOnlineStatusForEvent")
    Call<ResponseBody> getOnlineStatusForEvent(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/getCurrentOrderDetail")
    Call<ResponseBody> getCurrentOrderDetail(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/getOfferlist")
    Call<ResponseBody> getOfferlist(@Body String jsonObject);

    /**
     * The path keeps the lower-case "or" of checkPromoCodeValidorNot, as
     * checkReferenceTableAssignornot does. Retrofit sends the string exactly as written, so the
     * annotation must match the server route letter for letter even if the method is renamed.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/checkPromoCodeValidorNot")
    Call<ResponseBody> checkPromoCodeValidorNot(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/getCityMaster")
    Call<ResponseBody> getCityMaster(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/checkCurrentOrderStatus")
    Call<ResponseBody> checkCurrentOrderStatus(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/addOrDeleteCart")
    Call<ResponseBody> addOrDeleteCart(@Body String jsonObject);


    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("usershomepagev6/getSingleBranchDetail")
    Call<ResponseBody> getSingleBranchDetail(@Body String jsonObject);

    /**
     * First of three unreserved-table routes, with requestToUnreservedTableForCompanion and
     * answerToUnreservedTable; each takes its own body string.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/requestToUnreservedTableForManager")
    Call<ResponseBody> requestToUnreservedTableForManager(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/paymentFailBymobikwik")
    Call<ResponseBody> paymentFailBymobikwik(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("usershomepagev6/getNearestFilterBeacon")
    Call<ResponseBody> getNearestFilterBeacon(@Body String jsonObject);

    /**
     * addOrder, requestOrder and savePrepareOrder are separate routes under two prefixes. Whether
     * a reply counts as success is decided afterwards by ResponseParser, from HTTP 200 plus STATUS
     * equal to 1, never by the HTTP code alone.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/addOrder")
    Call<ResponseBody> addOrder(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/getCountryMaster")
    Call<ResponseBody> getCountryMaster(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/getOtp")
    Call<ResponseBody> getOtp(@Body String jsonObject);


    /**
     * The reply is still typed as ResponseBody. When it goes through ResponseParser, any body that
     * is not JSON text makes JSONObject parsing fail and ends in onFailure with an empty message.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/generatepdf")
    Call<ResponseBody> generatepdf(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/getSearchVanMenuItemList")
    Call<ResponseBody> getSearchVanMenuItemList(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/getNearbyFoodCourtList")
    Call<ResponseBody> getNearbyFoodCourtList(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/getAllPrepaymentOrderDetails")
    Call<ResponseBody> getAllPrepaymentOrderDetails(@Body String jsonObject);


    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/getOrderHistoryList")
    Call<ResponseBody> getOrderHistoryList(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/getCinemaScreenList")
    Call<ResponseBody> getCinemaScreenList(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/addNoRestaurantFoundHistory")
    Call<ResponseBody> addNoRestaurantFoundHistory(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/getBranchMenuCategory")
    Call<ResponseBody> getBranchMenuCategory(@Body String jsonObject);

    /**
     * The interface keeps no state between invocations, so any order between
     * removeUserTokenReferenceNo and updateDeviceToken further down is up to the caller.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/removeUserTokenReferenceNo")
    Call<ResponseBody> removeUserTokenReferenceNo(@Body String jsonObject);

    //Multipart api
    @Multipart
    @POST("userswebservicesv6/suggestImageUpload")
    Call<ResponseBody> suggestImageUpload(@Part("user_id") RequestBody param1,
                                          @Part("restaurant_id") RequestBody param2,
                                          @Part("branch_id") RequestBody param3,
                                          @Part("menu_id") RequestBody param4,
                                          @Part("category_id") RequestBody param5,
                                          @Part("menu_item_id") RequestBody param6,
                                          @Part MultipartBody.Part file);

    //Multipart api
    @Multipart
    @POST("userswebservicesv6/updateUserProfile")
    Call<ResponseBody> updateUserProfile(@Part("user_id") RequestBody param1,
                                         @Part("first_name") RequestBody param2,
                                         @Part("last_name") RequestBody param3,
                                         @Part("email_address") RequestBody param4,
                                         @Part("date_of_birth") RequestBody param5,
                                         @Part("gender") RequestBody param6,
                                         @Part("is_image_delete") RequestBody param7,
                                         @Part MultipartBody.Part file);

    //multipart for update profile API
    @Multipart
    @POST("userswebservicesv6/updateUserProfile")
    Call<ResponseBody> updateUserProfileWithPicture(@Part("user_id") RequestBody param1,
                                                    @Part("first_name") RequestBody param2,
                                                    @Part("last_name") RequestBody param3,
                                                    @Part("email_address") RequestBody param4,
                                                    @Part("date_of_birth") RequestBody param5,
                                                    @Part("gender") RequestBody param6,
                                                    @Part("is_image_delete") RequestBody param7,
                                                    @Part("profile_picture") RequestBody file);


    //Multipart api
    @Multipart
    @POST("userswebservicesv6/registerUser")
    Call<ResponseBody> registerUser(@Part("first_name") RequestBody param1,
                                    @Part("last_name") RequestBody param2,
                                    @Part("email_address") RequestBody param3,
                                    @Part("date_of_birth") RequestBody param4,
                                    @Part("gender") RequestBody param5,
                                    @Part("mobile_number") RequestBody param6,
                                    @Part("country_code") RequestBody param7,
                                    @Part("coupon_code") RequestBody param8,
                                    @Part("current_latitude") RequestBody param9,
                                    @Part("current_longitude") RequestBody param10,
                                    @Part("fb_id") RequestBody param11,
                                    @Part("device_type") RequestBody param12,
                                    @Part("app_version_in_use") RequestBody param13,
                                    @Part("app_version_code") RequestBody param14,
                                    @Part("device_os") RequestBody param15,
                                    @Part("device_token") RequestBody param16,
                                    @Part("is_truecaller_applicable") RequestBody param17,
                                    @Part MultipartBody.Part file);

    //multipart for register user API
    @Multipart
    @POST("userswebservicesv6/registerUser")
    Call<ResponseBody> registerUserWithPicture(@Part("first_name") RequestBody param1,
                                    @Part("last_name") RequestBody param2,
                                    @Part("email_address") RequestBody param3,
                                    @Part("date_of_birth") RequestBody param4,
                                    @Part("gender") RequestBody param5,
                                    @Part("mobile_number") RequestBody param6,
                                    @Part("country_code") RequestBody param7,
                                    @Part("coupon_code") RequestBody param8,
                                    @Part("current_latitude") RequestBody param9,
                                    @Part("current_longitude") RequestBody param10,
                                    @Part("fb_id") RequestBody param11,
                                    @Part("device_type") RequestBody param12,
                                    @Part("app_version_in_use") RequestBody param13,
                                    @Part("app_version_code") RequestBody param14,
                                    @Part("device_os") RequestBody param15,
                                    @Part("device_token") RequestBody param16,
                                    @Part("is_truecaller_applicable") RequestBody param17,
                                    @Part("profile_picture") RequestBody file);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/getVanMenuList")
    Call<ResponseBody> getVanMenuList(@Body String jsonObject);

    /**
     * A caller that reads the ResponseBody itself instead of through ResponseParser must close it
     * or consume it with string(), or the OkHttp connection is not released.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/getUserCashbackCreditAvailable")
    Call<ResponseBody> getUserCashbackCreditAvailable(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("usershomepagev6/getHomepageMoreSection")
    Call<ResponseBody> getHomepageMoreSection(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/requestToAccessTable")
    Call<ResponseBody> requestToAccessTable(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/addFeedbackReview")
    Call<ResponseBody> addFeedbackReview(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/getReferDetail")
    Call<ResponseBody> getReferDetail(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/addFavourite")
    Call<ResponseBody> addFavourite(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("usershomepagev6/getQrDiscountCalculate")
    Call<ResponseBody> getQrDiscountCalculate(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/getUserCashbackCreditHistory")
    Call<ResponseBody> getUserCashbackCreditHistory(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("usershomepagev6/getHomepagePopularChainSection")
    Call<ResponseBody> getHomepagePopularChainSection(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/getFoodCourtVanList")
    Call<ResponseBody> getFoodCourtVanList(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/requestOrder")
    Call<ResponseBody> requestOrder(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/getOfferUrl")
    Call<ResponseBody> getOfferUrl(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/withdrawPendingOrdersByUser")
    Call<ResponseBody> withdrawPendingOrdersByUser(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/getUserProfile")
    Call<ResponseBody> getUserProfile(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("usershomepagev6/checkReferenceTableAssignornot")
    Call<ResponseBody> checkReferenceTableAssignornot(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("usershomepagev6/addFeedbackForOrder")
    Call<ResponseBody> addFeedbackForOrder(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/removeUserInBranch")
    Call<ResponseBody> removeUserInBranch(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/sendVerifyEmailTemplate")
    Call<ResponseBody> sendVerifyEmailTemplate(@Body String jsonObject);

    /**
     * call.cancel() aborts an in-flight request, and an enqueued callback then gets onFailure with
     * an IOException, which never reaches ResponseParser.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("usershomepagev6/resetScanQrCodeOrder")
    Call<ResponseBody> resetScanQrCodeOrder(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/getOnlineStatus")
    Call<ResponseBody> getOnlineStatus(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userspreparemenuorderv6/savePrepareOrder")
    Call<ResponseBody> savePrepareOrder(@Body String jsonObject);

    /**
     * The path starts with a capital R, unlike the method name; Retrofit sends it unchanged, so
     * the annotation, not the Java name, must match the server.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/RequestToAskManager")
    Call<ResponseBody> requestToAskManager(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/addRating")
    Call<ResponseBody> addRating(@Body String jsonObject);

    /**
     * As with every call here, an offline device fails with NoConnectivityException and a server
     * silent past 60 seconds fails with a timeout. Both go to the Retrofit callback's onFailure
     * rather than to ResponseParser, which only sees responses that arrived.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("usershomepagev6/processToPayment")
    Call<ResponseBody> processToPayment(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userspreparemenuorderv6/getPrepareOrderDetails")
    Call<ResponseBody> getPrepareOrderDetails(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/answerToUnreservedTable")
    Call<ResponseBody> answerToUnreservedTable(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userspreparemenuorderv6/deleteSaveOrder")
    Call<ResponseBody> deleteSaveOrder(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/changeMobileNumber")
    Call<ResponseBody> changeMobileNumber(@Body String jsonObject);

    /**
     * The word is spelled Homepage in getHomepageMoreSection and getHomepagePopularChainSection
     * but HomePage here, matching each path's own capitalisation; copy path strings literally when
     * adding a section.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("usershomepagev6/getHomePageSection")
    Call<ResponseBody> getHomePageSection(@Body String jsonObject);

    /**
     * verifyOtp and getOtp are separate calls; any value one returns that the other needs must be
     * carried by the caller inside the body strings.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/verifyOtp")
    Call<ResponseBody> verifyOtp(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/requestToUnreservedTableForCompanion")
    Call<ResponseBody> requestToUnreservedTableForCompanion(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/updateDeviceToken")
    Call<ResponseBody> updateDeviceToken(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/requestToReceivePayment")
    Call<ResponseBody> requestToReceivePayment(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("usershomepagev6/sendRefundRequestEmail")
    Call<ResponseBody> sendRefundRequestEmail(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/getCoverChargeBranchOrderHistory")
    Call<ResponseBody> getCoverChargeBranchOrderHistory(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("usershomepagev6/getLandMarkList")
    Call<ResponseBody> getLandMarkList(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/getFavouriteItemList")
    Call<ResponseBody> getFavouriteItemList(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/getCheckDiscountCalculation")
    Call<ResponseBody> getCheckDiscountCalculation(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/getWalkThrough")
    Call<ResponseBody> getWalkThrough(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("usershomepagev6/getScanQrMTC")
    Call<ResponseBody> getScanQrMTC(@Body String jsonObject);

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/makeActualPaymentByMobikwik")
    Call<ResponseBody> makeActualPaymentByMobikwik(@Body String jsonObject);


    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("usershomepagev6/getNearByFindRestaurant")
    Call<ResponseBody> getNearByFindRestaurant(@Body String jsonObject);

    /**
     * On Android, enqueue delivers the Retrofit callback on the main thread, so a ResponseParser
     * call made there runs its callback on that thread too.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("usershomepagev6/getCheckPaymentStatus")
    Call<ResponseBody> getCheckPaymentStatus(@Body String jsonObject);

    /**
     * cancleRequestToAccessTable is sent exactly as spelled and is a separate path from
     * requestToAccessTable, with its own body.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/cancleRequestToAccessTable")
    Call<ResponseBody> cancleRequestToAccessTable(@Body String jsonObject);

    /**
     * makepayment, makePaymentQrAmountPay and processToPayment are distinct routes under two
     * prefixes; each annotation is independent, so changing one leaves the others untouched.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("userswebservicesv6/makepayment")
    Call<ResponseBody> makepayment(@Body String jsonObject);

}
