/*
 * Walks the content sections opened from the drawer: varieties, jury, staff, sponsors,
 * Mediterranean menu and shops. Many rows and images open web addresses. opened() clicks a view
 * and returns the address from the view intent it started, and most of these addresses are
 * compared with publi_webs entries by index. Popups dim the screen by raising the foreground alpha
 * of mainmenu, which dim() reads, and closing them must bring it back to 0.
 */
package com.elnozo.evooleum2021;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnozo.evooleum2021.activities.Main;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class SectionsTest {

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Indexes into the shared publi_webs array; an index past its end throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String web(Main main, int index) {
        return main.getResources().getStringArray(R.array.publi_webs)[index];
    }

    /** Opens what a tap on the view starts and returns its address. */
    private static String opened(Main main, View view) {
        // performClick returns true only when a listener handled the click, so a view without one
        // fails here before any intent is read; the started intent must also be a view action.
        assertTrue(view.performClick());
        Intent intent = App.started(main);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    private static int dim(Main main) {
        // Foreground alpha runs from 0, undimmed, to 255; an open popup shows up here as 220.
        return ((FrameLayout) main.findViewById(R.id.mainmenu)).getForeground().getAlpha();
    }

    @Test
    public void varietiesShowTheirPopupOverADimmedScreenAndTheLinkedPictures() {
        Main main = App.start();
        App.drawer(main, R.id.nav_variedades);
        RecyclerView recycler = main.findViewById(R.id.recycler);
        // Thirty rows: the title row at 0, a variety at 4, the signature at 27 and two link rows
        // at 28 and 29, which open publi_webs 36 and 37.
        assertEquals(30, recycler.getAdapter().getItemCount());
        assertEquals(main.getString(R.string.variedad_title), text(App.row(recycler, 0).findViewById(R.id.var_title)));
        View buza = App.row(recycler, 4);
        assertEquals("Buža", text(buza.findViewById(R.id.var_title)));
        assertEquals(0, dim(main));
        // Tapping the olive picture of a variety row opens the popup with that variety's name and
        // text.
        buza.findViewById(R.id.var_aceituna).performClick();
        PopupWindow popup = App.popup();
        assertEquals("Buža", text(popup.getContentView().findViewById(R.id.popup_title)));
        assertEquals(main.getString(R.string.variedad_buza), text(popup.getContentView().findViewById(R.id.popup_content)));
        assertEquals(220, dim(main));
        // The main looper is idled before the width is read, so the check sees the laid-out popup.
        idleMainLooper();
        // 300 dp in pixels with one pixel of tolerance: at density 1.5 that is 450 px.
        assertEquals(300 * main.getResources().getDisplayMetrics().density, popup.getContentView().getWidth(), 1);
        popup.getContentView().findViewById(R.id.close).performClick();
        assertFalse(popup.isShowing());
        assertEquals(0, dim(main));
        assertEquals(main.getString(R.string.variedad_firma), text(App.row(recycler, 27)));
        assertEquals(web(main, 36), opened(main, App.row(recycler, 28)));
        assertEquals(web(main, 37), opened(main, App.row(recycler, 29)));
    }

    @Test
    public void juryTabsShowTextsPhotosGalleryAndPopups() {
        Main main = App.start();
        App.drawer(main, R.id.nav_jurado);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // Two tabs; the first holds the first jury text, a visible lower text block and a photo
        // with a drawable set.
        assertEquals(2, tabs.getTabCount());
        assertEquals(main.getString(R.string.jurado_content_1), text(main.findViewById(R.id.jurado_content)));
        assertTrue(main.findViewById(R.id.jurado_content_3).isShown());
        assertNotNull(((ImageView) main.findViewById(R.id.holder_foto1)).getDrawable());
        // Tapping the photo opens a popup with its text and dims the screen; dismissing it by code
        // must also undim.
        main.findViewById(R.id.holder_foto1).performClick();
        assertEquals(main.getString(R.string.jurado_dire1_text),
                text(App.popup().getContentView().findViewById(R.id.popup_content)));
        assertEquals(220, dim(main));
        App.popup().dismiss();
        assertEquals(0, dim(main));

        LinearLayout gallery = main.findViewById(R.id.contenedor);
        // The gallery holds four cards in the first tab and three in the second; each card's photo
        // opens its own text.
        assertEquals(4, gallery.getChildCount());
        assertEquals("Marco Bellini", text(gallery.getChildAt(1).findViewById(R.id.holder_nombre)));
        gallery.getChildAt(1).findViewById(R.id.holder_foto).performClick();
        assertEquals(main.getString(R.string.jurado_text_2),
                text(App.popup().getContentView().findViewById(R.id.popup_content)));
        App.popup().dismiss();
        // Banner images map to publi_webs by offset: image 1 opens entry 13 and image 4 entry 16.
        assertEquals(web(main, 13), opened(main, main.findViewById(R.id.publi_image_1)));
        assertEquals(web(main, 16), opened(main, main.findViewById(R.id.publi_image_4)));

        tabs.getTabAt(1).select();
        App.settle(main);
        assertEquals(3, ((LinearLayout) main.findViewById(R.id.contenedor)).getChildCount());
        assertEquals(main.getString(R.string.jurado2_content_1), text(main.findViewById(R.id.jurado_content)));
        // The two-photo block is hidden in the second tab.
        assertEquals(View.GONE, main.findViewById(R.id.dos_fotos).getVisibility());
    }

    @Test
    public void staffLogosOpenTheirAddressesAndShare() {
        Main main = App.start();
        App.drawer(main, R.id.nav_staff);
        assertEquals("http://www.association.example/", opened(main, main.findViewById(R.id.aemo)));
        assertEquals("http://developer.example/", opened(main, main.findViewById(R.id.elnozo)));
        // The staff banner uses the first publi_webs entry; the share button sends share_text as
        // the intent's extra text.
        assertEquals(web(main, 0), opened(main, main.findViewById(R.id.staff_publi)));
        main.findViewById(R.id.article_share).performClick();
        assertEquals(main.getString(R.string.share_text), App.started(main).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sponsorsThenCollaboratorsOpenTheirAddresses() {
        Main main = App.start();
        App.drawer(main, R.id.nav_partners);
        RecyclerView recycler = main.findViewById(R.id.recycler);
        String[] webs = main.getResources().getStringArray(R.array.patro_webs);
        // The two extra rows are the sponsors title at 0 and the collaborators title at 8, so row
        // 1 opens webs[0] and row 9, just past the second title, opens webs[7].
        assertEquals(webs.length + 2, recycler.getAdapter().getItemCount());
        assertEquals(main.getString(R.string.title_patro), text(App.row(recycler, 0).findViewById(R.id.var_title)));
        assertEquals(main.getString(R.string.title_colab), text(App.row(recycler, 8).findViewById(R.id.var_title)));
        assertEquals(webs[0], opened(main, App.row(recycler, 1).findViewById(R.id.var_aceituna)));
        assertEquals(webs[7], opened(main, App.row(recycler, 9).findViewById(R.id.var_aceituna)));
    }

    @Test
    public void mediterraneanMenuHasFourTabsWithTheirRecipes() {
        Main main = App.start();
        App.drawer(main, R.id.nav_mediterraneo);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());
        assertEquals(main.getString(R.string.menu_1_title), text(main.findViewById(R.id.menu_title)));
        assertEquals(main.getString(R.string.menu_1_content), text(main.findViewById(R.id.menu_content1)));
        assertEquals(R.drawable.menu_receta_1, App.drawable(main.findViewById(R.id.menu_image1)));
        // In the first tab the second image links to publi_webs entry 38.
        assertEquals(web(main, 38), opened(main, main.findViewById(R.id.menu_image2)));

        tabs.getTabAt(3).select();
        App.settle(main);
        assertEquals(main.getString(R.string.menu_4_title), text(main.findViewById(R.id.menu_title)));
        assertEquals(R.drawable.menu_mediterraneo_5, App.drawable(main.findViewById(R.id.menu_image2)));
        // In the fourth tab the second image shows another picture and has no click listener at
        // all.
        assertFalse(main.findViewById(R.id.menu_image2).hasOnClickListeners());
    }

    @Test
    public void shopsListEachCountryWithItsShopsAndBanners() {
        Main main = App.start();
        App.drawer(main, R.id.nav_tiendas);
        RecyclerView recycler = main.findViewById(R.id.recycler);
        // Seventy-five rows mix the page title at 0, country titles as plain text such as row 1,
        // shops such as rows 2 and 73, and banner rows such as 32 and 74 that open publi_webs 41
        // and 43.
        assertEquals(75, recycler.getAdapter().getItemCount());
        assertEquals(main.getString(R.string.tiendas_title), text(App.row(recycler, 0).findViewById(R.id.article_title)));
        assertEquals(main.getString(R.string.tienda_br), text(App.row(recycler, 1)));
        View shop = App.row(recycler, 2);
        assertEquals(main.getString(R.string.tienda_br_1_title), text(shop.findViewById(R.id.sitio)));
        assertEquals(main.getString(R.string.tienda_br_1_lugar), text(shop.findViewById(R.id.lugar)));
        assertEquals("http://" + main.getString(R.string.tienda_br_1_web), opened(main, shop.findViewById(R.id.open_web)));
        // Row 13 has no click listener, unlike the banner rows.
        assertFalse(App.row(recycler, 13).hasOnClickListeners());
        assertEquals(web(main, 41), opened(main, App.row(recycler, 32)));
        assertEquals(main.getString(R.string.tienda_tu_1_title), text(App.row(recycler, 73).findViewById(R.id.sitio)));
        assertEquals(web(main, 43), opened(main, App.row(recycler, 74)));
    }
}
