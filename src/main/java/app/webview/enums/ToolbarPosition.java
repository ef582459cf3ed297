package app.webview.enums;

/**
 * Where FinestWebViewActivity puts its page-load progress bar. Without a position it sits at the
 * top of the screen, above the toolbar.
 */
public enum ToolbarPosition {
    BOTTON_OF_TOOLBAR
}
