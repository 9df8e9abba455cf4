/*
 * Lists oils in a vertical RecyclerView with a divider between rows. A newInstance factory puts
 * the oil list, and optionally a home flag, into the arguments. onCreate reads them, passes the
 * flag to the Main activity's drawer and records the device language. onCreateView builds an empty
 * adapter and onActivityCreated fills it. Each row splits the oil's distinction into a title and
 * subtitle, loads a thumbnail and opens AceitePackaging on tap. The activity reference is held
 * from onAttach to onDetach.
 */
package com.elnozo.evooleum2021.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnozo.evooleum2021.R;
import com.elnozo.evooleum2021.activities.AceitePackaging;
import com.elnozo.evooleum2021.activities.Main;
import com.elnozo.evooleum2021.database.Aceite;
import com.elnozo.evooleum2021.database.GetAceites;
import com.elnozo.evooleum2021.utils.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Packaging extends Fragment {

	private List<Aceite> aceites;

	/**
	 * Set in onAttach and cleared in onDetach; the lifecycle methods below that use it run in
	 * between.
	 */
	private AppCompatActivity activity;
	private AdapterTop100 adapter;

	/**
	 * Language code of the default locale at creation time; it picks the word used to split each
	 * distinction.
	 */
	private String language;
	
	/**
	 * Stays false unless the two-argument factory supplied it.
	 */
	private boolean home = false;

	public static Packaging newInstance(List<Aceite> lista) {
		Packaging fragment = new Packaging();
		Bundle args = new Bundle();
		// The list must really be an ArrayList of Parcelable oils, or this cast throws
		// ClassCastException.
		args.putParcelableArrayList("aceites", (ArrayList<? extends Parcelable>) lista);

		fragment.setArguments(args);

		return fragment;
	}

	public static Packaging newInstance(List<Aceite> lista, boolean home) {
		Packaging fragment = new Packaging();
		Bundle args = new Bundle();
		
		args.putBoolean("home", home);
		args.putParcelableArrayList("aceites", (ArrayList<? extends Parcelable>) lista);

		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
		// Without an oil list the drawer state is left alone.
		if((args != null) && args.containsKey("aceites")) {
			aceites = args.getParcelableArrayList("aceites");
			
			// The home flag is read only when present, but the drawer is told the resulting value
			// either way. This requires the host activity to be a Main.
			if(args.containsKey("home"))
				home = args.getBoolean("home");

			((Main)activity).setDrawerState(home);
			
		}

		language = Locale.getDefault().getLanguage();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.recyclerview, container, false);
		// Creamos el recyclerview con un adapter y un layout manager
		RecyclerView recyclerView = rootView.findViewById(R.id.recycler);
		recyclerView.setHasFixedSize(true);
		LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
		recyclerView.setLayoutManager(layoutManager);
		// Dibujamos un divisor entre filas
		Drawable divider = ContextCompat.getDrawable(activity, R.drawable.divider);
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL);
		if(divider != null) {
			dividerItemDecoration.setDrawable(divider);
		}
		recyclerView.addItemDecoration(dividerItemDecoration);

		// The adapter starts empty; the oil list is added in onActivityCreated, after this view
		// exists.
		adapter = new AdapterTop100(activity);
		recyclerView.setAdapter(adapter);

		Main.showBotonera(activity);
		setHasOptionsMenu(true);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreate and onCreateView, so both aceites and adapter are set by now.
		adapter.setElements(aceites);
	}
	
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

	// ADAPTER PARA LOS ELEMENTOS DEL RECYCLERVIEW
	private class AdapterTop100 extends RecyclerView.Adapter<AdapterTop100.AceiteHolder> {

		private final Context context;
		// Juego de datos
		private final List<Aceite> lista;

		private ImageLoader imageLoader;

		AdapterTop100(Context context) {
			this.context = context;
			this.lista = new ArrayList<>();

			imageLoader = ImageLoader.getInstance();
		}

		/**
		 * Replaces the contents and reports the whole new range as inserted at position 0.
		 */
		void setElements(List<Aceite> aceites) {
			lista.clear();
			lista.addAll(aceites);

			notifyItemRangeInserted(0, aceites.size());
		}

		@Override
		public AceiteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView =
					LayoutInflater.from(parent.getContext()).inflate(R.layout.packagin_holder, parent, false);
			return new AceiteHolder(itemView);
		}

		@Override
		public void onBindViewHolder(AceiteHolder holder, int position) {
			holder.setElements(lista.get(position));
		}

		@Override
		public int getItemCount() {
			return lista.size();
		}

		// VIEW HOLDER
		class AceiteHolder extends RecyclerView.ViewHolder {

			ImageView thumb;
			TextView titulo;
			TextView subtitulo;
			RelativeLayout layout;

			AceiteHolder(View itemView) {

				super(itemView);

				// Obtenemos referencias a nuestras vistas
				thumb = itemView.findViewById(R.id.thumb);
				titulo = itemView.findViewById(R.id.titulo);
				subtitulo = itemView.findViewById(R.id.subtitulo);

				layout = itemView.findViewById(R.id.layout);
			}

			void setElements(final Aceite aceite) {
				Spanned texto;
				String htmlString = aceite.getDistinction();
				String[] partes;

				// Spanish text is split at " AL " and any other language at " FOR ". The split is
				// case-sensitive, and the surrounding spaces are dropped from both parts.
				if(language.equals("es")) {
					partes = htmlString.split(" AL ");
				}else {
					partes = htmlString.split(" FOR ");
				}

				// Separa la distincion en titulo y subtitulo si es posible
				if (partes.length > 1) {
					// Example: "GOLD MEDAL AL BEST OIL" in Spanish gives title "GOLD MEDAL" and
					// subtitle "BEST OIL". Any text after a second separator is not shown.
					String parte1 = partes[0];
					texto = GetAceites.convertHMTLChar(parte1);
					titulo.setText(texto);

					String parte2 = partes[1];
					texto = GetAceites.convertHMTLChar(parte2);
					subtitulo.setText(texto);
				}else {
					// No separator found: the whole text becomes the title and the subtitle is
					// cleared, as the holder may have shown another oil's.
					texto = GetAceites.convertHMTLChar(htmlString);
					titulo.setText(texto);
					subtitulo.setText("");
				}

				if(imageLoader == null) {
					imageLoader = ImageLoader.getInstance();
				}

				// The thumbnail address is a fixed base URL followed by the oil's image name.
				String imageUrl = Constants.URL_THUM_PACKAGING + aceite.getSoloimagen();
				imageLoader.displayImage(imageUrl, thumb);

				// The listener is replaced on each bind, so a recycled row always opens the oil it
				// now shows.
				layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						Intent intent = new Intent(context, AceitePackaging.class);

						// The oil travels as a Parcelable under "objeto", inside a Bundle stored
						// as the "extra" extra. AceitePackaging must unpack it in that order.
						Bundle bundle = new Bundle();
						bundle.putParcelable("objeto", aceite);
						intent.putExtra("extra", bundle);

						startActivity(intent);
					}
				});

			}
		}
	}
}
