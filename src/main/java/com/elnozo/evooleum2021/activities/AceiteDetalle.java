/*
 * Shows the detail screen for one oil. onCreate reads the oil id from the "extra" bundle, loads
 * the cached JSON list for the current language through GetAceites and stores the matching Aceite
 * in the aceite field. The set* methods then fill the header, image, parameters, awards, icons,
 * contact data, tabs and bottom buttons from that field, and initFav sets up the favourite toggle.
 * Each of those methods reads aceite, so they run only after the lookup. Favourites are kept as a
 * string set of oil ids in the SharedPreferences file and key named PREF_FAV, mirrored here in set
 * and isFavorito. attachBaseContext applies the language that LocaleHelper stores, and the tab
 * listener swaps the description, tasting and pairing fragments.
 */
package com.elnozo.evooleum2021.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnozo.evooleum2021.Leyenda;
import com.elnozo.evooleum2021.R;
import com.elnozo.evooleum2021.database.Aceite;
import com.elnozo.evooleum2021.database.GetAceites;
import com.elnozo.evooleum2021.fragments.AceiteTabCata;
import com.elnozo.evooleum2021.fragments.AceiteTabDesc;
import com.elnozo.evooleum2021.fragments.AceiteTabMaridaje;
import com.elnozo.evooleum2021.utils.LocaleHelper;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** Muestra los datos del aceite seleccionado.
 */
public class AceiteDetalle extends AppCompatActivity implements TabLayout.OnTabSelectedListener {

	/**
	 * Used both as the SharedPreferences file name and as the key of the id set inside that file.
	 */
	public final static String PREF_FAV = "favorite";
	private Aceite aceite;
	private ImageView fav_icon;
	private SharedPreferences preferences;
	/**
	 * Working copy of the stored favourite ids; initFav always assigns a fresh HashSet here, so
	 * edits never touch the instance returned by getStringSet.
	 */
	private Set<String> set;
	private boolean isFavorito;
	/**
	 * Two-letter language code, set first in attachBaseContext and again in onCreate; the menu
	 * code compares it with "es".
	 */
	private String language;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aceite);
		
		// Carga el idioma correspondiente
		Locale current = Locale.getDefault();
		// attachBaseContext has already made the stored language the default locale, so this
		// normally yields that same language.
		language = current.getLanguage();
		LocaleHelper.onCreate(getApplicationContext(), language);
		
		// Toolbar
		Toolbar toolbar = findViewById(R.id.toolbar);
		// The title is cleared so that only the logo image inside the toolbar shows.
		toolbar.setTitle("");
		ImageView img = toolbar.findViewById(R.id.evooleum);
		img.setVisibility(View.VISIBLE);
		setSupportActionBar(toolbar);

		// Activa botón Home
		if (getSupportActionBar() != null) {
			Drawable drawable=ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back, null);
			getSupportActionBar()
				.setHomeAsUpIndicator(drawable);
			getSupportActionBar()
				.setDisplayHomeAsUpEnabled(true);
		}

		// Listener share
		ImageView share = findViewById(R.id.ac_compartir);
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));
				startActivity(Intent.createChooser(shareIntent, getString(R.string.share)));
			}
		});

		// Obtiene el objeto
		Bundle bd = getIntent().getBundleExtra("extra");
		if (bd != null && bd.containsKey("objeto")) {
			String elem = bd.getString("objeto");
			
			// Carga los datos
			String jsonData = GetAceites.readFromFile("top100_" + language, AceiteDetalle.this);
			// The data file name depends on the language, e.g. "top100_es" or "top100_en"; a
			// missing or empty file shows a download error and closes the screen.
			if (jsonData == null || jsonData.isEmpty()) {
				Toast.makeText(this, getString(R.string.download_error), Toast.LENGTH_LONG).show();
				finish();
			} else {
				GetAceites json = new GetAceites(jsonData);
				List<Aceite> aceites = json.getListado();
				if (aceites != null) {
					// Crea una instancia del aceite seleccionado
					for (int i=0; i<aceites.size(); i++) {
						// Linear scan with no break: if several entries share the id, the last one
						// is kept.
						Aceite a = aceites.get(i);
						if (a.getId().equals(elem)) {
							aceite = a;
						}
					}
					// Each of these reads aceite, so they must stay after the lookup loop above.
					setCabecera(); // Cabecera
					setImagen(); // Imagen
					setParam();  // Datos parámetros
					setPremio(); // Distinciones/premios
					setIcons();  // Iconos
					setContacto(); // Datos de contacto
					setTabs();   // Pestañas descripción/cata/maridaje
					setBotonera(); // Botones
					initFav(); // Favoritos
				} else {
					Toast.makeText(this, getString(R.string.download_error), Toast.LENGTH_LONG).show();
					finish();
				}
			}
		}
	}

	/** Inicializa el gestor de favoritos.
	 */
	private void initFav() {
		// Reads the stored id set, works out isFavorito for this oil, draws the matching icon and
		// wires the heart icon to toggle it.
		fav_icon = findViewById(R.id.ac_fav);

		preferences = getSharedPreferences(PREF_FAV, Context.MODE_PRIVATE);
		set = preferences.getStringSet(PREF_FAV, null);

		final String id = aceite.getId();
		if (set != null) {
			// A copy: the preferences store only a set that differs from the one they hold.
			set = new HashSet<>(set);
			isFavorito = set.contains(id);
		} else {
			// Nothing stored yet: start from an empty set, and isFavorito keeps its default false.
			set = new HashSet<>();
		}
		setFavIcon();

		// The id is captured once, so every click toggles this oil's membership in the working
		// set.
		fav_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setFavoritos(id);
			}
		});
	}

	/** Cambia el icono entre favorito o no.
	 */
	private void setFavIcon() {
		if (isFavorito) {
			fav_icon.setImageResource(R.drawable.ic_favorito_full);
		} else {
			fav_icon.setImageResource(R.drawable.ic_favorito);
		}
	}

	/** Guarda los favoritos en las SharedPreferences del dispositivo.
	 * @param id id del aceite.
	 */
	private void setFavoritos(String id) {
		SharedPreferences.Editor editor;
		// Toggles the id in the working set, writes the whole set back under PREF_FAV with apply
		// (asynchronous), flips isFavorito and redraws the icon; e.g. set {"7"} with id "7" marked
		// as favourite becomes {} and the outline icon.
		if (isFavorito) {
			set.remove(id);
			editor = preferences.edit();
			editor.putStringSet(PREF_FAV, set);
			editor.apply();
			isFavorito = false;
			Toast.makeText(this, getString(R.string.favoritos_del), Toast.LENGTH_SHORT).show();
		} else {
			set.add(id);
			editor = preferences.edit();
			editor.putStringSet(PREF_FAV, set);
			editor.apply();
			isFavorito = true;
			Toast.makeText(this, getString(R.string.favoritos_add), Toast.LENGTH_SHORT).show();
		}
		setFavIcon(); // Actualiza el icono
	}

	/** Muestra la imagen del aceite.
	 */
	private void setImagen(){
		ImageLoader imageLoader = ImageLoader.getInstance();
		ImageView imagen = findViewById(R.id.ac_imagen);
		// The image URL is loaded asynchronously by the Universal Image Loader singleton.
		imageLoader.displayImage(aceite.getImage(), imagen);

		// Listener imagen
		imagen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// aceite=true tells AceiteImagen that "imagen" holds a URL to load, not a drawable
				// resource id.
				Intent intent = new Intent(AceiteDetalle.this, AceiteImagen.class);
				intent.putExtra("imagen", aceite.getImage());
				intent.putExtra("aceite", true);
				startActivity(intent);
			}
		});
	}

	/** Muestra los parametros del aceite.
	 */
	private void setParam(){
		// Icono país
		ImageView pais = findViewById(R.id.ac_pais_ico);
		String country = aceite.getCountry();
		// Country names come in English or Spanish, with and without accents, so one flag can have
		// several labels; any other value falls back to the Spanish flag.
		switch (country) {
			case "ISRAEL":
				pais.setImageResource(R.drawable.ic_israel_mar);
				break;
			case "TURKEY":
			case "TURQUIA":
			case "TURQUÍA":
				pais.setImageResource(R.drawable.ic_turquia_mar);
				break;
			case "TUNISIA":
			case "TUNEZ":
			case "TÚNEZ":
				pais.setImageResource(R.drawable.ic_tunez_mar);
				break;
			case "CHINA":
				pais.setImageResource(R.drawable.ic_china_mar);
				break;
			case "CROATIA":
			case "CROACIA":
				pais.setImageResource(R.drawable.ic_croacia_mar);
				break;
			case "GREECE":
			case "GRECIA":
				pais.setImageResource(R.drawable.ic_grecia_mar);
				break;
			case "PORTUGAL":
				pais.setImageResource(R.drawable.ic_portugal_mar);
				break;
			case "ITALY":
			case "ITALIA":
				pais.setImageResource(R.drawable.ic_italia_mar);
				break;
			default:
				pais.setImageResource(R.drawable.ic_espana_mar);
				break;
		}

		// Origen
		TextView loc = findViewById(R.id.ac_pais_text);
		// convertHMTLChar returns Spanned, and %s formats it through toString, so styling is
		// dropped; e.g. province "Jaén" and country "SPAIN" give "Jaén, SPAIN".
		String tmp = String.format("%s, %s",
				GetAceites.convertHMTLChar(aceite.getProv()), // Provincia
				GetAceites.convertHMTLChar(aceite.getCountry())); // País
		loc.setText(tmp);

		// Parametros
		TextView doo      = findViewById(R.id.ac_denominacion_text);
		TextView var      = findViewById(R.id.ac_variedad_text);
		TextView envase   = findViewById(R.id.ac_envase_text);
		TextView prod     = findViewById(R.id.ac_produccion_text);
		TextView recol    = findViewById(R.id.ac_recoleccion_text);

		// An empty designation of origin hides both its text and the enclosing row layout.
		if (aceite.getDen_or().isEmpty()) {
			doo.setVisibility(View.GONE);
			LinearLayout layout = findViewById(R.id.layout_do);
			layout.setVisibility(View.GONE);
		} else {
			doo.setText(aceite.getDen_or());
		}

		var.setText(aceite.getType());
		envase.setText(aceite.getContainer());
		prod.setText(aceite.getProd());
		recol.setText(aceite.getRecol());
	}

	/** Muestra los premios y distinciones del aceite.
	 */
	private void setPremio(){
		String premio = aceite.getDistinction();
		TextView distinction = findViewById(R.id.ac_premios);

		// The awards line is hidden when the oil has no distinction text.
		if (premio.isEmpty()) {
			distinction.setVisibility(View.GONE);
		} else {
			distinction.setText(premio);
		}
	}

	/** Muestra los iconos del aceite.
	 */
	private void setIcons() {
		ImageView temprana        = findViewById(R.id.ac_temprana);
		ImageView paisaje         = findViewById(R.id.ac_paisaje);
		ImageView eco             = findViewById(R.id.ac_ecologico);
		ImageView biodinamico     = findViewById(R.id.ac_biodinamico);
		ImageView tradicional     = findViewById(R.id.ac_tradicional);
		ImageView intensiva       = findViewById(R.id.ac_intensiva);
		ImageView superintensiva  = findViewById(R.id.ac_superintensiva);
		ImageView integrada       = findViewById(R.id.ac_integrada);
		ImageView oro             = findViewById(R.id.ac_oro);
		ImageView plata           = findViewById(R.id.ac_plata);
		ImageView bronce          = findViewById(R.id.ac_bronce);
		ImageView kosher          = findViewById(R.id.ac_kosher);
		ImageView halal           = findViewById(R.id.ac_halal);
		ImageView oleoturismo     = findViewById(R.id.ac_oleoturismo);
		ImageView siqev           = findViewById(R.id.ac_siqev);
		ImageView caae            = findViewById(R.id.ac_caae);

		// Each attribute is an int flag: 0 hides its icon and any other value shows it.
		deactivateIcons(temprana, aceite.getTemprana());
		deactivateIcons(paisaje, aceite.getPaisaje());
		deactivateIcons(eco, aceite.getEco());
		deactivateIcons(biodinamico, aceite.getBiodinamico());
		deactivateIcons(tradicional, aceite.getTradicional());
		deactivateIcons(intensiva, aceite.getIntensiva());
		deactivateIcons(superintensiva, aceite.getSuperintensiva());
		deactivateIcons(integrada, aceite.getIntegrada());
		deactivateIcons(oro, aceite.getOro());
		deactivateIcons(plata, aceite.getPlata());
		deactivateIcons(bronce, aceite.getBronce());
		deactivateIcons(kosher, aceite.getKosher());
		deactivateIcons(halal, aceite.getHalal());
		deactivateIcons(oleoturismo, aceite.getOleoturismo());
		deactivateIcons(siqev, aceite.getSiqev());
		deactivateIcons(caae, aceite.getCaae());
	}

	/** Muestra nombre, puntuación y subtítulo.
	 */
	private void setCabecera(){
		TextView nombre   = findViewById(R.id.ac_titulo);
		TextView puntos   = findViewById(R.id.ac_puntuacion);
		TextView subtitle = findViewById(R.id.ac_subtitulo);

		// Unlike the origin line, the subtitle is set as Spanned, so the converted formatting is
		// kept.
		Spanned text = GetAceites.convertHMTLChar(aceite.getSubtitle());

		nombre.setText(aceite.getName());
		puntos.setText(aceite.getPoints());
		subtitle.setText(text);
		// getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from being scaled
		// a second time.
		subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size));
		subtitle.setTextColor(ContextCompat.getColor(this, R.color.black));
	}

	/** Muestra datos de contacto del aceite.
	 */
	private void setContacto() {
		TextView almazara  = findViewById(R.id.ac_almazara);
		TextView direccion = findViewById(R.id.ac_direccion);
		TextView telefono  = findViewById(R.id.ac_telefono);
		TextView correo    = findViewById(R.id.ac_correo);
		TextView web       = findViewById(R.id.ac_web);

		almazara.setText(aceite.getAlmazara());
		direccion.setText(aceite.getAddress());
		// ac_tlfn is a format string that receives the phone number.
		telefono.setText(String.format(getString(R.string.ac_tlfn), aceite.getTel()));
		correo.setText(aceite.getMail());
		web.setText(aceite.getWeb());

		// The web field is clickable only when it has text; otherwise it is hidden.
		if (!TextUtils.isEmpty(aceite.getWeb())) {
			web.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String tmp = aceite.getWeb();
					// Añade el esquema si la dirección no lo trae
					if (!tmp.startsWith("http://") && !tmp.startsWith("https:/")) {
						tmp = "http://" + tmp;
					}
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(tmp));
					startActivity(intent);
				}
			});
		} else {
			web.setVisibility(View.GONE);
		}
	}

	/** Muestra las pestañas con descripción, cata y maridajes.
	 */
	private void setTabs() {
		TabLayout tabLayout = findViewById(R.id.ac_tab);
		// Tabs are added in the order description, tasting, pairing, which match positions 0, 1
		// and 2 in changeFragment.
		tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.ac_description)));
		tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.ac_cata)));
		tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.ac_pairing)));
		tabLayout.addOnTabSelectedListener(this);
		// addTab selects the first tab before the listener is registered, so no selection event
		// arrives for it and its fragment is added here by hand.
		changeFragment(0, true);
	}

	/** Cambia los fragments.
	 * @param position posición del fragment.
	 * @param add true para añadir al contenedor, false para remplazar.
	 */
	private void changeFragment(int position, boolean add){
		// A new fragment is built from aceite on every call; a position outside 0 to 2 leaves it
		// null and nothing is committed.
		Fragment fragment = null;
		switch (position) {
			case 0:
				fragment = AceiteTabDesc.newInstance(aceite.getDesc());
				break;
			case 1:
				fragment = AceiteTabCata.newInstance(aceite.getNose(), aceite.getMouth());
				break;
			case 2:
				fragment = AceiteTabMaridaje.newInstance(aceite.getP_blanco(), aceite.getP_azul(), aceite.getCarnes(), aceite.getAves(),
				                                         aceite.getEnsaladas(), aceite.getVerduras(), aceite.getPan(), aceite.getPasta(), 
				                                         aceite.getQueso(), aceite.getPostre(), aceite.getCoctel());
				break;
		}
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		if (fragment != null) {
			// add is used only for the first fragment; later switches use replace, so fragments do
			// not pile up in ac_frame.
			if (add) {
				fragmentTransaction.add(R.id.ac_frame, fragment);
			} else {
				fragmentTransaction.replace(R.id.ac_frame, fragment);
			}
			fragmentTransaction.commit();
		}
	}

	/** Transiciones entre las pestañas de descripción, cata y maridaje.
	 * @param tab pestaña seleccionada.
	 */
	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		// Tab position maps directly to the cases in changeFragment.
		changeFragment(tab.getPosition(), false);
	}

	/**
	 * Leaving or reselecting a tab needs no work, because the next onTabSelected replaces the
	 * fragment.
	 */
	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
		
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
		
	}

	/**
	 * Wires the four bottom buttons; Top 100 and favourites reopen Main with a "navigate" extra
	 * naming the target, and CLEAR_TOP removes the activities above an existing Main.
	 */
	private void setBotonera() {
		ImageView home = findViewById(R.id.bot_home);
		ImageView favs = findViewById(R.id.bot_fav);
		ImageView ley  = findViewById(R.id.bot_leyenda);
		ImageView top  = findViewById(R.id.bot_top);

		// Listener Home
		home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				restartActivity();
			}
		});

		// Listener Top 100
		top.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent newIntent = new Intent(AceiteDetalle.this, Main.class);
				newIntent.putExtra("navigate", R.id.nav_top);
				newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				finish();
				startActivity(newIntent);
			}
		});

		// Listener leyenda
		ley.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lanzarLeyenda();
			}
		});

		// Listener favoritos
		favs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the stored set directly instead of the field; a missing or empty set shows
				// a toast instead of navigating.
				SharedPreferences preferences = getSharedPreferences(PREF_FAV, Context.MODE_PRIVATE);
				Set<String> set = preferences.getStringSet(PREF_FAV, null);

				if (set != null && !set.isEmpty()) {
					Intent newIntent = new Intent(AceiteDetalle.this, Main.class);
					newIntent.putExtra("navigate", R.id.ac_fav);
					newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					finish();
					startActivity(newIntent);

				} else {
					Toast.makeText(AceiteDetalle.this, getString(R.string.no_favoritos), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	/** Lanza pop up con la leyenda.
	 */
	public void lanzarLeyenda() {
		// Inflated against a throwaway LinearLayout with attachToRoot false, so the layout params
		// resolve without adding the view anywhere; the object returned by showPopUp is then shown
		// centred.
		View customView = LayoutInflater.from(this).inflate(R.layout.leyenda, new LinearLayout(this), false);
		Leyenda leyenda = new Leyenda(this);
		leyenda.showPopUp(customView)
				.showAtLocation(customView, Gravity.CENTER, 0, 0);
	}

	/** Activa o desactiva un icono.
	 * @param item icono a activar.
	 * @param value valor del atributo (0 = desactivar, otro = activar).
	 */
	private void deactivateIcons(View item, int value){
		if (value==0) {
			item.setVisibility(View.GONE);
		} else {
			item.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		updateMenuTitles(menu.findItem(R.id.action_language));
		return true;
	}

	/** Cambia el título del botón de idioma.
	 */
	private void updateMenuTitles(MenuItem languageMenuItem) {
		// The item shows the current language: "es" gets the R.string.es label and any other code
		// gets R.string.en.
		if (language.equals("es")) {
			languageMenuItem.setTitle(getString(R.string.es));
		} else {
			languageMenuItem.setTitle(getString(R.string.en));
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try {
			switch (item.getItemId()) {
				case android.R.id.home:
					// The back arrow closes the screen, then break falls through to the superclass
					// handler.
					finish();
					break;
				case R.id.action_language:
					// Toggles between Spanish and English, reads the new default locale back into
					// language, and restarts through Main so the change takes effect.
					if (language.equals("es")) {
						LocaleHelper.setLocale(AceiteDetalle.this, "en");
					} else {
						LocaleHelper.setLocale(AceiteDetalle.this, "es");
					}
					language = Locale.getDefault().getLanguage();
					restartActivity();
					return false;
				case R.id.action_search:
					startActivity(new Intent(this, Buscar.class));
					return false;
			}
		} catch (Exception e) {
			// Log.e refuses a null message, hence the check; the stack trace is printed either
			// way.
			if (e.getMessage() != null) {
				Log.e("HomeButton ", e.getMessage());
			}
			e.printStackTrace();
		}
		return super.onOptionsItemSelected(item);
	}

	/** Vuelve a la pantalla principal.
	 */
	private void restartActivity() {
		Intent i = new Intent(AceiteDetalle.this, Main.class);
		// Sends -1 as navigate, unlike the Top 100 and favourites buttons, which pass a view id.
		i.putExtra("navigate", -1);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// This screen is finished before Main is started, so it does not stay on the back stack.
		finish();
		startActivity(i);
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		// Runs before onCreate: the saved language becomes the default locale and an override
		// configuration, which must be applied here, before any resource is read, so this
		// activity's strings load in that language.
		language = LocaleHelper.getLanguage(newBase);
		final Locale locale = new Locale(language);
		Locale.setDefault(locale);
		Configuration configuration = new Configuration();
		configuration.setLocale(locale);
		applyOverrideConfiguration(configuration);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
