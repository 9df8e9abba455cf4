/*
 * Shows up to the first 100 olive oils saved for the device language in a two-column grid, either
 * filtered and re-sorted by the "caso" argument or narrowed to the user's favorites. newInstance
 * stores the arguments, and onCreate reads them and calls setListaAceites, which loads the list
 * through startTop100 and filters it. onCreateView then builds an empty adapter, and
 * onActivityCreated fills it and adds the scroll buttons. If the file yields nothing, restartApp
 * relaunches Main. If no favorite matches, backFragment pops the back stack. caso and fav are
 * saved so a recreated fragment can rebuild the same list.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnozo.evooleum2021.R;
import com.elnozo.evooleum2021.activities.AceiteDetalle;
import com.elnozo.evooleum2021.activities.Main;
import com.elnozo.evooleum2021.database.Aceite;
import com.elnozo.evooleum2021.database.GetAceites;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

@SuppressWarnings({"UnusedDeclaration", "deprecation"})
public class Top100 extends Fragment {

    // Host activity, set in onAttach and cleared in onDetach; the list loading, the preferences
    // lookup and the adapter all use it, so they must run while the fragment is attached.
    private AppCompatActivity activity;
    // Passed to Main.setDrawerState in onCreate; it is not written to the saved state.
    private boolean home = false;
    private boolean fav = false;
    // Set to true only by caso 11, and read once when onCreateView builds the adapter, so it must
    // be set before then; it makes each card show the country name as vertical text.
    private boolean isTop10 = false;
    // Selects the filter in setListaAceites: 1, 7, 11 and 12 pick a subset and ordering, and any
    // other value (0 by default) keeps the full list or the favorites.
    private int caso = 0;
    // The down, middle and up scroll buttons are given listeners and made visible only when the
    // list has more than 10 entries.
    private ImageView ir_abajo;
    private ImageView ir_arriba;
    private ImageView ir_medio;
    private RecyclerView recycler;
    private List<Aceite> aceites;
    private AdapterTop100 adapter;

    public Top100() {
    }

    // Stores only the "aceites" flag, so caso stays 0 and home stays false, which gives either the
    // whole top 100 or the favorites.
    public static Top100 newInstance(boolean fav) {
        Top100 fragment = new Top100();
        Bundle args = new Bundle();
        args.putBoolean("aceites", fav);
        fragment.setArguments(args);
        return fragment;
    }

    public static Top100 newInstance(boolean fav, int caso, boolean home) {
        Top100 fragment = new Top100();
        Bundle args = new Bundle();
        args.putBoolean("home", home);
        args.putInt("caso", caso);
        args.putBoolean("aceites", fav);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The list is loaded only when the "aceites" key is present; without arguments aceites
        // stays null until a saved state is restored.
        if (args != null && args.containsKey("aceites")) {
            fav = args.getBoolean("aceites");
            if (args.containsKey("home"))
                home = args.getBoolean("home");
            if (args.containsKey("caso"))
                caso = args.getInt("caso");
            setListaAceites();
        }
        ((Main) activity).setDrawerState(home);
    }

    // Replaces aceites with the loaded top 100 and then narrows it according to caso, or according
    // to fav when caso has no case of its own.
    public void setListaAceites() {
        aceites = startTop100();
        // A missing or empty file means there is nothing to show, so the whole app is restarted
        // and no filtering happens.
        if (aceites == null || aceites.isEmpty()) restartApp();
        else {
            switch (caso) {
                // Keeps only oils with a positive top-10 value, ordered by Aceite.ordenaTop10; for
                // example, 100 loaded oils with 10 such values give a 10-item list.
                case 1:
                    List<Aceite> top10 = new ArrayList<>();
                    for (Aceite a : aceites) {
                        if (a.getTop10() > 0) top10.add(a);
                    }
                    Collections.sort(top10, Aceite.ordenaTop10);
                    aceites = top10;
                    break;
                // Same pattern with the eco-production value and ordenaTop3.
                case 7:
                    List<Aceite> top3 = new ArrayList<>();
                    for (Aceite a : aceites) {
                        if (a.getEcoprod() > 0) top3.add(a);
                    }
                    Collections.sort(top3, Aceite.ordenaTop3);
                    aceites = top3;
                    break;
                // Same pattern with the country value and ordenaPais; it is the only case that
                // turns on the vertical country label.
                case 11:
                    List<Aceite> topPais = new ArrayList<>();
                    for (Aceite a : aceites) {
                        if (a.getDelpais() > 0) topPais.add(a);
                    }
                    Collections.sort(topPais, Aceite.ordenaPais);
                    aceites = topPais;
                    isTop10 = true;
                    break;
                // Same pattern with the variety value and ordenaVariedad.
                case 12:
                    List<Aceite> topVar = new ArrayList<>();
                    for (Aceite a : aceites) {
                        if (a.getVariet() > 0) topVar.add(a);
                    }
                    Collections.sort(topVar, Aceite.ordenaVariedad);
                    aceites = topVar;
                    break;
                // For caso 0 or any unlisted value, the list stays the full top 100 unless fav
                // asks for favorites.
                default:
                    if (fav) {
                        // Favorites are stored as a set of oil ids under the "favorite" key in the
                        // "favorite" preferences file.
                        Set<String> favoritos = activity.getSharedPreferences("favorite", Context.MODE_PRIVATE)
                                .getStringSet("favorite", null);
                        if (favoritos == null || favoritos.isEmpty()) {
                            backFragment();
                        } else {
                            if (aceites != null) {
                                List<Aceite> listaAceites = new ArrayList<>();
                                // The outer loop runs over the favorites, so the result follows
                                // the set's iteration order rather than the ranking, and an id
                                // that appears on several oils adds each of them.
                                for (String fav : favoritos) {
                                    for (Aceite aceite : aceites) {
                                        if (fav.equals(aceite.getId())) listaAceites.add(aceite);
                                    }
                                }
                                // The list is replaced only if at least one favorite is still in
                                // the current top 100; otherwise the user is sent back.
                                if (listaAceites.isEmpty()) backFragment();
                                else aceites = listaAceites;
                            }
                        }
                    }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter starts empty here and is filled in onActivityCreated, after the arguments
        // and any saved state have produced aceites.
        View view = inflater.inflate(R.layout.recyclerview, container, false);
        ir_abajo = view.findViewById(R.id.arrow_down);
        ir_arriba = view.findViewById(R.id.arrow_up);
        ir_medio = view.findViewById(R.id.square);
        recycler = view.findViewById(R.id.recycler);
        recycler.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        recycler.setLayoutManager(layoutManager);
        // isTop10 is copied into the adapter now, so a later change to the field does not reach
        // existing cards.
        adapter = new AdapterTop100(activity, isTop10);
        recycler.setAdapter(adapter);
        setHasOptionsMenu(true);
        return view;
    }

    // size is fixed when this runs, so the three listeners scroll to positions in the list as it
    // was passed to the adapter.
    private void setScrollButtons() {
        final int size = aceites.size();
        // With 10 or fewer entries the buttons keep their layout visibility and get no listeners.
        if (size > 10) {
            ir_abajo.setVisibility(View.VISIBLE);
            ir_medio.setVisibility(View.VISIBLE);
            ir_arriba.setVisibility(View.VISIBLE);
            ir_abajo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GridLayoutManager grid = (GridLayoutManager) recycler.getLayoutManager();
                    if (grid != null) grid.scrollToPosition(size - 1);
                }
            });
            ir_arriba.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GridLayoutManager grid = (GridLayoutManager) recycler.getLayoutManager();
                    if (grid != null) grid.scrollToPosition(0);
                }
            });
            ir_medio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Integer division picks the lower middle, e.g. size 100 gives (99)/2 = 49,
                    // and size 11 gives 5.
                    int medio = (size - 1) / 2;
                    GridLayoutManager grid = (GridLayoutManager) recycler.getLayoutManager();
                    if (grid != null) grid.scrollToPosition(medio);
                }
            });
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A saved state means the fragment was recreated, so the list is rebuilt from the restored
        // caso and fav; home is not restored here.
        if (savedInstanceState != null) {
            caso = savedInstanceState.getInt("caso");
            fav = savedInstanceState.getBoolean("fav");
            setListaAceites();
        }
        // aceites is null when no arguments or saved state led to a load; in that case a favorites
        // view goes back instead of showing an empty grid.
        if (aceites != null) {
            adapter.setElements(aceites);
            setScrollButtons();
        } else if (fav) {
            backFragment();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These two keys are the only values read back in onActivityCreated.
        outState.putInt("caso", caso);
        outState.putBoolean("fav", fav);
    }

    //lectura del listado top 100 guardado para el idioma actual
    @SuppressWarnings("UnusedDeclaration")
    private List<Aceite> startTop100(){
        // Returns null when the file is missing, empty, "[]", or parses to a null list, and
        // setListaAceites treats null as a failed download.
        List<Aceite> lista = null;
        // The file name uses the language code, e.g. a Spanish locale reads "top100_es".
        String lenguaje = Locale.getDefault().getLanguage();
        String json = GetAceites.readFromFile("top100_"+lenguaje, activity);
        if (json != null && !json.isEmpty() && !json.equals("[]")) {
            GetAceites getTop100 = new GetAceites(json);
            List<Aceite> todos = getTop100.getListado();
            // Caps the list at 100 and copies the sublist view into a new ArrayList, e.g. 250
            // parsed oils give the first 100 and 40 give all 40.
            if (todos != null) lista = new ArrayList<>(todos.subList(0, Math.min(100, todos.size())));
        }
        return lista;
    }

    // Used both when there are no favorites and when a favorites view ends up with nothing to
    // show: it shows the no-favorites message and pops the top back-stack entry.
    private void backFragment() {
        Toast.makeText(activity, getString(R.string.no_favoritos), Toast.LENGTH_SHORT).show();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        fragmentManager.popBackStack();
    }

    @SuppressWarnings("UnusedDeclaration")
    private void restartApp() {
        Toast.makeText(activity, getString(R.string.download_error), Toast.LENGTH_LONG).show();
        // The clear-task and new-task flags start Main in a fresh task, discarding the current
        // activity stack, and finish() also ends this activity.
        Intent main = new Intent(activity, Main.class);
        main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(main);
        activity.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen shows Main's button bar again.
        Main.showBotonera(activity);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an AppCompatActivity, because the cast here and the support
        // FragmentManager in backFragment depend on it.
        if (context instanceof Activity) {
            activity = (AppCompatActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    // Puts one character per line with no trailing newline, e.g. "PERU" becomes "P\nE\nR\nU" and
    // an empty string stays empty.
    private String getVerticalText(String pais) {
        StringBuilder sb = new StringBuilder();
        char[] nombre = pais.toCharArray();
        for (int i = 0; i < nombre.length; i++){
            sb.append(nombre[i]);
            if (i < nombre.length -1) sb.append("\n");
        }
        return sb.toString();
    }

    // The adapter keeps its own list and binds each oil to a card that shows its name, type,
    // points, thumbnail and country flag, and that opens the detail screen.
    private class AdapterTop100 extends RecyclerView.Adapter<AdapterTop100.AceiteHolder> {

        private final List<Aceite> lista;
        private final Context context;
        private final boolean isTop10;
        private final ImageLoader imageLoader;

        /**
         * The context is the host activity at creation time; the click listeners use it to build
         * the detail intent.
         */
        AdapterTop100(Context context, boolean isTop10) {
            this.context = context;
            this.isTop10 = isTop10;
            lista = new ArrayList<>();
            imageLoader = ImageLoader.getInstance();
        }

        /**
         * Clears the adapter's list and copies the new items into it, then reports them as
         * inserted at position 0, which matches the state of an adapter that starts empty.
         */
        void setElements(List<Aceite> aceites) {
            lista.clear();
            lista.addAll(aceites);
            notifyItemRangeInserted(0, aceites.size());
        }

        @Override
        public AceiteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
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

        class AceiteHolder extends RecyclerView.ViewHolder {

            ImageView thumb;
            ImageView pais;
            TextView textoPais;
            TextView titulo;
            TextView variedad;
            TextView puntos;
            LinearLayout layout;

            AceiteHolder(View card) {
                super(card);
                thumb = card.findViewById(R.id.top_thumb);
                pais = card.findViewById(R.id.top_ic_pais);
                textoPais = card.findViewById(R.id.text_pais);
                titulo = card.findViewById(R.id.top_titulo);
                variedad = card.findViewById(R.id.top_text_variedades);
                puntos = card.findViewById(R.id.top_puntuacion);
                layout = card.findViewById(R.id.top100_layour);
            }

            /**
             * Called on every bind, so a recycled holder gets new text, a new image and a click
             * listener for the oil now at its position.
             */
            void setElements(final Aceite aceite) {
                titulo.setText(aceite.getName());
                variedad.setText(aceite.getType());
                puntos.setText(aceite.getPoints());
                imageLoader.displayImage(aceite.getThumb(), thumb);

                final String country = aceite.getCountry();
                if (isTop10) {
                    textoPais.setVisibility(View.VISIBLE);
                    textoPais.setText(getVerticalText(country));
                } else textoPais.setVisibility(View.GONE);
                // Matches are exact and case-sensitive on the Spanish and English upper-case
                // names; any other value, including a different spelling or case such as "Italy",
                // shows the Spain flag.
                switch (country) {
                    case "ITALIA":
                    case "ITALY":
                        pais.setImageResource(R.drawable.ic_italia_mar);
                        break;
                    case "GRECIA":
                    case "GREECE":
                        pais.setImageResource(R.drawable.ic_grecia_mar);
                        break;
                    case "PORTUGAL":
                        pais.setImageResource(R.drawable.ic_portugal_mar);
                        break;
                    case "TUNEZ":
                    case "TUNISIA":
                    case "TÚNEZ":
                        pais.setImageResource(R.drawable.ic_tunez_mar);
                        break;
                    case "TURQUIA":
                    case "TURQUÍA":
                    case "TURKEY":
                        pais.setImageResource(R.drawable.ic_turquia_mar);
                        break;
                    case "ISRAEL":
                        pais.setImageResource(R.drawable.ic_israel_mar);
                        break;
                    case "CHINA":
                        pais.setImageResource(R.drawable.ic_china_mar);
                        break;
                    case "CROACIA":
                    case "CROATIA":
                        pais.setImageResource(R.drawable.ic_croacia_mar);
                        break;
                    default:
                        pais.setImageResource(R.drawable.ic_espana_mar);
                        break;
                }
                // The detail screen receives the oil id under "objeto" inside a bundle stored
                // under the "extra" key.
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, AceiteDetalle.class);
                        Bundle extra = new Bundle();
                        extra.putString("objeto", aceite.getId());
                        intent.putExtra("extra", extra);
                        startActivity(intent);
                    }
                });
            }
        }
    }
}
