/*
 * Shows a focusable popup centred over the given view, with a title and a string-resource body.
 * showPopUp builds the window, fills it, displays it and returns it so callers can dismiss it
 * later.
 */
package com.elnozo.evooleum2021;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class Popup {
    private final View view;
    private final String titulo;
    /**
     * A string resource id, passed to setText(int).
     */
    private final int contenido;

    public Popup(View view, String titulo, int contenido) {
        this.view = view;
        this.titulo = titulo;
        this.contenido = contenido;
    }

    public PopupWindow showPopUp() {

        // create the popup window
        final PopupWindow popup = new PopupWindow(
                view,
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
        );
        // Outside touches do not dismiss the window, so the close icon is the visible way out.
        popup.setOutsideTouchable(false);
        popup.setFocusable(true);
        ImageView close = view.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
            }
        });
        TextView titleView = view.findViewById(R.id.popup_title);
        // Line breaks are removed, not replaced, so "Aceite\nVirgen" becomes "AceiteVirgen".
        String t = titulo.replaceAll("\n", "");
        titleView.setText(t);
        TextView content = view.findViewById(R.id.popup_content);
        content.setText(contenido);

        popup.showAtLocation(view, Gravity.CENTER, 0, 0);

        return popup;
    }
}
