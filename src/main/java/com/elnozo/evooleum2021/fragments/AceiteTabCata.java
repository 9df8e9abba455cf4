/*
 * Shows two HTML-formatted texts in one tab. newInstance stores both strings in the argument
 * Bundle under "catanose" and "cataboca", and onCreate copies them into fields. onCreateView
 * inflates the layout and finds the two TextViews. onActivityCreated runs after both of those
 * steps, so it can convert each string with GetAceites.convertHMTLChar and set the result on its
 * view.
 */
package com.elnozo.evooleum2021.fragments;

import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elnozo.evooleum2021.R;
import com.elnozo.evooleum2021.database.GetAceites;

public class AceiteTabCata extends Fragment {

    private TextView nariz;
    private TextView boca;
    private String result_nariz;
    private String result_boca;

    /**
     * The strings go into the fragment's arguments rather than straight into fields, so the system
     * can still read them when it re-creates the fragment.
     */
    public static AceiteTabCata newInstance(String data_nariz, String result_boca) {
        AceiteTabCata fragment = new AceiteTabCata();

        Bundle args = new Bundle();
        args.putString("catanose", data_nariz);
        args.putString("cataboca", result_boca);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        // With no arguments, both result fields stay null and are passed as null to
        // convertHMTLChar.
        if (args != null) {
            result_nariz = args.getString("catanose");
            result_boca = args.getString("cataboca");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.aceite_tab_cata, container, false);
        nariz = view.findViewById(R.id.tab_text_nariz);
        boca = view.findViewById(R.id.tab_text_boca);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // nariz and boca are guaranteed non-null here only because onCreateView has already run in
        // the fragment lifecycle.
        Spanned spanned = GetAceites.convertHMTLChar(result_nariz);
        nariz.setText(spanned);

        spanned = GetAceites.convertHMTLChar(result_boca);
        boca.setText(spanned);
    }
}
