/*
 * Hosts a restaurant menu in a NewMenuFragment, under a header that shows the restaurant name from
 * the intent. The fragment is added with tag "10". Clicking the search area looks the fragment up
 * by that tag and passes it the header's search widgets through setupSearch. hideSearchView and
 * showSearchView switch four views together to move between the normal header (title, back, search
 * button) and the search bar. A back click posts a ViewMenuRefreshTask after 300 ms and then
 * finishes the activity.
 */
package com.drasafen;

import android.support.v4.app.FragmentTransaction;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasafen.fragment.NewMenuFragment;

import app.callbacks.ViewMenuRefreshTask;

/**
 * Restaurant menu screen.
 *
 */

public class ViewMenuActivity extends MasterActivity implements View.OnClickListener{

    /**
     * Overwritten in onCreate by the "restaurant_name" extra, which is null when that extra is
     * absent.
     */
    public String strRestaurantName = "";
    public TextView tvTitle;
    public ImageView imgSearchClose, imgHeaderSearch;
    public SearchView searchView;
    public ProgressBar headerProgressBar;
    public RelativeLayout rlSearch;
    public LinearLayout llSearch, llBack;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_menu);
        setClassName(getLocalClassName());

        strRestaurantName = getIntent().getStringExtra("restaurant_name");
        initViews();
        prepareViews();
        setActionListener();

    }

    private void initViews(){
        tvTitle = (TextView)findViewById(R.id.tvTitle);
        llBack = (LinearLayout)findViewById(R.id.llBack);
        llBack.setVisibility(View.VISIBLE);

        searchView = (SearchView) findViewById(R.id.header_searchview);
        imgSearchClose = (ImageView) findViewById(R.id.header_img_search_close);
        imgHeaderSearch = (ImageView) findViewById(R.id.header_search_img_search);
        headerProgressBar = (ProgressBar) findViewById(R.id.header_search_progressbar);
        rlSearch = (RelativeLayout) findViewById(R.id.rlSearch);
        llSearch = (LinearLayout) findViewById(R.id.llMenuSearch);

        // The search button starts out visible, while llSearch keeps whatever visibility the
        // layout gives it.
        showMenuSearch();

    }

    private void prepareViews(){
        tvTitle.setText(strRestaurantName);

        showMenu();

    }

    private void setActionListener() {
        llBack.setOnClickListener(this);
        rlSearch.setOnClickListener(this);
    }

    private void showMenu() {

        Fragment fragment = new NewMenuFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromViewMenu", true);
        // Both beacon values are forwarded exactly as received and are null if the caller omitted
        // them.
        bundle.putString("becaonMinor", getIntent().getStringExtra("becaonMinor"));
        bundle.putString("becaonMajor", getIntent().getStringExtra("becaonMajor"));
        fragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        // Tag "10" must match the lookup in onClick, or search setup can never find the fragment.
        fragmentTransaction.replace(R.id.viewmenu_content_frame, fragment,"10");
        fragmentTransaction.commit();
    }



    /**
     * onClick listeners
     */
    public void onClick(View view) {

        if (view == llBack) {
            hideKeyboard();
            onBackButtonClick();
        } else if(view == rlSearch){


            // The lookup can return null if the committed transaction has not run yet, and the
            // null check turns such a click into a no-op.
            NewMenuFragment menuFragment = (NewMenuFragment) getSupportFragmentManager().findFragmentByTag("10");
            if(menuFragment != null)
                menuFragment.setupSearch(searchView, imgSearchClose, headerProgressBar, imgHeaderSearch);
        }
    }


    /**
     * Hides Keyboard Soft Input
     */
    private void hideKeyboard() {

        Handler handler = new Handler();
        // Nothing is hidden directly here. The work is left to ViewMenuRefreshTask 300 ms later,
        // even though onBackButtonClick finishes the activity right after this returns.
        handler.postDelayed(new ViewMenuRefreshTask(this), 300);
    }

    // Hide Search View
    public void hideSearchView(){

        // Restores the normal header: the search button and back button return, and the search bar
        // gives way to the title.
        showMenuSearch();
        showBack();
        llSearch.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);

    }

    public void showSearchView(){

        // The exact mirror of hideSearchView, so calling the two in turn toggles the header back
        // and forth.
        hideMenuSearch();
        hideBack();
        llSearch.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.GONE);

    }


    public void hideMenuSearch(){

        rlSearch.setVisibility(View.GONE);
    }

    public void showMenuSearch(){

        rlSearch.setVisibility(View.VISIBLE);
    }

    public void hideBack(){

        llBack.setVisibility(View.GONE);
    }

    public void showBack(){

        llBack.setVisibility(View.VISIBLE);
    }

    /**
     * Called when the User leave the the current screen.
     */
    private void onBackButtonClick() {
        // Closes the screen without passing any result back.
        finish();
    }


}
