/*
 * Shows one HTML-formatted text in a tab. The text passes from newInstance through the
 * "description" argument into text_desc in onCreate. onActivityCreated converts it with
 * GetAceites.convertHMTLChar into the TextView that onCreateView located.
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

public class AceiteTabDesc extends Fragment {

    private String text_desc;
    private TextView descripcion;

    public static AceiteTabDesc newInstance(String data) {
        AceiteTabDesc fragment = new AceiteTabDesc();

        Bundle args = new Bundle();
        args.putString("description", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, text_desc stays null and null is what gets converted.
        Bundle args = this.getArguments();
        if (args != null) {
            text_desc = args.getString("description");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.aceite_tab_desc, container, false);
        descripcion = view.findViewById(R.id.tab_desc);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This runs after onCreateView, so descripcion is already bound to R.id.tab_desc.
        Spanned spanned = GetAceites.convertHMTLChar(text_desc);

        descripcion.setText(spanned);
    }
}
