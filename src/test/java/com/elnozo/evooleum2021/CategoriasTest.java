/*
 * Drives the categories screen of the running app and checks where each row leads. Some rows open
 * one oil's detail activity. Others swap a ranked, country, variety or packaging list into Main.
 * Each test reaches the screen through categories(), taps a row with pick() and reads the
 * resulting list back with titles(), and back presses must land on the categories again. Two tests
 * bind the packaging list by hand to see how an award text is split into title and subtitle.
 */
package com.elnozo.evooleum2021;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnozo.evooleum2021.activities.AceiteDetalle;
import com.elnozo.evooleum2021.activities.AceitePackaging;
import com.elnozo.evooleum2021.activities.Main;
import com.elnozo.evooleum2021.fragments.Categorias;
import com.elnozo.evooleum2021.fragments.Packaging;
import com.elnozo.evooleum2021.fragments.Top100;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CategoriasTest {

    /**
     * Starts the app and taps the categories button on home; the assert stops the test at once if
     * the tap led elsewhere, so later row indexes always refer to the categories list.
     */
    private static Main categories() {
        Main main = App.start();
        App.tap(main, R.id.Floating_cat);
        assertTrue(App.section(main) instanceof Categorias);
        return main;
    }

    /**
     * Clicks the layout_categoria view inside the row at the given adapter position, then settles
     * Main so the following check reads the section or started activity produced by the tap.
     */
    private static void pick(Main main, int row) {
        RecyclerView recycler = main.findViewById(R.id.recycler);
        App.row(recycler, row).findViewById(R.id.layout_categoria).performClick();
        App.settle(main);
    }

    /**
     * Reads view id from every adapter position of the recycler inside the current section's own
     * view, keeping adapter order; a row without that id, or whose view is not a TextView, fails
     * with an exception.
     */
    private static List<String> titles(Main main, int id) {
        RecyclerView recycler = App.section(main).getView().findViewById(R.id.recycler);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++)
            titles.add(((TextView) App.row(recycler, i).findViewById(id)).getText().toString());
        return titles;
    }

    @Test
    public void bestOilRowsOpenTheMatchingOilsDetail() {
        String[] expected = {"Oro Verde", "Oro Dorado", "Oro Antiguo", "Oro Sereno", "Oro Puro", "Oro Alto"};
        // Row 1 is left out because it opens the ranked list inside Main rather than a detail;
        // expected[i] pairs with rows[i], so row 2 must show the second name.
        int[] rows = {0, 2, 3, 4, 5, 6};
        for (int i = 0; i < rows.length; i++) {
            Main main = categories();
            pick(main, rows[i]);
            Activity detail = App.follow(main);
            assertTrue(detail instanceof AceiteDetalle);
            assertEquals(expected[i], OilsTest.text(detail, R.id.ac_titulo));
        }
        String[] pdo = {"Oro Verde", "Oro Dorado", "Sol Sereno"};
        // Rows 8 to 10 index pdo by row - 8: row 8 expects pdo[0] and row 10 expects pdo[2].
        for (int row = 8; row <= 10; row++) {
            Main main = categories();
            pick(main, row);
            assertEquals(pdo[row - 8], OilsTest.text(App.follow(main), R.id.ac_titulo));
        }
    }

    @Test
    public void rankedRowsListTheirOilsInOrderAndBackReturnsToTheCategories() {
        Main main = categories();
        pick(main, 1);
        assertTrue(App.section(main) instanceof Top100);
        // Ten names in rank order; the list equality also fails if the section holds more or fewer
        // than ten rows.
        assertEquals(Arrays.asList("Oro Verde", "Oro Dorado", "Oro Antiguo", "Oro Sereno", "Oro Puro",
                "Oro Alto", "Oro Fino", "Oro Real", "Oro Nuevo", "Oro Claro"), titles(main, R.id.top_titulo));
        // Back must pop the ranked list and bring Categorias back, so the next picks tap rows of
        // this same categories screen.
        main.onBackPressed();
        App.settle(main);
        assertTrue(App.section(main) instanceof Categorias);

        pick(main, 7);
        assertEquals(Arrays.asList("Sol Dorado", "Campo Sereno", "Valle Alto"), titles(main, R.id.top_titulo));
        main.onBackPressed();
        App.settle(main);

        // Row 11 lists nine countries whose names are stacked one letter per line, as the
        // newline-separated expected strings show for the first and last entries.
        pick(main, 11);
        List<String> countries = titles(main, R.id.text_pais);
        assertEquals(9, countries.size());
        assertEquals("S\nP\nA\nI\nN", countries.get(0));
        assertEquals("C\nH\nI\nN\nA", countries.get(8));
        main.onBackPressed();
        App.settle(main);

        // Row 12 lists six varieties; comparing with a sorted copy proves they appear in natural
        // String order without fixing the names.
        pick(main, 12);
        List<String> varieties = titles(main, R.id.top_text_variedades);
        List<String> sorted = new ArrayList<>(varieties);
        java.util.Collections.sort(sorted);
        assertEquals(6, varieties.size());
        assertEquals(sorted, varieties);
    }

    @Test
    public void packagingListSplitsTheAwardAndOpensItsDetail() {
        Main main = categories();
        pick(main, 13);
        assertTrue(App.section(main) instanceof Packaging);
        // Each row title holds only the prize part of the award; the shared remainder appears as
        // the subtitle, checked on the first row.
        assertEquals(Arrays.asList("FIRST PRIZE", "SECOND PRIZE", "THIRD PRIZE", "FOURTH PRIZE", "FIFTH PRIZE"),
                titles(main, R.id.titulo));
        assertEquals("THE BEST PACKAGING", titles(main, R.id.subtitulo).get(0));

        RecyclerView recycler = main.findViewById(R.id.recycler);
        // Row 3 is the fourth prize; the detail shows its award text in full, the title joined to
        // the subtitle by FOR.
        App.row(recycler, 3).findViewById(R.id.layout).performClick();
        Activity detail = App.follow(main);
        assertTrue(detail instanceof AceitePackaging);
        assertEquals("Río Claro", OilsTest.text(detail, R.id.ac_titulo));
        assertEquals(R.drawable.ic_oro, App.drawable(detail.findViewById(R.id.ac_oro)));
        assertEquals("FOURTH PRIZE FOR THE BEST PACKAGING", OilsTest.text(detail, R.id.ac_premios));
        assertTrue(OilsTest.text(detail, R.id.tab_desc).startsWith("Río Claro is"));
        detail.findViewById(R.id.ac_imagen).performClick();
        assertEquals("assets://aceites/reto (60).jpg", App.started(detail).getStringExtra("imagen"));
        detail.findViewById(R.id.ac_web).performClick();
        assertEquals("http://www.oil60.example", App.started(detail).getDataString());
        // With no favourites stored, the favourites button only shows a toast, and the null check
        // proves no activity was started.
        detail.findViewById(R.id.bot_fav).performClick();
        assertEquals(detail.getString(R.string.no_favoritos), App.toast());
        assertNull(App.started(detail));

        main.onBackPressed();
        App.settle(main);
        assertTrue(App.section(main) instanceof Categorias);
    }

    @Test
    public void packagingRowReusedForAnAwardWithoutSeparatorShowsNoSubtitle() {
        Main main = App.start();
        // Two hand-made oils: the first award contains the separator used for splitting, the
        // second has none.
        List<com.elnozo.evooleum2021.database.Aceite> oils = new com.elnozo.evooleum2021.database.GetAceites(
                "[{\"id\":\"1\",\"distinction\":\"FIRST PRIZE FOR THE BEST PACKAGING\"},"
                        + "{\"id\":\"2\",\"distinction\":\"SPECIAL MENTION\"}]").getListado();
        main.getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, Packaging.newInstance(oils)).commit();
        App.settle(main);
        RecyclerView recycler = main.findViewById(R.id.recycler);
        App.row(recycler, 0);
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(0);
        // Rebinding the holder that showed the first award with item 1 checks that a reused row
        // clears the subtitle from the earlier bind instead of keeping it.
        recycler.getAdapter().bindViewHolder(holder, 1);
        assertEquals("SPECIAL MENTION", ((TextView) holder.itemView.findViewById(R.id.titulo)).getText().toString());
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.subtitulo)).getText().toString());
    }

    @Test
    public void homePackagingButtonOpensTheSameList() {
        Main main = App.start();
        App.tap(main, R.id.Floating_packaging);
        assertTrue(App.section(main) instanceof Packaging);
        assertEquals(5, titles(main, R.id.titulo).size());
        // Unlike home, where botonera is gone, the packaging section shows the bottom bar.
        assertTrue(main.findViewById(R.id.botonera).isShown());
        View second = App.row((RecyclerView) main.findViewById(R.id.recycler), 1);
        assertEquals("SECOND PRIZE", ((TextView) second.findViewById(R.id.titulo)).getText().toString());
    }
}
