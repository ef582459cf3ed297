/*
 * Inflates the food court scan layout and then calls its three setup hooks in order; all three
 * have empty bodies, so only the static layout appears.
 */
package com.drasafen.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drasafen.R;

public class FoodCourtScan extends BaseFragment {

    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_food_court_scan, container, false);
        initViews();
        initListeners();
        initData();
        return rootView;
    }

    public final void initViews() {

    }

    public final void initListeners() {

    }

    public final void initData() {

    }
}
