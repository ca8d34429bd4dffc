/*
 * Base fragment that hands view creation to onInitView, dropping the saved-state bundle, and
 * exposes the host activity's layout inflater.
 */
package com.dalvino.slidingmenu.lib;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return onInitView(inflater, container);
	}

	public abstract View onInitView(LayoutInflater inflater, ViewGroup container);

	public LayoutInflater getLayoutInflater() {
		// Needs the fragment to be attached, since getActivity returns null otherwise.
		return getActivity().getLayoutInflater();
	}
}
