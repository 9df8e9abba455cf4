/*
 * Shows a fixed catalog of olive varieties in a two-column grid. The rows are a full-width title
 * with a share button, one half-width cell per variety, a full-width signature, and two full-width
 * banners that open web pages. setVariedades builds a list of mixed model objects; the span lookup
 * and the adapter's getItemViewType both choose by model class, so the list decides each row's
 * layout. Tapping a variety shows a popup and dims the screen through the frame's foreground alpha
 * until the popup is dismissed.
 */
package com.elnozo.evooleum2021.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnozo.evooleum2021.Popup;
import com.elnozo.evooleum2021.R;
import com.elnozo.evooleum2021.activities.Main;

import java.util.ArrayList;

@SuppressWarnings({"UnusedDeclaration", "deprecation"})
public class Variedades extends Fragment {

    private AppCompatActivity activity;
    private RecyclerView recycler;
    private GridLayoutManager layoutManager;
    // Holds the title at position 0, the 26 varieties at 1 to 26, the signature at 27 and the
    // banners at 28 and 29, 30 items in all; the adapter uses this same list object.
    private ArrayList<Object> lista;
    // Its foreground is used as a dimming overlay: alpha 0 while idle and 220 while a popup is
    // shown, so the layout must give it a foreground drawable.
    private FrameLayout frameLayout;

    public Variedades() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.variedades, container, false);
        recycler = view.findViewById(R.id.recycler);
        recycler.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(activity, 2);
        frameLayout = view.findViewById(R.id.mainmenu);
        frameLayout.getForeground().setAlpha(0);
        // Must run after layoutManager is created, because setVariedades adds the span lookup to
        // it before attaching it.
        setVariedades();
        return view;
    }

    private void setVariedades(){
        lista = new ArrayList<>();
        VarTitleModel titulo = new VarTitleModel();
        titulo.titulo = getString(R.string.variedad_title);
        lista.add(titulo);

        // Each name must match a string resource, a "variedad_" + name string resource and an
        // asset "variedades/ic_" + name + ".jpg", all of which VarHolder looks up by name.
        lista.add(createObject("arbequina"));
        lista.add(createObject("arbosana"));
        lista.add(createObject("blanqueta"));
        lista.add(createObject("buza"));
        lista.add(createObject("chetoui"));
        lista.add(createObject("cobrancosa"));
        lista.add(createObject("coratina"));
        lista.add(createObject("cornicabra"));
        lista.add(createObject("empeltre"));
        lista.add(createObject("frantoio"));
        lista.add(createObject("galega"));
        lista.add(createObject("grossal"));
        lista.add(createObject("hojiblanca"));
        lista.add(createObject("itrana"));
        lista.add(createObject("koroneiki"));
        lista.add(createObject("lecciana"));
        lista.add(createObject("leccino"));
        lista.add(createObject("manzanilla"));
        lista.add(createObject("moraiolo"));
        lista.add(createObject("oliana"));
        lista.add(createObject("pendolino"));
        lista.add(createObject("picholine"));
        lista.add(createObject("picual"));
        lista.add(createObject("picuda"));
        lista.add(createObject("royal"));
        lista.add(createObject("sikitita"));

        VarFirmaModel firma = new VarFirmaModel();
        firma.firma = R.string.variedad_firma;
        lista.add(firma);

        VarPubliModel publi1 = new VarPubliModel();
        publi1.image = R.drawable.variedades_8;
        // url is a 1-based index into the publi_webs array, not an address: 37 opens element 36
        // and 38 opens element 37.
        publi1.url = 37;
        lista.add(publi1);

        VarPubliModel publi2 = new VarPubliModel();
        publi2.image = R.drawable.variedades_29;
        publi2.url = 38;
        lista.add(publi2);

        // Varieties take one of the two columns, so the 26 of them fill 13 rows; every other model
        // spans both columns.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return lista.get(position) instanceof VarAceModel ? 1 : 2;
            }
        });
        recycler.setLayoutManager(layoutManager);
        VarietalAdapter adapter = new VarietalAdapter(activity, lista);
        recycler.setAdapter(adapter);
    }

    private Object createObject(String texto) {
        VarAceModel object = new VarAceModel();
        object.texto = texto;
        return object;
    }

    // An index of 0 or less, such as the model default of -1, attaches no listener; otherwise the
    // address is taken from publi_webs at index - 1 when the banner is bound.
    private void setOnClickVista(ImageView image, int position) {
        if (position > 0) {
            String url = getResources().getStringArray(R.array.publi_webs)[position-1];
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
            });
        }
    }

    // The four models carry only their row's data; the row type comes from their class.
    private static class VarTitleModel{
        String titulo = "";
    }
    private static class VarAceModel{
        String texto = "";
    }
    private static class VarFirmaModel{
        int firma = 0;
    }
    private static class VarPubliModel{
        int image = 0;
        /**
         * -1 is the default for no link, because setOnClickVista ignores values that are not
         * positive.
         */
        int url = -1;
    }

    @Override
    public void onResume() {
        super.onResume();
        Main.showBotonera(activity);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (AppCompatActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    private class VarietalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * This is the fragment's lista object itself, so the span lookup and the adapter index the
         * same positions.
         */
        private final ArrayList<Object> datos;
        /**
         * View types, returned by getItemViewType and switched on in onCreateViewHolder and
         * onBindViewHolder.
         */
        private final int TITULO = 0;
        private final int TIPO = 1;
        private final int FIRMA = 2;
        private final int IMAGE = 3;
        private final Context context;
        private final ImageLoader imageLoader;

        VarietalAdapter(Context context, ArrayList<Object> datos){
            this.context = context;
            this.datos = datos;
            imageLoader = ImageLoader.getInstance();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            // The inflater comes from the host activity rather than the parent's context, so this
            // needs the fragment to be attached.
            LayoutInflater inflater = LayoutInflater.from(activity);
            switch (viewType) {
                // Listed first but matched last: any type other than TIPO, FIRMA or IMAGE inflates
                // the title layout.
                default:
                    View viewTitulo = inflater.inflate(R.layout.var_title, parent, false);
                    holder = new TitleHolder(viewTitulo);
                    break;
                case TIPO:
                    View viewAceit = inflater.inflate(R.layout.var_aceituna, parent, false);
                    holder = new VarHolder(viewAceit);
                    break;
                case FIRMA:
                    View viewFirma = inflater.inflate(R.layout.var_firma, parent, false);
                    holder = new FirmaHolder(viewFirma);
                    break;
                case IMAGE:
                    View viewImage = inflater.inflate(R.layout.var_image, parent, false);
                    holder = new PubliHolder(viewImage);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast of each item depends on getItemViewType giving the same type for that
            // position, so both must keep matching the model classes.
            switch (holder.getItemViewType()) {
                case TITULO:
                    VarTitleModel titulo = (VarTitleModel) datos.get(position);
                    TitleHolder titleHolder = (TitleHolder) holder;
                    titleHolder.setValues(titulo.titulo);
                    break;
                case TIPO:
                    VarAceModel aceite = (VarAceModel) datos.get(position);
                    VarHolder varHolder = (VarHolder) holder;
                    varHolder.setValues(aceite.texto);
                    break;
                case FIRMA:
                    VarFirmaModel firma = (VarFirmaModel) datos.get(position);
                    FirmaHolder firmaHolder = (FirmaHolder) holder;
                    firmaHolder.setValues(firma.firma);
                    break;
                case IMAGE:
                    VarPubliModel publi = (VarPubliModel) datos.get(position);
                    PubliHolder publiHolder = (PubliHolder) holder;
                    publiHolder.setValues(publi.image, publi.url);
                    break;
            }

        }

        @Override
        public int getItemCount() {
            return datos.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The title, signature and banner classes are checked in that order, and any other
            // object is treated as a variety; for example, a VarAceModel at position 5 gives TIPO.
            return datos.get(position) instanceof VarTitleModel ? TITULO
                    : datos.get(position) instanceof VarFirmaModel ? FIRMA
                    : datos.get(position) instanceof VarPubliModel ? IMAGE : TIPO;
        }

        private class TitleHolder extends RecyclerView.ViewHolder {

            private final ImageView share;
            private final TextView puesto;

            TitleHolder(View itemView) {
                super(itemView);
                share = itemView.findViewById(R.id.var_share);
                puesto = itemView.findViewById(R.id.var_title);
            }

            void setValues(String text) {
                puesto.setText(text);
                // The listener sends the app's share text through the system chooser.
                share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("text/plain");
                        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));
                        startActivity(Intent.createChooser(share, getString(R.string.share)));
                    }
                });
            }
        }

        private class VarHolder extends RecyclerView.ViewHolder {

            private final TextView titulo;
            private final ImageView aceituna;

            VarHolder(View itemView) {
                super(itemView);
                titulo = itemView.findViewById(R.id.var_title);
                aceituna = itemView.findViewById(R.id.var_aceituna);
            }

            void setValues(String nombre) {
                // Both ids are found by name at bind time; the title uses the variety name itself
                // and the popup body uses "variedad_" + name.
                int ace_title = context.getResources().
                        getIdentifier(nombre,"string", context.getPackageName());
                int ace_content = context.getResources().
                        getIdentifier("variedad_"+nombre,"string", context.getPackageName());
                titulo.setText(ace_title);
                imageLoader.displayImage("assets://variedades/ic_"+nombre+".jpg", aceituna);
                aceituna.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LayoutInflater inflater = (LayoutInflater)
                                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        if (inflater != null) {
                            // A throwaway LinearLayout is passed as the parent with attach set to
                            // false, so the popup layout gets layout parameters without being
                            // added to that parent.
                            @SuppressLint("InflateParams") View view =
                                    inflater.inflate(R.layout.popup,
                                            new LinearLayout(context), false);
                            Popup popup = new Popup(view,
                                    getString(ace_title),
                                    ace_content);
                            final PopupWindow popupWindow = popup.showPopUp();
                            // Dims the screen behind the popup and returns the alpha to 0 in the
                            // dismiss listener, so the overlay lasts only while the popup is
                            // shown.
                            frameLayout.getForeground().setAlpha(220);
                            popupWindow.showAtLocation(view, Gravity.CENTER,0,0);
                            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    frameLayout.getForeground().setAlpha(0);
                                }
                            });
                        }
                    }
                });
            }
        }

        private class FirmaHolder extends RecyclerView.ViewHolder {

            private final TextView firma;

            FirmaHolder(View itemView) {
                super(itemView);
                firma = itemView.findViewById(R.id.firma);
            }

            /**
             * The value is a string resource id, which setText resolves into the signature text.
             */
            void setValues(int firma) {
                this.firma.setText(firma);
            }
        }

        private class PubliHolder extends RecyclerView.ViewHolder {

            private final ImageView image;

            PubliHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.var_image);
            }

            /**
             * The second argument is the banner's 1-based publi_webs index, passed on to
             * setOnClickVista.
             */
            void setValues(int resource, int position) {
                image.setImageResource(resource);
                setOnClickVista(image, position);
            }
        }
    }
}
