/*
 * Shows one menu tab with a title, up to three text blocks and up to three images, all given as
 * Android resource ids. A newInstance factory packs the ids into the arguments Bundle. onCreate
 * copies them into int fields, and onCreateView looks up the views. onActivityCreated runs after
 * both and fills the views through setData. An id of 0 means the slot is skipped; Bundle.getInt
 * returns 0 for any key a shorter factory left out. Only the second image can get a click that
 * opens a web page.
 */
package com.elnozo.evooleum2021.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elnozo.evooleum2021.R;

public class MenuMediterraneoTab extends Fragment{

	/**
	 * Resource ids read from the arguments, where 0 marks an unused slot. url is not an id: it
	 * holds a 1-based index into the publi_webs array.
	 */
	private int menu_content1, menu_content2, menu_content3, menu_image1, menu_image2, menu_image3, menu_title, url;

	private TextView title, content1, content2, content3;
	private ImageView imagen1, imagen2, imagen3;

	/**
	 * Shortest form: content2, content3, foto2, foto3 and url1 are never stored, so onCreate reads
	 * them as 0 and those slots stay untouched.
	 */
	public static MenuMediterraneoTab newInstance(int titulo, int cuerpo1, int imagen1) {
		MenuMediterraneoTab fragment = new MenuMediterraneoTab();
			Bundle args = new Bundle();
			args.putInt("content1", cuerpo1);
			args.putInt("foto1", imagen1);
			args.putInt("title", titulo);
			
			fragment.setArguments(args);
			
			return fragment;
	}
	
	public static MenuMediterraneoTab newInstance(int titulo, int cuerpo1, int cuerpo2, int cuerpo3, int imagen1, int imagen2, int imagen3) {
		MenuMediterraneoTab fragment = new MenuMediterraneoTab();
			Bundle args = new Bundle();
			args.putInt("content1", cuerpo1);
			args.putInt("content2", cuerpo2);
			args.putInt("content3", cuerpo3);
			
			args.putInt("foto1", imagen1);
			args.putInt("foto2", imagen2);
			args.putInt("foto3", imagen3);
			
			args.putInt("title", titulo);
			
			fragment.setArguments(args);
			
			return fragment;
	}
	
	/**
	 * Only this form stores url1, so only tabs built with it make the second image clickable.
	 */
	public static MenuMediterraneoTab newInstance(int titulo, int cuerpo1, int cuerpo2, int cuerpo3, int imagen1, int imagen2, int imagen3, int url1) {
		MenuMediterraneoTab fragment = new MenuMediterraneoTab();
			Bundle args = new Bundle();
			args.putInt("content1", cuerpo1);
			args.putInt("content2", cuerpo2);
			args.putInt("content3", cuerpo3);
			
			args.putInt("foto1", imagen1);
			args.putInt("foto2", imagen2);
			args.putInt("foto3", imagen3);
			
			args.putInt("title", titulo);
			args.putInt("url1", url1);
			
			fragment.setArguments(args);
			
			return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
		// Without arguments every field keeps its default of 0.
		if (args != null) {
			menu_content1 = args.getInt("content1");
			menu_content2 = args.getInt("content2");
			menu_content3 = args.getInt("content3");
			
			menu_image1 = args.getInt("foto1");
			menu_image2 = args.getInt("foto2");
			menu_image3 = args.getInt("foto3");
			
			menu_title = args.getInt("title");
			url = args.getInt("url1");
		}

	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.menu_mediterraneo_holder, container, false);
		
		title = rootView.findViewById(R.id.menu_title);
		content1 = rootView.findViewById(R.id.menu_content1);
		content2 = rootView.findViewById(R.id.menu_content2);
		content3 = rootView.findViewById(R.id.menu_content3);
		
		imagen1 = rootView.findViewById(R.id.menu_image1);
		imagen2 = rootView.findViewById(R.id.menu_image2);
		imagen3 = rootView.findViewById(R.id.menu_image3);

		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		setData();

	}

	private void setData() {

		// The title has no zero check, so every factory call must pass a valid string resource id
		// as titulo.
		title.setText(menu_title);

		// Each slot is made visible and filled only when its id is non-zero; otherwise the view
		// keeps whatever visibility the layout gives it.
		if(menu_content1 != 0) {
			content1.setVisibility(View.VISIBLE);		
			content1.setText(menu_content1);
		}
		
		if(menu_content2 != 0) {
			content2.setVisibility(View.VISIBLE);		
			content2.setText(menu_content2);
		}
		
		if(menu_content3 != 0) {
			content3.setVisibility(View.VISIBLE);		
			content3.setText(menu_content3);
		}
		
		
		if(menu_image1 != 0) {
			imagen1.setVisibility(View.VISIBLE);
			imagen1.setImageResource(menu_image1);
			
		}
		
		if(menu_image2 != 0) {
			imagen2.setVisibility(View.VISIBLE);
			imagen2.setImageResource(menu_image2);
			// Example: url1 = 3 makes a tap on this image open the third entry, publi_webs[2].
			setOnClickVista(imagen2, url);
		}
		
		if(menu_image3 != 0) {
			imagen3.setVisibility(View.VISIBLE);
			imagen3.setImageResource(menu_image3);
			
		}

	}

	/**
	 * Set the OnClick action that opens a web of publi_webs
	 * @param imageView
	 * @param menu_url 1-based index in publi_webs, 0 for none
	 */
	private void setOnClickVista(final ImageView imageView, int menu_url) {

		// The index must lie between 1 and the array length; 0 attaches no listener.
		if(menu_url > 0) {
			String[] urls = getResources().getStringArray(R.array.publi_webs);
			final String url = urls[menu_url - 1];
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent goToUrl = new Intent (Intent.ACTION_VIEW);
					goToUrl.setData(Uri.parse(url));
					startActivity(goToUrl);
				}
			});
		}

	}
	
}
