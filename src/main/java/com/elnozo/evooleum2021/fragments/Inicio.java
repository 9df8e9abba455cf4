/*
 * Home screen with six floating action buttons. onCreateView binds the buttons, and
 * onActivityCreated records the device language before setData installs a click listener on each
 * one. Four listeners set appController.idOfFragment to -2 and replace R.id.content_frame without
 * adding to the back stack. One asks Main to show the legend, and one opens Main's drawer.
 * onResume hides the activity's botonera layout, which Categorias shows again through
 * Main.showBotonera.
 */
package com.elnozo.evooleum2021.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elnozo.evooleum2021.AppController;
import com.elnozo.evooleum2021.R;
import com.elnozo.evooleum2021.activities.Main;
import com.elnozo.evooleum2021.database.Aceite;
import com.elnozo.evooleum2021.database.GetAceites;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class Inicio extends Fragment {

    private AppCompatActivity activity;
    private FloatingActionButton leyenda, concurso, articulos, top100, packaging, categorias;
    /**
     * Captured once, in onActivityCreated. The packaging listener uses it to pick the "top100_"
     * data file.
     */
    private String language;
    private AppController appController;

    public Inicio() {}

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inicio, container, false);
        concurso = view.findViewById(R.id.Floating_concurso);
        articulos = view.findViewById(R.id.Floating_articulos);
        top100 = view.findViewById(R.id.Floating_top100);
        categorias = view.findViewById(R.id.Floating_cat);
        packaging = view.findViewById(R.id.Floating_packaging);
        leyenda = view.findViewById(R.id.Floating_leyenda);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Locale locale = Locale.getDefault();
        language = locale.getLanguage();
        setData();
    }

    private void setData() {
        // Requires the application class to be AppController. idOfFragment is kept there so that
        // other screens can read what was set here.
        appController = (AppController) activity.getApplicationContext();

        leyenda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Main.lanzarLeyenda(activity);
            }
        });

        concurso.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same value is written before each of the four content swaps below.
                appController.idOfFragment = -2;
                ArticuloLargo fragment = ArticuloLargo.newInstance(
                        getString(R.string.quees_title),
                        getString(R.string.quees_cabecera),
                        R.string.quees_text_1, R.string.quees_text_2, R.string.quees_text_3,
                        R.string.quees_text_4, 0, R.drawable.elconcurso_1, R.drawable.elconcurso_2,
                        R.drawable.elconcurso_3, R.drawable.elconcurso_4, R.drawable.elconcurso_5);
                FragmentTransaction transaction = activity.getSupportFragmentManager()
                        .beginTransaction();
                // No addToBackStack here, unlike the transactions in Categorias, so Back does not
                // pop back to this home fragment.
                transaction.replace(R.id.content_frame,fragment);
                transaction.commit();
            }
        });

        categorias.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appController.idOfFragment = -2;

                Categorias fragment = new Categorias();

                FragmentTransaction transaction = activity.getSupportFragmentManager()
                        .beginTransaction();
                transaction.replace(R.id.content_frame, fragment);
                transaction.commit();
            }
        });

        // The cast requires the host activity to be Main.
        articulos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Main)activity).openDrawer();
            }
        });

        top100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appController.idOfFragment = -2;

                Top100 fragment = Top100.newInstance(false);
                FragmentTransaction transaction = activity
                        .getSupportFragmentManager().beginTransaction();

                transaction.replace(R.id.content_frame,fragment);
                transaction.commit();
            }
        });

        packaging.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appController.idOfFragment = -2;

                FragmentTransaction transaction;
                List<Aceite> aceites = null;

                // If the file yields null or an empty string, aceites stays null and the tap does
                // nothing. Categorias instead opens Packaging with an empty list in that case.
                String data = GetAceites.readFromFile("top100_"+language, activity);
                GetAceites g_aceites;
                if (data != null && !data.isEmpty()) {
                    g_aceites = new GetAceites(data);
                    aceites = g_aceites.getListado();
                }
                if (aceites != null) {
                    List<Aceite> listado = new ArrayList<>();
                    for (Aceite ac:aceites){
                        if (ac.getPackaging() > 0) listado.add(ac);
                    }
                    Collections.sort(listado, Aceite.ordenaPackaging);

                    // This uses the one-argument factory, whereas Categorias passes an extra true.
                    Packaging fragment = Packaging.newInstance(listado);

                    transaction = activity.getSupportFragmentManager()
                            .beginTransaction();
                    transaction.replace(R.id.content_frame, fragment);
                    transaction.commit();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Done on every resume, so the bar stays hidden whenever this screen returns to the
        // foreground.
        LinearLayout linear = activity.findViewById(R.id.botonera);
        linear.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity is only set for Activity contexts, and it is cleared in onDetach.
        if (context instanceof Activity)
            this.activity = (AppCompatActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }
}
