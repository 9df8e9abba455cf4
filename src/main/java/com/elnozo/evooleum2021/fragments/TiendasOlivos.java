/*
 * Builds a scrollable page of shops grouped by country. setData puts an intro article, country
 * headings, shop entries and banner images into one flat list, and hands it to an adapter that
 * picks each row's layout from the item's model class. Shop entries hold only resource names,
 * built from a country key and a 1-based position, and the adapter turns them into string ids by
 * name when a row is bound. Each banner carries a 1-based index into R.array.publi_webs that
 * decides whether tapping it opens a link. The host activity is kept from onAttach to onDetach,
 * and onCreateView uses it for the layout manager, the divider and the adapter's context.
 */
package com.elnozo.evooleum2021.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnozo.evooleum2021.R;
import com.elnozo.evooleum2021.activities.Main;
import com.elnozo.evooleum2021.utils.MyDivider;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings("unused")
public class TiendasOlivos extends Fragment {

    /**
     * Assigned in onCreateView before setData runs, because setData ends by setting the adapter on
     * it.
     */
    private RecyclerView xmlrecycler;
    /**
     * Host activity, null outside the attach/detach window; onCreateView, setData and onResume
     * rely on it because the fragment lifecycle attaches before it creates the view.
     */
    private AppCompatActivity activity;

    /**
     * The value goes into the arguments bundle, which the framework restores when it recreates the
     * fragment.
     */
    public static TiendasOlivos newInstance(int numero){
        TiendasOlivos frag = new TiendasOlivos();
        Bundle bundle = new Bundle();
        bundle.putInt("numero", numero);
        frag.setArguments(bundle);
        return frag;
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, 
                             @Nullable Bundle savedInstanceState) {

        // Inflated without attaching to container, because the fragment manager adds the returned
        // view itself.
        View rootView = inflater.inflate(R.layout.categorias, container, false);
        xmlrecycler = rootView.findViewById(R.id.recycler);
        // Lets the RecyclerView skip re-measuring itself when items change, since its size does
        // not depend on the content.
        xmlrecycler.setHasFixedSize(true);
        xmlrecycler.setLayoutManager(new LinearLayoutManager(activity));
        MyDivider decoration = new MyDivider(activity);
        xmlrecycler.addItemDecoration(decoration);
        // Must follow the findViewById and layout manager setup above, as setData sets the adapter
        // on xmlrecycler.
        setData();

        return rootView;
    }

    /**
     * Makes count shop entries whose map values are resource names, not text: for key es and x = 3
     * they are tienda_es_3_title, tienda_es_3_lugar, tienda_es_3_content and tienda_es_3_web.
     * Positions run from 1 to count inclusive, so a count of 0 returns an empty list. Nothing here
     * checks that the names exist; they are resolved only when a row is bound.
     */
    private ArrayList<Object> getListadoModel(String key, int count){
        ArrayList<Object> listadoModels = new ArrayList<>();
        for (int x = 1; x<=count; x++){
            ListadoModel regModel = new ListadoModel();
            HashMap<String, String> xmap = new HashMap<>();
            xmap.put("nombre", "tienda_"+key+"_"+x+"_title");
            xmap.put("lugar", "tienda_"+key+"_"+x+"_lugar");
            xmap.put("content", "tienda_"+key+"_"+x+"_content");
            xmap.put("web","tienda_"+key+"_"+x+"_web");
            regModel.map = xmap;
            listadoModels.add(regModel);
        }
        return listadoModels;
    }

    /**
     * The order of additions is the display order: the intro first, then fourteen country
     * headings, each followed by its shops, with four banners between groups. The shop counts add
     * up to 56, so the adapter gets 1 + 14 + 4 + 56 = 75 items.
     */
    private void setData() {
        String title = getString(R.string.tiendas_title);
        String subtitle = getString(R.string.tiendas_subtitle);

        // Typed as Object so the four model classes can share one list; the adapter tells them
        // apart with instanceof.
        ArrayList<Object> filtered = new ArrayList<>();

        ContenidoModel contenidoModel = new ContenidoModel();
        contenidoModel.art_title = title;
        contenidoModel.art_subtitle = subtitle;
        contenidoModel.art_foto = R.drawable.shopping_1;
        contenidoModel.art_foto_2 = R.drawable.shopping_2;
        // Kept as a resource id; ContentHolder passes it to setText(int).
        contenidoModel.art_content = R.string.tiendas_content;
        filtered.add(contenidoModel);

        TitleModel brasil = new TitleModel();
        brasil.titulo = getString(R.string.tienda_br);
        filtered.add(brasil);
        filtered.addAll(getListadoModel("br", 1));

        TitleModel canada = new TitleModel();
        canada.titulo = getString(R.string.tienda_ca);
        filtered.add(canada);
        filtered.addAll(getListadoModel("ca",1));


        TitleModel alemania = new TitleModel();
        alemania.titulo = getString(R.string.tienda_de);
        filtered.add(alemania);
        filtered.addAll(getListadoModel("de",1));

        TitleModel francia = new TitleModel();
        francia.titulo = getString(R.string.tienda_fr);
        filtered.add(francia);
        filtered.addAll(getListadoModel("fr",5));

        // No url is set, so it keeps the default -1 and tapping this banner does nothing.
        ImageModel image = new ImageModel();
        image.image = R.drawable.shopping_3;
        filtered.add(image);

        TitleModel georgia = new TitleModel();
        georgia.titulo = getString(R.string.tienda_ge);
        filtered.add(georgia);
        filtered.addAll(getListadoModel("ge", 3));

        TitleModel grecia = new TitleModel();
        grecia.titulo = getString(R.string.tienda_gr);
        filtered.add(grecia);
        filtered.addAll(getListadoModel("gr", 1));

        TitleModel italia = new TitleModel();
        italia.titulo = getString(R.string.tienda_it);
        filtered.add(italia);
        filtered.addAll(getListadoModel("it", 5));

        TitleModel japon = new TitleModel();
        japon.titulo = getString(R.string.tienda_jp);
        filtered.add(japon);
        filtered.addAll(getListadoModel("jp", 5));

        image = new ImageModel();
        image.image = R.drawable.shopping_4;
        // A 1-based index, so a tap reads element 41 of R.array.publi_webs.
        image.url = 42;
        filtered.add(image);

        TitleModel espana = new TitleModel();
        espana.titulo = getString(R.string.tienda_es);
        filtered.add(espana);
        filtered.addAll(getListadoModel("es", 19));

        TitleModel uk = new TitleModel();
        uk.titulo = getString(R.string.tienda_uk);
        filtered.add(uk);
        filtered.addAll(getListadoModel("uk", 4));

        image = new ImageModel();
        image.image = R.drawable.shopping_5;
        image.url = 43;
        filtered.add(image);

        TitleModel usa = new TitleModel();
        usa.titulo = getString(R.string.tienda_us);
        filtered.add(usa);
        filtered.addAll(getListadoModel("us",7));

        TitleModel portugal = new TitleModel();
        portugal.titulo = getString(R.string.tienda_po);
        filtered.add(portugal);
        filtered.addAll(getListadoModel("po", 2));

        TitleModel puerto_rico = new TitleModel();
        puerto_rico.titulo = getString(R.string.tienda_pr);
        filtered.add(puerto_rico);
        filtered.addAll(getListadoModel("pr",1));

        TitleModel turquia = new TitleModel();
        turquia.titulo = getString(R.string.tienda_tu);
        filtered.add(turquia);
        filtered.addAll(getListadoModel("tu",1));

        image = new ImageModel();
        image.image = R.drawable.shopping_6;
        image.url = 44;
        filtered.add(image);

        // The adapter keeps a reference to this list, not a copy.
        TiendasAdapter cad = new TiendasAdapter(activity, filtered);
        xmlrecycler.setAdapter(cad);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from a browser or share chooser opened by the
        // rows below.
        Main.showBotonera(activity);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A non-Activity context leaves activity null; an Activity is cast to AppCompatActivity.
        if (context instanceof Activity){
            activity = (AppCompatActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to its former host after detach.
        activity = null;
    }

    /**
     * url defaults to -1, which setOnClickVista treats as no link.
     */
    private static class ImageModel {
        int image = 0;
        int url = -1;
    }
    private static class TitleModel {
        String titulo = "";
    }
    /**
     * Starts null; getListadoModel replaces it with a map holding the keys nombre, lugar, content
     * and web.
     */
    private static class ListadoModel {
        HashMap<String, String> map = null;
    }
    private static class ContenidoModel{
        String art_title = "";
        int art_foto = 0;
        int art_foto_2 = 0;
        int art_content = 0;
        String art_subtitle = "";
    }

    /**
     * Non-static, so its rows can call the fragment's getResources, getString and startActivity.
     * getItemViewType derives a type from the model class, and onCreateViewHolder and
     * onBindViewHolder both switch on the same four constants.
     */
    private class TiendasAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final Context mContext;
        private final ArrayList<Object> datos;
        private final static int INTRO = 0;
        private final static int LISTA = 1;
        private final static int TITLE = 2;
        private final static int IMAGE = 3;

        TiendasAdapter(Context contexto, ArrayList<Object> listado) {
            this.mContext = contexto;
            this.datos = listado;
        }


        @NonNull @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // INTRO shares the default branch, so any other type value also gets the article
            // layout.
            switch (viewType){
                case LISTA:
                    View viewCat = inflater.inflate(R.layout.tiendaolivo_holder, parent, false);
                    viewHolder = new CatHolder(viewCat);
                    break;
                case TITLE:
                    View viewTitle = inflater.inflate(R.layout.tienda_title_holder, parent, false);
                    viewHolder = new TitleHolder(viewTitle);
                    break;
                case IMAGE:
                    View viewImage = inflater.inflate(R.layout.var_image, parent, false);
                    viewHolder = new PubliHolder(viewImage);
                    break;
                case INTRO:
                default:
                    View viewCon = inflater.inflate(R.layout.articulo, parent, false);
                    viewHolder=new ContentHolder(viewCon);
                    break;
            }
            return viewHolder;
        }

        @Override @SuppressWarnings("unchecked") @SuppressLint("UseCompatLoadingForDrawables")
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Switches on the holder's type instead of re-testing the item. The two match because
            // getItemViewType took that type from the same datos.get(position).
            switch (holder.getItemViewType()) {
                case LISTA:
                    CatHolder catHolder = (CatHolder) holder;
                    Object object = datos.get(position);
                    HashMap<String,String> map;
                    int nombreID, webID, lugarID;
                    String web;

                    map = ((ListadoModel)object).map;
                    // getIdentifier maps a resource name to its id in this package and returns 0
                    // when no string resource has that name.
                    nombreID = getResources()
                            .getIdentifier(map.get("nombre"),
                                    "string", mContext.getPackageName());
                    lugarID = getResources()
                            .getIdentifier(map.get("lugar"),
                                    "string", mContext.getPackageName());
                    // Every map from getListadoModel has a web key, so those entries always take
                    // the getString path.
                    if(map.containsKey("web")) {
                        webID = getResources()
                                .getIdentifier(map.get("web"),
                                        "string",
                                        mContext.getPackageName());
                        // A web name with no matching resource gives webID 0, and getString(0)
                        // throws here.
                        web = getString(webID);
                    }else{
                        web= "";
                    }
                    catHolder.setElements(lugarID, nombreID, web);
                    break;
                case TITLE:
                    TitleHolder titleHolder = (TitleHolder) holder;
                    TitleModel titleModel = (TitleModel) datos.get(position);
                    titleHolder.setTitle(titleModel.titulo);
                    break;
                case IMAGE:
                    PubliHolder publiHolder = (PubliHolder) holder;
                    ImageModel publi = (ImageModel) datos.get(position);
                    publiHolder.setValues(publi.image, publi.url);
                    break;
                case INTRO:
                default:
                    ContentHolder contentHolder = (ContentHolder)holder;
                    ContenidoModel contenidoModel = (ContenidoModel)datos.get(position);
                    contentHolder.setValues(
                            contenidoModel.art_title,
                            contenidoModel.art_subtitle,
                            contenidoModel.art_content,
                            contenidoModel.art_foto,
                            contenidoModel.art_foto_2);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return datos.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Tests ContenidoModel, then TitleModel, then ImageModel; anything else, which here
            // means ListadoModel, becomes a list row.
            if (datos.get(position) instanceof ContenidoModel) {
                return INTRO;
            } else if(datos.get(position) instanceof TitleModel){
                return TITLE;
            } else if(datos.get(position) instanceof ImageModel){
                return IMAGE;
            } else {
                return LISTA;
            }
        }

        /**
         * A shop row: the web TextView shows the address, and the whole open_web layout is the tap
         * target.
         */
        private class CatHolder extends RecyclerView.ViewHolder {
            private final TextView tienda_web, ciudad, nombre;
            private final LinearLayout open_web;

            CatHolder(@NonNull View itemView) {
                super(itemView);
                tienda_web = itemView.findViewById(R.id.web);
                ciudad = itemView.findViewById(R.id.lugar);
                nombre = itemView.findViewById(R.id.sitio);
                open_web = itemView.findViewById(R.id.open_web);
            }


            @SuppressLint("SetTextI18n")
            void setElements(int lugarID, int sitioID, final String web) {
                // lugarID and sitioID are resource ids, so setText(int) loads the text from
                // resources.
                ciudad.setText(lugarID);
                nombre.setText(sitioID);
                tienda_web.setText(web);
                open_web.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("http://"+web));
                        startActivity(intent);
                    }
                });
            }
        }

        /**
         * The intro article row; the list holds one ContenidoModel, at position 0.
         */
        private class ContentHolder extends RecyclerView.ViewHolder{

            ImageView imagen, imagen2, share;
            TextView contenido, titulo, subtitulo;

            ContentHolder(View itemView){
                super(itemView);
                contenido = itemView.findViewById(R.id.article_content);
                titulo = itemView.findViewById(R.id.article_title);
                subtitulo = itemView.findViewById(R.id.subtitle);
                imagen = itemView.findViewById(R.id.article_image);
                imagen2 = itemView.findViewById(R.id.article_image2);
                share = itemView.findViewById(R.id.article_share);
            }

            void setValues(String title, String subtitle, int contenEdu,
                           int foto, final int foto2){

                titulo.setText(title);
                subtitulo.setText(subtitle);
                // The subtitle text is set but then hidden on every bind.
                subtitulo.setVisibility(View.GONE);
                imagen.setImageResource(foto);
                contenido.setText(contenEdu);
                imagen2.setImageResource(foto2);
                // Made visible on each bind, whatever the layout's initial state.
                imagen2.setVisibility(View.VISIBLE);

                share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        // Shares the fixed share_text string, not the text of the article shown.
                        intent.putExtra(Intent.EXTRA_TEXT, (getString(R.string.share_text)));
                        startActivity(Intent.createChooser(intent, getString(R.string.share)));
                    }
                });
            }
        }

        /**
         * A banner row; setOnClickVista decides its tap behaviour on each bind.
         */
        private class PubliHolder extends RecyclerView.ViewHolder{

            ImageView ivPubli;

            PubliHolder(View itemView){
                super(itemView);
                ivPubli = itemView.findViewById(R.id.var_image);
            }

            /**
             * url is the 1-based banner link index, passed unchanged to setOnClickVista.
             */
            void setValues(int foto, int url ){
                ivPubli.setImageResource(foto);
                setOnClickVista(ivPubli, url);
            }
        }

        private class TitleHolder extends RecyclerView.ViewHolder {
            private final TextView titulo;

            TitleHolder(@NonNull View itemView) {
                super(itemView);
                titulo = itemView.findViewById(R.id.article_title);
            }

            void setTitle(String title) {
                titulo.setText(title);
            }
        }

        // publiID is a 1-based index into R.array.publi_webs; values <= 0 mean no link
        private void setOnClickVista(ImageView vistaClick, int publiID){
            // Ids of zero or below clear the view's click listener, so a banner with the default
            // url of -1 does nothing when tapped, even in a recycled holder.
            if (publiID > 0) {
                // The array is read again on each bind; index 43 reads element 42, and an index
                // larger than the array's length throws ArrayIndexOutOfBoundsException.
                final String url = getResources().getStringArray(R.array.publi_webs)[publiID - 1];
                vistaClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    }
                });
            } else vistaClick.setOnClickListener(null);
        }
    }
}
