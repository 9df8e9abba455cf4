/*
 * Shows fixed logo images that open web pages, a share button and an advertising image.
 * onCreateView finds the views and wires every click listener in launchOnClick before returning
 * the root view. The listeners then start ACTION_VIEW or ACTION_SEND intents. The host activity is
 * kept from onAttach to onDetach so onResume can pass it to Main.showBotonera.
 */
package com.elnozo.evooleum2021.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.elnozo.evooleum2021.R;
import com.elnozo.evooleum2021.activities.Main;

public class Staff extends Fragment {
	
	/**
	 * Host activity, null outside the span between onAttach and onDetach.
	 */
	private AppCompatActivity activity;
	
	private ImageView aemo;
	private ImageView mendoza;
	private ImageView mercacei;
	private ImageView elnozo;
	private ImageView share;
	
	private ImageView publi;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.staff, container, false);

		
		aemo = rootView.findViewById(R.id.aemo);
		mercacei = rootView.findViewById(R.id.mercacei);
		mendoza = rootView.findViewById(R.id.mendoza);
		elnozo = rootView.findViewById(R.id.elnozo);

		share = rootView.findViewById(R.id.article_share);
		
		publi = rootView.findViewById(R.id.staff_publi);
		
		// Runs after all the lookups above, since each listener is attached to a view found there.
		launchOnClick();
		
		return rootView;
	}
	
	private void launchOnClick() {
		
		aemo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openUrl("http://www.association.example/");
			}
		});

		mercacei.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openUrl("http://www.magazine.example/");
			}
		});
		
		mendoza.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openUrl("http://design-studio.example/");
			}
		});
		
		elnozo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openUrl("http://developer.example/");
			}
		});
		
		// Sends the share_text string as plain text through a chooser titled with the share
		// string, so the user picks the receiving app.
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(android.content.Intent.ACTION_SEND);
	            i.setType("text/plain");
	            i.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.share_text));
	            startActivity(Intent.createChooser(i, getString(R.string.share)));
			}
		});
		
		publi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The advertising image always opens the first publi_webs entry, the same one
				// MenuMediterraneoTab opens for index 1.
				String[] urls = getResources().getStringArray(R.array.publi_webs);
				String url = urls[0];

				Intent goToUrl = new Intent (Intent.ACTION_VIEW);
				goToUrl.setData(Uri.parse(url));
				startActivity(goToUrl);
			}
		});
	}
	
	/**
	 * Opens the address with ACTION_VIEW, leaving the choice of handling app to the system.
	 */
	private void openUrl(String url) {
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	/**
	 * Uses the activity stored in onAttach, which runs before onResume.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Mostrar la botonera actualizada
		Main.showBotonera(activity);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if(context instanceof Activity) {
			activity = (AppCompatActivity)context;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		activity = null;
	}
}
