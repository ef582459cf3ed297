/*
 * Collects options for a web view screen through chained setters, then start packs the whole
 * builder into an Intent extra and launches FinestWebViewActivity. The fields are boxed and start
 * as null, so any option no setter touched stays null. Because the builder crosses into the
 * activity by serialization, context and tasks are transient; the tasks are instead handed to an
 * ItemsNotifier under a requestId that does travel. Each constructor runs SdkInitializer with its
 * context before any setter can be called.
 */
package app.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;

import com.drasafen.webview.FinestWebViewActivity;

import app.webview.enums.ToolbarPosition;
import app.webview.events.ItemHandler;
import app.webview.events.ItemsNotifier;

import common.SdkInitializer;
import common.util.IntentHelper;
import common.util.ResourceResolver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WebViewBuilder implements Serializable {

    /**
     * Transient, so it is left out when the builder is serialized into the Intent.
     */
    public final transient Context context;
    /**
     * Event handlers for this launch; being transient, they reach the rest of the app only through
     * the ItemsNotifier created in start.
     */
    public transient List<ItemHandler> tasks = new ArrayList<>();

    /**
     * Set in start from this object's identity hash; it is serialized with the builder, and the
     * same value is given to ItemsNotifier.
     */
    public Integer requestId;

    /**
     * url and title are overwritten by start, so values assigned earlier are replaced.
     */
    public String url;
    public String title;
    public String homeUrl;
    public String shareSubject;
    public String shareBody;
    public String userAgentSuffix;
    public String customUserAgent;
    public String titleText;
    public String websiteName;
    public Boolean allowJavascript;
    public Integer actionBarColor;

    public Float lineSpacing;
    public Float iconSize;
    public Integer statusBarColor;
    public Integer toolbarColor;
    public Integer progressColor;
    public Integer secondaryProgressColor;
    public Boolean showSwipeRefresh;
    public Boolean hideOnScroll;

    public Float menuWidth;
    public Integer menuColor;
    public Integer menuIconRes;
    public String menuTitle;

    public Integer progressTextColor;
    public Integer progressBarColor;
    public Float progressTextSize;
    public Float progressBarHeight;

    public Integer menuTextColor;
    public ToolbarPosition placement;
    public Float titleTextSize;
    public String titleFont;

    public Integer backgroundColor;

    public WebSettings.LayoutAlgorithm layoutAlgorithm;
    public Boolean useWideViewport;
    public Boolean loadImages;
    public Boolean enableZoomControls;


    public Boolean allowGeoLocation;
    public Boolean allowFileAccess;
    public Boolean allowPlugins;
    public Boolean blockImages;
    public Boolean keepScreenOn;

    public Boolean showPageTitle;
    public Integer mode;
    public Boolean cancelable;
    public Boolean fullScreen;
    public Boolean showLoading;
    public Boolean showIcon;
    public Boolean showTitle;
    public Boolean showSubtitle;
    public Boolean clearHistory;
    public Boolean enableCache;
    public Boolean supportMultiWindow;
    public Boolean allowSsl;
    public Boolean allowPopups;
    public Boolean allowZoom;

    public Integer titleColor;
    public Integer buttonColor;

    public Integer horizontalDivider;
    public Float textSize;
    public Integer textColor;
    public Float textZoom;
    public String userAgent;
    public String cacheDir;

    public Boolean showUrlBar;
    public Boolean showSwipe;
    public Boolean showProgress;
    public Boolean showToolbar;

    public Integer toolbarHeight;
    public Integer horizontalDividerHeight;
    public Integer shadowHeight;
    public Integer paddingTop;
    public Integer marginTop;
    public Integer[] padding;
    public Integer cornerRadius;

    public Boolean showCloseButton;
    public Boolean showBackButton;
    public Boolean showForwardButton;
    public Boolean showRefresh;
    public Boolean showStop;
    public Boolean showShare;
    public Boolean showNavigationBar;
    public Boolean showBottomBar;
    public String backButtonLabel;
    public String forwardButtonLabel;
    public String refreshLabel;
    public String shareText;

    public Integer closeIconRes;
    public Integer backIconRes;
    public Integer forwardIconRes;
    public Integer refreshIconRes;
    public Integer stopIconRes;
    public Integer shareIconRes;

    public Boolean showSwipeRefresh1;
    public Boolean autoPlay;
    public Boolean dismissOnBack;

    public String make;

    public Boolean showDivider;




    public Boolean saveFormData;
    public Boolean showHome;
    public Boolean showMenu;
    public String backgroundImage;
    public Integer enterAnim;
    /**
     * The open animations default to the modal open pair, while enterAnim and exitAnim start null.
     */
    public Integer openEnterAnim = com.drasafen.R.anim.modal_activity_open_enter;
    public Integer openExitAnim = com.drasafen.R.anim.modal_activity_open_exit;
    public Integer exitAnim;
    public Boolean forceReload;
    public Integer minFontSize;
    public Integer maxFontSize;
    public Integer titleBackgroundColor;
    public Integer dividerColor;
    public String downloadMessage;

    public Boolean showTitleBar;
    public Boolean injectTitle;


    public Boolean showDownloads;

    /**
     * Same as the Context constructor; the activity becomes the context used for launching and for
     * ItemsNotifier.
     */
    public WebViewBuilder(Activity activity){
        this.context = activity;
        SdkInitializer.initialize(activity);
    }
    public WebViewBuilder(Context context){
        this.context = context;
        SdkInitializer.initialize(context);
    }

    public WebViewBuilder setShowCloseButton(boolean show) {
        this.showCloseButton = show;
        return this;
    }

    public WebViewBuilder setShowBackButton(boolean show) {
        this.showBackButton = show;
        return this;
    }

    public WebViewBuilder setShowForwardButton(boolean show) {
        this.showForwardButton = show;
        return this;
    }

    public WebViewBuilder setToolbarHeight(int height) {
        this.toolbarHeight = height;
        return this;
    }

    public WebViewBuilder setShowRefresh(boolean show) {
        this.showRefresh = show;
        return this;
    }

    public WebViewBuilder setShowProgress(boolean show) {
        this.showProgress = show;
        return this;
    }

    /**
     * The argument goes through ResourceResolver.getColor before being stored, so the stored value
     * may differ from what was passed; setToolbarColor works the same way.
     */
    public WebViewBuilder setTitleColor(int color) {
        this.titleColor = ResourceResolver.getColor(color);
        return this;
    }

    public WebViewBuilder setCustomUserAgent(String agent) {
        this.customUserAgent = agent;
        return this;
    }

    /**
     * Stores the String that ResourceResolver.getString returns for the id, not the id itself.
     */
    public WebViewBuilder setTitleText(int title) {
        this.titleText = ResourceResolver.getString(title);
        return this;
    }
    public WebViewBuilder setShowUrlBar(boolean show) {
        this.showUrlBar = show;
        return this;
    }

    /**
     * Stored as given with no resolution, unlike the color and text setters.
     */
    public WebViewBuilder setEnterAnim(int anim) {
        this.enterAnim = anim;
        return this;
    }

    public WebViewBuilder setPlacement(ToolbarPosition position) {
        this.placement = position;
        return this;
    }

    public WebViewBuilder setToolbarColor(int color) {
        this.toolbarColor = ResourceResolver.getColor(color);
        return this;
    }

    public WebViewBuilder setMenuWidth(float width) {
        this.menuWidth = width;
        return this;
    }

    public WebViewBuilder setTitleSize(float size) {
        this.titleTextSize = size;
        return this;
    }

    public WebViewBuilder setTitleFont(String font) {
        this.titleFont = font;
        return this;
    }

    public WebViewBuilder setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public WebViewBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public WebViewBuilder setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    /**
     * Writes showPageTitle, not showTitle; showTitle keeps whatever value it had.
     */
    public WebViewBuilder setShowTitle(boolean show) {
        this.showPageTitle = show;
        return this;
    }

    /**
     * Same as start with a null title.
     */
    public void startUrl(String url){
        start(url, null);
    }

    /**
     * Each call overwrites url, title and requestId; these are set before the builder is
     * serialized, so the activity sees them.
     */
    public void start(String url, String title){

        this.url = url;
        this.title = title;

        // identityHashCode ties the id to this builder object, but it is not guaranteed unique, so
        // two live builders can share an id in rare cases.
        requestId = System.identityHashCode(this);

        // A notifier is created only when at least one handler was added; with an empty list none
        // exists for this requestId.
        if(!tasks.isEmpty()){
            new ItemsNotifier(context, requestId, tasks);
        }

        // The builder itself travels as the "builder" extra, so every non-transient field, the
        // Integer array and enum values included, must stay Serializable.
        Intent intent = new Intent(context, FinestWebViewActivity.class);
        intent.putExtra("builder", this);
        IntentHelper.launch(intent);
        if(context instanceof Activity){ }
    }

}
