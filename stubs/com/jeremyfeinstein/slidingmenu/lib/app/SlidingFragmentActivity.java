// Stand-in for jfeinstein's SlidingFragmentActivity (not served by a registry): a support
// FragmentActivity whose window holds a SlidingMenu; setContentView fills the menu's content side,
// setBehindContentView its menu side.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.view.KeyEvent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {
    private SlidingMenu slidingMenu;
    private boolean attached;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSlidingMenu();
    }

    private void attach() {
        if (!attached) {
            attached = true;
            super.setContentView(getSlidingMenu());
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        getSlidingMenu().setContent(view);
        attach();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        view.setLayoutParams(params);
        setContentView(view);
    }

    public void setBehindContentView(int layoutResID) {
        setBehindContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    public void setBehindContentView(View view) {
        getSlidingMenu().setMenu(view);
        attach();
    }

    public SlidingMenu getSlidingMenu() {
        if (slidingMenu == null) {
            slidingMenu = new SlidingMenu(this);
        }
        return slidingMenu;
    }

    public void toggle() {
        getSlidingMenu().toggle();
    }

    public void showMenu() {
        getSlidingMenu().showMenu();
    }

    public void showContent() {
        getSlidingMenu().showContent();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // As in the library, Back first closes an open menu.
        if (keyCode == KeyEvent.KEYCODE_BACK && getSlidingMenu().isMenuShowing()) {
            showContent();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
