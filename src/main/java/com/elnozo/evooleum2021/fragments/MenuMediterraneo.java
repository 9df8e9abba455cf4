/*
 * Shows a four-tab Mediterranean menu screen where each tab builds a MenuMediterraneoTab from
 * fixed title, content and drawable ids and places it in R.id.framelayout through the child
 * fragment manager. The share button sends a plain-text message through a system chooser. The host
 * activity is kept from onAttach to onDetach; changeFragment and onResume use it, so both need the
 * fragment to be attached.
 */
package com.elnozo.evooleum2021.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.elnozo.evooleum2021.R;
import com.elnozo.evooleum2021.activities.Main;

public class MenuMediterraneo extends Fragment implements TabLayout.OnTabSelectedListener{

/**
 * Tabs are added once per onActivityCreated; each position 0 to 3 maps to a case in
 * changeFragment.
 */
private TabLayout tabLayout;
private ImageView share;
private AppCompatActivity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view =	inflater.inflate(R.layout.menu_mediterraneo, container, false);
		tabLayout		=	view.findViewById(R.id.tab_layout);
		share			=	view.findViewById(R.id.article_share);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.menu_1_short)));
		tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.menu_2_short)));
		tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.menu_3_short)));
		tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.menu_4_short)));
        // Registered after the tabs are added, so selecting the first tab automatically does not
        // load a second fragment; changeFragment(0, ...) loads it, replacing a restored tab.
        tabLayout.addOnTabSelectedListener(this);
        changeFragment(0, savedInstanceState == null);

		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Invocamos la aplicacion para compartir texto
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				//Colocamos el texto por compartir
				shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));
				//Mostramos el "Chooser"
				startActivity(Intent.createChooser(shareIntent,getString(R.string.share)));
			}
		});
	}

	/**
	 * i is a tab position; only 1, 2 and 3 have their own cases, and every other value, 0
	 * included, builds the first menu. primero chooses add for an empty container and replace
	 * otherwise.
	 */
	private void changeFragment(final int i, final boolean primero){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run(){

				MenuMediterraneoTab fragment;
				// Example: selecting the third tab gives position 2, which builds the menu_3 title
				// and content with menu_receta_3 and menu_publi3.
				switch(i){
					case 1:
						fragment =	MenuMediterraneoTab.newInstance(R.string.menu_2_title,R.string.menu_2_content,
								0, 0,
								R.drawable.menu_receta_2, R.drawable.menu_publi2, 0, 40);
						break;
					case 2:
						fragment =	MenuMediterraneoTab.newInstance(R.string.menu_3_title,R.string.menu_3_content,
								0, 0,
								R.drawable.menu_receta_3, R.drawable.menu_publi3, 0, 41);
						break;
					case 3:
						// This case passes one argument fewer than the others.
						fragment =	MenuMediterraneoTab.newInstance(R.string.menu_4_title,R.string.menu_4_content,
								0, 0,
								R.drawable.menu_receta_4, R.drawable.menu_mediterraneo_5, 0);
						break;
					default:
						fragment =	MenuMediterraneoTab.newInstance(R.string.menu_1_title,R.string.menu_1_content,
								0, 0,
								R.drawable.menu_receta_1, R.drawable.menu_publi1, 0, 39);
						break;
				}

				// The child manager ties the tab content to this fragment, so it is removed along
				// with it.
				final FragmentTransaction	fragmentTransaction	=	getChildFragmentManager().beginTransaction();
				if(primero){
					fragmentTransaction.add(R.id.framelayout, fragment);
				}else{
					fragmentTransaction.replace(R.id.framelayout, fragment);
				}
				// commit is asynchronous, so the new tab appears on a later pass of the main
				// thread.
				fragmentTransaction.commit();
			}
		});
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		// Every change of tab replaces the current child with a newly built one.
		changeFragment(tab.getPosition(), false);
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
		
	}

	/**
	 * Reselecting the current tab does nothing, so its child is not rebuilt.
	 */
	@Override
	public void onTabReselected(TabLayout.Tab tab) {
		
	}

	@Override
	public void onResume() {
		super.onResume();
		Main.showBotonera(activity);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Only an Activity context is kept, and the cast requires it to be an AppCompatActivity.
		if (context instanceof Activity){
			this.activity = (AppCompatActivity) context;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		activity = null;
	}
}
