/*
 * Robolectric tests for the oil search screen, which is opened from the main screen's menu. Each
 * test sets the name, country, cultivation, food and range filters by clicking as a user would,
 * then presses search and follows to the result list. The listed card titles are read back in
 * adapter order. Result sizes and names depend on the bundled oil list that countryOf also reads.
 */
package com.elnozo.evooleum2021;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.elnozo.evooleum2021.activities.AceiteDetalle;
import com.elnozo.evooleum2021.activities.Buscar;
import com.elnozo.evooleum2021.activities.BuscarResult;
import com.elnozo.evooleum2021.activities.Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BuscarTest {

    /**
     * Opens the search screen through the main screen's menu item, then starts the activity that
     * click queued.
     */
    private static Buscar search() {
        Main main = App.start();
        shadowOf(main).clickMenuItem(R.id.action_search);
        return (Buscar) App.follow(main);
    }

    /**
     * Presses search and starts the result activity it queued. This throws if nothing was started,
     * as happens when there are no matches.
     */
    private static BuscarResult results(Buscar buscar) {
        buscar.findViewById(R.id.buscar).performClick();
        return (BuscarResult) App.follow(buscar);
    }

    private static List<String> names(Activity results) {
        RecyclerView recycler = results.findViewById(R.id.recycler);
        List<String> names = new ArrayList<>();
        // Every adapter row is visited, and App.row binds all of them by laying the list out 40000
        // pixels tall.
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++)
            names.add(((TextView) App.row(recycler, i).findViewById(R.id.top_titulo)).getText().toString());
        return names;
    }

    @Test
    public void nameAndFiltersListTheMatchingOilsWhoseCardsOpenTheirDetail() {
        Buscar buscar = search();
        ((EditText) buscar.findViewById(R.id.busqueda)).setText("oro");
        // Filters combine, so all of them must match: name contains "oro", Spain, intensive, and
        // the checked fish box.
        buscar.findViewById(R.id.radioEspana).performClick();
        buscar.findViewById(R.id.radioIntensiva).performClick();
        buscar.findViewById(R.id.checkPescadoA).performClick();
        BuscarResult results = results(buscar);
        assertEquals(Arrays.asList("Oro Verde"), names(results));

        ((CheckBox) buscar.findViewById(R.id.checkPescadoA)).setChecked(false);
        buscar.findViewById(R.id.cornicabra).performClick();
        // Clearing the fish box and checking cornicabra leaves only Oro Sereno.
        assertEquals(Arrays.asList("Oro Sereno"), names(results(buscar)));
        ((CheckBox) buscar.findViewById(R.id.cornicabra)).setChecked(false);
        // Removing both extra filters returns both oils, in list order, so Oro Sereno is row 1.
        results = results(buscar);
        assertEquals(Arrays.asList("Oro Verde", "Oro Sereno"), names(results));

        // Taps the card layout of row 1, which opens that oil's detail screen.
        App.row((RecyclerView) results.findViewById(R.id.recycler), 1).findViewById(R.id.top100_layour).performClick();
        Activity detail = App.follow(results);
        assertTrue(detail instanceof AceiteDetalle);
        assertEquals("Oro Sereno", OilsTest.text(detail, R.id.ac_titulo));
    }

    @Test
    public void searchWithNoMatchOnlyToasts() {
        Buscar buscar = search();
        ((EditText) buscar.findViewById(R.id.busqueda)).setText("zzz");
        buscar.findViewById(R.id.buscar).performClick();
        // With no match, the screen only shows a toast and starts no activity, so results() is not
        // used here.
        assertEquals(buscar.getString(R.string.buscar_mensaje), App.toast());
        assertNull(shadowOf(buscar).getNextStartedActivity());
        buscar.findViewById(R.id.close).performClick();
        assertTrue(buscar.isFinishing());
    }

    @Test
    public void dragOnTheBarNarrowsThePointsAndClearResetsEveryFilter() {
        Buscar buscar = search();
        CrystalRangeSeekbar bar = buscar.findViewById(R.id.rangeSeekbar);
        // The bar gets its size from the layout pass; without it, the width and height below would
        // be 0.
        App.settle(buscar);
        float y = bar.getHeight() / 2f;
        // A touch at the right edge grabs the maximum thumb, and dragging it to the middle lowers
        // only the maximum.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() - 1, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
        int max = Integer.parseInt(((TextView) buscar.findViewById(R.id.maximo)).getText().toString());
        // The middle of the 87 to 96 range falls strictly between them. The label and the bar must
        // agree on the same value.
        assertTrue(max > 87 && max < 96);
        assertEquals(max, bar.getSelectedMaxValue().intValue());
        assertEquals("87", ((TextView) buscar.findViewById(R.id.minimo)).getText().toString());
        BuscarResult results = results(buscar);
        // The expected count assumes ten oils per whole point from 87 to max. For example, max 90
        // gives 10 × 4 = 40; the full range up to 96 gives the 100 checked at the end.
        assertEquals(10 * (max - 86), names(results).size());
        assertTrue(results.findViewById(R.id.arrow_down).isShown());

        // Dragging the minimum thumb from the left edge to the right edge stops at the current
        // maximum; it cannot pass it.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, bar.getWidth() - 1, y, 0));
        assertEquals(max, bar.getSelectedMinValue().intValue());

        ((EditText) buscar.findViewById(R.id.busqueda)).setText("oro");
        buscar.findViewById(R.id.radioChina).performClick();
        buscar.findViewById(R.id.checkQuesos).performClick();
        buscar.findViewById(R.id.royal).performClick();
        buscar.findViewById(R.id.radioEcologico).performClick();
        // Clear resets the range, its labels, the name, both radio groups and the checkboxes. That
        // leaves the full, unfiltered list of 100.
        buscar.findViewById(R.id.limpiar).performClick();
        assertEquals(87, bar.getSelectedMinValue().intValue());
        assertEquals(96, bar.getSelectedMaxValue().intValue());
        assertEquals("96", ((TextView) buscar.findViewById(R.id.maximo)).getText().toString());
        assertEquals("", ((EditText) buscar.findViewById(R.id.busqueda)).getText().toString());
        assertEquals(-1, ((RadioGroup) buscar.findViewById(R.id.radioGroup3)).getCheckedRadioButtonId());
        assertEquals(-1, ((RadioGroup) buscar.findViewById(R.id.radioCultivo)).getCheckedRadioButtonId());
        assertFalse(((CheckBox) buscar.findViewById(R.id.checkQuesos)).isChecked());
        assertFalse(((CheckBox) buscar.findViewById(R.id.royal)).isChecked());
        assertEquals(100, names(results(buscar)).size());
    }

    @Test
    public void oneCountryAcrossGroupsAndASecondTapClearsPlantation() {
        Buscar buscar = search();
        // Italy and Tunisia sit in different radio groups. Picking Tunisia clears the first group,
        // so only one country is ever selected across groups.
        buscar.findViewById(R.id.radioItalia).performClick();
        buscar.findViewById(R.id.radioTunez).performClick();
        assertEquals(-1, ((RadioGroup) buscar.findViewById(R.id.radioGroup1)).getCheckedRadioButtonId());
        assertEquals(R.id.radioTunez, ((RadioGroup) buscar.findViewById(R.id.radioGroup3)).getCheckedRadioButtonId());
        for (String name : names(results(buscar)))
            assertEquals("TUNISIA", countryOf(name));

        RadioButton traditional = buscar.findViewById(R.id.radioTradicional);
        traditional.performClick();
        assertTrue(traditional.isChecked());
        // A second tap on an already checked plantation button unchecks it, leaving its group with
        // no selection.
        traditional.performClick();
        assertEquals(-1, ((RadioGroup) buscar.findViewById(R.id.radioPlantacion)).getCheckedRadioButtonId());
        buscar.findViewById(R.id.radioSuperintensiva).performClick();
        assertTrue(((RadioButton) buscar.findViewById(R.id.radioSuperintensiva)).isChecked());
        buscar.findViewById(R.id.limpiar).performClick();
        // After clear, a single tap checks the button again, so clearing does not leave it in a
        // state where the next tap unchecks it.
        buscar.findViewById(R.id.radioSuperintensiva).performClick();
        assertTrue(((RadioButton) buscar.findViewById(R.id.radioSuperintensiva)).isChecked());
    }

    /**
     * Looks the name up in the English oil list and returns its country, or null when the name is
     * absent. A null makes the country assertion fail.
     */
    private static String countryOf(String name) {
        List<com.elnozo.evooleum2021.database.Aceite> oils = new com.elnozo.evooleum2021.database.GetAceites(
                com.elnozo.evooleum2021.database.GetAceites.readFromFile("top100_en",
                        org.robolectric.RuntimeEnvironment.getApplication())).getListado();
        for (com.elnozo.evooleum2021.database.Aceite oil : oils) if (oil.getName().equals(name)) return oil.getCountry();
        return null;
    }
}
