/*
 * Lists the category names from the string array R.array.categorias in a RecyclerView, one row per
 * entry. Tapping a row calls openAceite with the row's position. Depending on that index,
 * openAceite does one of three things: it opens AceiteDetalle for one oil picked by a flag, swaps
 * in a Top100 fragment, or swaps in a Packaging fragment with a filtered, sorted list. The host
 * activity is captured in onAttach and cleared in onDetach, and every step, from building the list
 * to handling a tap, uses it.
 */
package com.elnozo.evooleum2021.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnozo.evooleum2021.R;
import com.elnozo.evooleum2021.activities.AceiteDetalle;
import com.elnozo.evooleum2021.activities.Main;
import com.elnozo.evooleum2021.database.Aceite;
import com.elnozo.evooleum2021.database.GetAceites;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class Categorias extends Fragment {

    /**
     * Set in onAttach, which runs before onCreateView, and null after onDetach. The adapter and
     * the click handling rely on it while the fragment is attached.
     */
    private AppCompatActivity activity;
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.categorias, container, false);

        recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setHasFixedSize(true);
        // activity doubles as the Context for the layout manager, the divider and the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        Drawable dv = ContextCompat.getDrawable(activity, R.drawable.divider);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(
                activity, DividerItemDecoration.VERTICAL);
        // If the drawable cannot be loaded, the decoration keeps its default divider.
        if (dv != null) itemDecoration.setDrawable(dv);
        recyclerView.addItemDecoration(itemDecoration);

        setCategorias();

        return view;
    }

    /**
     * A row's index in the resource array is the value openAceite switches on, so reordering or
     * inserting entries in R.array.categorias changes what each row opens.
     */
    private void setCategorias () {
        String[] categorias = activity.getResources().getStringArray(R.array.categorias);
        CatAdapter adapter = new CatAdapter(categorias, activity);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return through the back stack from a fragment this
        // screen opened.
        Main.showBotonera(activity);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is kept, and the cast requires it to be an AppCompatActivity,
        // because fragment transactions use getSupportFragmentManager.
        if (context instanceof Activity)
            this.activity = (AppCompatActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    /**
     * This is an inner, non-static class, so openAceite can reach the fragment's activity field
     * and call the fragment's startActivity.
     */
    private class CatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private String[] array;
        private Context context;

        /**
         * ctx is the fragment's activity; it is used for inflating rows and as the source Context
         * of the detail Intent.
         */
        CatAdapter(String[] arr, Context ctx){
            this.array = arr;
            this.context = ctx;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.categorias_holder, parent, false);
            return new CatHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final String row = array[position];
            // Rows are rebound as they scroll, so each bind installs a new listener for the new
            // position.
            ((CatHolder)holder).setElements(row, position);
        }

        @Override
        public int getItemCount() {
            return array.length;
        }

        private class CatHolder extends RecyclerView.ViewHolder {

            private final TextView cat;
            private final LinearLayout layout;

            CatHolder(@NonNull View itemView) {
                super(itemView);
                this.cat = itemView.findViewById(R.id.categoria);
                this.layout = itemView.findViewById(R.id.layout_categoria);
            }

            /**
             * position is captured as final by the listener, and setting a new listener replaces
             * the one from the row's previous binding.
             */
            void setElements(String cat, final int position) {
                this.cat.setText(cat);
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAceite(position);
                    }
                });
            }
        }

        /**
         * Reads and parses the "top100_" + language data on every tap. If readFromFile returns
         * null or an empty string, aceites stays an empty list: the flag cases then find nothing
         * and do nothing, and case 13 opens Packaging with an empty list. Cases 1, 7, 11 and 12 do
         * not use the list.
         */
        private void openAceite(int pos){
            Intent intent;
            List<Aceite> aceites = new ArrayList<>();
            String data = GetAceites.readFromFile("top100_" + Locale.getDefault().getLanguage(), activity);
            if (data != null && !data.isEmpty()) {
                GetAceites g_aceites = new GetAceites(data);
                aceites = g_aceites.getListado();
            }
            Aceite aceite = null;
            switch (pos){
                case 0:
                    // The loop does not stop at the first match, so the last oil with a positive
                    // flag wins. For example, if the oils at indexes 2 and 5 both have
                    // getAbsoluto() > 0, the one at index 5 is opened. The same holds for every
                    // flag case below.
                    for (Aceite ac:aceites){
                        if (ac.getAbsoluto() > 0) aceite = ac;
                    }
                    if (aceite != null){
                        // The oil travels only as its id: a String under "objeto" inside a Bundle,
                        // which is attached as the extra "extra".
                        intent = new Intent(context, AceiteDetalle.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("objeto", aceite.getId());
                        intent.putExtra("extra", bundle);
                        startActivity(intent);
                    }
                    break;
                case 1:
                    // The row position is handed to Top100, so it receives the same index (1, 7,
                    // 11 or 12) that chose this case.
                    Top100 fm1 = Top100.newInstance(false, pos, true);
                    FragmentTransaction transaction1 = activity
                            .getSupportFragmentManager()
                            .beginTransaction();
                    // Added to the back stack, so Back returns to this category list. Each case
                    // uses its own entry name.
                    transaction1.addToBackStack("top10");
                    transaction1.replace(R.id.content_frame,fm1);
                    transaction1.commit();
                    break;
                case 2:
                    for (Aceite ac:aceites){
                        if (ac.getMonovarietal() > 0) aceite = ac;
                    }
                    if (aceite != null){
                        intent = new Intent(context, AceiteDetalle.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("objeto", aceite.getId());
                        intent.putExtra("extra", bundle);
                        startActivity(intent);
                    }
                    break;
                case 3:
                    for (Aceite ac:aceites){
                        if (ac.getCoupage() > 0) aceite = ac;
                    }
                    if (aceite != null){
                        intent = new Intent(context, AceiteDetalle.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("objeto", aceite.getId());
                        intent.putExtra("extra", bundle);
                        startActivity(intent);
                    }
                    break;
                case 4:
                    for (Aceite ac:aceites){
                        if (ac.getF_verde() > 0) aceite = ac;
                    }
                    if (aceite != null){
                        intent = new Intent(context, AceiteDetalle.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("objeto", aceite.getId());
                        intent.putExtra("extra", bundle);
                        startActivity(intent);
                    }
                    break;
                case 5:
                    for (Aceite ac:aceites){
                        if (ac.getF_maduro() > 0) aceite = ac;
                    }
                    if (aceite != null){
                        intent = new Intent(context, AceiteDetalle.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("objeto", aceite.getId());
                        intent.putExtra("extra", bundle);
                        startActivity(intent);
                    }
                    break;
                case 6:
                    for (Aceite ac:aceites){
                        if (ac.getMezcla() > 0) aceite = ac;
                    }
                    if (aceite != null){
                        intent = new Intent(context, AceiteDetalle.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("objeto", aceite.getId());
                        intent.putExtra("extra", bundle);
                        startActivity(intent);
                    }
                    break;
                case 7:
                    Top100 fm7 = Top100.newInstance(false, pos, true);
                    FragmentTransaction transaction7 = activity
                            .getSupportFragmentManager()
                            .beginTransaction();
                    transaction7.addToBackStack("ecos");
                    transaction7.replace(R.id.content_frame,fm7);
                    transaction7.commit();
                    break;
                case 8:
                    for (Aceite ac:aceites){
                        if (ac.getPdo_es() > 0) aceite = ac;
                    }
                    if (aceite != null){
                        intent = new Intent(context, AceiteDetalle.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("objeto", aceite.getId());
                        intent.putExtra("extra", bundle);
                        startActivity(intent);
                    }
                    break;
                case 9:
                    for (Aceite ac:aceites){
                        if (ac.getPdo_it() > 0) aceite = ac;
                    }
                    if (aceite != null){
                        intent = new Intent(context, AceiteDetalle.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("objeto", aceite.getId());
                        intent.putExtra("extra", bundle);
                        startActivity(intent);
                    }
                    break;
                case 10:
                    for (Aceite ac:aceites){
                        if (ac.getPdo_sl() > 0) aceite = ac;
                    }
                    if (aceite != null){
                        intent = new Intent(context, AceiteDetalle.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("objeto", aceite.getId());
                        intent.putExtra("extra", bundle);
                        startActivity(intent);
                    }
                    break;
                case 11:
                    Top100 fm11 = Top100.newInstance(false, pos, true);
                    FragmentTransaction transaction11 = activity
                            .getSupportFragmentManager()
                            .beginTransaction();
                    transaction11.addToBackStack("paises");
                    transaction11.replace(R.id.content_frame,fm11);
                    transaction11.commit();
                    break;
                case 12:
                    Top100 fm12 = Top100.newInstance(false, pos, true);
                    FragmentTransaction transaction12 = activity
                            .getSupportFragmentManager()
                            .beginTransaction();
                    transaction12.addToBackStack("packaging");
                    transaction12.replace(R.id.content_frame,fm12);
                    transaction12.commit();
                    break;
                case 13:
                    // Keeps only the oils with getPackaging() > 0, then orders them with
                    // Aceite.ordenaPackaging before handing them over.
                    List<Aceite> listado = new ArrayList<>();
                    for (Aceite ac:aceites){
                        if (ac.getPackaging() > 0) listado.add(ac);
                    }
                    Collections.sort(listado, Aceite.ordenaPackaging);

                    Packaging fragment = Packaging.newInstance(listado, true);

                    FragmentTransaction transaction13 = activity
                            .getSupportFragmentManager()
                            .beginTransaction();
                    // Here the back-stack entry is named after this class rather than with a
                    // literal string.
                    transaction13.addToBackStack(Categorias.class.getName());
                    transaction13.replace(R.id.content_frame,fragment);
                    transaction13.commit();
                    break;
            }
        }

        /**
         * Builds the file name "top100_" + language + ".txt" itself and reads it from the app's
         * private files. Lines are joined without separators, so lines "a" and "b" give "ab". On a
         * missing or unreadable file it logs the error and returns "".
         */
        private String readFromFile() {
            String ret = "";
            String language = Locale.getDefault().getLanguage();

            try {
                InputStream inputStream = context.openFileInput("top100_"+language+".txt");

                if ( inputStream != null ) {
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                    String receiveString;
                    StringBuilder stringBuilder = new StringBuilder();

                    while ( (receiveString = bufferedReader.readLine()) != null ) {
                        stringBuilder.append(receiveString);
                    }

                    // Closing the stream also releases the reader chain wrapped around it.
                    inputStream.close();
                    ret = stringBuilder.toString();
                }
            }
            catch (FileNotFoundException e) {
                Log.e("login activity", "File not found: " + e.toString());
            }
            catch (IOException e) {
                Log.e("login activity", "Can not read file: " + e.toString());
            }

            return ret;
        }
    }
}
