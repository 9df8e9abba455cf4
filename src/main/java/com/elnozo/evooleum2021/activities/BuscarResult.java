/*
 * Shows a two-column grid of oils taken from the list held by the AppController application
 * object. It shares the toolbar, bottom bar, legend popup and language toggle of the packaging
 * screen. onCreate wires the bottom bar, toolbar and scroll buttons, then passes the list to the
 * inner adapter. The adapter copies the list, and each holder shows the name, type, points,
 * thumbnail and a flag chosen from the country string. Tapping a cell opens AceiteDetalle with
 * only the oil's id, while the search menu item just finishes this screen.
 */
package com.elnozo.evooleum2021.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnozo.evooleum2021.AppController;
import com.elnozo.evooleum2021.Leyenda;
import com.elnozo.evooleum2021.R;
import com.elnozo.evooleum2021.database.Aceite;
import com.elnozo.evooleum2021.utils.LocaleHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class BuscarResult extends AppCompatActivity {

    /**
     * Kept as a field so the scroll-button listeners can reach its layout manager when clicked.
     */
    private RecyclerView recycler;
    /**
     * The three scroll arrows are only shown and wired when the list has more than ten items.
     */
    private ImageView ir_abajo;
    private ImageView ir_medio;
    private ImageView ir_arriba;

    /**
     * Language code set in attachBaseContext and onCreate; it decides the menu title and the
     * direction of the language toggle.
     */
    private String language;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buscarresult);

        language = Locale.getDefault().getLanguage();
        LocaleHelper.onCreate(getApplicationContext(), language);

        // Wiring the bottom bar first does not depend on the toolbar, because it uses only its own
        // views.
        setBotonera();

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ImageView img_onda = toolbar.findViewById(R.id.evooleum);
        img_onda.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);

        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            Drawable back = ResourcesCompat.getDrawable(getResources(),R.drawable.ic_back, null);
            getSupportActionBar().setHomeAsUpIndicator(back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        ir_abajo = findViewById(R.id.arrow_down);
        ir_arriba = findViewById(R.id.arrow_up);
        ir_medio = findViewById(R.id.square);

        recycler = findViewById(R.id.recycler);
        // Promises that adapter changes never resize the RecyclerView itself, so inserts do not
        // trigger a full re-layout.
        recycler.setHasFixedSize(true);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
        recycler.setLayoutManager(gridLayoutManager);

        AdapterTop100 top100 = new AdapterTop100(this);
        recycler.setAdapter(top100);

        // This cast requires the manifest's application class to be AppController.
        AppController data = (AppController) getApplicationContext();

        // getLista must not return null, because its size is read on the next line.
        List<Aceite> lista = data.getLista();
        // The size is captured now as a final value, so the scroll targets stay fixed even if the
        // shared list changes later.
        setScrollButtons(lista.size());

        top100.setElements(lista);


    }

    /**
     * Does nothing for ten or fewer items, leaving the arrows at their layout visibility with no
     * listeners. For 25 items, down jumps to 24, up to 0 and middle to 12.
     */
    private void setScrollButtons(final int size) {

        if(size > 10){
            ir_abajo.setVisibility(View.VISIBLE);
            ir_medio.setVisibility(View.VISIBLE);
            ir_arriba.setVisibility(View.VISIBLE);

            ir_abajo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GridLayoutManager layoutManager = (GridLayoutManager)recycler.getLayoutManager();

                    if(layoutManager != null){
                        // The last valid adapter position is size minus one.
                        layoutManager.scrollToPosition(size -1);
                    }
                }
            });

            ir_arriba.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GridLayoutManager layoutManager = (GridLayoutManager)recycler.getLayoutManager();

                    if(layoutManager != null){
                        layoutManager.scrollToPosition(0);
                    }
                }
            });

            ir_medio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Integer division rounds down: size 11 gives 5 and size 12 also gives 5.
                    int center = (size -1) /2;

                    GridLayoutManager layoutManager = (GridLayoutManager)recycler.getLayoutManager();

                    if(layoutManager != null){
                        layoutManager.scrollToPosition(center);
                    }
                }
            });
        }

    }

    /**
     * Same bottom bar as the packaging screen. Home goes through restartActivity, and favourites
     * proceeds only when the stored set is non-empty.
     */
    private void setBotonera(){

        ImageView home = findViewById(R.id.bot_home);
        ImageView fav = findViewById(R.id.bot_fav);
        ImageView leyenda = findViewById(R.id.bot_leyenda);
        ImageView top = findViewById(R.id.bot_top);

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                restartActivity();
            }
        });



        leyenda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lanzarLeyenda();
            }
        });

        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks Main to show nav_top. CLEAR_TOP drops activities above an existing Main,
                // and finish closes this screen.
                Intent intent = new Intent(BuscarResult.this,Main.class);
                intent.putExtra("navigate",R.id.nav_top);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                finish();
                startActivity(intent);
            }
        });

        fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences preferences = getSharedPreferences("favorite", Context.MODE_PRIVATE);
                // The favourites set is read fresh on each click from the "favorite" preferences
                // file, and it is null if nothing was ever saved.
                Set<String> set = preferences.getStringSet("favorite",null);

                if(set != null && !set.isEmpty()){
                    Intent intent = new Intent(BuscarResult.this,Main.class);
                    intent.putExtra("navigate",R.id.ac_fav);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    finish();
                    startActivity(intent);
                }else {
                    Toast.makeText(BuscarResult.this,getString(R.string.no_favoritos),Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    public void lanzarLeyenda() {
        LayoutInflater inflator = LayoutInflater.from(this);
        // Inflates against a throwaway LinearLayout without attaching it, then lets Leyenda build
        // the popup, which is shown centred.
        View contenido = inflator.inflate(R.layout.leyenda, new LinearLayout(BuscarResult.this), false);

        Leyenda leyenda  = new Leyenda(BuscarResult.this);
        PopupWindow pw = leyenda.showPopUp(contenido);
        pw.showAtLocation(contenido, Gravity.CENTER,0,0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        MenuItem lang = menu.findItem(R.id.action_language);
        updateMenuTitles(lang);
        return true;
    }

    private void updateMenuTitles(MenuItem lang) {
        if (language.equals("es")) {
            lang.setTitle(getString(R.string.es));
        } else {
            lang.setTitle(getString(R.string.en));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // Any exception from these branches is logged with its message, when present, and then
            // control falls through to the superclass.
            switch (item.getItemId()) {
                case android.R.id.home:
                    finish();
                    break;

                case R.id.action_language:
                    // Any language other than "es" switches to Spanish, and "es" switches to
                    // English.
                    if (language.equals("es")) {
                        LocaleHelper.setLocale(this, "en");
                    } else {
                        LocaleHelper.setLocale(this, "es");
                    }
                    //reload content in the new language
                    language = Locale.getDefault().getLanguage();
                    restartActivity();
                    return false;

                case R.id.action_search:
                    // Search returns to the previous screen instead of opening a new search
                    // screen.
                    finish();
                    return false;
            }
        } catch (Exception e) {
            if (e.getMessage() != null) {
                Log.e("HomeButton ", e.getMessage());
            }
            e.printStackTrace();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Main receives -1 as its "navigate" extra, used by the home button and after a language
     * change.
     */
    private void restartActivity() {
        Intent intent = new Intent(BuscarResult.this, Main.class);
        intent.putExtra("navigate", -1);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finish();
        startActivity(intent);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The stored language becomes the default locale and an override configuration, applied
        // before this activity resolves any resources.
        language = LocaleHelper.getLanguage(base);
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.setLocale(locale);
        applyOverrideConfiguration(configuration);
    }


    /**
     * Non-static inner class, so the unqualified startActivity in the click listener resolves to
     * this activity's method, since the adapter is not a Context.
     */
    private class AdapterTop100 extends RecyclerView.Adapter<AdapterTop100.AceiteHolder> {

        private final Context context;
        /**
         * The adapter's own copy of the items; setElements replaces its contents and the reference
         * itself never changes.
         */
        private final List<Aceite> lista;
        private ImageLoader imageLoader;

        AdapterTop100(Context context) {
            this.context = context;
            lista = new ArrayList<>();
            imageLoader = ImageLoader.getInstance();
        }

        /**
         * Clears and then copies the caller's items, so later additions to the caller's list are
         * not seen. It then reports the new items as inserted starting at position 0.
         */
        void setElements(List<Aceite> lista) {
            this.lista.clear();
            this.lista.addAll(lista);

            notifyItemRangeInserted(0, lista.size());
        }

        @Override
        public AceiteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view is inflated against the parent for correct layout params but not attached,
            // because RecyclerView attaches it itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.top100_holder2, parent, false);
            return new AceiteHolder(view);
        }

        @Override
        public void onBindViewHolder(AceiteHolder holder, int position) {
            holder.setElements(lista.get(position));
        }


        @Override
        public int getItemCount() {
            return lista.size();
        }

        class AceiteHolder extends RecyclerView.ViewHolder{

            ImageView thumb;
            ImageView pais;
            TextView titulo;
            TextView variedad;
            TextView puntos;
            LinearLayout layout;

            AceiteHolder(View view){
                super(view);

                thumb = view.findViewById(R.id.top_thumb);
                pais = view.findViewById(R.id.top_ic_pais);
                titulo = view.findViewById(R.id.top_titulo);
                variedad = view.findViewById(R.id.top_text_variedades);
                puntos = view.findViewById(R.id.top_puntuacion);
                layout = view.findViewById(R.id.top100_layour);
            }

            /**
             * Called on every bind, so a recycled holder overwrites all of its views and its click
             * listener with the current item.
             */
            void setElements(final Aceite aceite){

                titulo.setText(aceite.getName());
                variedad.setText(aceite.getType());
                puntos.setText(aceite.getPoints());

                // Fetches the shared loader again if the adapter's field is null; the constructor
                // normally sets it.
                if(imageLoader == null){
                    imageLoader = ImageLoader.getInstance();
                }
                imageLoader.displayImage(aceite.getThumb(),thumb);


                // Matches exact, case-sensitive country strings in Spanish or English spellings,
                // with and without accents. Any other value, such as lowercase "italia", falls to
                // the Spain flag, and a null country throws.
                switch (aceite.getCountry()){

                    case "ITALIA":
                    case "ITALY":
                        pais.setImageResource(R.drawable.ic_italia_mar);
                        break;
                    case "CHINA":
                        pais.setImageResource(R.drawable.ic_china_mar);
                        break;
                    case "GRECIA":
                    case "GREECE":
                        pais.setImageResource(R.drawable.ic_grecia_mar);
                        break;
                    case "TURQUIA":
                    case "TURKEY":
                    case "TURQUÍA":
                        pais.setImageResource(R.drawable.ic_turquia_mar);
                        break;
                    case "PORTUGAL":
                        pais.setImageResource(R.drawable.ic_portugal_mar);
                        break;
                    case "ISRAEL":
                        pais.setImageResource(R.drawable.ic_israel_mar);
                        break;
                    case "TUNEZ":
                    case "TUNISIA":
                    case "TÚNEZ":
                        pais.setImageResource(R.drawable.ic_tunez_mar);
                        break;
                    case "CROACIA":
                    case "CROATIA":
                        pais.setImageResource(R.drawable.ic_croacia_mar);
                        break;
                    default:
                        pais.setImageResource(R.drawable.ic_espana_mar);
                }

                // The listener captures this bind's aceite, so each recycled cell opens the item
                // it currently shows.
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context,AceiteDetalle.class);

                        Bundle data = new Bundle();
                        // Only the id string goes under "objeto", wrapped in the "extra" Bundle,
                        // and AceiteDetalle receives nothing else.
                        data.putString("objeto",aceite.getId());
                        intent.putExtra("extra",data);
                        startActivity(intent);
                    }
                });
            }
        }

    }
}
