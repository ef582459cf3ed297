/*
 * Upgrades a Realm database schema from whatever version it was stored at up to the latest, one
 * version step at a time. migrate gets the schema once and runs a chain of blocks, each guarded by
 * a check on oldVersion. Each block changes the schema for that step, and all but the final block
 * then increment oldVersion so the next guard matches. Later blocks rely on classes and fields
 * made by earlier ones, so the blocks must stay in ascending order and a new step goes at the end.
 * Classes and fields are looked up by name, and those names must match the stored names exactly.
 */
package app.model;


import java.util.Date;
import app.addon.RealmInstance;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class DatabaseMigration implements RealmMigration {

    /**
     * Runs every step from oldVersion onward in one call. For example, a file stored at version 15
     * skips the blocks for 0 to 14 and runs the blocks for 15, 16 and 17, while a version-0 file
     * runs all eighteen blocks in order.
     */
    @Override
    public void migrate(final RealmInstance realm, long oldVersion, long newVersion) {
        // Every block edits this same schema object, so a class or field created in one block is
        // what the lookups in the following blocks find.
        RealmSchema schema = realm.getSchema();

        // Version 0 to 1: adds a nullable orderItemId string to Addons and DifferentSize; both
        // classes must already exist in the stored schema, since no block here creates them.
        if (oldVersion == 0) {

            // New Order Item Id variable
            RealmObjectSchema schemaAddons = schema.get("Addons");
            schemaAddons.addField("orderItemId", String.class);

            // New Order Item Id variable
            RealmObjectSchema schemaDiffSize = schema.get("DifferentSize");
            schemaDiffSize.addField("orderItemId", String.class);

            // Bumping the local copy is what lets the next guard match; without it a version-0
            // file would stop after this block.
            oldVersion++;
        }

        // Version 1 to 2: creates Country, whose fields are nullable strings except
        // isSectionHeader, a required boolean that cannot hold null.
        if (oldVersion == 1) {

            // TABLE 'COUNTRY | is Constantly maintained in realm DB
            schema.create("Country")
                    .addField("countryId", String.class)
                    .addField("countryName", String.class)
                    .addField("countryCode", String.class)
                    .addField("isMinMaxAvailable", String.class)
                    .addField("minMaxLength", String.class)
                    .addField("min", String.class)
                    .addField("max", String.class)
                    .addField("isSectionHeader", Boolean.class, FieldAttribute.REQUIRED);

            // New Payment Type variable
            RealmObjectSchema schemaBranch = schema.get("Branch");
            // Branch gains paymentType here and is extended or trimmed again in the version 3, 4,
            // 5, 7, 8, 9, 12 and 14 blocks.
            schemaBranch.addField("paymentType", String.class);

            oldVersion++;
        }

        // Version 2 to 3: AddonStepItem has to be created before AddonStep, because AddonStep's
        // addonStepItems list field is built from schema.get("AddonStepItem"), which must already
        // return the new class.
        if (oldVersion == 2) {

            // TABLE 'ADDON STEPS ITEM | is Constantly maintained in realm DB
            schema.create("AddonStepItem")
                    .addField("id", String.class)
                    .addField("itemId", String.class)
                    .addField("orderId", String.class)
                    .addField("orderExtraIngId", String.class)
                    .addField("sequenceName", String.class)
                    .addField("sequenceNo", String.class)
                    .addField("name", String.class)
                    .addField("price", Float.class, FieldAttribute.REQUIRED)
                    .addField("foodType", String.class)
                    .addField("parentId", String.class)
                    .addField("parentName", String.class)
                    .addField("noOfPerson", String.class)
                    .addField("isPriceApplicable", String.class)
                    .addField("isSelected", Boolean.class, FieldAttribute.REQUIRED)
                    .addField("isFree", Boolean.class, FieldAttribute.REQUIRED)
                    .addField("isSectionHeader", Boolean.class, FieldAttribute.REQUIRED);

            // TABLE 'ADDON STEPS | is Constantly maintained in realm DB
            schema.create("AddonStep")
                    .addField("itemId", String.class)
                    .addField("orderId", String.class)
                    .addField("orderExtraIngId", String.class)
                    .addField("maxFreeItem", String.class)
                    .addField("sequenceName", String.class)
                    .addField("sequenceNo", String.class)
                    .addField("selectionType", String.class)
                    .addField("minItem", String.class)
                    .addField("maxItem", String.class)
                    .addField("parentSequenceNo", String.class)
                    .addField("notes", String.class)
                    .addRealmListField("addonStepItems", schema.get("AddonStepItem"))
                    .addField("isMandatory", Boolean.class, FieldAttribute.REQUIRED)
                    .addField("isParentCategory", Boolean.class, FieldAttribute.REQUIRED);

            // New Addon Variable
            RealmObjectSchema schemaCategory = schema.get("Item");
            schemaCategory.addField("isCustomCategory", Boolean.class, FieldAttribute.REQUIRED);
            // Item's addonSteps list points at the AddonStep class created just above, so this
            // line must come after that creation; the variable is named schemaCategory but holds
            // Item.
            schemaCategory.addRealmListField("addonSteps", schema.get("AddonStep"));

            // New Section Header variable
            RealmObjectSchema schemaCity = schema.get("City");
            schemaCity.addField("isSectionHeader", Boolean.class, FieldAttribute.REQUIRED);

            oldVersion++;
        }

        // Version 3 to 4: extends Filter, Restaurant, DifferentSize, Branch and History, and
        // creates BranchDetail and RestaurantLocation; BranchDetail is extended in several later
        // blocks, while RestaurantLocation is dropped in the version 8 block.
        if (oldVersion == 3) {

            // New Is Sheesha Filter available or not
            RealmObjectSchema schemaFilter = schema.get("Filter");
            schemaFilter.addField("isSheesha", Boolean.class, FieldAttribute.REQUIRED);
            schemaFilter.addField("locationId", String.class);

            // New UUID variable
            RealmObjectSchema schemaRestaurant = schema.get("Restaurant");
            schemaRestaurant.addField("uuid", String.class);
            schemaRestaurant.addField("isSectionHeader", Boolean.class, FieldAttribute.REQUIRED);
            schemaRestaurant.addField("htmlContent", String.class);
            schemaRestaurant.addField("logo", String.class);
            schemaRestaurant.addField("promptImage", String.class);
            schemaRestaurant.addField("isOfferApplicable", String.class);
            schemaRestaurant.addField("sheeshaAvailable", String.class);

            // New No of Person and Id variables
            RealmObjectSchema schemaDifferentSize = schema.get("DifferentSize");
            schemaDifferentSize.addField("noOfPerson", String.class);
            schemaDifferentSize.addField("id", String.class);

            RealmObjectSchema schemaBranch = schema.get("Branch");
            // isPrepareMenu is removed again in the version 9 block; saveOrderCount is a required
            // Integer on Branch, whereas BranchDetail and Restaurant later get a String field with
            // the same name.
            schemaBranch.addField("isPrepareMenu", Boolean.class, FieldAttribute.REQUIRED);
            schemaBranch.addField("saveOrderCount", Integer.class, FieldAttribute.REQUIRED);

            // New Order Date variable
            RealmObjectSchema schemaHistory = schema.get("History");
            schemaHistory.addField("orderDate", String.class);

            // TABLE 'BRANCH DETAIL | is Constantly maintained in realm DB
            schema.create("BranchDetail")
                    .addField("uuid", String.class)
                    .addField("distance", String.class)
                    .addField("name", String.class)
                    .addField("logo", String.class)
                    .addField("promptImage", String.class)
                    .addField("isOfferApplicable", String.class)
                    .addField("htmlContent", String.class);

            // TABLE 'RESTAURANT LOCATION | is Constantly maintained in realm DB
            schema.create("RestaurantLocation")
                    .addField("id", String.class)
                    .addField("name", String.class);

            oldVersion++;
        }

        // Version 4 to 5: menu_service_tax on Item and isDifferentMenuwiseServiceTax on Branch,
        // both added here, are removed again in the version 8 block.
        if (oldVersion == 4) {

            // New variable for different menu-wise service tax
            RealmObjectSchema schemaBranch = schema.get("Branch");
            schemaBranch.addField("isDifferentMenuwiseServiceTax", Boolean.class, FieldAttribute.REQUIRED);

            // New variable for MenuWise Service Tax
            RealmObjectSchema schemaCategory = schema.get("Item");
            schemaCategory.addField("menu_service_tax", String.class);

            oldVersion++;
        }

        // Version 5 to 6: Feedback and FeedbackInvoice are created with the same three fields,
        // where rating is a required Float.
        if (oldVersion == 5) {

            // TABLE 'FEEDBACK | is Constantly maintained in realm DB
            schema.create("Feedback")
                    .addField("id", String.class)
                    .addField("name", String.class)
                    .addField("rating", Float.class, FieldAttribute.REQUIRED);

            // TABLE 'FEEDBACK INVOICE | is Constantly maintained in realm DB
            schema.create("FeedbackInvoice")
                    .addField("id", String.class)
                    .addField("name", String.class)
                    .addField("rating", Float.class, FieldAttribute.REQUIRED);

            // New 'KKC' tax for Branch
            RealmObjectSchema schemaBranch = schema.get("Branch");
            // All three KKC fields added to Branch here are removed by the version 8 block.
            schemaBranch.addField("isKKCApplicable", Boolean.class, FieldAttribute.REQUIRED);
            schemaBranch.addField("KKCTaxTitle", String.class);
            schemaBranch.addField("KKCTax", String.class);

            // New Order Time variable
            RealmObjectSchema schemaHistory = schema.get("History");
            // orderTime is a nullable Date, unlike the String orderDate added to History in the
            // version 3 block.
            schemaHistory.addField("orderTime", Date.class);

            oldVersion++;
        }

        if (oldVersion == 6) {

            // Version 6 to 7: the variable named schemaDiffSize holds AddonStepItem, the class
            // created in the version 2 block.
            RealmObjectSchema schemaDiffSize = schema.get("AddonStepItem");
            schemaDiffSize.addField("isAutoSelected", Boolean.class, FieldAttribute.REQUIRED);

            oldVersion++;
        }

        // Version 7 to 8: adds four more menu tax fields to Item and four Branch flags, all
        // removed in the version 8 block. It also creates Tax, which the version 10 block extends,
        // and gives BranchDetail and Restaurant matching prepayment and media fields.
        if (oldVersion == 7) {

            // Add Menu Wise Taxes for every menu fields
            RealmObjectSchema schemaItem = schema.get("Item");
            schemaItem.addField("menu_vat", String.class);
            schemaItem.addField("menu_service_charges", String.class);
            schemaItem.addField("menu_krishi_kalyan_cess", String.class);
            schemaItem.addField("menu_additional_tax_percent", String.class);

            // New variables for different menu-wise taxes
            RealmObjectSchema schemaBranch = schema.get("Branch");
            schemaBranch.addField("isDifferentMenuwiseServiceCharges", Boolean.class, FieldAttribute.REQUIRED);
            schemaBranch.addField("isDifferentMenuwiseVat", Boolean.class, FieldAttribute.REQUIRED);
            schemaBranch.addField("isDifferentMenuwiseAdditionalTax", Boolean.class, FieldAttribute.REQUIRED);
            schemaBranch.addField("isDifferentMenuwiseKrishiKalyanCess", Boolean.class, FieldAttribute.REQUIRED);

            // TABLE 'TAX | is Constantly maintained in realm DB
            schema.create("Tax")
                    .addField("name", String.class)
                    .addField("amount", Float.class, FieldAttribute.REQUIRED);

            // New variable for pre payment functionality
            RealmObjectSchema schemaBranchDetail = schema.get("BranchDetail");
            schemaBranchDetail.addField("isPrepaymentApplicable", String.class);
            schemaBranchDetail.addField("isPrepaymentTable", String.class);
            schemaBranchDetail.addField("isPrepaymentToken", String.class);
            schemaBranchDetail.addField("saveOrderCount", String.class);
            schemaBranchDetail.addField("pastOrderCount", String.class);
            schemaBranchDetail.addField("id", String.class);
            schemaBranchDetail.addField("address", String.class);
            schemaBranchDetail.addField("shortAddress", String.class);
            schemaBranchDetail.addField("videoUrl", String.class);
            schemaBranchDetail.addField("isMediaType", String.class);
            schemaBranchDetail.addField("description", String.class);
            schemaBranchDetail.addField("isDisplayDescription", String.class);
            schemaBranchDetail.addField("videoThumbsUrl", String.class);
            // Of the twelve fields added to Restaurant here, the version 14 block removes every
            // one except address; none of the thirteen added to BranchDetail above is removed by
            // any later block.
            RealmObjectSchema schemaRestaurant = schema.get("Restaurant");
            schemaRestaurant.addField("isPrepaymentApplicable", String.class);
            schemaRestaurant.addField("isPrepaymentTable", String.class);
            schemaRestaurant.addField("isPrepaymentToken", String.class);
            schemaRestaurant.addField("saveOrderCount", String.class);
            schemaRestaurant.addField("pastOrderCount", String.class);
            schemaRestaurant.addField("address", String.class);
            schemaRestaurant.addField("shortAddress", String.class);
            schemaRestaurant.addField("videoUrl", String.class);
            schemaRestaurant.addField("isMediaType", String.class);
            schemaRestaurant.addField("description", String.class);
            schemaRestaurant.addField("isDisplayDescription", String.class);
            schemaRestaurant.addField("videoThumbsUrl", String.class);

            oldVersion++;
        }

        // Version 8 to 9: mostly removals. Each removeField names a field that must be present at
        // this point. Fields added earlier in this chain are removed only after the block that
        // added them has run, and fields that no block here adds must already be in the stored
        // schema.
        if (oldVersion == 8) {

            // Removed User variables
            RealmObjectSchema schemaContact = schema.get("User");
            // The variable is named schemaContact but holds the User class.
            schemaContact.removeField("isActive");
            schemaContact.removeField("deviceToken");
            schemaContact.removeField("deviceOS");
            schemaContact.removeField("deviceType");
            schemaContact.removeField("appVersionInUse");
            schemaContact.removeField("lastLoggedIn");
            schemaContact.removeField("loggedInLat");
            schemaContact.removeField("loggedInLng");
            schemaContact.removeField("fbId");

            // Removed Menu variables
            RealmObjectSchema schemaMenu = schema.get("Menu");
            schemaMenu.removeField("image");
            schemaMenu.removeField("lastUpdatedOn");
            schemaMenu.removeField("updatedOn");
            schemaMenu.removeField("description");

            // Removed Category variables
            RealmObjectSchema schemaCategory = schema.get("Category");
            schemaCategory.removeField("modifiedOn");
            schemaCategory.removeField("image");

            // Removed Item variables, including the Menu Wise Taxes fields
            RealmObjectSchema schemaItem = schema.get("Item");
            // The five menu_ fields removed first are the ones added to Item in the version 4 and
            // version 7 blocks.
            schemaItem.removeField("menu_vat");
            schemaItem.removeField("menu_service_charges");
            schemaItem.removeField("menu_service_tax");
            schemaItem.removeField("menu_krishi_kalyan_cess");
            schemaItem.removeField("menu_additional_tax_percent");
            schemaItem.removeField("tasteImage");
            schemaItem.removeField("priceSmall");
            schemaItem.removeField("priceMedium");
            schemaItem.removeField("priceLarge");
            schemaItem.removeField("priceXLarge");
            schemaItem.removeField("enabledHalf");
            schemaItem.removeField("itemRatings");
            schemaItem.removeField("orderCountExtraItem");
            schemaItem.removeField("catName");
            schemaItem.removeField("isPreviousOrder");

            // Removed Addons variables
            RealmObjectSchema schemaAddon = schema.get("Addons");
            schemaAddon.removeField("lastUpdatedOn");
            schemaAddon.removeField("createdOn");

            // TABLE 'RESTAURANT LOCATION | is removed from realm DB!!
            schema.remove("RestaurantLocation");

            // Removed Branch variables
            RealmObjectSchema schemaBranch = schema.get("Branch");
            // RestaurantLocation from the version 3 block was dropped just above. Branch now
            // loses, among others, the KKC fields from the version 5 block and the five
            // isDifferentMenuwise flags added in the version 4 and version 7 blocks.
            schemaBranch.removeField("lastUpdatedDate");
            schemaBranch.removeField("beaconMajor");
            schemaBranch.removeField("beaconMinor");
            schemaBranch.removeField("serviceTax");
            schemaBranch.removeField("serviceCharge");
            schemaBranch.removeField("vat");
            schemaBranch.removeField("isServiceChargeApplicable");
            schemaBranch.removeField("isServiceTaxApplicable");
            schemaBranch.removeField("isVatApplicable");
            schemaBranch.removeField("isAdditionalTaxApplicable");
            schemaBranch.removeField("isKKCApplicable");
            schemaBranch.removeField("isDifferentMenuwiseServiceTax");
            schemaBranch.removeField("isDifferentMenuwiseServiceCharges");
            schemaBranch.removeField("isDifferentMenuwiseVat");
            schemaBranch.removeField("isDifferentMenuwiseAdditionalTax");
            schemaBranch.removeField("isDifferentMenuwiseKrishiKalyanCess");
            schemaBranch.removeField("additionalTax");
            schemaBranch.removeField("serviceChargeTitle");
            schemaBranch.removeField("serviceTaxTitle");
            schemaBranch.removeField("vatTitle");
            schemaBranch.removeField("KKCTaxTitle");
            schemaBranch.removeField("KKCTax");
            schemaBranch.removeField("additionalTaxTitle");

            // TABLE 'WALK THROUGH | is Constantly maintained in realm DB
            schema.create("WalkThrough")
                    .addField("url", String.class)
                    .addField("isTablet", Boolean.class, FieldAttribute.REQUIRED);

            oldVersion++;
        }

        // Version 9 to 10: Branch drops isPrepareMenu from the version 3 block and gains name and
        // branchImage.
        if (oldVersion == 9) {

            RealmObjectSchema schemaBranch = schema.get("Branch");
            schemaBranch.removeField("isPrepareMenu");
            schemaBranch.addField("name", String.class);
            schemaBranch.addField("branchImage", String.class);

            // Primary key changes on Branch, Menu, City, Category Tables
            schemaBranch.removePrimaryKey();
            // Removing the primary keys of Branch, Menu, City and Category drops their uniqueness
            // rule, so after this step several objects of one class may share the value that used
            // to be the key.
            schema.get("Menu").removePrimaryKey();
            schema.get("City").removePrimaryKey();
            schema.get("Category").removePrimaryKey();

            RealmObjectSchema schemaItem = schema.get("Item");
            schemaItem.addField("branchName", String.class);
            // This branchId is the field that the next block indexes.
            schemaItem.addField("branchId", String.class);

            // FOOD COURT FUNCTIONALITY
            RealmObjectSchema schemaRestaurant = schema.get("Restaurant");
            // isFoodCourt is added as a required boolean to Restaurant and BranchDetail here, to
            // the ParentBranch class created below, and to History in the version 16 block.
            schemaRestaurant.addField("isFoodCourt", Boolean.class, FieldAttribute.REQUIRED);
            RealmObjectSchema schemaBranchDetail = schema.get("BranchDetail");
            schemaBranchDetail.addField("isFoodCourt", Boolean.class, FieldAttribute.REQUIRED);
            RealmObjectSchema schemaHistory = schema.get("History");
            schemaHistory.addField("isCompleted", Boolean.class, FieldAttribute.REQUIRED);
            schemaHistory.addField("isPrePayment", Boolean.class, FieldAttribute.REQUIRED);
            schemaHistory.addField("tokenNumber", String.class);

            // TABLE 'PARENT BRANCH | is Constantly maintained in realm DB
            schema.create("ParentBranch")
                    .addField("branchId", String.class)
                    .addField("restaurantId", String.class)
                    .addField("paymentType", String.class)
                    .addField("isFoodCourt", Boolean.class, FieldAttribute.REQUIRED);

            oldVersion++;
        }

        // Version 10 to 11 indexes Item's branchId, which was added in the previous block and so
        // must exist here.
        if (oldVersion == 10) {
            schema.get("Item").addIndex("branchId");

            // Tax was created in the version 7 block; it now gets a nullable branchId.
            RealmObjectSchema schemaBilTax = schema.get("Tax");
            schemaBilTax.addField("branchId", String.class);

            oldVersion++;
        }

        // Version 11 to 12: Rating must already exist in the stored schema, since no block here
        // creates it. ParentBranch comes from the version 9 block, and isCinema is added as a
        // required boolean to it, to BranchDetail and to Restaurant.
        if (oldVersion == 11) {

            RealmObjectSchema schemaRating = schema.get("Rating");
            schemaRating.addField("branchId", String.class);
            schemaRating.addField("branchName", String.class);
            schemaRating.addField("tokenNumber", String.class);

            RealmObjectSchema schemaParentBranch = schema.get("ParentBranch");
            schemaParentBranch.addField("isCinema", Boolean.class, FieldAttribute.REQUIRED);

            RealmObjectSchema schemaBranchDetail = schema.get("BranchDetail");
            schemaBranchDetail.addField("isCinema", Boolean.class, FieldAttribute.REQUIRED);

            RealmObjectSchema schemaResaurant = schema.get("Restaurant");
            schemaResaurant.addField("isCinema", Boolean.class, FieldAttribute.REQUIRED);

            oldVersion++;
        }

        // Version 12 to 13: the four cash-and-carry and ordering-text fields added to Restaurant
        // here are removed in the version 14 block, while those added to BranchDetail and History
        // stay.
        if (oldVersion == 12) {
            RealmObjectSchema schemaHistory = schema.get("History");
            schemaHistory.addField("isRefundable", Boolean.class, FieldAttribute.REQUIRED);
            schemaHistory.addField("isCashAndCarry", Boolean.class, FieldAttribute.REQUIRED);
            schemaHistory.addField("totalRefundAmount", String.class);
            schemaHistory.addField("cashAndCarryText", String.class);

            RealmObjectSchema schemaBranchDetails = schema.get("BranchDetail");
            schemaBranchDetails.addField("isCashAndCarryApplicable", Boolean.class, FieldAttribute.REQUIRED);
            schemaBranchDetails.addField("eatOutText", String.class);
            schemaBranchDetails.addField("cashAndCarryText", String.class);
            schemaBranchDetails.addField("onTableText", String.class);

            RealmObjectSchema schemaResaurant = schema.get("Restaurant");
            schemaResaurant.addField("isCashAndCarryApplicable", Boolean.class, FieldAttribute.REQUIRED);
            schemaResaurant.addField("eatOutText", String.class);
            schemaResaurant.addField("cashAndCarryText", String.class);
            schemaResaurant.addField("onTableText", String.class);

            //RECOMMENDED ITEMS
            RealmObjectSchema schemaItem = schema.get("Item");
            // Item gets three required booleans and an index on id, and isRecommended is also
            // added to Menu and Category below.
            schemaItem.addField("isRecommended", Boolean.class, FieldAttribute.REQUIRED);
            schemaItem.addField("isFromSearch", Boolean.class, FieldAttribute.REQUIRED);
            // Indexes Item's id, which must already be present on Item.
            schemaItem.addIndex("id");
            schemaItem.addField("isOpen", Boolean.class, FieldAttribute.REQUIRED);

            RealmObjectSchema schemaMenu = schema.get("Menu");
            schemaMenu.addField("isRecommended", Boolean.class, FieldAttribute.REQUIRED);

            RealmObjectSchema schemaCategory = schema.get("Category");
            schemaCategory.addField("isRecommended", Boolean.class, FieldAttribute.REQUIRED);

            RealmObjectSchema schemaBranch = schema.get("Branch");
            schemaBranch.addField("isOpen", Boolean.class, FieldAttribute.REQUIRED);

            // Same index on Branch.branchId.
            schemaBranch.addIndex("branchId");

            oldVersion++;
        }

        // Version 13 to 14: isCounterBranchApplicable on Restaurant is removed in the next block,
        // while isBeaconDetectionApplicable on Restaurant and both flags on BranchDetail stay.
        if (oldVersion == 13) {

            RealmObjectSchema schemaResaurant = schema.get("Restaurant");
            schemaResaurant.addField("isBeaconDetectionApplicable", Boolean.class, FieldAttribute.REQUIRED);
            schemaResaurant.addField("isCounterBranchApplicable", Boolean.class, FieldAttribute.REQUIRED);

            RealmObjectSchema schemaBranchDetails = schema.get("BranchDetail");
            schemaBranchDetails.addField("isBeaconDetectionApplicable", Boolean.class, FieldAttribute.REQUIRED);
            schemaBranchDetails.addField("isCounterBranchApplicable", Boolean.class, FieldAttribute.REQUIRED);

            RealmObjectSchema schemaItem = schema.get("Item");
            schemaItem.addField("branchCounterId", String.class);
            schemaItem.addField("branchCounterServingCategoryId", String.class);
            schemaItem.addField("branchCounterSCAsItemId", String.class);

            // Rating is extended again, on top of the three fields added in the version 11 block.
            RealmObjectSchema schemaRating = schema.get("Rating");
            schemaRating.addField("counterName", String.class);
            schemaRating.addField("otp", String.class);

            oldVersion++;
        }

        // Version 14 to 15: Restaurant gains restaurantId and restaurantName and sheds many fields
        // added in the version 3, 7, 12 and 13 blocks. The fields that no block here adds, such as
        // branchLatitude, branchLoingitude and zipcode, must already be in the stored schema.
        if (oldVersion == 14) {
            RealmObjectSchema restaurant = schema.get("Restaurant");
            restaurant.addField("restaurantId", String.class);
            restaurant.addField("restaurantName", String.class);

            restaurant.removeField("branchLatitude");
            restaurant.removeField("branchLoingitude");
            restaurant.removeField("zipcode");
            restaurant.removeField("countryName");
            restaurant.removeField("isCounterBranchApplicable");
            restaurant.removeField("eatOutText");
            restaurant.removeField("cashAndCarryText");
            restaurant.removeField("onTableText");
            restaurant.removeField("isCashAndCarryApplicable");
            restaurant.removeField("videoThumbsUrl");
            restaurant.removeField("isDisplayDescription");
            restaurant.removeField("shortAddress");
            restaurant.removeField("videoUrl");
            restaurant.removeField("isMediaType");
            restaurant.removeField("description");
            restaurant.removeField("pastOrderCount");
            restaurant.removeField("isPrepaymentApplicable");
            restaurant.removeField("isPrepaymentTable");
            restaurant.removeField("isPrepaymentToken");
            restaurant.removeField("saveOrderCount");
            restaurant.removeField("promptImage");
            restaurant.removeField("htmlContent");
            restaurant.removeField("logo");
            restaurant.removeField("isOfferApplicable");
            restaurant.removeField("stateName");
            restaurant.removeField("distance");
            restaurant.removeField("landmarkId");

            RealmObjectSchema detail = schema.get("BranchDetail");
            detail.addField("restaurantId", String.class);

            RealmObjectSchema category = schema.get("Category");
            // Category gains a required expanded flag and a nullable branchId.
            category.addField("expanded", Boolean.class, FieldAttribute.REQUIRED);
            category.addField("branchId", String.class);

            RealmObjectSchema branch = schema.get("Branch");
            // On Branch, pastOrderCount is a required Integer, while BranchDetail's field of that
            // name, added in the version 7 block, is a String.
            branch.addField("pastOrderCount", Integer.class, FieldAttribute.REQUIRED);
            branch.addField("isNonVeg", Boolean.class, FieldAttribute.REQUIRED);

            // RatingText is a new class with two nullable string fields.
            schema.create("RatingText")
                    .addField("id", String.class)
                    .addField("text", String.class);

            oldVersion++;
        }

        // Version 15 to 16: adds discount fields to Item; discountPrice is a required Float and
        // the other three are nullable strings.
        if (oldVersion == 15) {
            RealmObjectSchema schemaItem = schema.get("Item");
            schemaItem.addField("isComplementary", Boolean.class, FieldAttribute.REQUIRED);
            schemaItem.addField("discountAmountOrPercent", String.class);
            schemaItem.addField("discountValue", String.class);
            schemaItem.addField("finalDiscountAmount", String.class);
            schemaItem.addField("discountPrice", Float.class, FieldAttribute.REQUIRED);

            oldVersion++;
        }

        // Version 16 to 17: History gets failure and refund flags, and SaveMenu is created with
        // menu, branchId and timeStamp as strings plus two required booleans.
        if (oldVersion == 16) {
            RealmObjectSchema schemaHistory = schema.get("History");
            schemaHistory.addField("isFail", Boolean.class, FieldAttribute.REQUIRED);
            schemaHistory.addField("isRefundRequested", Boolean.class, FieldAttribute.REQUIRED);
            schemaHistory.addField("isFoodCourt", Boolean.class, FieldAttribute.REQUIRED);
            schemaHistory.addField("statusTitle", String.class);

            schema.create("SaveMenu")
                    .addField("menu", String.class)
                    .addField("branchId", String.class)
                    .addField("timeStamp", String.class)
                    .addField("isFoodCourt", Boolean.class, FieldAttribute.REQUIRED)
                    .addField("isCashAndCarry", Boolean.class, FieldAttribute.REQUIRED);

            oldVersion++;
        }

        // Version 17 step, the last block in the chain: History gains a required
        // isQRPaymentApplicable flag and a nullable qrTokenNumber.
        if (oldVersion == 17) {
            RealmObjectSchema schemaHistory = schema.get("History");
            schemaHistory.addField("isQRPaymentApplicable", Boolean.class, FieldAttribute.REQUIRED);
            schemaHistory.addField("qrTokenNumber", String.class);
        }

    }

}
