/*
 * Covers the oil screens: the Top 100 grid in Main, the AceiteDetalle screen with its data, icons,
 * links and tabs, and the favourites kept in shared preferences. detail() opens the detail for a
 * given id, so most tests start there. text() reads a TextView of any activity and is also used by
 * CategoriasTest. The favourites test shows the state linking the detail and Main: the star writes
 * the id set that the bottom bar's favourites list then shows.
 */
package com.elnozo.evooleum2021;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnozo.evooleum2021.activities.AceiteDetalle;
import com.elnozo.evooleum2021.activities.AceiteImagen;
import com.elnozo.evooleum2021.activities.Main;
import com.elnozo.evooleum2021.fragments.Top100;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OilsTest {

    /** The detail screen as a Top 100 card opens it, once the app has started. */
    static AceiteDetalle detail(String id) {
        // Main is started first and serves as the intent's context; the id travels as the string
        // objeto inside a Bundle stored under the key extra, not as a top-level extra.
        Main main = App.start();
        Intent intent = new Intent(main, AceiteDetalle.class);
        Bundle extra = new Bundle();
        extra.putString("objeto", id);
        intent.putExtra("extra", extra);
        AceiteDetalle detail = Robolectric.buildActivity(AceiteDetalle.class, intent).setup().get();
        App.settle(detail);
        return detail;
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if no view
     * has that id.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void top100ListsTheOilsAndACardOpensItsDetail() {
        Main main = App.start();
        App.tap(main, R.id.Floating_top100);
        assertTrue(App.section(main) instanceof Top100);
        RecyclerView recycler = main.findViewById(R.id.recycler);
        assertEquals(100, recycler.getAdapter().getItemCount());
        // The down arrow scrolls the grid to its end: with 100 items the last visible position
        // becomes 99.
        App.tap(main, R.id.arrow_down);
        assertEquals(99, ((GridLayoutManager) recycler.getLayoutManager()).findLastVisibleItemPosition());

        View card = App.row(recycler, 1);
        assertEquals("Oro Dorado", ((TextView) card.findViewById(R.id.top_titulo)).getText().toString());
        // The card carries a country icon as well as the name.
        assertEquals(R.drawable.ic_italia_mar, App.drawable(card.findViewById(R.id.top_ic_pais)));
        card.findViewById(R.id.top100_layour).performClick();
        Activity detail = App.follow(main);
        assertTrue(detail instanceof AceiteDetalle);
        assertEquals("Oro Dorado", text(detail, R.id.ac_titulo));
    }

    @Test
    public void detailShowsTheOilsDataIconsContactAndTabs() {
        AceiteDetalle detail = detail("1");
        assertEquals("96", text(detail, R.id.ac_puntuacion));
        assertEquals("Extra virgin olive oil", text(detail, R.id.ac_subtitulo));
        assertEquals("Jaén, SPAIN", text(detail, R.id.ac_pais_text));
        assertEquals(R.drawable.ic_espana_mar, App.drawable(detail.findViewById(R.id.ac_pais_ico)));
        assertEquals("PDO Jaén", text(detail, R.id.ac_denominacion_text));
        assertEquals("Picual", text(detail, R.id.ac_variedad_text));
        assertEquals("November", text(detail, R.id.ac_recoleccion_text));
        assertEquals("TOP 10: NO. 1", text(detail, R.id.ac_premios));
        assertEquals("Phone: +34 600 000 001", text(detail, R.id.ac_telefono));
        // Each feature icon is shown or set to GONE on its own; for this oil two are shown and two
        // hidden.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ac_temprana).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ac_halal).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ac_kosher).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ac_oro).getVisibility());

        detail.findViewById(R.id.ac_web).performClick();
        assertEquals("http://www.oil1.example", App.started(detail).getDataString());
        // The picture opens AceiteImagen with the image path and the aceite flag set to true.
        detail.findViewById(R.id.ac_imagen).performClick();
        Intent zoom = App.started(detail);
        assertEquals(AceiteImagen.class.getName(), zoom.getComponent().getClassName());
        assertEquals("assets://aceites/reto (1).jpg", zoom.getStringExtra("imagen"));
        assertTrue(zoom.getBooleanExtra("aceite", false));

        assertTrue(text(detail, R.id.tab_desc).startsWith("Oro Verde is an intense fruity oil."));
        // Tab 0 is the description, tab 1 nose and mouth, tab 2 the food pairings; settling after
        // each select comes before the new tab's views are read.
        TabLayout tabs = detail.findViewById(R.id.ac_tab);
        tabs.getTabAt(1).select();
        App.settle(detail);
        assertTrue(text(detail, R.id.tab_text_nariz).startsWith("Freshly cut grass."));
        assertTrue(text(detail, R.id.tab_text_boca).startsWith("Balanced bitter"));
        tabs.getTabAt(2).select();
        App.settle(detail);
        // Of the eleven pairing icons, four are visible for this oil and the other seven are GONE.
        int[] shown = {R.id.tab_aves, R.id.tab_pescadoA, R.id.tab_pescadoB, R.id.tab_pastas};
        int[] hidden = {R.id.tab_carnes, R.id.tab_ensaladas, R.id.tab_verduras, R.id.tab_panes,
                R.id.tab_quesos, R.id.tab_postres, R.id.tab_cocteles};
        for (int id : shown) assertEquals(View.VISIBLE, detail.findViewById(id).getVisibility());
        for (int id : hidden) assertEquals(View.GONE, detail.findViewById(id).getVisibility());
    }

    @Test
    public void detailWithoutDesignationOrSchemeHidesTheRowAndAddsTheScheme() {
        AceiteDetalle detail = detail("3");
        // Oil 3 has no designation of origin, so its whole row is GONE rather than shown empty.
        assertEquals(View.GONE, detail.findViewById(R.id.layout_do).getVisibility());
        detail = detail("2");
        // Oil 2's web value lacks a scheme, and the click must still open it with the scheme
        // added.
        detail.findViewById(R.id.ac_web).performClick();
        assertEquals("http://www.oil2.example", App.started(detail).getDataString());
    }

    @Test
    public void favouriteStarTogglesTheOilAndTheBottomBarListsIt() {
        AceiteDetalle detail = detail("1");
        assertEquals(R.drawable.ic_favorito, App.drawable(detail.findViewById(R.id.ac_fav)));
        // Before any favourite is stored, the bottom bar's favourites button only shows a toast.
        detail.findViewById(R.id.bot_fav).performClick();
        assertEquals(detail.getString(R.string.no_favoritos), App.toast());

        detail.findViewById(R.id.ac_fav).performClick();
        assertEquals(detail.getString(R.string.favoritos_add), App.toast());
        assertEquals(R.drawable.ic_favorito_full, App.drawable(detail.findViewById(R.id.ac_fav)));
        // The star stores ids in the string set favorite inside the preferences file of the same
        // name.
        assertEquals(Collections.singleton("1"), detail.getSharedPreferences("favorite", 0)
                .getStringSet("favorite", null));

        // With one favourite stored, the same button now opens Main, whose Top100 section lists
        // only that oil.
        detail.findViewById(R.id.bot_fav).performClick();
        Main main = (Main) App.follow(detail);
        App.settle(main);
        Top100 list = (Top100) App.section(main);
        RecyclerView recycler = list.getView().findViewById(R.id.recycler);
        assertEquals(1, recycler.getAdapter().getItemCount());
        assertEquals("Oro Verde", ((TextView) App.row(recycler, 0).findViewById(R.id.top_titulo)).getText().toString());

        // A new detail for the same id reads the stored set, so the star starts full.
        detail = detail("1");
        assertEquals(R.drawable.ic_favorito_full, App.drawable(detail.findViewById(R.id.ac_fav)));
        detail.findViewById(R.id.ac_fav).performClick();
        assertEquals(detail.getString(R.string.favoritos_del), App.toast());
        assertEquals(R.drawable.ic_favorito, App.drawable(detail.findViewById(R.id.ac_fav)));
        // Removing the last id leaves an empty set, not a missing key.
        assertTrue(detail.getSharedPreferences("favorite", 0).getStringSet("favorite", null).isEmpty());
    }

    @Test
    public void detailBottomBarGoesHomeAndToTheTop100() {
        AceiteDetalle detail = detail("1");
        // The detail's bottom bar opens Main on the matching section; a fresh detail is built for
        // each button.
        detail.findViewById(R.id.bot_top).performClick();
        Main main = (Main) App.follow(detail);
        assertTrue(App.section(main) instanceof Top100);
        detail = detail("1");
        detail.findViewById(R.id.bot_home).performClick();
        main = (Main) App.follow(detail);
        assertTrue(App.section(main) instanceof com.elnozo.evooleum2021.fragments.Inicio);
        detail = detail("1");
        // The legend button shows its popup over the detail itself.
        detail.findViewById(R.id.bot_leyenda).performClick();
        assertTrue(App.popup().isShowing());
    }
}
