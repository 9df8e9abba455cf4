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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnozo.evooleum2021.R;
import com.elnozo.evooleum2021.activities.Main;

import java.util.ArrayList;

/**
 * Two-column grid of sponsor logos, then collaborator logos, each section under a full-width
 * title. Tapping a logo opens its web address.
 */
public class Patrocinadores extends Fragment {

	private AppCompatActivity activity;

	private ArrayList<Object> lista;
	private RecyclerView recycler;
	private GridLayoutManager layoutManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.variedades, container, false);

		//Declaramos el recycler
		recycler = rootView.findViewById(R.id.recycler);
		//Para mejorar el rendimiento de la app si se sabe que no
		//se cambiara su tamaño
		recycler.setHasFixedSize(true);

		//Configuramos que tipo de LayoutManager tendremos
		// en este caso sera un GridLayoutManager con 2 columnas
		layoutManager = new GridLayoutManager(activity, 2);

		FrameLayout frame = rootView.findViewById(R.id.mainmenu);
		// Alpha 0 makes the frame's foreground fully transparent; the layout must define a
		// foreground for this call.
		frame.getForeground().setAlpha(0);

		// Must run after layoutManager is created, because it installs the span lookup and
		// attaches the manager.
		setVariedades();

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	/**
	 * Builds the list in display order: title, sponsors, second title, collaborators. The same
	 * positions drive both span size and view type.
	 */
	private void setVariedades() {
		//Ingresamos los datos a nuestros modelos
		//y llenamos el arrayList de datos.
		lista = new ArrayList<>();

		PatTitleModel titulo = new PatTitleModel();
		titulo.titulo = getString(R.string.title_patro);
		lista.add(titulo);

		String imageUrl;

		// The order of patro_webs matters: entries 1 to 7 are sponsor links and the rest
		// collaborator links, so it needs at least 7 entries.
		String[] web = getResources().getStringArray(R.array.patro_webs);

		// There are always seven sponsors, patro_01.jpg to patro_07.jpg; the plain "0" prefix
		// works only because the number stays below 10.
		for(int it = 1; it < 8; it++) {
			String url = web[it-1];
			String number = "0" + it;

			imageUrl = "patro_" + number + ".jpg";

			Object aceituna = createObject(imageUrl, url);
			lista.add(aceituna);
		}

		titulo = new PatTitleModel();
		titulo.titulo = getString(R.string.title_colab);
		lista.add(titulo);

		// Collaborator numbering restarts at 1: web entry 8 is colab_01.jpg and entry 17 is
		// colab_10.jpg. The count follows the array length, so each added entry needs a matching
		// image.
		for(int it = 8; it < web.length + 1; it++) {
			String url = web[it-1];
			int var = it - 7;

			String number = String.valueOf(var);

			// Pads to two digits; from 10 on the number is used as is.
			if(var < 10) {
				number = "0" + var;
			} 

			imageUrl = "colab_" + number + ".jpg";

			Object aceituna = createObject(imageUrl, url);
			lista.add(aceituna);
		}

		//El layout manager necesita recibir el span, la posicion
		//y si es ese el caso, si ocupa toda la fila/columna
		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			// Titles take both columns, so each starts and fills its own row; logos take one
			// column each.
			@Override
			public int getSpanSize(int position) {
				// Para el tipo TITULO se indica ocupar toda la fila
				if (lista.get(position) instanceof PatTitleModel) {
					return 2;   // Ocupa las dos columnas
				} else {
					return 1;   // 1 columna
				}
			}
		});
		
		recycler.setLayoutManager(layoutManager);

		//Configuramos el adapter personalizado
		VarietalAdapter adapter = new VarietalAdapter(lista);
		recycler.setAdapter(adapter);
	}
	
	private Object createObject(String imagen, String url) {
		PatLogoModel o = new PatLogoModel();
		o.imagen = imagen;
		o.web = url;
		return o;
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
	
	//Clases privadas que contienen los datos de los modelos
	//para mostrar en el RecyclerView este dato encapsulado
	private static class PatTitleModel {
		String titulo = "";
	}

	//Clases privadas que contienen los datos de los modelos
	//para mostrar en el RecyclerView este dato encapsulado
	private static class PatLogoModel {
		String imagen = "";
		String web = "";
	}

	//Implementacion del adaptador de tipo RecyclerView.Adapter
	private class VarietalAdapter
			extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		/**
		 * View type codes; getItemViewType and onCreateViewHolder must agree on them.
		 */
		private static final int TITULO = 0;
		private static final int TIPO = 1;

		//Juego de datos
		private final ArrayList<Object> datos;

		private final ImageLoader imageLoader;
		//Creamos nuestro adaptador
		VarietalAdapter(ArrayList<Object> objects){
			// Shares the fragment's list rather than copying it, so the span lookup and the
			// adapter see the same positions.
			datos = objects;
			imageLoader = ImageLoader.getInstance();
		}

		//CREAR EL VIEW HOLDER
		@Override @NonNull
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			LayoutInflater inflater = LayoutInflater.from(activity);
			RecyclerView.ViewHolder vh = null;

			// inflamos la vista segun el tipo
			if (viewType == TIPO) {
				View v = inflater.inflate(R.layout.patr_logo, parent, false);
				vh = new VarHolder(v);
			} else {
				View v = inflater.inflate(R.layout.patr_title, parent, false);
				vh = new TitleHolder(v);
			}

			return vh;
		}

		@Override
		public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

			// The casts rely on getItemViewType: TIPO positions always hold PatLogoModel and the
			// others PatTitleModel.
			if (holder.getItemViewType() == TIPO) {
				VarHolder varHolder = (VarHolder)holder;
				//Definir la informacion de las vistas
				PatLogoModel varModel = (PatLogoModel) datos.get(position);
				varHolder.setValues(varModel.imagen, varModel.web);
			}else {
				TitleHolder titleHolder = (TitleHolder) holder;
				PatTitleModel titleModel = (PatTitleModel) datos.get(position);
				titleHolder.setValues(titleModel.titulo);
			}
		}

		//RETORNAR LA CANTIDAD DE ELEMENTOS
		@Override
		public int getItemCount() {
			return datos.size();
		}

		@Override
		public int getItemViewType(int position){
			   //Los titulos usan la vista TITULO y los logos la vista TIPO
			if(datos.get(position) instanceof PatTitleModel) {
				return TITULO;
			}

			return TIPO;
		}

		//VIEW HOLDER
		private class TitleHolder extends RecyclerView.ViewHolder {

			private final TextView puesto;

			TitleHolder(View itemView){
				super(itemView);

				// Obtenemos referencias a nuestras vistas
				puesto = itemView.findViewById(R.id.var_title);
			}

			void setValues(String value) {
				puesto.setText(value);
			}
		}

		private class VarHolder extends RecyclerView.ViewHolder {

			private final ImageView aceituna;

			VarHolder(View itemView){
				super(itemView);

				// Obtenemos referencias a nuestras vistas
				aceituna = itemView.findViewById(R.id.var_aceituna);
			}

			void setValues(String imagen, final String url) {
				// Sponsor and collaborator images both load from the assets folder "colab".
				imageLoader.displayImage("assets://colab/" + imagen, aceituna);

				aceituna.setOnClickListener(new View.OnClickListener() {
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
}
