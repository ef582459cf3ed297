/*
 * Shown when there is no connection: on creation it stops SocketService, shows the host
 * HomeActivity's refresh control, hides its search and sets its title, then inflates the
 * no-internet layout.
 */
package com.drasafen.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drasafen.HomeActivity;
import com.drasafen.R;
import com.drasafen.service.SocketService;

public class NoInternetFragment extends BaseFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getActivity().stopService(new Intent(getActivity(), SocketService.class));
		((HomeActivity)getHostActivity()).showRefresh();
		((HomeActivity)getHostActivity()).hideSearch();
		((HomeActivity)getHostActivity()).setHomeTitle("Menuly");
		View view = inflater.inflate(R.layout.activity_home_no_internet, container, false);
		return view;
	}



    @Override
    public void onDestroyView() {
        // Hides the refresh control that onCreateView showed.
        super.onDestroyView();
        ((HomeActivity)getHostActivity()).hideRefresh();
    }
}
