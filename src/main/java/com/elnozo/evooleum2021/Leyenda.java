/*
 * Builds a full-screen legend popup that lists icons grouped under section titles. showPopUp reads
 * the iconos.json asset through loadJSONFromAsset and turns each entry's name and numeric type
 * into a flat list. That list places TituloModel headers, taken from the iconos_title string
 * array, between IconoModel entries, and is handed to IcoAdapter on a three-column grid. The
 * adapter picks a title or icon row layout from the class of each list element. The popup is
 * returned without being shown, so callers must display it themselves.
 */
package com.elnozo.evooleum2021;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Leyenda {
    /**
     * Used for resources, assets, layout inflation and the grid manager.
     */
    private final Context context;

    public Leyenda(Context context) {
        this.context = context;
    }

    /**
     * Returns the set-up popup, or null when the asset text cannot be parsed as a JSON array of
     * entries. popupView must contain views with the ids close and recycler.
     */
    public PopupWindow showPopUp(final View popupView) {
        // create the popup window
        final PopupWindow popup = new PopupWindow(
                popupView,
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT
        );
        popup.setOutsideTouchable(true);
        ImageView close = popupView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
            }
        });
        RecyclerView recycler = popupView.findViewById(R.id.recycler);
        recycler.setHasFixedSize(true);
        recycler.setItemViewCacheSize(20);
        recycler.setDrawingCacheEnabled(true);
        recycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Three columns. The span lookup below lets a title fill a whole row.
        GridLayoutManager manager = new GridLayoutManager(context, 3);

        try {
            final ArrayList<Object> datos = new ArrayList<>();
            // Each element must be an object with name and type fields. A missing field throws
            // JSONException, which leads to the null return.
            JSONArray obj = new JSONArray(loadJSONFromAsset());
            ArrayList<HashMap<String, String>> icono = new ArrayList<>();

            for (int i = 0; i < obj.length(); i++) {
                JSONObject jo_inside = obj.getJSONObject(i);
                String name = jo_inside.getString("name");
                String type = jo_inside.getString("type");

                HashMap<String, String> map = new HashMap<>();
                map.put("name", name);
                map.put("type", type);

                icono.add(map);
            }
            // For example, with two titles and icons of type "1", "2" and "1" named a, b and c,
            // datos becomes [title1, a, c, title2, b]. An icon whose type matches no title
            // position is left out.
            String[] title = context.getResources().getStringArray(R.array.iconos_title);
            // each title is followed by the icons whose "type" matches its 1-based position
            int pos = 1;
            for (String t : title) {
                TituloModel title_model = new TituloModel();
                title_model.title = t;
                datos.add(title_model);

                for (HashMap<String, String> i : icono) {
                    if (i != null && i.containsKey("type")) {
                        String v = i.get("type");
                        // A type that is not numeric makes Integer.parseInt throw
                        // NumberFormatException, which the JSONException handler does not catch.
                        if (v != null && Integer.parseInt(v) == pos) {
                            IconoModel modelo = new IconoModel();
                            modelo.icono = i.get("name");
                            datos.add(modelo);
                        }
                    }
                }
                pos = pos + 1;
            }
            // A title takes all 3 spans and an icon takes 1, so icons run three to a row under
            // each full-width header.
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (datos.get(position) instanceof TituloModel) {
                        return 3;
                    } else {
                        return 1;
                    }
                }
            });
            recycler.setLayoutManager(manager);
            recycler.setAdapter(new IcoAdapter(datos, context));
            return popup;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the iconos.json asset as UTF-8 text, or returns null when an IOException occurs.
     */
    private String loadJSONFromAsset() {
        String json = null;
        try {

            InputStream is = context.getAssets().open("iconos.json");

            // The buffer is sized from available() and filled by a single read call.
            int size = is.available();

            byte[] buffer = new byte[size];

            // An end of stream on that read becomes an EOFException, which the catch below
            // handles, so the method returns null.
            if (is.read(buffer) == -1) throw new EOFException();

            is.close();

            json = new String(buffer, StandardCharsets.UTF_8);


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        return json;
    }

    /**
     * Each list element is either a TituloModel or an IconoModel, and that class alone decides the
     * row type and layout.
     */
    private static class IcoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int TITULO = 0;
        private final int ICONO = 1;

        private final ArrayList<Object> lista;
        private final Context context;

        IcoAdapter(ArrayList<Object> lista, Context context) {
            this.lista = lista;
            this.context = context;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder view;
            LayoutInflater inflater = LayoutInflater.from(context);
            // Any view type other than ICONO gets the title layout.
            if (viewType == ICONO) {
                View itemView = inflater.inflate(R.layout.leyenda_holder, parent, false);
                view = new IcoHolder(itemView);
            } else {
                View itemView = inflater.inflate(R.layout.leyenda_title, parent, false);
                view = new TitleHolder(itemView);
            }

            return view;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The holder's type was produced by getItemViewType for the element at this position,
            // so the casts below match the element's class.
            switch (holder.getItemViewType()) {
                case ICONO:
                    IcoHolder ico = (IcoHolder) holder;
                    IconoModel datos = (IconoModel) lista.get(position);
                    ico.setElements(datos.icono);
                    break;
                case TITULO:
                    TitleHolder title = (TitleHolder) holder;
                    TituloModel d = (TituloModel) lista.get(position);
                    title.setTitle(d.title);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return lista.size();
        }

        @Override
        public int getItemViewType(int position) {
            int value;
            if (lista.get(position) instanceof TituloModel) {
                value = TITULO;
            } else {
                value = ICONO;
            }
            return value;
        }

        private static class TitleHolder extends RecyclerView.ViewHolder {
            private final TextView title;

            TitleHolder(@NonNull View itemView) {
                super(itemView);

                title = itemView.findViewById(R.id.leyenda_title);
            }

            void setTitle(String t) {
                title.setText(t);
            }
        }

        /**
         * This class is not static, so it can use the adapter's context for resource lookups.
         */
        private class IcoHolder extends RecyclerView.ViewHolder {
            private final TextView nombre;
            private final ImageView icono;

            IcoHolder(@NonNull View itemView) {
                super(itemView);

                nombre = itemView.findViewById(R.id.leyenda_nombre);
                icono = itemView.findViewById(R.id.leyenda_icono);
            }

            private void setElements(String n) {
                // the icon name is used both as string and as drawable resource name
                nombre.setText(context.getResources().getIdentifier(n, "string", context.getPackageName()));

                int resourceId = context.getResources().getIdentifier(n, "drawable", context.getPackageName());

                icono.setImageResource(resourceId);
            }
        }
    }

    /**
     * One legend icon. Its name is resolved as both a string resource and a drawable resource.
     */
    private static class IconoModel {
        String icono = "";
    }

    private static class TituloModel {
        String title = "";
    }
}
