/*
 * Shows the packaging detail of one oil, which arrives as a Parcelable under key "objeto" inside
 * the Bundle extra "extra". onCreate sets up the toolbar and share button first. Only when that
 * object is present does it store it in aceite and fill the header, image, award, contact, bottom
 * bar and description, all of which read that field. The language field is set in
 * attachBaseContext and again in onCreate, and it drives both the menu title and the language
 * toggle. Home, top, favourites and the language toggle all finish this screen and bring Main
 * forward with a "navigate" extra and FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.elnozo.evooleum2021.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnozo.evooleum2021.Leyenda;
import com.elnozo.evooleum2021.R;
import com.elnozo.evooleum2021.database.Aceite;
import com.elnozo.evooleum2021.database.GetAceites;
import com.elnozo.evooleum2021.utils.Constants;
import com.elnozo.evooleum2021.utils.LocaleHelper;
import com.elnozo.evooleum2021.widget.PackImageView;

import java.util.Locale;
import java.util.Set;

public class AceitePackaging extends AppCompatActivity {

    /**
     * Assigned only when the intent carries "objeto"; until then it is null, which is why every
     * set* call sits inside that check.
     */
    private Aceite aceite;

    /**
     * Language code such as "es"; any value other than "es" is treated as English by the menu
     * title and the toggle.
     */
    private String language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aceite_packaging);

        // Reads back the default locale that attachBaseContext set from the stored language, so
        // both normally agree.
        language = Locale.getDefault().getLanguage();
        LocaleHelper.onCreate(getApplicationContext(), language);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ImageView img_onda = toolbar.findViewById(R.id.evooleum);
        img_onda.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);

        // getSupportActionBar can return null, so the back indicator is only installed when an
        // action bar exists.
        if(getSupportActionBar() != null){
            Drawable back = ResourcesCompat.getDrawable(getResources(),R.drawable.ic_back, null);
            getSupportActionBar().setHomeAsUpIndicator(back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        ImageView compartir = findViewById(R.id.ac_compartir);
        compartir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareBody = getString(R.string.share_text);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share)));
            }
        });

        Intent intent = getIntent();
        Bundle data = intent.getBundleExtra("extra");

        // Without the bundle or its "objeto" key, the layout keeps its defaults and the bottom-bar
        // buttons get no listeners, because setBotonera runs only here.
        if(data != null){

            if(data.containsKey("objeto")){
                aceite = data.getParcelable("objeto");
                // Each call below reads aceite, so they must follow this assignment; their
                // relative order does not matter because each fills separate views.
                setCabecera();
                setImagen();
                setPremio();
                setContacto();
                setBotonera();
                setDescripcion();
            }
        }


    }

    private void setDescripcion() {
        TextView desc = findViewById(R.id.tab_desc);
        desc.setText(GetAceites.convertHMTLChar(aceite.getDesc()));
    }

    private void setImagen() {
        ImageLoader imageLoader =  ImageLoader.getInstance();
        // The image file name is appended to the base packaging URL; a tap opens the same file
        // under the zoom base URL in AceiteImagen.
        String url = Constants.URL_PACKAGING+aceite.getSoloimagen();
        PackImageView imageView = findViewById(R.id.ac_imagen);
        imageLoader.displayImage(url,imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AceitePackaging.this,AceiteImagen.class);
                intent.putExtra("imagen",Constants.URL_PACKAGING_ZOOM+aceite.getSoloimagen());
                intent.putExtra("aceite",true);
                startActivity(intent);
            }
        });

    }

    /**
     * The three checks run bronze, silver, gold, so the highest positive medal wins: with bronce 1
     * and oro 2 the gold icon is shown. When all are zero the view keeps its layout image.
     */
    private void setPremio() {
        ImageView imagen = findViewById(R.id.ac_oro);

        if(aceite.getBronce() > 0){
            imagen.setImageResource(R.drawable.ic_bronce);
        }
        if(aceite.getPlata() > 0){
            imagen.setImageResource(R.drawable.ic_plata);
        }
        if(aceite.getOro() > 0){
            imagen.setImageResource(R.drawable.ic_oro);
        }


        TextView premios = findViewById(R.id.ac_premios);
        // An empty distinction hides the text view. getDistinction must not return null, or
        // isEmpty throws.
        if(aceite.getDistinction().isEmpty()){
            premios.setVisibility(View.GONE);
        }else {
            premios.setText(GetAceites.convertHMTLChar(aceite.getDistinction()));
            // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX and
            // is not scaled again.
            premios.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_size));
            premios.setTextColor(ContextCompat.getColor(this,R.color.image_title));
        }

    }

    private void setCabecera() {
        TextView nombre = findViewById(R.id.ac_titulo);
        TextView variedad = findViewById(R.id.ac_subtitulo);

        nombre.setText(GetAceites.convertHMTLChar(aceite.getName()));
        variedad.setText(GetAceites.convertHMTLChar(aceite.getSubtitle()));
    }

    private void setContacto() {

        TextView almazara = findViewById(R.id.ac_almazara);
        TextView direccion = findViewById(R.id.ac_direccion);
        TextView telefono = findViewById(R.id.ac_telefono);
        TextView mail = findViewById(R.id.ac_correo);
        TextView web = findViewById(R.id.ac_web);

        almazara.setText(GetAceites.convertHMTLChar(aceite.getAlmazara()));
        direccion.setText(GetAceites.convertHMTLChar(aceite.getAddress()));
        // The phone number is inserted into the ac_tlfn string template instead of being shown
        // raw.
        telefono.setText(String.format(getString(R.string.ac_tlfn),aceite.getTel()));
        mail.setText(aceite.getMail());
        web.setText(aceite.getWeb());

        web.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String url= aceite.getWeb();
                String target;

                // prefix used to detect an existing scheme; shorter addresses have none
                String start7 = url.length() >= 7 ? url.substring(0, 7) : url;

                if(start7.equals("http://") || start7.equals("https:/")){
                    target = url ;
                }else {
                    target = "http://"+url;
                }

                Intent mIntent = new Intent(Intent.ACTION_VIEW);
                mIntent.setData(Uri.parse(target));
                startActivity(mIntent);

            }
        });

    }




    /**
     * Wires the four bottom-bar buttons. Home calls restartActivity, top asks Main for nav_top,
     * legend opens the popup, and favourites navigates only when a saved set exists.
     */
    private void setBotonera(){

        ImageView home = findViewById(R.id.bot_home);
        ImageView fav = findViewById(R.id.bot_fav);
        ImageView leyenda = findViewById(R.id.bot_leyenda);
        ImageView top = findViewById(R.id.bot_top);

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                restartActivity();
            }
        });

        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AceitePackaging.this,Main.class);
                intent.putExtra("navigate",R.id.nav_top);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Closes this screen before starting Main. CLEAR_TOP removes any activities above
                // an existing Main in the task.
                finish();
                startActivity(intent);
            }
        });


        leyenda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lanzarLeyenda();
            }
        });

        fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences preferences = getSharedPreferences("favorite", Context.MODE_PRIVATE);
                // The set lives in the "favorite" preferences file under the same key, and it is
                // null until something has been saved there.
                Set<String> set = preferences.getStringSet("favorite",null);

                // A null or empty set only shows a toast, so Main is never opened on an empty
                // favourites list.
                if(set != null && !set.isEmpty()){
                    Intent intent = new Intent(AceitePackaging.this,Main.class);
                    intent.putExtra("navigate",R.id.ac_fav);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    finish();
                    startActivity(intent);
                }else {
                    Toast.makeText(AceitePackaging.this,getString(R.string.no_favoritos),Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    public void lanzarLeyenda() {
        LayoutInflater inflator = LayoutInflater.from(this);
        // A throwaway LinearLayout supplies layout params for inflation without attaching the view
        // (attachToRoot is false). Leyenda then wraps the view in a PopupWindow, which is shown
        // centred.
        View contenido = inflator.inflate(R.layout.leyenda, new LinearLayout(AceitePackaging.this), false);

        Leyenda leyenda  = new Leyenda(AceitePackaging.this);
        PopupWindow pw = leyenda.showPopUp(contenido);
        pw.showAtLocation(contenido, Gravity.CENTER,0,0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        MenuItem lang = menu.findItem(R.id.action_language);
        updateMenuTitles(lang);
        return true;
    }

    private void updateMenuTitles(MenuItem lang) {
        if (language.equals("es")) {
            lang.setTitle(getString(R.string.es));
        } else {
            lang.setTitle(getString(R.string.en));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // Any exception from these branches is logged and swallowed, and control then falls
            // through to the superclass.
            switch (item.getItemId()) {
                case android.R.id.home:
                    // Finishes the screen, then breaks to the superclass call instead of returning
                    // true.
                    finish();
                    break;

                case R.id.action_language:
                    // Flips between the two supported languages; any current language other than
                    // "es" switches to Spanish.
                    if (language.equals("es")) {
                        LocaleHelper.setLocale(this, "en");
                    } else {
                        LocaleHelper.setLocale(this, "es");
                    }
                    //reload content in the new language
                    language = Locale.getDefault().getLanguage();
                    restartActivity();
                    return false;

                case R.id.action_search:
                    startActivity(new Intent(AceitePackaging.this, Buscar.class));
                    return false;
            }
        } catch (Exception e) {
            if (e.getMessage() != null) {
                Log.e("HomeButton ", e.getMessage());
            }
            e.printStackTrace();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends Main a "navigate" value of -1, used by the home button and after a language change.
     */
    private void restartActivity() {
        Intent intent = new Intent(AceitePackaging.this, Main.class);
        intent.putExtra("navigate", -1);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finish();
        startActivity(intent);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The stored language is applied here, before resources are resolved;
        // applyOverrideConfiguration has to be called at this stage, before the activity first
        // uses its resources.
        language = LocaleHelper.getLanguage(base);
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.setLocale(locale);
        applyOverrideConfiguration(configuration);
    }
}
