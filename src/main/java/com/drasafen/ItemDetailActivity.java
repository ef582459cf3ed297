package com.drasafen;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.drasafen.custom.AddonAddView;
import com.drasafen.custom.OrderCountView;
import com.drasafen.custom.OrderSizeView;
import com.drasafen.utils.SmartApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import app.api.ApiClient;
import app.api.ApiParams;
import app.callbacks.AddonClickListener;
import app.callbacks.AddonToggleClickListener;
import app.callbacks.CameraPermissionDismissListener2;
import app.callbacks.EnableViewRunnable;
import app.callbacks.HideKeyboardRunnable;
import app.callbacks.ItemDetailCallback;
import app.callbacks.ItemDetailCallback2;
import app.callbacks.ItemDetailCloseDialog;
import app.callbacks.ItemDetailDialogListener;
import app.callbacks.ItemDetailDismissDialog;
import app.callbacks.ItemDetailFailureCallback;
import app.callbacks.ItemImageLoadListener;
import app.callbacks.ItemPhotoDialogListener;
import app.callbacks.ItemRemoveDialogListener;
import app.callbacks.KeyboardVisibilityListener;
import app.dialog.OkDialog;
import app.dialog.SuggestPhotoDialog;
import app.dialog.TwoButtonDialog;
import app.model.AddonCount;
import app.model.AddonItem;
import app.model.AddonStep;
import app.model.OrderInfo;
import app.model.Post;
import app.model.UserProfile2;
import app.repository.OrderDbHelper;
import app.session.AppPrefs;
import app.session.ImageUtils;
import app.session.MenuItemValidator;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * One menu item: size, add-on steps or extras, count and notes, added to the cart as one line.
 * The item is a copy in the temp store, edited inside a transaction that is cancelled on leaving,
 * so choices never reach the menu's own rows. With "orderId" the screen edits that cart line.
 */
public class ItemDetailActivity extends MasterActivity implements View.OnClickListener,
        OrderSizeView.OnItemSizeValueChange, OrderCountView.OnOrderItemValueChange {

    public Post item;
    public Realm realm;
    public boolean isFromPrepareMenu;
    public long mClick;
    public View rootView;
    public LinearLayout llBottom, llAddonStep, llExtras;
    public ImageView imgItem, imgFavourite;
    public ProgressBar pb_item;
    public EditText etNotes;
    public TextView tvTotal;
    public OrderSizeView sizeView;
    public OrderCountView countView;
    public View btnAddToCart, btnRemove;
    public String editOrderId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_detail);
        setClassName(getLocalClassName());
        isFromPrepareMenu = getIntent().getBooleanExtra("isFromPrepareMenu", false);
        editOrderId = getIntent().getStringExtra("orderId");

        // An edited cart line is found by its order id, a menu item by its item id.
        item = editOrderId != null ? OrderDbHelper.copyToTempRealm(editOrderId, true)
                : OrderDbHelper.copyToTempRealm(getIntent().getStringExtra("item_id"), false);
        if (item == null) {
            finish();
            return;
        }
        realm = Realm.getInstance(SmartApplication.getInstance().tempRealmConfig);
        realm.beginTransaction();

        initViews();
        showItem();
        new Handler().postDelayed(new HideKeyboardRunnable(this), 300);
    }

    public final void initViews() {
        rootView = findViewById(R.id.itemdetail_root);
        llBottom = (LinearLayout) findViewById(R.id.itemdetail_ll_bottom);
        llAddonStep = (LinearLayout) findViewById(R.id.itemdetail_ll_addon_step);
        llExtras = (LinearLayout) findViewById(R.id.itemdetail_ll_extras);
        imgItem = (ImageView) findViewById(R.id.itemdetail_img_item);
        imgFavourite = (ImageView) findViewById(R.id.itemdetail_img_favourite);
        pb_item = (ProgressBar) findViewById(R.id.itemdetail_pb_item);
        etNotes = (EditText) findViewById(R.id.itemdetail_et_notes);
        tvTotal = (TextView) findViewById(R.id.itemdetail_tv_total);
        sizeView = (OrderSizeView) findViewById(R.id.itemdetail_size);
        countView = (OrderCountView) findViewById(R.id.itemdetail_count);
        btnAddToCart = findViewById(R.id.itemdetail_btn_add);
        btnRemove = findViewById(R.id.itemdetail_btn_remove);

        btnAddToCart.setOnClickListener(this);
        btnRemove.setOnClickListener(this);
        imgFavourite.setOnClickListener(this);
        findViewById(R.id.itemdetail_img_back).setOnClickListener(this);
        findViewById(R.id.itemdetail_tv_suggest_photo).setOnClickListener(this);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this, rootView));
    }

    public final void showItem() {
        ((TextView) findViewById(R.id.itemdetail_tv_name)).setText(item.getName());
        ((TextView) findViewById(R.id.itemdetail_tv_desc)).setText(item.getDesc());
        imgFavourite.setSelected(item.getIsFavorite().equalsIgnoreCase("1"));
        // Favourites and photo suggestions belong to a signed-in diner at a menu, not to a pre-order.
        imgFavourite.setVisibility(isFromPrepareMenu ? View.GONE : View.VISIBLE);

        DrawableTypeRequest request = Glide.with(this).load(Uri.parse(item.getImage()));
        request.listener(new ItemImageLoadListener(this));
        request.into(imgItem);

        if (item.getIsDifferentSizeAvailable().equalsIgnoreCase("1") && sizes().size() > 0) {
            int selected = 0;
            for (int i = 0; item.getCurrentDiffSize() != null && i < sizes().size(); i++) {
                if (sizes().get(i).getId().equalsIgnoreCase(item.getCurrentDiffSize().getId()))
                    selected = i;
            }
            sizeView.setVisibility(View.VISIBLE);
            sizeView.setName(getString(R.string.title_size));
            sizeView.setSpinnerData(sizes(), selected);
            sizeView.setOnItemSizeValueChange(this);
            onDoneClick(selected, sizeView);
        }

        if (item.getIsCustomCategory()) {
            for (int i = 0; i < steps().size(); i++) {
                llAddonStep.addView(buildStepView(steps().get(i), i));
            }
            // Dependent steps open only once their parent step has a choice.
            for (AddonStep step : steps()) {
                if (step.getIsParentCategory()) {
                    String selectedId = selectedItemId(step);
                    if (selectedId == null)
                        disableAllParents(step.getSequenceNo());
                    else
                        enableAllChilds(step.getSequenceNo(), selectedId, true);
                }
            }
        } else {
            for (AddonCount extra : extras()) {
                OrderCountView extraView = new OrderCountView(this);
                extraView.setName(extra.getName() + "  " + String.format(getString(R.string.rate), Float.parseFloat(extra.getPrice())));
                extraView.setStepperCount(extra.getOrderCount());
                extraView.setTag(extra);
                extraView.setOnOrderItemValueChange(this);
                llExtras.addView(extraView);
            }
        }

        countView.setName(getString(R.string.title_quantity));
        countView.setStepperCount(editOrderId != null ? item.getOrderCount() : 1);
        countView.setOnOrderItemValueChange(this);
        if (editOrderId != null) {
            etNotes.setText(item.getNotes());
            btnRemove.setVisibility(View.VISIBLE);
        }
        calculatePrice();
    }

    /**
     * A step with one item is a check box toggled in place; any other step opens the selection
     * dialog. The tag holds the step's position, which the dialog listener reads back.
     */
    public final AddonAddView buildStepView(AddonStep step, int index) {
        AddonAddView view = new AddonAddView(this, step, step.getSequenceName());
        view.setTag(String.valueOf(index));
        if (step.getAddonStepItems().size() == 1) {
            AddonItem addon = step.getAddonStepItems().get(0);
            view.setCb(addon.isSelected());
            view.setOnClickListener(new AddonToggleClickListener(this, addon, view, step.getIsParentCategory()));
        } else {
            view.checkBox.setVisibility(View.GONE);
            view.setItemList(selectedNames(step));
            view.setOnClickListener(new AddonClickListener(this, view));
        }
        return view;
    }

    public final String selectedNames(AddonStep step) {
        StringBuilder builder = new StringBuilder();
        for (AddonItem addon : step.getAddonStepItems()) {
            if (addon.isSelected())
                builder.append(builder.length() > 0 ? ", " : "").append(addon.getName());
        }
        return builder.toString();
    }

    public final String selectedItemId(AddonStep step) {
        for (AddonItem addon : step.getAddonStepItems()) {
            if (addon.isSelected())
                return addon.getItemId();
        }
        return null;
    }

    public void resetItems(int stepIndex) {
        for (AddonItem addon : steps().get(stepIndex).getAddonStepItems()) {
            addon.setIsSelected(false);
            addon.setIsFree(false);
        }
    }

    /**
     * The steps that hang on the given parent step are closed and emptied, down the whole chain.
     */
    public void disableAllParents(String sequenceNo) {
        for (int i = 0; i < steps().size(); i++) {
            AddonStep step = steps().get(i);
            if (sequenceNo.equalsIgnoreCase(step.getParentSequenceNo())) {
                resetItems(i);
                AddonAddView view = (AddonAddView) llAddonStep.getChildAt(i);
                view.setDisabled(true);
                view.setCb(false);
                view.setItemList("");
                disableAllParents(step.getSequenceNo());
            }
        }
    }

    /**
     * Opens the steps that hang on the given parent step and hold items for the chosen parent item; unless
     * keepSelection is set (first showing of an edited line), their earlier choices are cleared.
     */
    public void enableAllChilds(String sequenceNo, String parentItemId, boolean keepSelection) {
        for (int i = 0; i < steps().size(); i++) {
            AddonStep step = steps().get(i);
            if (sequenceNo.equalsIgnoreCase(step.getParentSequenceNo())) {
                AddonAddView view = (AddonAddView) llAddonStep.getChildAt(i);
                // A dependent step opens only for a parent choice it has items for.
                view.setDisabled(step.getAddonStepItems().where().equalTo("parentId", parentItemId).findAll().size() == 0);
                if (!keepSelection) {
                    resetItems(i);
                    view.setCb(false);
                    view.setItemList("");
                    disableAllParents(step.getSequenceNo());
                }
            }
        }
    }

    /**
     * Unit price is the item's (or its size's) price plus the chosen priced add-ons, the cheapest
     * maxFreeItem of each step being free; extras count on their own.
     */
    public void calculatePrice() {
        for (AddonStep step : steps()) {
            ArrayList<AddonItem> chosen = new ArrayList<>();
            for (AddonItem addon : step.getAddonStepItems()) {
                addon.setIsFree(false);
                if (addon.isSelected())
                    chosen.add(addon);
            }
            Collections.sort(chosen, new StepItemComparator());
            int freeItems = MenuItemValidator.parseCount(step.getMaxFreeItem());
            for (int i = 0; i < chosen.size() && i < freeItems; i++)
                chosen.get(i).setIsFree(true);
        }
        float unitPrice = item.getIsCustomCategory() ? OrderDbHelper.getUnitPriceWithAddons(item) : Float.parseFloat(item.getPrice());
        float total = unitPrice * countView.stepperCount;
        item.setTotalPrice(total);
        for (AddonCount extra : extras()) {
            extra.setTotalPrice(extra.getOrderCount() * Float.parseFloat(extra.getPrice()));
            total += extra.getTotalPrice();
        }
        ((TextView) findViewById(R.id.itemdetail_tv_price)).setText(String.format(getString(R.string.rate), unitPrice));
        tvTotal.setText(String.format(getString(R.string.rate), total));
    }

    @Override
    public void onDoneClick(int index, OrderSizeView orderSizeView) {
        item.setCurrentDiffSize(sizes().get(index));
        item.setPrice(sizes().get(index).getPrice());
        sizeView.setPrice(String.format(getString(R.string.rate), Float.parseFloat(item.getPrice())));
        calculatePrice();
    }

    @Override
    public void onOrderItemValueChange(int count, OrderCountView view) {
        if (view != countView)
            ((AddonCount) view.getTag()).setOrderCount(count);
        calculatePrice();
    }

    @Override
    public void onClick(View view) {
        if (view == imgItem) {
            startActivity(new Intent(this, ImageActivity.class).putExtra("image", item.getImageLarge()));
            return;
        }
        // Taps within a second of the last accepted one are dropped, so one tap adds one line.
        if (SystemClock.elapsedRealtime() - mClick < 1000)
            return;
        mClick = SystemClock.elapsedRealtime();

        switch (view.getId()) {
            case R.id.itemdetail_img_back:
                onBackPressed();
                break;
            case R.id.itemdetail_img_favourite:
                showProgressDialog(getString(R.string.message_progress));
                ApiClient.getApiService().addFavourite(ApiParams.buildFavouriteParams(OrderDbHelper.getUserProfile().getUserId(),
                        item.getId(), imgFavourite.isSelected() ? "0" : "1")).enqueue(new ItemDetailCallback(this));
                break;
            case R.id.itemdetail_tv_suggest_photo:
                new SuggestPhotoDialog(this, new ItemPhotoDialogListener(this)).show();
                break;
            case R.id.itemdetail_btn_remove:
                new TwoButtonDialog(this, getString(R.string.dialog_remove_item_msg), null, null,
                        getString(R.string.dialog_remove_item_title), new ItemRemoveDialogListener(this)).show();
                break;
            case R.id.itemdetail_btn_add:
                view.setEnabled(false);
                new Handler().postDelayed(new EnableViewRunnable(this, view), 1000);
                onAddToCart();
                break;
        }
    }

    /**
     * The checks the screen makes before a line is written: an open item, every open required
     * step chosen within its limits, and a table session the manager has confirmed.
     */
    public final void onAddToCart() {
        if (!item.getIsOpen() && !isFromPrepareMenu) {
            new OkDialog(this, new ItemDetailCloseDialog(this), String.format(getString(R.string.message_item_closed), item.getName()), getString(R.string.add_item)).show();
            return;
        }
        for (int i = 0; i < steps().size(); i++) {
            AddonStep step = steps().get(i);
            if (((AddonAddView) llAddonStep.getChildAt(i)).isDisabled())
                continue;
            int chosen = 0;
            for (AddonItem addon : step.getAddonStepItems()) {
                if (addon.isSelected())
                    chosen++;
            }
            int maxItem = MenuItemValidator.parseCount(step.getMaxItem());
            if (step.getIsMandatory() && (chosen == 0 || chosen < MenuItemValidator.parseCount(step.getMinItem()))) {
                new OkDialog(this, new ItemDetailDismissDialog(this), String.format(getString(R.string.message_select_addon_step), step.getSequenceName()), getString(R.string.add_item)).show();
                return;
            } else if (maxItem > 0 && chosen > maxItem) {
                new OkDialog(this, new ItemDetailDismissDialog(this), String.format(getString(R.string.message_max_addon_step), maxItem, step.getSequenceName()), getString(R.string.add_item)).show();
                return;
            }
        }
        AppPrefs prefs = AppPrefs.getInstance(this);
        if (!isFromPrepareMenu && prefs.getSessionId().equalsIgnoreCase("") && !prefs.getReferenceNumber().equalsIgnoreCase("")) {
            new OkDialog(this, new ItemDetailDialogListener(this), getString(R.string.manager_has_not_yet_confirmed_your_request_for_order), getString(R.string.add_item)).show();
            return;
        }
        // The first line of a table order opens the session on the server before it is written.
        if (!isFromPrepareMenu && OrderDbHelper.getOrderedItemsSorted(false).size() == 0 && prefs.getSessionId().equalsIgnoreCase("")) {
            prefs.createSessionId();
            prefs.setOrderBranchId(item.getBranchId());
            showProgressDialog(getString(R.string.message_progress_adding));
            ApiClient.getApiService().addOrDeleteCart(ApiParams.buildMethodCallParams(true, "Item detail")).enqueue(new ItemDetailFailureCallback(this));
        } else {
            addToCart();
        }
    }

    /**
     * Writes the line to the cart: an unsent line with the same item, size, notes and add-ons
     * takes the count; otherwise the copy is stored under a new order stamp. An edited line is
     * replaced.
     */
    public void addToCart() {
        int count = countView.stepperCount;
        item.setNotes(etNotes.getText().toString().trim());
        item.setOrderCount(count);
        calculatePrice();
        if (editOrderId != null)
            OrderDbHelper.deleteCartOrder(editOrderId);

        Post sameLine = null;
        RealmResults<Post> lines = OrderDbHelper.getOrderItemsForItem(true, item);
        for (int i = 0; lines != null && i < lines.size(); i++) {
            if (!OrderDbHelper.isItemChanged(item, lines.get(i))) {
                sameLine = lines.get(i);
                break;
            }
        }
        if (sameLine != null) {
            OrderDbHelper.increaseQuantity(sameLine.getOrderItemId(), count);
        } else {
            String stamp = "" + new Date().getTime();
            item.setOrderId(stamp);
            item.setOrderItemId(stamp);
            for (AddonCount extra : extras())
                extra.setOrderId(stamp);
            for (UserProfile2 size : sizes())
                size.setOrderId(stamp);
            for (AddonStep step : steps()) {
                step.setOrderId(stamp);
                for (AddonItem addon : step.getAddonStepItems())
                    addon.setOrderId(stamp);
            }
            Realm cart = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig);
            cart.beginTransaction();
            cart.copyToRealm(item);
            cart.commitTransaction();
            cart.close();
        }
        realm.cancelTransaction();
        setResult(Activity.RESULT_OK, new Intent().putExtra("itemChanged", true));
        finish();
    }

    @Override
    public void onDestroy() {
        if (realm != null) {
            if (realm.isInTransaction())
                realm.cancelTransaction();
            realm.close();
        }
        super.onDestroy();
    }

    public void requestStoragePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            selectPhoto();
        else
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 55);
    }

    public void requestCameraPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            capturePhoto();
        else if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 50);
        else if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 51);
        else
            capturePhoto();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (granted) {
            if (requestCode == 55)
                selectPhoto();
            else
                requestCameraPermission();
        } else if (permissions.length > 0 && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
            // Denied for good: the dialog explains and its dismissal leads to the app settings.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(requestCode == 50 ? R.string.message_desc_camera_access : R.string.message_desc_storage_access));
            builder.setPositiveButton(android.R.string.ok, null);
            builder.setOnDismissListener(new CameraPermissionDismissListener2(this));
            builder.show();
        }
    }

    public void goToSettingsToGetCameraPermission() {
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", getPackageName(), null)));
    }

    public void selectPhoto() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*"), 202);
    }

    public void capturePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = ImageUtils.getCameraPicFile(this);
        if (Build.VERSION.SDK_INT >= 24)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", photoFile));
        else
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        startActivityForResult(intent, 201);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK)
            return;
        String path = null;
        if (requestCode == 201)
            path = ImageUtils.getCameraPicFile(this).getPath();
        else if (requestCode == 202 && data != null)
            path = ImageUtils.getImagePath(this, data);
        if (path != null)
            uploadPhoto(new File(path));
    }

    /**
     * Sends the suggested photo with the item's restaurant, branch, menu and category ids.
     */
    public final void uploadPhoto(File file) {
        MediaType text = MediaType.parse("multipart/form-data");
        OrderInfo branch = OrderDbHelper.getSelectedBranch();
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(),
                RequestBody.create(MediaType.parse(ImageUtils.getMimeType(file.getPath())), file));
        showProgressDialog(getString(R.string.message_progress_uploading));
        ApiClient.getApiService().suggestImageUpload(RequestBody.create(text, OrderDbHelper.getUserProfile().getUserId()),
                RequestBody.create(text, branch.getRestaurantId()), RequestBody.create(text, item.getBranchId()),
                RequestBody.create(text, item.getMenuId()), RequestBody.create(text, item.getCategoryId()),
                RequestBody.create(text, item.getId()), part).enqueue(new ItemDetailCallback2(this));
    }

    @SuppressWarnings("unchecked")
    public final RealmList<AddonStep> steps() {
        return item.getAddonSteps();
    }

    @SuppressWarnings("unchecked")
    public final RealmList<AddonCount> extras() {
        return item.getAddonses();
    }

    @SuppressWarnings("unchecked")
    public final RealmList<UserProfile2> sizes() {
        return item.getDiffSizes();
    }

    /**
     * Cheapest first, so the free add-ons of a step are its cheapest chosen ones.
     */
    public class StepItemComparator implements java.util.Comparator<AddonItem> {
        @Override
        public int compare(AddonItem lhs, AddonItem rhs) {
            return Float.compare(lhs.getPrice(), rhs.getPrice());
        }
    }
}
