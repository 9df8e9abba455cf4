/*
 * Shows a two-tab jury screen where each tab selection builds a JuradoTab from fixed resource ids
 * and puts it into R.id.framelayout through the child fragment manager. Up to four advertising
 * images arrive as arguments; each non-zero one is shown and opens a URL from the publi_webs array
 * when tapped. The share button sends a plain-text message through a system chooser. The
 * foreground alpha of frameLayout is the dimming layer that child tabs raise and lower through
 * setBackground while their popups are open. The host activity is kept from onAttach to onDetach
 * and is needed by changeFragment and onResume.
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
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.elnozo.evooleum2021.R;
import com.elnozo.evooleum2021.activities.Main;

public class Jurado extends Fragment implements TabLayout.OnTabSelectedListener{

private ImageView share;
private ImageView publi1, publi2, publi3, publi4;
private TabLayout tabLayout;
private FrameLayout frameLayout;
/**
 * Drawable ids read from the arguments; 0 marks an empty slot whose ImageView is left as the
 * layout defines it.
 */
private int jur_imagen1, jur_imagen2, jur_imagen3, jur_imagen4;
/**
 * Set in onAttach and cleared in onDetach, so changeFragment and onResume need the fragment to be
 * attached.
 */
private AppCompatActivity activity;

	/**
	 * Pass 0 for any slot without an image; the keys foto1 to foto4 must match those read in
	 * onCreate.
	 */
	public static Jurado newInstance(int foto1, int foto2, int foto3, int foto4){
		Jurado jurado = new Jurado();
		Bundle args = new Bundle();
		args.putInt("foto1", foto1);
		args.putInt("foto2", foto2);
		args.putInt("foto3", foto3);
		args.putInt("foto4", foto4);
		jurado.setArguments(args);
		return  jurado;
    }

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		Bundle bundle = getArguments();
		// Without arguments all four ids stay 0, so no advertising image is shown.
		if(bundle != null){
			jur_imagen1 = bundle.getInt("foto1");
			jur_imagen2 = bundle.getInt("foto2");
			jur_imagen3 = bundle.getInt("foto3");
			jur_imagen4 = bundle.getInt("foto4");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view =	inflater.inflate(R.layout.jurado, container, false);
		tabLayout	=	view.findViewById(R.id.tab_layout);
		frameLayout =	view.findViewById(R.id.mainmenu);
		share		=	view.findViewById(R.id.article_share);
		publi1		=	view.findViewById(R.id.publi_image_1);
		publi2		=	view.findViewById(R.id.publi_image_2);
		publi3		=	view.findViewById(R.id.publi_image_3);
		publi4		=	view.findViewById(R.id.publi_image_4);

		return view;
	}

	/**
	 * Alpha runs from 0, fully transparent, to 255, opaque; JuradoTab passes 220 while a popup is
	 * open and 0 on dismiss. frameLayout is only assigned in onCreateView.
	 */
	public void setBackground(int valor){
		frameLayout.getForeground().setAlpha(valor);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.jurado_title1)));
		tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.jurado_title2)));
        tabLayout.addOnTabSelectedListener(this);

		// The screen starts undimmed.
		frameLayout.getForeground().setAlpha(0);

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

		if(jur_imagen1!=0) {
			publi1.setVisibility(View.VISIBLE);
			publi1.setImageResource(jur_imagen1);
			// setOnClickVista subtracts one, so 14 to 17 read publi_webs entries 13 to 16.
			setOnClickVista(publi1, 14);
		}
		if(jur_imagen2!=0) {
			publi2.setVisibility(View.VISIBLE);
			publi2.setImageResource(jur_imagen2);
			setOnClickVista(publi2, 15);
		}
		if(jur_imagen3!=0) {
			publi3.setVisibility(View.VISIBLE);
			publi3.setImageResource(jur_imagen3);
			setOnClickVista(publi3, 16);
		}
		if(jur_imagen4!=0) {
			publi4.setVisibility(View.VISIBLE);
			publi4.setImageResource(jur_imagen4);
			setOnClickVista(publi4, 17);
		}

		// A restored JuradoTab is already in the container, so it is replaced, not added to.
		changeFragment(0, savedInstanceState == null);
	}

	private void setOnClickVista(ImageView vista, int i) {
		// i is 1-based and values of 0 or below attach no listener. The URL is read once here, so
		// publi_webs needs at least i entries or the array index throws.
		if(i>0){
			final String url = getResources().getStringArray(R.array.publi_webs)[i-1];
			vista.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(browserIntent);
				}
			});	
		}
	}

	/**
	 * Position 1 builds the second tab and any other value, 0 included, builds the first. primero
	 * picks add for an empty container and replace otherwise.
	 */
	private  void changeFragment(final int position, final boolean primero){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run(){
				JuradoTab fragment;
				if(position == 1) {
					fragment = JuradoTab.newInstance(getString(R.string.jurado_foto2),
							R.drawable.jurado2_1, R.drawable.jurado2_2, R.drawable.jurado2_3, R.drawable.jurado2_4, 0,
							R.string.jurado2_content_1, R.string.jurado2_content_2, 0, R.array.jurado2, "jurado2_text_", false);
				}else{
					// Only this first tab passes true as the last flag, which makes JuradoTab show
					// its extra asset photo; its fourth and fifth images are 0, so they stay
					// hidden.
					fragment = JuradoTab.newInstance(getString(R.string.jurado_foto1),
							R.drawable.jurado1_1, R.drawable.jurado1_2, R.drawable.jurado1_3, 0, 0,
							R.string.jurado_content_1, R.string.jurado_content_2, R.string.jurado_content_3,
							R.array.jurado1, "jurado_text_", true);
				}
				// The child manager keeps the tab inside this fragment, so it is removed along
				// with it; commit runs asynchronously.
				final FragmentTransaction	fragmentTransaction	=	getChildFragmentManager().beginTransaction();
				if(primero){
					fragmentTransaction.add(R.id.framelayout, fragment);
				}else{
					fragmentTransaction.replace(R.id.framelayout, fragment);
				}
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
