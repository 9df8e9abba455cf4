/*
 * Shows or hides eleven icons according to integer values. newInstance packs the values into the
 * argument Bundle. onCreate copies them into the int fields, and onCreateView binds each
 * ImageView. onActivityCreated then passes every icon with its value to deactivateIcons, which
 * only distinguishes zero from non-zero.
 */
package com.elnozo.evooleum2021.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elnozo.evooleum2021.R;

public class AceiteTabMaridaje extends Fragment {

    /**
     * Each value acts as a flag for the icon of the same name: 0 hides the icon and any other
     * value, including a negative one, shows it.
     */
    private int pescadoA, pescadoB, carne, ave, ensalada, verdura, pan, pasta, queso, postre,
            coctel;
    private ImageView iPescadoA, iPescadoB, iCarnes, iAves, iEnsaladas,
            iVerduras, iPanes, iPastas, iQuesos, iPostres, iCocteles;

    /**
     * wfish (white fish) is stored under "w_fish" and bfish (blue fish) under "b_fish". onCreate
     * then reads "w_fish" into pescadoB and "b_fish" into pescadoA.
     */
    public static AceiteTabMaridaje newInstance(int wfish, int bfish, int carnes, int aves,
                                                int salad, int verduras, int panes, int pastas,
                                                int quesos, int postres, int cocteles) {
        AceiteTabMaridaje fragment = new AceiteTabMaridaje();

        Bundle args = new Bundle();
        args.putInt("w_fish", wfish);
        args.putInt("b_fish", bfish);
        args.putInt("carnes", carnes);
        args.putInt("aves", aves);
        args.putInt("salad", salad);
        args.putInt("verdura", verduras);
        args.putInt("pan", panes);
        args.putInt("pasta", pastas);
        args.putInt("queso", quesos);
        args.putInt("postre", postres);
        args.putInt("cocktel", cocteles);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        // Bundle.getInt returns 0 for a missing key, so an absent entry hides its icon. With no
        // arguments at all, every field keeps its default of 0 and all eleven icons end up hidden.
        if (args != null) {
            pescadoB = args.getInt("w_fish");
            pescadoA = args.getInt("b_fish");
            carne = args.getInt("carnes");
            ave = args.getInt("aves");
            ensalada = args.getInt("salad");
            verdura = args.getInt("verdura");
            pan = args.getInt("pan");
            pasta = args.getInt("pasta");
            queso = args.getInt("queso");
            postre = args.getInt("postre");
            coctel = args.getInt("cocktel");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.aceite_tab_maridaje, container, false);
        // The view ids pair with the fields by name, so tab_pescadoB receives the value stored
        // under "w_fish".
        iPescadoB = view.findViewById(R.id.tab_pescadoB);
        iPescadoA = view.findViewById(R.id.tab_pescadoA);
        iCarnes = view.findViewById(R.id.tab_carnes);
        iAves = view.findViewById(R.id.tab_aves);
        iEnsaladas = view.findViewById(R.id.tab_ensaladas);
        iVerduras = view.findViewById(R.id.tab_verduras);
        iPanes = view.findViewById(R.id.tab_panes);
        iPastas = view.findViewById(R.id.tab_pastas);
        iQuesos = view.findViewById(R.id.tab_quesos);
        iPostres = view.findViewById(R.id.tab_postres);
        iCocteles = view.findViewById(R.id.tab_cocteles);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Each call touches only its own view, so the order of these calls does not matter. Every
        // icon declared in onCreateView must appear here, or it keeps its layout visibility.
        deactivateIcons(iPescadoB, pescadoB);
        deactivateIcons(iPescadoA, pescadoA);
        deactivateIcons(iCarnes, carne);
        deactivateIcons(iAves, ave);
        deactivateIcons(iEnsaladas, ensalada);
        deactivateIcons(iVerduras, verdura);
        deactivateIcons(iPanes, pan);
        deactivateIcons(iPastas, pasta);
        deactivateIcons(iPostres, postre);
        deactivateIcons(iQuesos, queso);
        deactivateIcons(iCocteles, coctel);
    }

    /**
     * GONE removes the icon from the layout instead of leaving a blank gap. For example, carnes =
     * 0 hides tab_carnes and carnes = 3 shows it.
     */
    private void deactivateIcons (View v, int value) {
        if (value == 0) v.setVisibility(View.GONE);
        else v.setVisibility(View.VISIBLE);
    }
}
