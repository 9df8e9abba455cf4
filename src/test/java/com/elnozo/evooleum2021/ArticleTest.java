/*
 * Robolectric tests that start the app from its launcher and open long articles from the drawer
 * and from the home screen. They then read the article container back as a list of texts and
 * picture ids and compare it with the expected order. They also tap pictures and the share button
 * and check each started intent, unwrapping the share chooser through App.started.
 */
package com.elnozo.evooleum2021;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnozo.evooleum2021.activities.AceiteImagen;
import com.elnozo.evooleum2021.activities.Main;
import com.elnozo.evooleum2021.fragments.ArticuloLargo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    /** The article's blocks after its title row and subtitle, as text or as picture ids. */
    private static List<Object> blocks(Main main) {
        LinearLayout contenedor = main.findViewById(R.id.contenedor);
        List<Object> shown = new ArrayList<>();
        // Children are read from index 2, so a block's list position is its container index minus
        // 2. The second test relies on this: container index 3 is the first picture.
        for (int i = 2; i < contenedor.getChildCount(); i++) {
            View block = contenedor.getChildAt(i);
            // A picture is reported by the drawable resource id it was created from, or 0 when it
            // has none. Any other child is assumed to be a TextView.
            if (block instanceof ImageView) shown.add(App.drawable((ImageView) block));
            else shown.add(((TextView) block).getText().toString());
        }
        return shown;
    }

    @Test
    public void drawerArticleShowsTextsAndPicturesInOrder() {
        Main main = App.start();
        App.drawer(main, R.id.nav_aperitivo);
        assertEquals(main.getString(R.string.aperitivo_title),
                ((TextView) main.findViewById(R.id.article_title)).getText().toString());
        // isShown needs the view and all its ancestors visible, so this also proves the article
        // was laid out inside the screen.
        assertTrue(main.findViewById(R.id.subtitle).isShown());
        // Several pictures in a row, as with aperitivo_2 and aperitivo_3, come from blocks whose
        // text id is 0.
        assertEquals(Arrays.<Object>asList(
                main.getString(R.string.aperitivo_content1), R.drawable.aperitivo_1,
                main.getString(R.string.aperitivo_content2), R.drawable.aperitivo_2, R.drawable.aperitivo_3,
                main.getString(R.string.aperitivo_content3), R.drawable.aperitivo_4, R.drawable.aperitivo_5,
                main.getString(R.string.aperitivo_content4), R.drawable.aperitivo_6, R.drawable.aperitivo_7),
                blocks(main));
        // The button bar shows because the fragment's onResume has run by the time the drawer
        // action settles.
        assertTrue(main.findViewById(R.id.botonera).isShown());
    }

    @Test
    public void plainPictureZoomsAndLinkedPictureOpensItsAddress() {
        Main main = App.start();
        App.drawer(main, R.id.nav_prologo);
        LinearLayout contenedor = main.findViewById(R.id.contenedor);
        // This article has no subtitle, so the subtitle view is GONE, not just empty.
        assertEquals(View.GONE, main.findViewById(R.id.subtitle).getVisibility());
        assertEquals(Arrays.<Object>asList(main.getString(R.string.prologo_text), R.drawable.prologo_1,
                R.drawable.prologo_2, R.drawable.prologo_3), blocks(main));

        // Index 3 is prologo_1, the first picture after the text at index 2. Its url is 0, so it
        // opens the zoom screen.
        contenedor.getChildAt(3).performClick();
        Intent zoom = App.started(main);
        assertEquals(AceiteImagen.class.getName(), zoom.getComponent().getClassName());
        assertEquals(R.drawable.prologo_1, zoom.getIntExtra("imagen", 0));
        // The default passed is true, so the assertion fails unless the extra was really set to
        // false.
        assertFalse(zoom.getBooleanExtra("aceite", true));
        // The zoom screen is built straight from the captured intent, as Android would start it.
        AceiteImagen screen = Robolectric.buildActivity(AceiteImagen.class, zoom).setup().get();
        assertTrue(screen.findViewById(R.id.image2).isShown());
        assertEquals(R.drawable.prologo_1, App.drawable(screen.findViewById(R.id.image2)));
        screen.findViewById(R.id.close).performClick();
        assertTrue(screen.isFinishing());

        // Index 4 is prologo_2, whose url is 3, so the expected address is publi_webs entry 2.
        contenedor.getChildAt(4).performClick();
        Intent link = App.started(main);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(main.getResources().getStringArray(R.array.publi_webs)[2], link.getDataString());

        main.findViewById(R.id.article_share).performClick();
        // App.started unwraps the chooser, so the assertions see the inner ACTION_SEND intent.
        Intent share = App.started(main);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(main.getString(R.string.share_text), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void homeContestButtonOpensTheContestArticle() {
        Main main = App.start();
        App.tap(main, R.id.Floating_concurso);
        assertTrue(App.section(main) instanceof ArticuloLargo);
        assertEquals(Arrays.<Object>asList(main.getString(R.string.quees_text_1), R.drawable.elconcurso_1,
                main.getString(R.string.quees_text_2), R.drawable.elconcurso_2,
                main.getString(R.string.quees_text_3), R.drawable.elconcurso_3,
                main.getString(R.string.quees_text_4), R.drawable.elconcurso_4, R.drawable.elconcurso_5),
                blocks(main));
    }
}
