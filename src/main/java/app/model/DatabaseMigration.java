package app.model;

import app.addon.D;
import app.addon.Da;
import app.addon.Ha;
import app.addon.K;
import app.addon.La;

import java.util.Date;

/**
 * Stepwise schema migration: each block upgrades exactly one version and bumps oldVersion, so a
 * store at any older version runs every later block in order until it reaches the newest schema.
 */
public class DatabaseMigration implements Da {

    @Override
    public void a(final D realm, long oldVersion, long newVersion) {
        La schema = realm.u();

        // Version 0 to 1 adds a nullable orderItemId string to two existing tables; existing rows
        // get null.
        if (oldVersion == 0) {

            // New Order Item Id variable
            Ha schemaAddons = schema.b("Addons");
            schemaAddons.a("orderItemId", String.class);

            // New Order Item Id variable
            Ha schemaDiffSize = schema.b("DifferentSize");
            schemaDiffSize.a("orderItemId", String.class);

            // Incrementing here lets the next block run in the same call, so a version 0 store
            // walks through every step.
            oldVersion++;
        }

        // Version 1 to 2 creates the Country table and adds paymentType to Branch.
        if (oldVersion == 1) {

            // TABLE 'COUNTRY | is Constantly maintained in realm DB
            schema.a("Country")
                    .a("countryId", String.class)
                    .a("countryName", String.class)
                    .a("countryCode", String.class)
                    .a("isMinMaxAvailable", String.class)
                    .a("minMaxLength", String.class)
                    .a("min", String.class)
                    .a("max", String.class)
                    .a("isSectionHeader", Boolean.class, K.REQUIRED);

            // New Payment Type variable
            Ha schemaBranch = schema.b("Branch");
            // Added as a nullable String, so existing Branch rows need no value.
            schemaBranch.a("paymentType", String.class);

            oldVersion++;
        }

        // Version 2 to 3 creates AddonStepItem before AddonStep because AddonStep links to it
        // through schema.b("AddonStepItem"), which needs the table to exist already.
        if (oldVersion == 2) {

            // TABLE 'ADDON STEPS ITEM | is Constantly maintained in realm DB
            schema.a("AddonStepItem")
                    .a("id", String.class)
                    .a("itemId", String.class)
                    .a("orderId", String.class)
                    .a("orderExtraIngId", String.class)
                    .a("sequenceName", String.class)
                    .a("sequenceNo", String.class)
                    .a("name", String.class)
                    .a("price", Float.class, K.REQUIRED)
                    .a("foodType", String.class)
                    .a("parentId", String.class)
                    .a("parentName", String.class)
                    .a("noOfPerson", String.class)
                    .a("isPriceApplicable", String.class)
                    .a("isSelected", Boolean.class, K.REQUIRED)
                    .a("isFree", Boolean.class, K.REQUIRED)
                    .a("isSectionHeader", Boolean.class, K.REQUIRED);

            // TABLE 'ADDON STEPS | is Constantly maintained in realm DB
            schema.a("AddonStep")
                    .a("itemId", String.class)
                    .a("orderId", String.class)
                    .a("orderExtraIngId", String.class)
                    .a("maxFreeItem", String.class)
                    .a("sequenceName", String.class)
                    .a("sequenceNo", String.class)
                    .a("selectionType", String.class)
                    .a("minItem", String.class)
                    .a("maxItem", String.class)
                    .a("parentSequenceNo", String.class)
                    .a("notes", String.class)
                    .a("addonStepItems", schema.b("AddonStepItem"))
                    .a("isMandatory", Boolean.class, K.REQUIRED)
                    .a("isParentCategory", Boolean.class, K.REQUIRED);

            // New Addon Variable
            Ha schemaCategory = schema.b("Item");
            // Required booleans are added to existing Item rows, which then hold the default value
            // for that type.
            schemaCategory.a("isCustomCategory", Boolean.class, K.REQUIRED);
            // Item links to AddonStep, so this must follow the AddonStep creation above.
            schemaCategory.a("addonSteps", schema.b("AddonStep"));

            // New Section Header variable
            Ha schemaCity = schema.b("City");
            schemaCity.a("isSectionHeader", Boolean.class, K.REQUIRED);

            oldVersion++;
        }

        // Version 3 to 4 adds Restaurant display fields, Branch counters and creates BranchDetail
        // and RestaurantLocation.
        if (oldVersion == 3) {

            // New Is Sheesha Filter available or not
            Ha schemaFilter = schema.b("Filter");
            schemaFilter.a("isSheesha", Boolean.class, K.REQUIRED);
            schemaFilter.a("locationId", String.class);

            // New UUID variable
            Ha schemaRestaurant = schema.b("Restaurant");
            schemaRestaurant.a("uuid", String.class);
            schemaRestaurant.a("isSectionHeader", Boolean.class, K.REQUIRED);
            schemaRestaurant.a("htmlContent", String.class);
            schemaRestaurant.a("logo", String.class);
            schemaRestaurant.a("promptImage", String.class);
            schemaRestaurant.a("isOfferApplicable", String.class);
            schemaRestaurant.a("sheeshaAvailable", String.class);

            // New No of Person and Id variables
            Ha schemaDifferentSize = schema.b("DifferentSize");
            schemaDifferentSize.a("noOfPerson", String.class);
            schemaDifferentSize.a("id", String.class);

            Ha schemaBranch = schema.b("Branch");
            schemaBranch.a("isPrepareMenu", Boolean.class, K.REQUIRED);
            // Required Integer column; existing Branch rows get the default value for that type.
            schemaBranch.a("saveOrderCount", Integer.class, K.REQUIRED);

            // New Order Date variable
            Ha schemaHistory = schema.b("History");
            schemaHistory.a("orderDate", String.class);

            // TABLE 'BRANCH DETAIL | is Constantly maintained in realm DB
            schema.a("BranchDetail")
                    .a("uuid", String.class)
                    .a("distance", String.class)
                    .a("name", String.class)
                    .a("logo", String.class)
                    .a("promptImage", String.class)
                    .a("isOfferApplicable", String.class)
                    .a("htmlContent", String.class);

            // TABLE 'RESTAURANT LOCATION | is Constantly maintained in realm DB
            schema.a("RestaurantLocation")
                    .a("id", String.class)
                    .a("name", String.class);

            // RestaurantLocation created here is dropped again in the version 8 block; both steps
            // must stay for stores passing through.
            oldVersion++;
        }

        // Version 4 to 5 adds service tax flags; menu_service_tax is removed again in the version
        // 8 block.
        if (oldVersion == 4) {

            // New variable for different menu-wise service tax
            Ha schemaBranch = schema.b("Branch");
            schemaBranch.a("isDifferentMenuwiseServiceTax", Boolean.class, K.REQUIRED);

            // New variable for MenuWise Service Tax
            Ha schemaCategory = schema.b("Item");
            schemaCategory.a("menu_service_tax", String.class);

            oldVersion++;
        }

        // Version 5 to 6 creates Feedback and FeedbackInvoice and adds KKC fields to Branch, all
        // later removed from Branch at version 8.
        if (oldVersion == 5) {

            // TABLE 'FEEDBACK | is Constantly maintained in realm DB
            schema.a("Feedback")
                    .a("id", String.class)
                    .a("name", String.class)
                    .a("rating", Float.class, K.REQUIRED);

            // TABLE 'FEEDBACK INVOICE | is Constantly maintained in realm DB
            schema.a("FeedbackInvoice")
                    .a("id", String.class)
                    .a("name", String.class)
                    .a("rating", Float.class, K.REQUIRED);

            // New 'KKC' tax for Branch
            Ha schemaBranch = schema.b("Branch");
            schemaBranch.a("isKKCApplicable", Boolean.class, K.REQUIRED);
            schemaBranch.a("KKCTaxTitle", String.class);
            schemaBranch.a("KKCTax", String.class);

            // New Order Time variable
            Ha schemaHistory = schema.b("History");
            // orderTime is stored as a Date, unlike orderDate from version 3 which is a String.
            schemaHistory.a("orderTime", Date.class);

            oldVersion++;
        }

        // Version 6 to 7 adds one required flag to AddonStepItem.
        if (oldVersion == 6) {

            Ha schemaDiffSize = schema.b("AddonStepItem");
            schemaDiffSize.a("isAutoSelected", Boolean.class, K.REQUIRED);

            oldVersion++;
        }

        // Version 7 to 8 adds per-menu tax fields; these same Item and Branch fields are removed
        // in the next block, so both steps must stay in order.
        if (oldVersion == 7) {

            // Add Menu Wise Taxes for every menu fields
            Ha schemaItem = schema.b("Item");
            schemaItem.a("menu_vat", String.class);
            schemaItem.a("menu_service_charges", String.class);
            schemaItem.a("menu_krishi_kalyan_cess", String.class);
            schemaItem.a("menu_additional_tax_percent", String.class);

            // New variables for different menu-wise taxes
            Ha schemaBranch = schema.b("Branch");
            schemaBranch.a("isDifferentMenuwiseServiceCharges", Boolean.class, K.REQUIRED);
            schemaBranch.a("isDifferentMenuwiseVat", Boolean.class, K.REQUIRED);
            schemaBranch.a("isDifferentMenuwiseAdditionalTax", Boolean.class, K.REQUIRED);
            schemaBranch.a("isDifferentMenuwiseKrishiKalyanCess", Boolean.class, K.REQUIRED);

            // TABLE 'TAX | is Constantly maintained in realm DB
            schema.a("Tax")
                    .a("name", String.class)
                    .a("amount", Float.class, K.REQUIRED);

            // New variable for pre payment functionality
            Ha schemaBranchDetail = schema.b("BranchDetail");
            schemaBranchDetail.a("isPrepaymentApplicable", String.class);
            schemaBranchDetail.a("isPrepaymentTable", String.class);
            schemaBranchDetail.a("isPrepaymentToken", String.class);
            // saveOrderCount is a String here, while Branch holds a required Integer with the same
            // name.
            schemaBranchDetail.a("saveOrderCount", String.class);
            schemaBranchDetail.a("pastOrderCount", String.class);
            schemaBranchDetail.a("id", String.class);
            schemaBranchDetail.a("address", String.class);
            schemaBranchDetail.a("shortAddress", String.class);
            schemaBranchDetail.a("videoUrl", String.class);
            schemaBranchDetail.a("isMediaType", String.class);
            schemaBranchDetail.a("description", String.class);
            schemaBranchDetail.a("isDisplayDescription", String.class);
            schemaBranchDetail.a("videoThumbsUrl", String.class);
            Ha schemaRestaurant = schema.b("Restaurant");
            schemaRestaurant.a("isPrepaymentApplicable", String.class);
            schemaRestaurant.a("isPrepaymentTable", String.class);
            schemaRestaurant.a("isPrepaymentToken", String.class);
            schemaRestaurant.a("saveOrderCount", String.class);
            schemaRestaurant.a("pastOrderCount", String.class);
            schemaRestaurant.a("address", String.class);
            schemaRestaurant.a("shortAddress", String.class);
            schemaRestaurant.a("videoUrl", String.class);
            schemaRestaurant.a("isMediaType", String.class);
            schemaRestaurant.a("description", String.class);
            schemaRestaurant.a("isDisplayDescription", String.class);
            schemaRestaurant.a("videoThumbsUrl", String.class);

            oldVersion++;
        }

        // Version 8 to 9 removes many fields; each removal needs the field to exist at this point,
        // which the earlier blocks guarantee.
        if (oldVersion == 8) {

            // Removed User variables
            Ha schemaContact = schema.b("User");
            schemaContact.g("isActive");
            schemaContact.g("deviceToken");
            schemaContact.g("deviceOS");
            schemaContact.g("deviceType");
            schemaContact.g("appVersionInUse");
            schemaContact.g("lastLoggedIn");
            schemaContact.g("loggedInLat");
            schemaContact.g("loggedInLng");
            schemaContact.g("fbId");

            // Removed Menu variables
            Ha schemaMenu = schema.b("Menu");
            schemaMenu.g("image");
            schemaMenu.g("lastUpdatedOn");
            schemaMenu.g("updatedOn");
            schemaMenu.g("description");

            // Removed Category variables
            Ha schemaCategory = schema.b("Category");
            schemaCategory.g("modifiedOn");
            schemaCategory.g("image");

            // Removed Item variables, including the Menu Wise Taxes fields
            Ha schemaItem = schema.b("Item");
            schemaItem.g("menu_vat");
            schemaItem.g("menu_service_charges");
            schemaItem.g("menu_service_tax");
            schemaItem.g("menu_krishi_kalyan_cess");
            schemaItem.g("menu_additional_tax_percent");
            schemaItem.g("tasteImage");
            schemaItem.g("priceSmall");
            schemaItem.g("priceMedium");
            schemaItem.g("priceLarge");
            schemaItem.g("priceXLarge");
            schemaItem.g("enabledHalf");
            schemaItem.g("itemRatings");
            schemaItem.g("orderCountExtraItem");
            schemaItem.g("catName");
            schemaItem.g("isPreviousOrder");

            // Removed Addons variables
            Ha schemaAddon = schema.b("Addons");
            schemaAddon.g("lastUpdatedOn");
            schemaAddon.g("createdOn");

            // TABLE 'RESTAURANT LOCATION | is removed from realm DB!!
            schema.f("RestaurantLocation");

            // Removed Branch variables
            Ha schemaBranch = schema.b("Branch");
            schemaBranch.g("lastUpdatedDate");
            schemaBranch.g("beaconMajor");
            schemaBranch.g("beaconMinor");
            schemaBranch.g("serviceTax");
            schemaBranch.g("serviceCharge");
            schemaBranch.g("vat");
            schemaBranch.g("isServiceChargeApplicable");
            schemaBranch.g("isServiceTaxApplicable");
            schemaBranch.g("isVatApplicable");
            schemaBranch.g("isAdditionalTaxApplicable");
            schemaBranch.g("isKKCApplicable");
            schemaBranch.g("isDifferentMenuwiseServiceTax");
            schemaBranch.g("isDifferentMenuwiseServiceCharges");
            schemaBranch.g("isDifferentMenuwiseVat");
            schemaBranch.g("isDifferentMenuwiseAdditionalTax");
            schemaBranch.g("isDifferentMenuwiseKrishiKalyanCess");
            schemaBranch.g("additionalTax");
            schemaBranch.g("serviceChargeTitle");
            schemaBranch.g("serviceTaxTitle");
            schemaBranch.g("vatTitle");
            schemaBranch.g("KKCTaxTitle");
            schemaBranch.g("KKCTax");
            schemaBranch.g("additionalTaxTitle");

            // TABLE 'WALK THROUGH | is Constantly maintained in realm DB
            schema.a("WalkThrough")
                    .a("url", String.class)
                    .a("isTablet", Boolean.class, K.REQUIRED);

            oldVersion++;
        }

        // Version 9 to 10 drops isPrepareMenu from Branch and adds food court fields.
        if (oldVersion == 9) {

            Ha schemaBranch = schema.b("Branch");
            schemaBranch.g("isPrepareMenu");
            schemaBranch.a("name", String.class);
            schemaBranch.a("branchImage", String.class);

            // Primary key changes on Branch, Menu, City, Category Tables
            schemaBranch.d();
            schema.b("Menu").d();
            schema.b("City").d();
            schema.b("Category").d();

            Ha schemaItem = schema.b("Item");
            schemaItem.a("branchName", String.class);
            schemaItem.a("branchId", String.class);

            // FOOD COURT FUNCTIONALITY
            Ha schemaRestaurant = schema.b("Restaurant");
            schemaRestaurant.a("isFoodCourt", Boolean.class, K.REQUIRED);
            Ha schemaBranchDetail = schema.b("BranchDetail");
            schemaBranchDetail.a("isFoodCourt", Boolean.class, K.REQUIRED);
            Ha schemaHistory = schema.b("History");
            schemaHistory.a("isCompleted", Boolean.class, K.REQUIRED);
            schemaHistory.a("isPrePayment", Boolean.class, K.REQUIRED);
            schemaHistory.a("tokenNumber", String.class);

            // TABLE 'PARENT BRANCH | is Constantly maintained in realm DB
            schema.a("ParentBranch")
                    .a("branchId", String.class)
                    .a("restaurantId", String.class)
                    .a("paymentType", String.class)
                    .a("isFoodCourt", Boolean.class, K.REQUIRED);

            oldVersion++;
        }

        // Version 10 to 11 calls a(...) with only a field name on Item's branchId, which was added
        // in the previous block and so must exist here.
        if (oldVersion == 10) {
            schema.b("Item").a("branchId");

            Ha schemaBilTax = schema.b("Tax");
            schemaBilTax.a("branchId", String.class);

            oldVersion++;
        }

        // Version 11 to 12 adds branch and cinema fields to Rating, ParentBranch, BranchDetail and
        // Restaurant.
        if (oldVersion == 11) {

            Ha schemaRating = schema.b("Rating");
            schemaRating.a("branchId", String.class);
            schemaRating.a("branchName", String.class);
            schemaRating.a("tokenNumber", String.class);

            Ha schemaParentBranch = schema.b("ParentBranch");
            schemaParentBranch.a("isCinema", Boolean.class, K.REQUIRED);

            Ha schemaBranchDetail = schema.b("BranchDetail");
            schemaBranchDetail.a("isCinema", Boolean.class, K.REQUIRED);

            Ha schemaResaurant = schema.b("Restaurant");
            schemaResaurant.a("isCinema", Boolean.class, K.REQUIRED);

            oldVersion++;
        }

        // Version 12 to 13 adds refund and cash-and-carry fields plus recommendation flags.
        if (oldVersion == 12) {
            Ha schemaHistory = schema.b("History");
            schemaHistory.a("isRefundable", Boolean.class, K.REQUIRED);
            schemaHistory.a("isCashAndCarry", Boolean.class, K.REQUIRED);
            schemaHistory.a("totalRefundAmount", String.class);
            schemaHistory.a("cashAndCarryText", String.class);

            Ha schemaBranchDetails = schema.b("BranchDetail");
            schemaBranchDetails.a("isCashAndCarryApplicable", Boolean.class, K.REQUIRED);
            schemaBranchDetails.a("eatOutText", String.class);
            schemaBranchDetails.a("cashAndCarryText", String.class);
            schemaBranchDetails.a("onTableText", String.class);

            Ha schemaResaurant = schema.b("Restaurant");
            schemaResaurant.a("isCashAndCarryApplicable", Boolean.class, K.REQUIRED);
            schemaResaurant.a("eatOutText", String.class);
            schemaResaurant.a("cashAndCarryText", String.class);
            schemaResaurant.a("onTableText", String.class);

            //RECOMMENDED ITEMS
            Ha schemaItem = schema.b("Item");
            schemaItem.a("isRecommended", Boolean.class, K.REQUIRED);
            schemaItem.a("isFromSearch", Boolean.class, K.REQUIRED);
            // Single-argument a on an existing field; id must already be present on Item.
            schemaItem.a("id");
            schemaItem.a("isOpen", Boolean.class, K.REQUIRED);

            Ha schemaMenu = schema.b("Menu");
            schemaMenu.a("isRecommended", Boolean.class, K.REQUIRED);

            Ha schemaCategory = schema.b("Category");
            schemaCategory.a("isRecommended", Boolean.class, K.REQUIRED);

            Ha schemaBranch = schema.b("Branch");
            schemaBranch.a("isOpen", Boolean.class, K.REQUIRED);

            // Same single-argument call on Branch.branchId.
            schemaBranch.a("branchId");

            oldVersion++;
        }

        if (oldVersion == 13) {

            Ha schemaResaurant = schema.b("Restaurant");
            schemaResaurant.a("isBeaconDetectionApplicable", Boolean.class, K.REQUIRED);
            schemaResaurant.a("isCounterBranchApplicable", Boolean.class, K.REQUIRED);

            Ha schemaBranchDetails = schema.b("BranchDetail");
            schemaBranchDetails.a("isBeaconDetectionApplicable", Boolean.class, K.REQUIRED);
            schemaBranchDetails.a("isCounterBranchApplicable", Boolean.class, K.REQUIRED);

            Ha schemaItem = schema.b("Item");
            schemaItem.a("branchCounterId", String.class);
            schemaItem.a("branchCounterServingCategoryId", String.class);
            schemaItem.a("branchCounterSCAsItemId", String.class);

            Ha schemaRating = schema.b("Rating");
            schemaRating.a("counterName", String.class);
            schemaRating.a("otp", String.class);

            oldVersion++;
        }

        // Version 14 to 15 reshapes Restaurant: adds id and name fields, then removes fields that
        // earlier blocks added, which must still exist at this point.
        if (oldVersion == 14) {
            Ha restaurant = schema.b("Restaurant");
            restaurant.a("restaurantId", String.class);
            restaurant.a("restaurantName", String.class);

            restaurant.g("branchLatitude");
            // Field name is kept as spelled, since it must match the stored column exactly.
            restaurant.g("branchLoingitude");
            restaurant.g("zipcode");
            restaurant.g("countryName");
            restaurant.g("isCounterBranchApplicable");
            restaurant.g("eatOutText");
            restaurant.g("cashAndCarryText");
            restaurant.g("onTableText");
            restaurant.g("isCashAndCarryApplicable");
            restaurant.g("videoThumbsUrl");
            restaurant.g("isDisplayDescription");
            restaurant.g("shortAddress");
            restaurant.g("videoUrl");
            restaurant.g("isMediaType");
            restaurant.g("description");
            restaurant.g("pastOrderCount");
            restaurant.g("isPrepaymentApplicable");
            restaurant.g("isPrepaymentTable");
            restaurant.g("isPrepaymentToken");
            restaurant.g("saveOrderCount");
            restaurant.g("promptImage");
            restaurant.g("htmlContent");
            restaurant.g("logo");
            restaurant.g("isOfferApplicable");
            restaurant.g("stateName");
            restaurant.g("distance");
            restaurant.g("landmarkId");

            Ha detail = schema.b("BranchDetail");
            detail.a("restaurantId", String.class);

            Ha category = schema.b("Category");
            category.a("expanded", Boolean.class, K.REQUIRED);
            category.a("branchId", String.class);

            Ha branch = schema.b("Branch");
            branch.a("pastOrderCount", Integer.class, K.REQUIRED);
            branch.a("isNonVeg", Boolean.class, K.REQUIRED);

            schema.a("RatingText")
                    .a("id", String.class)
                    .a("text", String.class);

            oldVersion++;
        }

        // Version 15 to 16 adds discount fields to Item; discountPrice is required, so existing
        // rows get the default value.
        if (oldVersion == 15) {
            Ha schemaItem = schema.b("Item");
            schemaItem.a("isComplementary", Boolean.class, K.REQUIRED);
            schemaItem.a("discountAmountOrPercent", String.class);
            schemaItem.a("discountValue", String.class);
            schemaItem.a("finalDiscountAmount", String.class);
            schemaItem.a("discountPrice", Float.class, K.REQUIRED);

            oldVersion++;
        }

        // Version 16 to 17 adds History status flags and creates SaveMenu.
        if (oldVersion == 16) {
            Ha schemaHistory = schema.b("History");
            schemaHistory.a("isFail", Boolean.class, K.REQUIRED);
            schemaHistory.a("isRefundRequested", Boolean.class, K.REQUIRED);
            schemaHistory.a("isFoodCourt", Boolean.class, K.REQUIRED);
            schemaHistory.a("statusTitle", String.class);

            schema.a("SaveMenu")
                    .a("menu", String.class)
                    .a("branchId", String.class)
                    .a("timeStamp", String.class)
                    .a("isFoodCourt", Boolean.class, K.REQUIRED)
                    .a("isCashAndCarry", Boolean.class, K.REQUIRED);

            oldVersion++;
        }

        // Last step; oldVersion is not incremented because no later block reads it, but a new
        // block after this must add the increment here first.
        if (oldVersion == 17) {
            Ha schemaHistory = schema.b("History");
            schemaHistory.a("isQRPaymentApplicable", Boolean.class, K.REQUIRED);
            schemaHistory.a("qrTokenNumber", String.class);
        }

    }

}
