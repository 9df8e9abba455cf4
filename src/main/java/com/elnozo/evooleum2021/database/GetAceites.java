/*
 * Builds a list of Aceite objects from JSON text and moves that text between the app's assets, its
 * private files and memory. A caller typically gets the text from readFromFile or from its own
 * source and passes it to the constructor, then calls getListado. getListado reads every field of
 * each array element through jsonToString and jsonToInt, using the key constants, and derives
 * image paths from the element's id. existFile and writeToFile share the same "<name>.txt"
 * private-file naming, so text saved by one can be checked by the other. convertHMTLChar turns
 * HTML text into a Spanned for display.
 */
package com.elnozo.evooleum2021.database;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;

import com.elnozo.evooleum2021.utils.Constants;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAceites {
    // Variables
    private final static String AC_ID = "id";
    private final static String AC_NAME = "name";
    private final static String AC_SUBTITLE = "subtitle";
    private final static String AC_PUNTOS = "pts";
    public final static String AC_BOCA = "cataboca";
    public final static String AC_NARIZ = "catanose";
    public final static String AC_DESC = "description";
    private final static String AC_COMPANY = "company";
    private final static String AC_COUNTRY = "country";
    private final static String AC_PROVINCIA = "prov";
    private final static String AC_DEN_ORI = "denomorigen";
    private final static String AC_TYPE = "type";
    private final static String AC_CONTAINER = "container";
    private final static String AC_VPROD = "vprod";
    private final static String AC_RECOL = "recol";
    private final static String AC_DISTINCTION = "distinction";
    private final static String AC_ALMAZARA = "almazara_name";
    private final static String AC_ADDRESS = "address";
    private final static String AC_LAT = "lat";
    private final static String AC_LNG = "lng";
    private final static String AC_MAIL = "mail";
    private final static String AC_TEL = "tel";
    private final static String AC_WEB = "web";
    private final static String AC_ABSOLUTO = "absoluto";
    private final static String AC_PACKAGING = "packaging";
    private final static String AC_TOP10 = "top10";
    private final static String AC_TOP100 = "top100";
    private final static String AC_ECOPROD = "ecoprod";
    private final static String AC_MONOVARIETAL = "monovarietal";
    private final static String AC_COUPAGE = "coupage";
    private final static String AC_F_VERDE = "f_verde";
    private final static String AC_F_MADURO = "f_maduro";
    private final static String AC_DELPAIS = "delpais";
    private final static String AC_TEMPRANA = "temprana";
    private final static String AC_PAISAJE = "paisaje";
    private final static String AC_ECO = "eco";
    private final static String AC_BIODINAMICO = "biodinamico";
    private final static String AC_TRADICIONAL = "tradicional";
    private final static String AC_INTENSIVA = "intensiva";
    private final static String AC_SUPERINTENSIVA = "superintensiva";
    private final static String AC_INTEGRADA = "integrada";
    private final static String AC_ORO = "p_oro";
    private final static String AC_PLATA = "p_plata";
    private final static String AC_BRONCE = "p_bronce";
    private final static String AC_KOSHER = "kosher";
    private final static String AC_HALAL = "halal";
    private final static String AC_OLETURISMO = "oleoturismo";
    public final static String AC_PESCADO_A = "b_fish";
    public final static String AC_PESCADO_B = "w_fish";
    public final static String AC_CARNES = "carnes";
    public final static String AC_AVES = "aves";
    public final static String AC_SALAD = "salad";
    public final static String AC_VERDURA = "verdura";
    public final static String AC_PAN = "pan";
    public final static String AC_PASTA = "pasta";
    public final static String AC_QUESO = "queso";
    public final static String AC_POSTRE = "postre";
    public final static String AC_COCTEL = "cocktel";
    private final static String AC_PDO_ES = "pdo_es";
    private final static String AC_PDO_IT = "pdo_it";
    /**
     * The value read under this key is passed to Aceite as the pdo_sl argument.
     */
    private final static String AC_PDO_SL = "pdo_gr";
    private final static String AC_MEZCLA = "best_mezcla";
    private final static String AC_VARIEDAD = "best_variedad";
    private final static String AC_SIQEV = "siqev";
    private final static String AC_CAAE = "caae";

    // Response
    private final String response;

    // Constructor
    public GetAceites(String response) {
        // The text is only stored here, so a bad response causes no error until getListado parses
        // it. getListado parses it again on every call.
        this.response = response;
    }

    //Methods
    public static String readFromFile(final String filename,
                                             final Context context){
        // Opens the asset "<filename>.json", so "catalog" opens "catalog.json". It sizes one
        // buffer from available() and fills it with a single read call.
        try {
            final InputStream inputStream =
                    context.getAssets().open(filename + ".json");
            final int size = inputStream.available();
            final byte[] buffer = new byte[size];
            // A read result of -1 means the stream was already at its end. The EOFException is an
            // IOException, so it is caught below and the method returns null. A zero-length buffer
            // makes read return 0, so an empty asset yields an empty string instead.
            if (inputStream.read(buffer) == -1) {
                throw new EOFException();
            }

            inputStream.close();
            // The bytes are decoded as UTF-8 whatever the device's default charset is.
            return new String(buffer, StandardCharsets.UTF_8);
        } catch (final IOException e) {
            e.printStackTrace();
            // Null is returned for a missing asset and for any read failure, so callers must check
            // for it before constructing GetAceites.
            return null;
        }
    }

    public static boolean existFile(String file, Context context) {
        String erg = "";
        try {
            InputStream inputStream = context.openFileInput(file + ".txt");

            if ( inputStream != null ) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String line = "";
                StringBuilder sb = new StringBuilder();
                while ( (line = bufferedReader.readLine()) != null ) {
                    sb.append(line);
                }

                inputStream.close();
                erg = sb.toString();

                try {
                    // The parsed array is discarded; only whether parsing succeeds matters. An
                    // empty file gives "", which throws here and falls through to false.
                    new JSONArray(erg);
                    return true;
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        catch (FileNotFoundException e) {
            // FileNotFoundException must be caught before IOException because it is a subclass of
            // it. Either way the failure is only logged and the method returns false.
            Log.e("login activity", "File not found: " + e.toString());
        } catch (IOException e) {
            Log.e("login activity", "Can not read file: " + e.toString());
        }
        return false;
    }

    public static void writeToFile(String file, String data, Context context) {
        try {
            String filename = file + ".txt";
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput(filename, Context.MODE_PRIVATE));
            try {
                outputStreamWriter.write(data);
            } finally {
                // Closing in finally releases the file even if write throws. Closing also flushes
                // the writer's buffer; without it, written text could be left unsaved.
                outputStreamWriter.close();
            }
        }
        catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }

    /**
     * Returns a new list with one Aceite per array element, in array order. A missing text field
     * becomes "" and a missing numeric field becomes 0. Any JSONException, such as top-level text
     * that is not an array or an element that is not an object, discards the whole list and
     * returns null.
     */
    public List<Aceite> getListado() {
        List<Aceite> items = new ArrayList<>();

        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                final String id = jsonToString(jsonObject, AC_ID);
                final String name = jsonToString(jsonObject, AC_NAME);
                final String subtitle = jsonToString(jsonObject, AC_SUBTITLE);
                final String pts = jsonToString(jsonObject, AC_PUNTOS);
                final String cataBoca = jsonToString(jsonObject, AC_BOCA);
                final String cataNariz = jsonToString(jsonObject, AC_NARIZ);
                final String descrip = jsonToString(jsonObject, AC_DESC);
                final String company = jsonToString(jsonObject, AC_COMPANY);
                final String country = jsonToString(jsonObject, AC_COUNTRY);
                final String provincia = jsonToString(jsonObject, AC_PROVINCIA);
                final String denorigen = jsonToString(jsonObject, AC_DEN_ORI);
                final String type = jsonToString(jsonObject, AC_TYPE);
                final String contener = jsonToString(jsonObject, AC_CONTAINER);
                final String vprod = jsonToString(jsonObject, AC_VPROD);
                final String recol = jsonToString(jsonObject, AC_RECOL);
                final String distinction = jsonToString(jsonObject, AC_DISTINCTION);
                final String almazara = jsonToString(jsonObject, AC_ALMAZARA);
                final String address = jsonToString(jsonObject, AC_ADDRESS);
                final String lat = jsonToString(jsonObject, AC_LAT);
                final String lng = jsonToString(jsonObject, AC_LNG);
                final String mail = jsonToString(jsonObject, AC_MAIL);
                final String tel = jsonToString(jsonObject, AC_TEL);
                final String web = jsonToString(jsonObject, AC_WEB);
                final int absoluto = jsonToInt(jsonObject, AC_ABSOLUTO);
                final int packaging = jsonToInt(jsonObject, AC_PACKAGING);
                final int top10 = jsonToInt(jsonObject, AC_TOP10);
                final int top100 = jsonToInt(jsonObject, AC_TOP100);
                final int ecoprod = jsonToInt(jsonObject, AC_ECOPROD);
                final int monovarietal = jsonToInt(jsonObject, AC_MONOVARIETAL);
                final int coupage = jsonToInt(jsonObject, AC_COUPAGE);
                final int f_verde = jsonToInt(jsonObject, AC_F_VERDE);
                final int f_maduro = jsonToInt(jsonObject, AC_F_MADURO);
                final int delpais = jsonToInt(jsonObject, AC_DELPAIS);
                final int temprana = jsonToInt(jsonObject, AC_TEMPRANA);
                final int paisaje = jsonToInt(jsonObject, AC_PAISAJE);
                final int eco = jsonToInt(jsonObject, AC_ECO);
                final int biodinamico = jsonToInt(jsonObject, AC_BIODINAMICO);
                final int tradicional = jsonToInt(jsonObject, AC_TRADICIONAL);
                final int intensiva = jsonToInt(jsonObject, AC_INTENSIVA);
                final int superintensiva = jsonToInt(jsonObject, AC_SUPERINTENSIVA);
                final int integrada = jsonToInt(jsonObject, AC_INTEGRADA);
                final int p_oro = jsonToInt(jsonObject, AC_ORO);
                final int p_plata = jsonToInt(jsonObject, AC_PLATA);
                final int p_bronce = jsonToInt(jsonObject, AC_BRONCE);
                final int kosher = jsonToInt(jsonObject, AC_KOSHER);
                final int halal = jsonToInt(jsonObject, AC_HALAL);
                final int oleoturismo = jsonToInt(jsonObject, AC_OLETURISMO);
                // The variable names match the key values: AC_PESCADO_B holds "w_fish" and
                // AC_PESCADO_A holds "b_fish".
                final int w_fish = jsonToInt(jsonObject, AC_PESCADO_B);
                final int b_fish = jsonToInt(jsonObject, AC_PESCADO_A);
                final int carnes = jsonToInt(jsonObject, AC_CARNES);
                final int aves = jsonToInt(jsonObject, AC_AVES);
                final int salad = jsonToInt(jsonObject, AC_SALAD);
                final int verdura = jsonToInt(jsonObject, AC_VERDURA);
                final int pan = jsonToInt(jsonObject, AC_PAN);
                final int pasta = jsonToInt(jsonObject, AC_PASTA);
                final int queso = jsonToInt(jsonObject, AC_QUESO);
                final int postre = jsonToInt(jsonObject, AC_POSTRE);
                final int cocktel = jsonToInt(jsonObject, AC_COCTEL);
                final int pdo_es = jsonToInt(jsonObject, AC_PDO_ES);
                final int pdo_it = jsonToInt(jsonObject, AC_PDO_IT);
                final int pdo_sl = jsonToInt(jsonObject, AC_PDO_SL);
                final int bestVariedad = jsonToInt(jsonObject, AC_VARIEDAD);
                final int siqev = jsonToInt(jsonObject, AC_SIQEV);
                final int caae = jsonToInt(jsonObject, AC_CAAE);
                final int bestMezcla = jsonToInt(jsonObject, AC_MEZCLA);
                // All three image strings end with the element's id. For id "12", imgUrl is
                // URL_IMAGEN + AC_IMAGE_NAME + "12" + AC_IMAGE_JPG, and img is the same path
                // without the base URL. A missing id gives "", leaving the id part empty.
                final String imgUrl = Constants.URL_IMAGEN + Constants.AC_IMAGE_NAME + id + Constants.AC_IMAGE_JPG;
                final String thumbnailUrl = Constants.URL_IMAGEN_THUMB + Constants.AC_THUMB_NAME + id + Constants.AC_IMAGE_JPG;
                final String img = Constants.AC_IMAGE_NAME + id + Constants.AC_IMAGE_JPG;

                // The arguments must follow the Aceite constructor's parameter order, not the
                // order they were read in. imgUrl sits after recol, bestMezcla comes before
                // bestVariedad, and thumbnailUrl and img come last. Because most arguments share a
                // type, a swapped pair would still compile.
                final Aceite aceite = new Aceite(id, name, subtitle, pts, cataBoca, cataNariz,
                        descrip, company, country, provincia, denorigen, type, contener, vprod, recol,
                        imgUrl, distinction, almazara, address, lat, lng, mail, tel, web, absoluto,
                        packaging, top10, top100, ecoprod, monovarietal, coupage, f_verde, f_maduro,
                        delpais, temprana, paisaje, eco, biodinamico, tradicional, intensiva,
                        superintensiva, integrada, p_oro, p_plata, p_bronce, kosher, halal, oleoturismo,
                        w_fish, b_fish, carnes, aves, salad, verdura, pan, pasta, queso, postre, cocktel,
                        pdo_es, pdo_it, pdo_sl, bestMezcla, bestVariedad, siqev, caae, thumbnailUrl, img);
                items.add(aceite);
            }
            // An empty array yields an empty list. Null is returned only when parsing fails.
            return items;
        } catch (final JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /*
    metodo para convertir el texto HTML a formato Unicode
     */
    public static Spanned convertHMTLChar(String html){
        Spanned result;
        if (Build.VERSION.SDK_INT >= 24) {
            // FROM_HTML_MODE_LEGACY is the behaviour that was used for versions below android N
            // we are using this flag to give a consistent behaviour
            result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            // The one-argument fromHtml is used here because the flag overload exists only from
            // API level 24.
            result = Html.fromHtml(html);
        }
        return result;
    }

    /**
     * Returns "" when the key is absent or getString fails. Otherwise it returns the value as text
     * with Windows line breaks rewritten.
     */
    private String jsonToString(final JSONObject jsonObject, final String str) {
        String s = "";
        try {
            if(jsonObject.has(str)) {
                s = jsonObject.getString(str);
            }
            else{
                return s;
            }
            // For description and tasting text, each CRLF becomes a blank line, so "a\r\nb"
            // becomes "a\n\nb". Other fields drop CRLF entirely, so the same value becomes "ab".
            // Lone "\n" characters are left unchanged.
            if(str.equals(AC_DESC) || str.equals(AC_BOCA) || str.equals(AC_NARIZ)){
                return s.replace("\r\n", "\n\n");
            }
            else {
                return s.replace("\r\n", "");
            }
        } catch (final JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Reads the value as text and parses it, so both 5 and "5" in the JSON give 5. An absent key
     * gives 0.
     */
    private int jsonToInt(final JSONObject jsonObject, final String str) {
        int s = 0;
        try {
            if(jsonObject.has(str)) {
                String aux = jsonObject.getString(str);
                // getString renders a JSON null as the text "null". This check returns 0 for it
                // instead of passing it to Integer.parseInt.
                if (aux.equals("null")) {
                    return s;
                }
                else s = Integer.parseInt(jsonObject.getString(str));
            }
            else{
                return s;
            }
            return s;
        } catch (final JSONException e) {
            e.printStackTrace();
            // A JSONException from getString also yields 0, the same as an absent key.
            return s;
        }
    }
}
