/*
 * Exercises Main, the activity hosting every section fragment: the home screen, the navigation
 * drawer, the bottom bar, back-press rules including the double-press exit, state kept across
 * recreation, the icon legend popup, the language switch and the search entry. Most tests start
 * through App.start, act through App.tap, App.drawer or menu clicks, and read the shown fragment
 * back with App.section. The language tests check that switching finishes Main and starts a new
 * one whose texts, menu title and oil data are in the other language.
 */
package com.elnozo.evooleum2021;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elnozo.evooleum2021.activities.Main;
import com.elnozo.evooleum2021.fragments.ArticuloLargo;
import com.elnozo.evooleum2021.fragments.Categorias;
import com.elnozo.evooleum2021.fragments.Inicio;
import com.elnozo.evooleum2021.fragments.Jurado;
import com.elnozo.evooleum2021.fragments.MenuMediterraneo;
import com.elnozo.evooleum2021.fragments.Patrocinadores;
import com.elnozo.evooleum2021.fragments.Staff;
import com.elnozo.evooleum2021.fragments.TiendasOlivos;
import com.elnozo.evooleum2021.fragments.Top100;
import com.elnozo.evooleum2021.fragments.Variedades;
import com.elnozo.evooleum2021.utils.LocaleHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Test
    public void launcherEndsOnHomeWithItsSixButtons() {
        Main main = App.start();
        assertTrue(App.section(main) instanceof Inicio);
        int[] buttons = {R.id.Floating_concurso, R.id.Floating_cat, R.id.Floating_articulos,
                R.id.Floating_top100, R.id.Floating_packaging, R.id.Floating_leyenda};
        // isShown also requires every ancestor to be visible, so this catches a hidden container
        // as well as a hidden button.
        for (int id : buttons) assertTrue(main.findViewById(id).isShown());
        // The bottom bar is hidden on home; the drawer sections below expect it visible.
        assertEquals(View.GONE, main.findViewById(R.id.botonera).getVisibility());
    }

    @Test
    public void drawerOpensFromToolbarAndEachItemOpensItsSection() {
        Main main = App.start();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The navigation button is found as the toolbar's ImageButton child and clicked to open
        // the drawer.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        App.frames(main);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // With the drawer open, back only closes it and leaves Main running.
        main.onBackPressed();
        App.frames(main);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());
        main.openDrawer();
        App.frames(main);
        // Choosing an item must also close the drawer.
        App.drawer(main, R.id.nav_staff);
        App.frames(main);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        int[] articles = {R.id.nav_prologo, R.id.nav_quienes, R.id.nav_aperitivo, R.id.nav_cata,
                R.id.nav_cata2, R.id.nav_maridaje, R.id.nav_consumo, R.id.nav_uja, R.id.nav_paisajes,
                R.id.nav_salud, R.id.nav_diccionario, R.id.nav_bienestar, R.id.nav_quees, R.id.nav_acerca,
                R.id.nav_mitos, R.id.nav_packaging, R.id.nav_spain_1};
        // Each of these seventeen items opens an ArticuloLargo whose title text equals the string
        // that titleOf matches to the item's menu title.
        for (int id : articles) {
            App.drawer(main, id);
            assertTrue(App.section(main) instanceof ArticuloLargo);
            assertEquals(main.getString(titleOf(main, id)),
                    ((TextView) main.findViewById(R.id.article_title)).getText().toString());
        }
        Object[][] sections = {{R.id.nav_variedades, Variedades.class}, {R.id.nav_categorias, Categorias.class},
                {R.id.nav_staff, Staff.class}, {R.id.nav_jurado, Jurado.class},
                {R.id.nav_partners, Patrocinadores.class}, {R.id.nav_top, Top100.class},
                {R.id.nav_mediterraneo, MenuMediterraneo.class}, {R.id.nav_tiendas, TiendasOlivos.class}};
        // Every one of these non-article sections shows the bottom bar, unlike home.
        for (Object[] s : sections) {
            App.drawer(main, (Integer) s[0]);
            assertEquals(s[1], App.section(main).getClass());
            assertEquals(View.VISIBLE, main.findViewById(R.id.botonera).getVisibility());
        }
        com.google.android.material.navigation.NavigationView nav = main.findViewById(R.id.nav_view);
        // Tapping the drawer header goes back to home.
        nav.getHeaderView(0).findViewById(R.id.header).performClick();
        App.settle(main);
        assertTrue(App.section(main) instanceof Inicio);
    }

    /** The drawer item's title names its article. */
    private static int titleOf(Main main, int id) {
        // Finds which candidate string id has the same text as the drawer item's title in the
        // current language; a title matching none fails with an AssertionError carrying that
        // title, and if two ids shared one text the first listed would win.
        com.google.android.material.navigation.NavigationView nav = main.findViewById(R.id.nav_view);
        String title = nav.getMenu().findItem(id).getTitle().toString();
        int[] ids = {R.string.prologo_title, R.string.nav_quienes, R.string.aperitivo_title, R.string.cata_title,
                R.string.cata2_title, R.string.maridajes_title, R.string.consumo_title, R.string.uja_title,
                R.string.paisajes_title, R.string.salud_title, R.string.nav_diccionario, R.string.bienestar_title,
                R.string.quees_title, R.string.about_title, R.string.mitos_title, R.string.packaging_title,
                R.string.oofs1_title};
        for (int s : ids) if (main.getString(s).equals(title)) return s;
        throw new AssertionError(title);
    }

    @Test
    public void bottomBarAndBackFollowTheirRules() {
        Main main = App.start();
        // With no favourites saved, the favourites button only shows a toast and home stays in
        // place.
        App.tap(main, R.id.bot_fav);
        assertEquals(main.getString(R.string.no_favoritos), App.toast());
        assertTrue(App.section(main) instanceof Inicio);

        App.tap(main, R.id.bot_top);
        assertTrue(App.section(main) instanceof Top100);
        App.tap(main, R.id.bot_home);
        assertTrue(App.section(main) instanceof Inicio);

        App.drawer(main, R.id.nav_staff);
        // Back from a drawer section returns to home instead of closing the app.
        main.onBackPressed();
        App.settle(main);
        assertTrue(App.section(main) instanceof Inicio);
        assertFalse(main.isFinishing());

        App.tap(main, R.id.Floating_cat);
        // Category row 1 opens the ranked Top100 list inside Main.
        App.row((RecyclerView) main.findViewById(R.id.recycler), 1).findViewById(R.id.layout_categoria).performClick();
        App.settle(main);
        assertTrue(App.section(main) instanceof Top100);
        App.tap(main, R.id.bot_home);
        assertTrue(App.section(main) instanceof Inicio);
        // On home the first back only shows the exit toast; the second, made right after, finishes
        // Main.
        main.onBackPressed();
        assertEquals(main.getString(R.string.exit_text), App.toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void recreationBringsBackTheSectionShownLast() {
        SplashActivity splash = org.robolectric.Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Main is built from the intent the splash screen started, as a real launch would.
        org.robolectric.android.controller.ActivityController<Main> screen = org.robolectric.Robolectric
                .buildActivity(Main.class, shadowOf(splash).getNextStartedActivity()).setup();
        Main main = screen.get();
        App.drawer(main, R.id.nav_staff);
        // Home is the last section shown, so recreation must bring home back even though the staff
        // section was opened before it.
        App.tap(main, R.id.bot_home);
        screen.recreate();
        App.settle(screen.get());
        assertTrue(App.section(screen.get()) instanceof Inicio);

        App.drawer(screen.get(), R.id.nav_staff);
        // Top100 shown last through the bottom bar must come back after recreation as well.
        App.tap(screen.get(), R.id.bot_top);
        screen.recreate();
        App.settle(screen.get());
        assertTrue(App.section(screen.get()) instanceof Top100);
    }

    @Test
    public void backAfterTwoSecondsOnlyWarnsAgain() {
        Main main = App.start();
        main.onBackPressed();
        // 2001 ms is just past the two-second window, so the second back counts as a new first
        // press and only warns.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2001, java.util.concurrent.TimeUnit.MILLISECONDS);
        main.onBackPressed();
        assertFalse(main.isFinishing());
    }

    @Test
    public void legendListsIconsUnderTheirTitlesAndBackClosesIt() {
        Main main = App.start();
        App.tap(main, R.id.Floating_leyenda);
        PopupWindow popup = App.popup();
        assertTrue(popup.isShowing());
        RecyclerView recycler = popup.getContentView().findViewById(R.id.recycler);
        String[] titles = main.getResources().getStringArray(R.array.iconos_title);
        // Row 0 is a plain TextView holding the first group title; row 1 is the first icon row,
        // with its name and drawable.
        assertEquals(titles[0], ((TextView) App.row(recycler, 0)).getText().toString());
        View first = App.row(recycler, 1);
        assertEquals(main.getString(R.string.ic_temprana),
                ((TextView) first.findViewById(R.id.leyenda_nombre)).getText().toString());
        assertEquals(R.drawable.ic_temprana, App.drawable(first.findViewById(R.id.leyenda_icono)));
        List<String> shown = new ArrayList<>();
        // Rows whose root is itself a TextView are collected; they must equal the whole
        // iconos_title array in order, and headers and icons together make 40 rows.
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            View row = App.row(recycler, i);
            if (row instanceof TextView) shown.add(((TextView) row).getText().toString());
        }
        assertEquals(java.util.Arrays.asList(titles), shown);
        assertEquals(40, recycler.getAdapter().getItemCount());

        // Back first dismisses the popup and leaves home in place.
        main.onBackPressed();
        assertFalse(popup.isShowing());
        assertTrue(App.section(main) instanceof Inicio);
        assertFalse(main.isFinishing());
    }

    @Test
    public void languageToggleSwitchesTextsListsAndMenuTitle() {
        Main main = App.start();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The menu title shows the current language code: EN before the switch, ES after it.
        assertEquals("EN", toolbar.getMenu().findItem(R.id.action_language).getTitle().toString());
        // Switching finishes this Main; the new Main started in its place is read with App.follow.
        shadowOf(main).clickMenuItem(R.id.action_language);
        assertTrue(main.isFinishing());
        Main spanish = (Main) App.follow(main);
        toolbar = spanish.findViewById(R.id.toolbar);
        assertEquals("ES", toolbar.getMenu().findItem(R.id.action_language).getTitle().toString());
        assertEquals("El concurso", spanish.getString(R.string.quees_title));
        App.drawer(spanish, R.id.nav_categorias);
        RecyclerView recycler = spanish.findViewById(R.id.recycler);
        assertEquals("Mejor aceite absoluto",
                ((TextView) App.row(recycler, 0).findViewById(R.id.categoria)).getText().toString());

        App.row(recycler, 0).findViewById(R.id.layout_categoria).performClick();
        Activity detail = App.follow(spanish);
        // The country on the detail follows the language too, so the oil data changes along with
        // the interface strings.
        assertEquals("Jaén, ESPAÑA", ((TextView) detail.findViewById(R.id.ac_pais_text)).getText().toString());

        shadowOf(spanish).clickMenuItem(R.id.action_language);
        Main english = (Main) App.follow(spanish);
        assertEquals("The contest", english.getString(R.string.quees_title));
    }

    @Test
    @Config(qualifiers = "es")
    public void spanishDeviceStartsInSpanish() {
        // With the device qualifier es, the stored language starts as es and the Spanish texts are
        // loaded without any toggle.
        Main main = App.start();
        assertEquals("es", LocaleHelper.getLanguage(main));
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertEquals("ES", toolbar.getMenu().findItem(R.id.action_language).getTitle().toString());
        assertEquals("El concurso", main.getString(R.string.quees_title));
    }

    @Test
    @Config(qualifiers = "fr")
    public void otherDeviceLanguageStartsInEnglish() {
        // A French device falls back to English.
        Main main = App.start();
        assertEquals("en", LocaleHelper.getLanguage(main));
        assertEquals("The contest", main.getString(R.string.quees_title));
    }

    @Test
    public void searchInTheMenuOpensTheSearch() {
        Main main = App.start();
        shadowOf(main).clickMenuItem(R.id.action_search);
        assertEquals(com.elnozo.evooleum2021.activities.Buscar.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The null proves the search item starts exactly one activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
