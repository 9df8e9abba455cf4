/*
 * Checks the oil parser directly: how one JSON record becomes an Aceite, which inputs give no list
 * at all, and how the private file copy of a data set is written, read and checked.
 */
package com.elnozo.evooleum2021;

import android.content.Context;

import com.elnozo.evooleum2021.database.Aceite;
import com.elnozo.evooleum2021.database.GetAceites;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GetAceitesTest {

    @Test
    public void parsingKeepsParagraphsOnlyInNotesAndReadsAbsentOrNullFlagsAsZero() {
        // Name loses its CRLF entirely, while description, nose and mouth turn each CRLF into a
        // blank line; top10 is null and ecoprod absent, both read as 0, packaging arrives as the
        // string "3" and p_oro as a number.
        List<Aceite> oils = new GetAceites("[{\"id\":\"7\",\"name\":\"A\\r\\nB\",\"description\":\"a\\r\\nb\","
                + "\"catanose\":\"n\\r\\nn\",\"cataboca\":\"m\\r\\nm\",\"top10\":null,\"packaging\":\"3\",\"p_oro\":2,"
                + "\"w_fish\":1}]").getListado();
        Aceite oil = oils.get(0);
        assertEquals("AB", oil.getName());
        assertEquals("a\n\nb", oil.getDesc());
        assertEquals("n\n\nn", oil.getNose());
        assertEquals("m\n\nm", oil.getMouth());
        assertEquals("", oil.getCountry());
        assertEquals(0, oil.getTop10());
        assertEquals(0, oil.getEcoprod());
        assertEquals(3, oil.getPackaging());
        assertEquals(2, oil.getOro());
        // w_fish set to 1 is read back through getP_blanco.
        assertEquals(1, oil.getP_blanco());
        assertEquals(0, oil.getP_azul());
        // Image, thumbnail and bare file name are all built from id 7, not read from the record.
        assertEquals("assets://aceites/reto (7).jpg", oil.getImage());
        assertEquals("assets://thumb/mini (7).jpg", oil.getThumb());
        assertEquals("reto (7).jpg", oil.getSoloimagen());
    }

    @Test
    public void textThatIsNotAnArrayOfObjectsGivesNoList() {
        assertNull(new GetAceites("{\"id\":\"1\"}").getListado());
        // One non-object element makes the whole result null, while an empty array gives an empty
        // list.
        assertNull(new GetAceites("[{\"id\":\"1\"}, 5]").getListado());
        assertTrue(new GetAceites("[]").getListado().isEmpty());
    }

    @Test
    public void privateCopyIsCheckedAsAJsonArray() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(GetAceites.existFile("top100_en", context));
        // existFile turns true only after the asset text is written to the private file, and
        // writing an object instead of an array makes it false again, so it checks the content,
        // not only presence.
        GetAceites.writeToFile("top100_en", GetAceites.readFromFile("top100_en", context), context);
        assertTrue(GetAceites.existFile("top100_en", context));
        GetAceites.writeToFile("top100_en", "{\"id\":\"1\"}", context);
        assertFalse(GetAceites.existFile("top100_en", context));
        assertNull(GetAceites.readFromFile("missing", context));
    }
}
