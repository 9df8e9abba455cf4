package com.elnozo.evooleum2021.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.elnozo.evooleum2021.AppController;
import com.elnozo.evooleum2021.R;
import com.elnozo.evooleum2021.database.Aceite;
import com.elnozo.evooleum2021.database.GetAceites;
import com.elnozo.evooleum2021.utils.LocaleHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * <p>
 * Buscar.java
 *
 * <p> Actividad para buscar el aceite de oliva que se desee
 * de los 100 mejores del mundo. Los filtros aplicados
 * son: nombre del aceite, rango de puntos, país, varios tipos de marimaje,
 * plantación, cultivo y variedad. Los criterios se cumplen escrupulosamente
 * entrando en una lista con el top 100 de aceites y aplicando las condiciones
 * necesarias. Una vez aplicada, puede haber uno o varios resultados para mostrar
 * o ninguno lo cual lanzará una alerta de que no existe.
 *
 */

public class Buscar extends AppCompatActivity {

    private CrystalRangeSeekbar rangeSeekBar;
    private TextView tvMin, tvMax;
    private static final int minimo= 87;
    private static final int maximo= 96;
    private boolean bTra=false, bInt=false, bSup=false, bEco=false, bBio=false, bInteg=false;

    // Características checkboxes

    private CheckBox pescadoA, pescadoB, carnes, aves, ensaladas, verduras,
            panes, pastas, quesos, postres, cocteles;

    // Varias, plantación, cultivo y botones
    private RadioGroup paises1, paises2, paises3, plantacion, cultivo;
    private Button buscar, limpiar;
    private ImageView close;

    // EditTexts
    private EditText busqueda;

    // CheckBoxes variedades

    private CheckBox arbosana, arbequina, blanqueta, buza, chetoui,
            cobrancosa, coratina, cornicabra, empeltre, frantoio, galega, grossal,
            hojiblanca, itrana, koroneiki, lecciana, leccino, manzanilla, moraiolo,
            oliana, pendolino, picholine, picual, picuda, royal, sikitita;


    // Idioma actual
    private String language;

    // Static-Block para activar VectorDrawable de iconos vectoriales

    static {
        // This lets AppCompat inflate vector drawables from resources, such as the icons used in
        // this layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Prepara el XML de la app y todas las funciones y condiciones necesarias
     * @param savedInstanceState No nulo si la actividad se ha recreado a partir de un estado almacenado anteriormente.
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call, otherwise every lookup returns
        // null.
        setContentView(R.layout.app_bar_buscar);

        // Idioma actual
        language = Locale.getDefault().getLanguage();
        LocaleHelper.onCreate(getApplicationContext(), language);

        // Barra puntuación y edittext y diversos
        rangeSeekBar = findViewById(R.id.rangeSeekbar);
        busqueda = findViewById(R.id.busqueda);
        close = findViewById(R.id.close);

        // Grupos de paises
        paises1 = findViewById(R.id.radioGroup1);
        paises2 = findViewById(R.id.radioGroup2);
        paises3 = findViewById(R.id.radioGroup3);

        // Checkboxes características
        pescadoB= findViewById(R.id.checkPescadoB);
        pescadoA = findViewById(R.id.checkPescadoA);
        carnes = findViewById(R.id.checkCarnes);
        aves = findViewById(R.id.checkAves);
        ensaladas = findViewById(R.id.checkEnsaladas);
        verduras = findViewById(R.id.checkVerduras);
        panes = findViewById(R.id.checkPanes);
        pastas = findViewById(R.id.checkPastas);
        quesos = findViewById(R.id.checkQuesos);
        postres = findViewById(R.id.checkPostres);
        cocteles = findViewById(R.id.checkCocteles);

        // Plantación, cultivo, buscar y limpiar
        plantacion = findViewById(R.id.radioPlantacion);
        cultivo = findViewById(R.id.radioCultivo);
        buscar = findViewById(R.id.buscar);
        limpiar = findViewById(R.id.limpiar);

        // Variedades checkboxes
        arbosana = findViewById(R.id.arbosana);
        arbequina = findViewById(R.id.arbequina);
        blanqueta = findViewById(R.id.blanqueta);
        buza = findViewById(R.id.buza);
        chetoui = findViewById(R.id.chetoui);
        cobrancosa = findViewById(R.id.cobrancosa);
        coratina = findViewById(R.id.coratina);
        cornicabra = findViewById(R.id.cornicabra);
        empeltre  = findViewById(R.id.empeltre);
        frantoio = findViewById(R.id.frantoio);
        galega = findViewById(R.id.galega);
        grossal = findViewById(R.id.grossal);
        hojiblanca = findViewById(R.id.hojiblanca);
        itrana = findViewById(R.id.itrana);
        koroneiki = findViewById(R.id.koroneiki);
        lecciana = findViewById(R.id.lecciana);
        leccino = findViewById(R.id.leccino);
        manzanilla = findViewById(R.id.manzanilla);
        moraiolo = findViewById(R.id.moraiolo);
        oliana = findViewById(R.id.oliana);
        pendolino = findViewById(R.id.pendolino);
        picholine = findViewById(R.id.picholine);
        picual = findViewById(R.id.picual);
        picuda  = findViewById(R.id.picuda);
        royal = findViewById(R.id.royal);
        sikitita = findViewById(R.id.sikitita);

        // Paso 1: Limpia los datos de los grupos de botones por si se recupera de fondo la actividad
        paises1.clearCheck(); paises2.clearCheck(); paises3.clearCheck();
        plantacion.clearCheck(); cultivo.clearCheck();

        // Paso 2: Asigna a la lista de grupos de botones el MutuallyExclusiveGroup para evitar
        // que la función categoria de países no se solape.
        paises1.setOnCheckedChangeListener(rglistener1);
        paises2.setOnCheckedChangeListener(rglistener2);
        paises3.setOnCheckedChangeListener(rglistener3);

        // Paso 3: Se limpia el filtro de búsqueda en blanco y se hace búsqueda tras selección de criterios
        limpiarFiltro(); hazBusqueda(); closeActivity();
        // The labels are looked up before the first range change can fire the listener below,
        // which writes into them.
        tvMin = findViewById(R.id.minimo); tvMax = findViewById(R.id.maximo);

        // La barra se ajusta a los mínimos y máximos establecidos
        rangeSeekBar.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
            @Override
            public void valueChanged(Number minValue, Number maxValue) {
                // The labels show the bar's current selected bounds each time either thumb moves.
                tvMin.setText(String.valueOf(minValue));
                tvMax.setText(String.valueOf(maxValue));
            }
        });

        // Se permite desmarcar los radiobuttons de plantación y cultivo
        radioSelectOnClick();
    }

    /**
     * Permite desmarcar los radiobuttons de plantación y cultivo pulsándolos de nuevo
     */

    private void radioSelectOnClick(){

        RadioButton rTradicional = findViewById(R.id.radioTradicional);
        RadioButton rIntensiva = findViewById(R.id.radioIntensiva);
        RadioButton rSuper = findViewById(R.id.radioSuperintensiva);
        RadioButton rEco = findViewById(R.id.radioEcologico);
        RadioButton rBio = findViewById(R.id.radioBiodinamico);
        RadioButton rInteg = findViewById(R.id.radioIntegrada);

        rTradicional.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (rTradicional.isChecked()){
                   // onClick runs after the RadioButton has already checked itself, so isChecked()
                   // is always true here. The flag tells a first click, which selects the button,
                   // from a second click on the same button, which clears the whole group.
                   if (!bTra) {
                       rTradicional.setChecked(true);
                       rIntensiva.setChecked(false);
                       rSuper.setChecked(false);
                       // Only the flags of this plantation group are reset, so the next click on
                       // another plantation button counts as a first click.
                       bTra = true; bSup=false; bInt=false;
                   }else{
                       bTra=false;
                       plantacion.clearCheck();
                   }
                }
            }
        });

        rIntensiva.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (rIntensiva.isChecked()){
                    if (!bInt) {
                        rIntensiva.setChecked(true);
                        rTradicional.setChecked(false);
                        rSuper.setChecked(false);
                        bTra = false; bSup=false; bInt=true;
                    }else{
                        bInt=false;
                        plantacion.clearCheck();
                    }
                }
            }
        });

        rSuper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (rSuper.isChecked()){
                    if (!bSup) {
                        rTradicional.setChecked(false);
                        rIntensiva.setChecked(false);
                        rSuper.setChecked(true);
                        bTra = false; bSup=true; bInt=false;
                    }else{
                        bSup=false;
                        plantacion.clearCheck();
                    }
                }
            }
        });

        rEco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (rEco.isChecked()){
                    if (!bEco) {
                        rEco.setChecked(true);
                        rBio.setChecked(false);
                        rInteg.setChecked(false);
                        // Same first/second click toggle as for plantation, applied to the
                        // cultivation group and its three flags.
                        bEco = true; bInteg=false; bBio=false;
                    }else{
                        bEco=false;
                        cultivo.clearCheck();
                    }
                }
            }
        });

        rBio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (rBio.isChecked()){
                    if (!bBio) {
                        rBio.setChecked(true);
                        rEco.setChecked(false);
                        rInteg.setChecked(false);
                        bEco = false; bInteg=false; bBio=true;
                    }else{
                        bBio=false;
                        cultivo.clearCheck();
                    }
                }
            }
        });

        rInteg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (rInteg.isChecked()){
                    if (!bInteg) {
                        rEco.setChecked(false);
                        rBio.setChecked(false);
                        rInteg.setChecked(true);
                        bEco = false; bInteg=true; bBio=false;
                    }else{
                        bInteg=false;
                        cultivo.clearCheck();
                    }
                }
            }
        });
    }

    /**
     * Verifica si la búsqueda contiene el string obtenido de la caja de búsqueda
     * @param text Nombre del aceite
     * @param searchText Texto introducido en la caja de búsqueda
     * @return true si el string coincide
     */

    private boolean containsText(String text, String searchText) {
        // An empty search box matches every oil. Otherwise the match is a case-insensitive
        // substring match, so "pic" matches any name containing those letters.
        return searchText.isEmpty() || text.toLowerCase().contains(searchText.toLowerCase());
    }

    /**
     * Verifica el rango de puntos para cumplir la condición. Puede tomar el mínimo o el máximo seleccionado.
     * Si coinciden todos los mínimos y máximos directamente devuelve true para evitar comprobaciones posteriores
     * e incluir todos los aceites. De lo contrario comprueba los puntos del registro con el mínimo y máximo obtenido
     * @param puntos Puntuación del aceite
     */

    private boolean checkPuntos(int puntos){

        int maxRango = rangeSeekBar.getSelectedMaxValue().intValue();
        int minRango = rangeSeekBar.getSelectedMinValue().intValue();

        // && binds tighter than ||, so an untouched range (87 to 96) accepts every oil, even one
        // scored outside those bounds. Otherwise both ends are inclusive: with 90 to 93 selected,
        // 90 and 93 pass and 94 fails.
        return minimo == minRango && maxRango == maximo || (puntos >= minRango && puntos <= maxRango);
    }

    /**
     * Coincide el país seleccionado del radiogroup
     * @param country Id del país seleccionado en los radiogroups, o -1 si no hay ninguno.
     * @param usCountry País del aceite
     */

    private boolean checkCountry(int country, String usCountry){

        String myCountry = "";
        // Only "es" selects Spanish names. Every other language compares against the English
        // names, which must match the country text of the list read for that language.
        boolean isSpanish = language.equals("es");

        // The switch runs before the -1 check, so with no country selected myCountry stays empty
        // and the method still returns true. Any id not listed here returns false.
        switch (country) {
            case R.id.radioEspana:
                myCountry = isSpanish ? "ESPAÑA" : "SPAIN"; break;
            case R.id.radioItalia:
                myCountry = isSpanish ? "ITALIA" : "ITALY"; break;
            case R.id.radioGrecia:
                myCountry = isSpanish ? "GRECIA" : "GREECE"; break;
            case R.id.radioCroacia:
                myCountry = isSpanish ? "CROACIA" : "CROATIA";break;
            case R.id.radioPortugal:
                myCountry = "PORTUGAL"; break;
            case R.id.radioIsrael:
                myCountry = "ISRAEL"; break;
            case R.id.radioChina:
                myCountry = "CHINA"; break;
            case R.id.radioTurquia:
                myCountry = isSpanish ? "TURQUÍA" : "TURKEY"; break;
            case R.id.radioTunez:
                myCountry = isSpanish ? "TÚNEZ" : "TUNISIA"; break;
        }
        if (country == -1){
            return true;
        }
        if (myCountry.isEmpty()){
            return false;
        }
        myCountry = myCountry.trim();
        usCountry = usCountry.trim();

        // The match is exact and case-sensitive after trimming both sides, so the file must hold
        // country names in upper case with the same accents, such as "ESPAÑA" or "TÚNEZ".
        return myCountry.equals(usCountry);
    }

    /**
     * Función que verifica si está marcado el checkbox y aplica el filtro.
     * @param check Checkbox del filtro
     * @param usVaridad Variedades del aceite proveniente de la BBDD
     * @param inputVaridad Variedad a buscar
     */

    private boolean checkVaridad(CheckBox check, String usVaridad, String inputVaridad){
        usVaridad = usVaridad.toLowerCase();
        inputVaridad= inputVaridad.toLowerCase();

        // An unticked variety never filters. A ticked one needs its text to appear as a substring
        // of the oil's variety field, ignoring case.
        return !check.isChecked() || usVaridad.contains(inputVaridad);
    }

    /**
     * Método principal de búsqueda de aceites
     */

    private void hazBusqueda(){
        buscar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The file name depends on the current language, for example "top100_es". A
                // missing or empty file ends the search without any message.
                String listaTop = GetAceites.readFromFile("top100_"+ language, Buscar.this);

                if (listaTop != null && !listaTop.isEmpty()) {
                    GetAceites json = new GetAceites(listaTop);
                    List<Aceite> myListado = json.getListado();

                    // Carga los registros en la app si hay al menos un contenido
                    if (myListado != null) {
                        // The parsed list must hold at least 100 entries, otherwise subList throws
                        // IndexOutOfBoundsException. Only the first 100 records are ever filtered.
                        List<Aceite> newListado = myListado.subList(0, 100);
                        List<Aceite> outListado = new ArrayList<>();
                        // These locals shadow the checkbox and EditText fields of the same names,
                        // so inside the loop the widgets must be reached through Buscar.this.
                        boolean filtroBusqueda, filtroPuntos, filtroCountry, filtroPescadoB, filtroPescadoA,
                                filtroCarnes, filtroAves, filtroEnsaladas,filtroVerduras,
                                filtroPanes, filtroPastas, filtroQuesos, filtroPostres,
                                filtroCocteles, filtroPlantacion, filtroCultivo,
                                // Todas las variedades
                                arbequina, arbosana, blanqueta, buza, chetoui, cobrancosa,
                                coratina, cornicabra, empeltre, frantoio, galega, grossal,
                                hojiblanca, itrana, koroneiki, lecciana, leccino, manzanilla, moraiolo,
                                oliana, pendolino, picholine, picual, picuda, royal, sikitita;

                        // Recorre el listado y va comprobando las condiciones
                        for (Aceite busqueda : newListado) {

                            // The loop variable busqueda is an Aceite and hides the EditText
                            // field, which is why the search box is read as Buscar.this.busqueda.
                            filtroBusqueda = containsText(busqueda.getName(), Buscar.this.busqueda.getText().toString());
                            // getPoints() must hold a plain integer string, otherwise
                            // Integer.parseInt throws NumberFormatException and the whole search
                            // stops.
                            filtroPuntos = checkPuntos(Integer.parseInt(busqueda.getPoints()));

                            // Cada país al cleccionar uno, limpia el resto, por tanto SID es el
                            // que tiene el seleccionado para buscar
                            int rId1 = paises1.getCheckedRadioButtonId();
                            int rId2 = paises2.getCheckedRadioButtonId();
                            int rId3 = paises3.getCheckedRadioButtonId();
                            int rSID;

                            // rSID contiene el país seleccionado que se quiere buscar

                            if (rId1 == -1){
                                if (rId2 != -1){
                                    rSID = rId2;
                                }else{
                                    if (rId3 != -1){
                                        rSID = rId3;
                                    }else{
                                        rSID = -1;
                                    }
                                }
                            }else{
                                rSID = rId1;
                            }

                            filtroCountry = checkCountry(rSID, busqueda.getCountry());

                            // Maridajes
                            filtroPescadoB = checkMaridaje(translateBool(pescadoB.isChecked()), busqueda.getP_blanco());
                            filtroPescadoA = checkMaridaje(translateBool(pescadoA.isChecked()), busqueda.getP_azul());
                            filtroCarnes = checkMaridaje(translateBool(carnes.isChecked()), busqueda.getCarnes());
                            filtroAves = checkMaridaje(translateBool(aves.isChecked()), busqueda.getAves());
                            filtroEnsaladas = checkMaridaje(translateBool(ensaladas.isChecked()), busqueda.getEnsaladas());
                            filtroVerduras = checkMaridaje(translateBool(verduras.isChecked()), busqueda.getVerduras());
                            filtroPanes = checkMaridaje(translateBool(panes.isChecked()), busqueda.getPan());
                            filtroPastas = checkMaridaje(translateBool(pastas.isChecked()), busqueda.getPasta());
                            filtroQuesos = checkMaridaje(translateBool(quesos.isChecked()), busqueda.getQueso());
                            filtroPostres = checkMaridaje(translateBool(postres.isChecked()), busqueda.getPostre());
                            filtroCocteles = checkMaridaje(translateBool(cocteles.isChecked()), busqueda.getCoctel());
                            filtroPlantacion = checkPlantation(plantacion.getCheckedRadioButtonId(), busqueda.getTradicional(), busqueda.getIntensiva(), busqueda.getSuperintensiva());
                            filtroCultivo = checkCultivo(cultivo.getCheckedRadioButtonId(), busqueda.getEco(), busqueda.getBiodinamico(), busqueda.getIntegrada());

                            // Todos los checkboxes de las variedades
                            arbequina = checkVaridad(Buscar.this.arbequina, busqueda.getType(), getString(R.string.arbequina));
                            arbosana = checkVaridad(Buscar.this.arbosana, busqueda.getType(), getString(R.string.arbosana));
                            blanqueta = checkVaridad(Buscar.this.blanqueta, busqueda.getType(), getString(R.string.blanqueta));
                            // Buza, manzanilla and royal use literal strings rather than string
                            // resources, so they match the same text whatever the language.
                            buza = checkVaridad(Buscar.this.buza, busqueda.getType(), "bu");
                            chetoui = checkVaridad(Buscar.this.chetoui, busqueda.getType(), getString(R.string.chetoui));
                            cobrancosa = checkVaridad(Buscar.this.cobrancosa, busqueda.getType(), getString(R.string.cobrancosa));
                            coratina = checkVaridad(Buscar.this.coratina, busqueda.getType(), getString(R.string.coratina));
                            cornicabra = checkVaridad(Buscar.this.cornicabra, busqueda.getType(), getString(R.string.cornicabra));
                            empeltre = checkVaridad(Buscar.this.empeltre, busqueda.getType(), getString(R.string.empeltre));
                            frantoio = checkVaridad(Buscar.this.frantoio, busqueda.getType(), getString(R.string.frantoio));
                            galega = checkVaridad(Buscar.this.galega, busqueda.getType(), getString(R.string.galega));
                            grossal = checkVaridad(Buscar.this.grossal, busqueda.getType(), getString(R.string.grossal));
                            hojiblanca = checkVaridad(Buscar.this.hojiblanca, busqueda.getType(), getString(R.string.hojiblanca));
                            itrana = checkVaridad(Buscar.this.itrana, busqueda.getType(), getString(R.string.itrana));
                            koroneiki = checkVaridad(Buscar.this.koroneiki, busqueda.getType(), getString(R.string.koroneiki));
                            leccino = checkVaridad(Buscar.this.leccino, busqueda.getType(), getString(R.string.leccino));
                            lecciana = checkVaridad(Buscar.this.lecciana, busqueda.getType(), getString(R.string.lecciana));
                            manzanilla = checkVaridad(Buscar.this.manzanilla, busqueda.getType(), "manzanilla");
                            moraiolo = checkVaridad(Buscar.this.moraiolo, busqueda.getType(), getString(R.string.moraiolo));
                            oliana = checkVaridad(Buscar.this.oliana, busqueda.getType(), getString(R.string.oliana));
                            pendolino = checkVaridad(Buscar.this.pendolino, busqueda.getType(), getString(R.string.pendolino));
                            picholine = checkVaridad(Buscar.this.picholine, busqueda.getType(), getString(R.string.picholine));
                            picual = checkVaridad(Buscar.this.picual, busqueda.getType(), getString(R.string.picual));
                            picuda = checkVaridad(Buscar.this.picuda, busqueda.getType(), getString(R.string.picuda));
                            royal = checkVaridad(Buscar.this.royal, busqueda.getType(), "royal");
                            sikitita = checkVaridad(Buscar.this.sikitita, busqueda.getType(), getString(R.string.sikitita));



                            // Si todos los criterios resultan afirmativos entonces se añade a la lista de resultados


                            if (filtroBusqueda && filtroCountry && filtroPescadoB && filtroPescadoA && 
                                    filtroCarnes && filtroAves && filtroEnsaladas && filtroVerduras && 
                                    filtroPanes && filtroPastas && filtroQuesos && filtroPostres && 
                                    filtroCocteles && filtroPlantacion && filtroCultivo && filtroPuntos &&
                                    // Varidades
                                    arbequina && arbosana && blanqueta && chetoui && cobrancosa &&
                                    coratina && cornicabra && frantoio && galega && koroneiki && leccino && itrana &&
                                    hojiblanca && manzanilla && picual && picuda && royal &&
                                    buza && empeltre && grossal && moraiolo && lecciana &&
                                    pendolino && oliana && picholine && sikitita){

                                outListado.add(busqueda);
                            }
                        }

                        // An empty result shows a toast and stays on this screen. Otherwise the
                        // results screen opens.
                        if (outListado.isEmpty()) {
                            showMsg();
                        } else {
                            Intent intent = new Intent(Buscar.this, BuscarResult.class);
                            ((AppController) Buscar.this.getApplicationContext()).setLista(outListado);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    /**
     * Muestra un mensaje si no existe alguno aceite con las búsquedas realizadas
     */

    private void showMsg(){
        Toast.makeText(this, getString(R.string.buscar_mensaje), Toast.LENGTH_SHORT).show();
    }

    /**
     * Limpia todos los filtros
     */

    private void limpiarFiltro(){
        limpiar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset to minimo and maximo, which checkPuntos treats as "no score filter".
                rangeSeekBar.setMaxValue(maximo).setMinValue(minimo).apply();
                bTra = bInt = bSup = bEco = bBio = bInteg = false;
                busqueda.setText(""); busqueda.clearFocus();
                paises1.clearCheck(); paises2.clearCheck(); paises3.clearCheck();
                pescadoA.setChecked(false); pescadoB.setChecked(false); carnes.setChecked(false);
                aves.setChecked(false); ensaladas.setChecked(false); verduras.setChecked(false);
                panes.setChecked(false); pastas.setChecked(false); quesos.setChecked(false);
                postres.setChecked(false); cocteles.setChecked(false);
                plantacion.clearCheck(); cultivo.clearCheck();
                arbequina.setChecked(false); arbosana.setChecked(false); blanqueta.setChecked(false);
                buza.setChecked(false); chetoui.setChecked(false); cobrancosa.setChecked(false);
                coratina.setChecked(false); cornicabra.setChecked(false); empeltre.setChecked(false);
                frantoio.setChecked(false); galega.setChecked(false); grossal.setChecked(false);
                hojiblanca.setChecked(false); itrana.setChecked(false); koroneiki.setChecked(false);
                lecciana.setChecked(false); leccino.setChecked(false); manzanilla.setChecked(false);
                moraiolo.setChecked(false); oliana.setChecked(false); pendolino.setChecked(false);
                picholine.setChecked(false); picual.setChecked(false); picuda.setChecked(false);
                royal.setChecked(false); sikitita.setChecked(false);
            }
        });
    }

    /**
     * Cierra la actividad de buscar
     */

    private void closeActivity(){
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Cierra la actividad al pulsar el botón de inicio de la barra.
     * @param item Ítem presionado
     */

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity, and super is still called, so the item is passed on either
        // way.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Aplica el idioma guardado al contexto base de la actividad.
     * @param newBase Nuevo contexto base
     */

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // language is first set here, before onCreate. onCreate then reads it back from
        // Locale.getDefault(), which was set just below, so both values agree.
        language = LocaleHelper.getLanguage(newBase);
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Configuration configuration = new Configuration();
        configuration.setLocale(locale);
        // The override configuration must be applied here, before any resources are read. Android
        // rejects it once the resources have been used.
        applyOverrideConfiguration(configuration);
    }

    /**
     * Comprueba el tipo de cultivo del aceite
     * @param checked Cultivo
     * @param eco Valor binario eco
     * @param biodin Valor binario biodinamico
     * @param integ Valor binario integrado
     */

    private boolean checkCultivo(int checked, int eco, int biodin, int integ){

        // No cultivation selected (-1) accepts every oil. A selected option needs its flag to be
        // exactly 1, and an unknown id rejects the oil.
        if (checked == -1){
            return true;
        }

        switch (checked){

            case R.id.radioEcologico:
                return eco == 1;
            case R.id.radioBiodinamico:
                return biodin == 1;
            case R.id.radioIntegrada:
                return integ == 1;
                default: return false;
        }
    }

    /**
     * Comprueba de tipo de maridaje del aceite
     * @param checked Maridaje radiobutton
     * @param maridaje Maridaje existente en BBDD
     */

    private boolean checkMaridaje(int checked, int maridaje){
        // An unticked pairing passes every oil. A ticked one needs the stored flag to be exactly
        // 1.
        return checked == 0 || maridaje == 1;
    }

    /**
     * Verifica el tipo de plantación de aceite
     * @param checked El tipo de plantación
     * @param trad Valor binario tradicional
     * @param intens Valor binario intensiva
     * @param superintens Valor binario superintensiva
     */

    private boolean checkPlantation(int checked, int trad, int intens, int superintens){
        // No plantation selected (-1) accepts every oil. A selected option needs its flag to be
        // exactly 1, and an unknown id rejects the oil.
        if (checked == -1){
            return true;
        }
        switch (checked){
            case R.id.radioIntensiva: return intens == 1;
            case R.id.radioSuperintensiva: return superintens==1;
            case R.id.radioTradicional: return trad==1;
            default: return false;
        }
    }

    /**
     * Traduce los boolean a int para compararlos. Los int son predeterminados en BBDD.
     * @param b booleano de entrada
     */

    private int translateBool(boolean b){
        // The stored flags are 1 or 0, so a ticked box becomes 1 and an unticked one becomes 0 for
        // checkMaridaje.
        return b ? 1 : 0;
    }

    // MutuallyExclusive para que solo se pueda seleccionar un país de todos los radiogroups
    private final RadioGroup.OnCheckedChangeListener rglistener3 = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Clearing a group fires this listener with -1, so that case is ignored to stop
                // the groups from clearing each other in a loop.
                if (i != -1){
                    // Each listener is detached before clearCheck and reattached after, so
                    // clearing the other groups does not fire their own listeners.
                    paises1.setOnCheckedChangeListener(null); paises1.clearCheck();
                    paises1.setOnCheckedChangeListener(rglistener1);
                    paises2.setOnCheckedChangeListener(null); paises2.clearCheck();
                    paises2.setOnCheckedChangeListener(rglistener2);
                }
        }
    };

    /**
     * These listener fields are set when the activity is constructed, before onCreate, so they are
     * non-null when onCreate registers them. Together they keep at most one country checked across
     * the three groups.
     */
    private final RadioGroup.OnCheckedChangeListener rglistener1 = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            if (i != -1) {
                paises2.setOnCheckedChangeListener(null); paises2.clearCheck();
                paises2.setOnCheckedChangeListener(rglistener2);
                paises3.setOnCheckedChangeListener(null); paises3.clearCheck();
                paises3.setOnCheckedChangeListener(rglistener3);
            }
        }
    };

    private final RadioGroup.OnCheckedChangeListener rglistener2 = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            if (i != -1) {
                paises1.setOnCheckedChangeListener(null); paises1.clearCheck();
                paises1.setOnCheckedChangeListener(rglistener1);
                paises3.setOnCheckedChangeListener(null); paises3.clearCheck();
                paises3.setOnCheckedChangeListener(rglistener3);
            }
        }
    };
}
