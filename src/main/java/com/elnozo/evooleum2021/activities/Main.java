/*
 * Main is the single screen that hosts a navigation drawer, a toolbar with a logo and a bottom
 * button bar, and it swaps one section fragment at a time into content_frame. Drawer items, the
 * drawer header, the home, top and favourites buttons, the Back key and state restoration all
 * reach navigate. navigate records the chosen id in firstfragment and in
 * AppController.idOfFragment, builds the matching fragment and replaces the content. firstfragment
 * goes into the saved instance state so recreation can show the same section again. The UI
 * language lives in a static field that the language menu item flips between "es" and "en" before
 * restarting the activity. setDrawerState switches the toolbar button between opening the drawer
 * and popping one back-stack entry.
 */
package com.elnozo.evooleum2021.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.elnozo.evooleum2021.AppController;
import com.elnozo.evooleum2021.Leyenda;
import com.elnozo.evooleum2021.R;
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
import com.elnozo.evooleum2021.utils.Constants;
import com.elnozo.evooleum2021.utils.LocaleHelper;

import java.util.Locale;
import java.util.Set;

/**
 * Listens to drawer item clicks itself, so onNavigationItemSelected receives every selection from
 * navigationView.
 */
public class Main extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    static {
        // Runs once when the class loads, before any instance inflates its layout, so AppCompat
        // can inflate vector drawables such as ic_menu and ic_back from resources on older
        // platform levels.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Static, so every instance shares it. attachBaseContext sets it from LocaleHelper and
     * onCreate sets it again from the default locale. The language menu item rereads it after
     * switching. updateMenuTitles, the language toggle and the nav_spain_1 image choice all read
     * it.
     */
    private static String language;
    /**
     * Static reference to the legend popup most recently opened by lanzarLeyenda. It stays null
     * until the first call, and onBackPressed uses it to dismiss the popup before doing anything
     * else.
     */
    private static PopupWindow popup;
    /**
     * True while setDrawerState(true) has the toolbar in back-arrow mode. onBackPressed then pops
     * through super, and navigate's default case resets the toolbar to drawer mode.
     */
    private boolean isSelectedFragment = false;
    private DrawerLayout drawer;
    private NavigationView navigationView;
    private ActionBarDrawerToggle toggle;
    /**
     * Last id passed to navigate, with -1 meaning the Inicio home section. It defaults to -1, so a
     * fresh launch with no extra and no saved state shows Inicio.
     */
    private int firstfragment = -1;
    /**
     * Set by the first Back press on the home section and cleared by a posted runnable 2000 ms
     * later. A second press inside that window lets the activity finish.
     */
    private boolean doubleBackToExitPressedOnce = false;

    /**
     * Assumes the activity's layout contains botonera. Otherwise the lookup fails.
     */
    public static void showBotonera(Activity activity) {
        activity.findViewById(R.id.botonera).setVisibility(View.VISIBLE);
    }

    /**
     * Shows the legend as a centred popup. Any Context works because it only inflates a layout and
     * hands it to Leyenda.
     */
    public static void lanzarLeyenda(Context context) {
        View layoutView;
        LayoutInflater layoutInflater;
        layoutInflater = LayoutInflater.from(context);
        // A throwaway LinearLayout parent with attachToRoot false lets the inflater resolve the
        // root's layout parameters without attaching the view anywhere.
        layoutView = layoutInflater.inflate(R.layout.leyenda, new LinearLayout(context),
                false);
        Leyenda leyenda = new Leyenda(context);
        // Kept in the static field rather than a local, so onBackPressed in any Main instance can
        // find and dismiss it.
        popup = leyenda.showPopUp(layoutView);

        popup.showAtLocation(layoutView, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // Recreation after a configuration change or process death brings back the section that
        // was showing.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(Constants.NAV_ITEM_ID))
                firstfragment = savedInstanceState.getInt(Constants.NAV_ITEM_ID);
        }
        // Read after the saved state, so for onCreate's own navigate call a "navigate" extra wins
        // over the saved id. getIntent() still returns the launching intent on recreation.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("navigate"))
                firstfragment = bundle.getInt("navigate");
        }
        // attachBaseContext has already made LocaleHelper's language the default locale, so this
        // reads the same code back and hands it to LocaleHelper.onCreate.
        language = Locale.getDefault().getLanguage();
        LocaleHelper.onCreate(getApplicationContext(), language);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The title text stays empty and the evooleum logo image in the toolbar is shown in its
        // place. Display of the action-bar title is switched off below as well.
        toolbar.setTitle("");

        ImageView imageView = toolbar.findViewById(R.id.evooleum);
        imageView.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Create default options which will be used for every
        // displayImage(...) call if no options will be passed to this method
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(this).build();
        // ImageLoader is a process-wide singleton. The guard keeps the first configuration, so a
        // restarted or second Main skips init.
        if (!ImageLoader.getInstance().isInited())
            ImageLoader.getInstance().init(configuration);
        drawer = findViewById(R.id.drawer_layout);
        // The drawer indicator is disabled, so the toggle shows ic_menu as a plain home-as-up
        // icon. The custom click listener, not the toggle's built-in handling, opens and closes
        // the drawer.
        toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        toggle.setDrawerIndicatorEnabled(false);
        toggle.setHomeAsUpIndicator(R.drawable.ic_menu);
        toggle.setToolbarNavigationClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DrawerLayout drawer = findViewById(R.id.drawer_layout);
                if (drawer.isDrawerOpen(GravityCompat.START))
                    drawer.closeDrawer(GravityCompat.START);
                else drawer.openDrawer(GravityCompat.START);
            }
        });
        // Registering the toggle lets it follow drawer slides. syncState then matches the icon to
        // the drawer's current state.
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Header view 0 is the only header read. Tapping its header layout returns to Inicio,
        // clears every checked drawer item and closes the drawer.
        View header = navigationView.getHeaderView(0);
        RelativeLayout r = header.findViewById(R.id.header);
        r.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                unselectItems();
                navigate(-1);
                DrawerLayout drawer = findViewById(R.id.drawer_layout);
                drawer.closeDrawer(GravityCompat.START);
            }
        });
        // The button bar is wired before the first navigate, so the buttons already work once a
        // section is showing.
        setBotonera();
        // Shows the restored or requested section. With firstfragment still -1 this reaches
        // navigate's default case and shows Inicio.
        navigate(firstfragment);

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the section id is saved. The toolbar mode and isSelectedFragment are not, so after
        // recreation they come from whatever navigate and setDrawerState do next.
        outState.putInt(Constants.NAV_ITEM_ID, firstfragment);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        // The system calls this only when there is saved state, after onCreate and onStart. The
        // navigate below therefore replaces whatever onCreate showed with the saved section, even
        // when an intent extra chose something else.
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState.containsKey(Constants.NAV_ITEM_ID))
            firstfragment = savedInstanceState.getInt(Constants.NAV_ITEM_ID);
        else firstfragment = -1;
        navigate(firstfragment);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate. applyOverrideConfiguration has to happen before the activity first
        // uses its resources, or the framework throws IllegalStateException.
        super.attachBaseContext(newBase);
        language = LocaleHelper.getLanguage(newBase);
        // Example: LocaleHelper returns "en", so the JVM default becomes English and the override
        // configuration makes every resource lookup in this activity resolve English strings.
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        // A new Configuration carries only the locale set below, so only the locale is overridden.
        Configuration config = new Configuration();
        config.setLocale(locale);
        applyOverrideConfiguration(config);
    }

    /**
     * Wires the four bottom buttons. home, top and fav end in navigate, while leyenda only opens
     * the legend popup over the current section.
     */
    private void setBotonera() {
        ImageView home = findViewById(R.id.bot_home);
        ImageView fav = findViewById(R.id.bot_fav);
        ImageView leyenda = findViewById(R.id.bot_leyenda);
        ImageView top = findViewById(R.id.bot_top);
        home.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                unselectItems();
                // A null name with POP_BACK_STACK_INCLUSIVE removes every back-stack entry before
                // Inicio replaces the content. The pop itself runs asynchronously.
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                navigate(-1);
            }
        });
        leyenda.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                lanzarLeyenda(Main.this);
            }
        });
        top.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every back-stack entry, as home does, then marks nav_top as the only
                // checked drawer item so the drawer matches the section being shown.
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                checkItem();
                navigate(R.id.nav_top);
            }
        });
        fav.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                unselectItems();
                // Favourites are one string set under key "favorite". A missing or empty set shows
                // a toast and stays on the current screen.
                SharedPreferences mPrefs = getSharedPreferences("favorite", Context.MODE_PRIVATE);
                Set<String> elements = mPrefs.getStringSet("favorite", null);
                // navigate's ac_fav case reads the same set again and falls back to Inicio if the
                // set is empty by then.
                if (elements != null && !elements.isEmpty())
                    navigate(R.id.ac_fav);
                else
                    Toast.makeText(Main.this, getString(R.string.no_favoritos), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Uses the drawer field assigned in onCreate, so it must not be called before onCreate has
     * run. It does nothing when the drawer is already open.
     */
    public void openDrawer() {
        if (!drawer.isDrawerOpen(GravityCompat.START))
            drawer.openDrawer(GravityCompat.START);
    }

    public void setDrawerState(boolean isEnabled) {
        // A section restored by super.onCreate calls this before the toggle exists; onCreate's
        // navigate then sets the state for the section it shows.
        if (toggle == null) return;
        // Back-arrow mode shows ic_back and locks the drawer closed, so a swipe cannot open it.
        // Tapping the arrow pops one back-stack entry and returns to drawer mode.
        if (isEnabled) {
            isSelectedFragment = true;
            toggle.setDrawerIndicatorEnabled(false);
            if (getSupportActionBar() != null) {
                Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back, null);
                getSupportActionBar().setHomeAsUpIndicator(drawable);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            toggle.setToolbarNavigationClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Drawer mode comes back after a single pop, whatever number of entries is
                    // still on the back stack.
                    getSupportFragmentManager().popBackStack();
                    setDrawerState(false);
                }
            });
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            toggle.syncState();
        } else {
            // Drawer mode unlocks the drawer and restores the ic_menu icon and open/close listener
            // installed in onCreate.
            isSelectedFragment = false;
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setHomeButtonEnabled(false);
            }
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            // The indicator stays disabled in this mode too, so the toggle's own hamburger never
            // replaces ic_menu.
            toggle.setDrawerIndicatorEnabled(false);
            toggle.setHomeAsUpIndicator(R.drawable.ic_menu);
            toggle.setToolbarNavigationClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DrawerLayout drawer = findViewById(R.id.drawer_layout);
                    if (drawer.isDrawerOpen(GravityCompat.START))
                        drawer.closeDrawer(GravityCompat.START);
                    else drawer.openDrawer(GravityCompat.START);
                }
            });
            toggle.syncState();
        }
    }

    /**
     * Checks in order: an open legend popup, an open drawer, back-arrow mode, the home section,
     * then any other section.
     */
    @Override
    public void onBackPressed() {
        if (popup != null && popup.isShowing())
            popup.dismiss();
        else {
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            if (drawer.isDrawerOpen(GravityCompat.START))
                drawer.closeDrawer(GravityCompat.START);
            else if (isSelectedFragment) {
                setDrawerState(false);
                super.onBackPressed();
            } else if (((AppController) getApplicationContext()).idOfFragment == -1) {
                if (doubleBackToExitPressedOnce)
                    super.onBackPressed();
                else {

                    doubleBackToExitPressedOnce = true;
                    Toast.makeText(this, getString(R.string.exit_text), Toast.LENGTH_SHORT).show();

                    // new Handler() binds to the main looper here. Example: Back at 0 s shows the
                    // toast, Back at 1.5 s exits, and Back at 2.5 s shows the toast again.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            doubleBackToExitPressedOnce = false;
                        }
                    }, 2000);
                }
            } else {
                // Back from any other section returns to Inicio instead of finishing the activity.
                firstfragment = -1;
                navigate(-1);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // The language item's title is set from the language field each time the menu is created.
        MenuItem languageItem = menu.findItem(R.id.action_language);
        updateMenuTitles(languageItem);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        switch (id) {
            case R.id.action_search:
                startActivity(new Intent(Main.this, Buscar.class));
                // Returning false after starting Buscar only declines to mark the event as
                // consumed. The search screen is already launching.
                return false;
            case R.id.action_language:
                // Any language other than "es" switches to "es", so the toggle only ever moves
                // between the two codes.
                if (language.equals("es"))
                    LocaleHelper.setLocale(this, "en");
                else
                    LocaleHelper.setLocale(this, "es");
                // The new instance sets language again from LocaleHelper in attachBaseContext.
                language = Locale.getDefault().getLanguage();
                firstfragment = -1;
                restartActivity();
                return false;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Finishing before starting the same intent replaces this instance with one that runs
     * attachBaseContext, and so picks up the new locale. The relaunch keeps the original extras,
     * so a "navigate" extra is applied again.
     */
    private void restartActivity() {
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    /**
     * Shows R.string.es while the language is "es" and R.string.en for every other code.
     */
    private void updateMenuTitles(MenuItem languageItem) {
        if (language.equals("es"))
            languageItem.setTitle(getString(R.string.es));
        else languageItem.setTitle(getString(R.string.en));
    }

    /**
     * Returning true lets NavigationView show the tapped item as selected. firstfragment is also
     * set by navigate, which runs next.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        firstfragment = item.getItemId();
        navigate(item.getItemId());
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private void checkItem() {
        // Visits only the items directly in the drawer menu. Every item except nav_top is
        // unchecked.
        int size = navigationView.getMenu().size();
        for (int i = 0; i < size; i++) {
            MenuItem item = navigationView.getMenu().getItem(i);
            item.setChecked(item.getItemId() == R.id.nav_top);
        }
    }

    /**
     * Clears the checked state of every item directly in the drawer menu. The header, home and fav
     * actions call this before switching sections.
     */
    private void unselectItems() {
        int size = navigationView.getMenu().size();
        for (int i = 0; i < size; i++) {
            MenuItem item = navigationView.getMenu().getItem(i);
            item.setChecked(false);
        }
    }

    /**
     * Records the id in AppController before building the fragment, so onBackPressed can tell home
     * (-1) from any other section, and in firstfragment, so recreation brings back this section.
     * Ids with no case, including -1, fall to the default and show Inicio. The replace is not
     * added to the back stack, so Back never returns to the previous section through the
     * FragmentManager.
     */
    private void navigate(int navItemId) {
        ((AppController) getApplicationContext()).idOfFragment = navItemId;
        firstfragment = navItemId;
        Fragment selectedFragment;
        // The ArticuloLargo calls differ in argument count and in whether they start with a
        // boolean, so each picks a different newInstance overload. Arguments are positional, so
        // inserting or removing one value shifts every value after it.
        switch (navItemId) {
            case R.id.nav_prologo:
                selectedFragment = ArticuloLargo.newInstance(true, getString(R.string.prologo_title), "", R.string.prologo_text,
                        0, 0, 0, 0, R.drawable.prologo_1, R.drawable.prologo_2, R.drawable.prologo_3,
                        0, 0, 0, 3, 4, 0, 0);
                break;
            case R.id.nav_quienes:
                selectedFragment = ArticuloLargo.newInstance(true, getString(R.string.nav_quienes), "", R.string.quienes_mercacei_1, R.string.quienes_mercacei_2,
                        0, 0, R.string.quienes_aemo_1, 0, 0,
                        0, 0, 0, R.drawable.quienes_somos_1, R.drawable.quienes_somos_2, R.drawable.quienes_somos_3,
                        R.drawable.quienes_somos_4, R.drawable.quienes_somos_5, R.drawable.quienes_somos_6,
                        0, 0, 0, 0, 0, 0, 0, 12, 0, 13, 0, 0, 0, 0);
                break;
            case R.id.nav_aperitivo:
                selectedFragment = ArticuloLargo.newInstance(getString(R.string.aperitivo_title), getString(R.string.aperitivo_subtitle),
                        R.string.aperitivo_content1, R.string.aperitivo_content2, 0, R.string.aperitivo_content3,
                        0, R.string.aperitivo_content4, 0, 0, 0, 0,
                        R.drawable.aperitivo_1, R.drawable.aperitivo_2, R.drawable.aperitivo_3, R.drawable.aperitivo_4,
                        R.drawable.aperitivo_5, R.drawable.aperitivo_6, R.drawable.aperitivo_7,
                        0, 0, 0);
                break;
            case R.id.nav_cata:
                selectedFragment = ArticuloLargo.newInstance(true, getString(R.string.cata_title), getString(R.string.cata_subtitle),
                        R.string.cata_content, R.string.cata_content2, R.string.cata_content3, R.string.cata_content4,
                        R.string.cata_content5, R.string.cata_content6, R.string.cata_content7, 0, R.string.cata_content8,
                        R.string.cata_content9, R.string.cata_content10, 0, R.string.cata_content11, R.string.cata_content12,
                        R.string.cata_content13, R.string.cata1_firma, 0, 0, 0,
                        0, R.drawable.cata1_1, R.drawable.cata1_2, R.drawable.cata1_3, R.drawable.cata1_4, R.drawable.cata1_5,
                        R.drawable.cata1_6, R.drawable.cata1_7, R.drawable.cata1_8, R.drawable.cata1_9,
                        R.drawable.cata1_10, R.drawable.cata1_11, R.drawable.cata1_12, R.drawable.cata1_13,
                        R.drawable.cata1_14, R.drawable.cata1_15, 0, R.drawable.cata1_16,
                        0, 0, 0, 0,
                        0, 0, 0, 0,
                        0, 0, 18, 0,
                        0, 0, 19, 0,
                        0, 0, 0, 20,
                        0, 0, 0);
                break;
            case R.id.nav_cata2:
                selectedFragment = ArticuloLargo.newInstance(true, getString(R.string.cata2_title), getString(R.string.cata2_subtitle), R.string.cata2_content1, R.string.cata2_content2,
                        R.string.cata2_content3, R.string.cata2_content4, R.string.cata2_content5, R.string.cata2_content6,
                        R.string.cata2_content7, 0, R.string.cata2_content8, R.string.cata2_firma, 0,
                        0, 0, 0, 0, 0, 0,
                        0, 0, 0, R.drawable.cata2_1, R.drawable.cata2_2,
                        R.drawable.cata2_3, R.drawable.cata2_4, R.drawable.cata2_5, R.drawable.cata2_6,
                        R.drawable.cata2_7, R.drawable.cata2_8, R.drawable.cata2_9, 0, R.drawable.cata2_10,
                        R.drawable.cata2_11, R.drawable.cata2_12, 0, R.drawable.cata2_13, 0, 0, 0, 0,
                        0, 0, 0, 0, 0, 0, 0, 0,
                        21, 0, 0, 22, 23, 2, 0, 2, 0, 0, 0, 0, 0);
                break;
            case R.id.nav_maridaje:
                selectedFragment = ArticuloLargo.newInstance(true, getString(R.string.maridajes_title), getString(R.string.maridajes_subtitle),
                        0, R.string.maridajes_content1, R.string.maridajes_content2, R.string.maridajes_content3, R.string.maridajes_content4, R.string.maridajes_content5,
                        R.string.maridajes_content6, R.string.maridajes_content7, R.string.maridajes_content8, R.string.maridajes_content9, R.string.maridajes_content10, 0,
                        R.string.maridajes_content11, R.string.maridajes_content12, R.string.maridajes_content13, R.string.maridajes_content14, R.string.maridajes_content15,
                        R.string.maridajes_content16, 0, R.string.maridajes_content17, R.string.maridajes_content18, R.string.maridajes_content19, R.string.maridajes_content20, R.string.maridajes_content21,
                        R.string.maridajes_firma, 0, 0, 0, 0, 0, R.drawable.maridajes_1, R.drawable.maridajes_2,
                        R.drawable.maridajes_3, R.drawable.maridajes_4, R.drawable.maridajes_5, R.drawable.maridajes_6,
                        R.drawable.maridajes_7, R.drawable.maridajes_8, R.drawable.maridajes_9, R.drawable.maridajes_10,
                        R.drawable.maridajes_11, R.drawable.maridajes_12, R.drawable.maridajes_13, R.drawable.maridajes_14, R.drawable.maridajes_15,
                        R.drawable.maridajes_16, R.drawable.maridajes_17, R.drawable.maridajes_18, R.drawable.maridajes_19, R.drawable.maridajes_20,
                        R.drawable.maridajes_21, R.drawable.maridajes_22, R.drawable.maridajes_23, R.drawable.maridajes_24, R.drawable.maridajes_25,
                        R.drawable.maridajes_26, R.drawable.maridajes_27, 0, 0, 0, 0,
                        0, 0, 24, 0, 25,
                        0, 0, 0, 0, 0,
                        0, 26, 0, 0, 0,
                        0, 0, 0, 27, 0,
                        0, 0, 0, 0, 28,
                        29, 0, 0, 0);
                break;
            case R.id.nav_tiendas:
                // TiendasOlivos gets its single int argument exactly as written here.
                selectedFragment = TiendasOlivos.newInstance(46);
                break;
            case R.id.nav_consumo:
                selectedFragment = ArticuloLargo.newInstance(true, getString(R.string.consumo_title), getString(R.string.consumo_subtitle),
                        R.string.consumo_content1, 0, R.string.consumo_content2, 0, R.string.consumo_content3,
                        R.string.consumo_firma, 0, 0, 0, 0, R.drawable.consumo_1,
                        R.drawable.consumo_2, R.drawable.consumo_3, R.drawable.consumo_4, R.drawable.consumo_5,
                        0, R.drawable.consumo_6, 0, 0, 0,
                        0, 0, 47, 48, 0,
                        0, 49, 0, 0, 0);
                break;
            case R.id.nav_uja:
                selectedFragment = ArticuloLargo.newInstance(true, getString(R.string.uja_title), getString(R.string.uja_subtitle),
                        R.string.uja_text1, R.string.uja_text2, R.string.uja_text3, R.string.uja_text4,
                        R.string.uja_text5, R.string.uja_text6, R.string.uja_text7, R.string.uja_text8, 0, R.string.uja_text9,
                        R.string.uja_text10, 0, 0, 0, 0, 0, 0, 0,
                        0, 0, R.drawable.uja_1, R.drawable.uja_2, R.drawable.uja_3, R.drawable.uja_4,
                        R.drawable.uja_5, R.drawable.uja_6, R.drawable.uja_7, R.drawable.uja_8, R.drawable.uja_9,
                        R.drawable.uja_10, R.drawable.uja_11, R.drawable.uja_12, R.drawable.uja_13, 0, 0,
                        0, 0, 0, 0, 0, 0,
                        0, 0, 0, 0, 0, 0,
                        0, 0, 0, 0, 0, 53,
                        0, 0, 0, 0, 0, 0, 0);
                break;
            case R.id.nav_paisajes:
                selectedFragment = ArticuloLargo.newInstance(true, getString(R.string.paisajes_title), getString(R.string.paisajes_subtitle),
                        R.string.paisajes_content1, R.string.paisajes_content2, 0, 0, 0, R.string.paisajes_content3,
                        0, R.string.paisajes_content4, 0, R.string.paisajes_content5, R.string.paisajes_content6,
                        0, R.string.paisajes_content7, R.string.paisajes_content8, R.string.paisajes_content9, R.string.paisajes_firma, 0,
                        0, 0, 0, R.drawable.paisajes_1, R.drawable.paisajes_2,
                        R.drawable.paisajes_3, R.drawable.paisajes_4, R.drawable.paisajes_5, R.drawable.paisajes_6,
                        R.drawable.paisajes_7, R.drawable.paisajes_8, R.drawable.paisajes_9, R.drawable.paisajes_10,
                        R.drawable.paisajes_11, R.drawable.paisajes_12, R.drawable.paisajes_13, R.drawable.paisajes_14,
                        R.drawable.paisajes_15, 0, 0, 0, 0, 0, 0, 0,
                        0, 45, 0, 0, 46,
                        0, 0, 0, 0, 0, 0,
                        0, 0, 0, 0, 0, 0, 0);
                break;
            case R.id.nav_salud:
                selectedFragment = ArticuloLargo.newInstance(getString(R.string.salud_title), getString(R.string.salud_subtitle),
                        R.string.salud_content, R.string.salud_content_2, R.string.salud_content_3, R.string.salud_content_4, 0, R.drawable.salud_1,
                        R.drawable.salud_2, R.drawable.salud_3, R.drawable.salud_4, R.drawable.salud_5);
                break;
            case R.id.nav_diccionario:
                selectedFragment = ArticuloLargo.newInstance(true, getString(R.string.nav_diccionario), "", R.string.dicci_content, R.string.dicci_content2, R.string.dicci_content3,
                        R.string.dicci_content4, R.string.dicci_content5, 0, 0, 0,
                        0, 0, R.drawable.diccionario_1, R.drawable.diccionario_2, R.drawable.diccionario_3,
                        R.drawable.diccionario_4, R.drawable.diccionario_5, R.drawable.diccionario_6, 0, 0, 0, 0,
                        0, 30, 31, 32, 33, 34, 0,
                        0, 0, 0);
                break;
            case R.id.nav_bienestar:
                selectedFragment = ArticuloLargo.newInstance(true, getString(R.string.bienestar_title), getString(R.string.bienestar_subtitle),
                        R.string.bienestar_content1, R.string.bienestar_content2, R.string.bienestar_content3, R.string.bienestar_content4,
                        R.string.bienestar_content5, R.string.bienestar_content6, R.string.bienestar_firma, 0, 0, 0,
                        R.drawable.bienestar_1, R.drawable.bienestar_2, R.drawable.bienestar_3, R.drawable.bienestar_4,
                        R.drawable.bienestar_5, R.drawable.bienestar_6, 0, R.drawable.bienestar_7,
                        0, 0, 0, 0,
                        0, 0, 0, 0,
                        0, 50, 0, 0);
                break;
            case R.id.nav_variedades:
                selectedFragment = new Variedades();
                break;
            case R.id.nav_categorias:
                selectedFragment = new Categorias();
                break;
            case R.id.nav_staff:
                selectedFragment = new Staff();
                break;
            case R.id.nav_jurado:
                selectedFragment = Jurado.newInstance(R.drawable.jurado1_4, R.drawable.jurado1_5, R.drawable.jurado1_6, R.drawable.jurado2_5);
                break;
            case R.id.nav_partners:
                selectedFragment = new Patrocinadores();
                break;
            case R.id.nav_top:
                selectedFragment = Top100.newInstance(false);
                break;
            case R.id.nav_quees:
                selectedFragment = ArticuloLargo.newInstance(true, getString(R.string.quees_title), getString(R.string.quees_cabecera),
                        R.string.quees_text_1, R.string.quees_text_2, R.string.quees_text_3, R.string.quees_text_4,
                        0, 0, 0, 0, 0, 0,
                        R.drawable.elconcurso_1, R.drawable.elconcurso_2, R.drawable.elconcurso_3, R.drawable.elconcurso_4, R.drawable.elconcurso_5,
                        R.drawable.elconcurso_06, 0, 0, 0, 0,
                        0, 0, 10, 0, 11, 9,
                        0, 0, 0, 0);
                break;
            case R.id.nav_acerca:
                selectedFragment = ArticuloLargo.newInstance(true, getString(R.string.about_title), getString(R.string.about_subtitle),
                        R.string.about_content, R.string.about_content_2, R.string.about_content_3, R.string.about_content_4,
                        R.string.about_content_5, 0, 0, 0, 0, 0,
                        R.drawable.acercade_1, R.drawable.acercade_2, R.drawable.acercade_3, R.drawable.acercade_4,
                        R.drawable.acercade_5, R.drawable.acercade_6, R.drawable.acercade_7, 0, 0,
                        0, 0, 5, 0, 6, 0, 7,
                        8, 0, 0, 0);
                break;
            case R.id.nav_mitos:
                selectedFragment = ArticuloLargo.newInstance(true, getString(R.string.mitos_title), getString(R.string.mitos_subtitle),
                        R.string.mitos_content1, R.string.mitos_content2, R.string.mitos_content3, R.string.mitos_content4,
                        R.string.mitos_content5, R.string.mitos_content6, R.string.mitos_content7, 0, R.string.mitos_content8,
                        R.string.mitos_content9, R.string.mitos_content10, 0, R.string.mitos_content11, R.string.mitos_content12,
                        0, 0, 0, 0, 0,
                        0, R.drawable.falsos_mitos_1, R.drawable.falsos_mitos_2, R.drawable.falsos_mitos_3,
                        R.drawable.falsos_mitos_4, R.drawable.falsos_mitos_5, R.drawable.falsos_mitos_6, R.drawable.falsos_mitos_7, R.drawable.falsos_mitos_8,
                        R.drawable.falsos_mitos_9, R.drawable.falsos_mitos_10, R.drawable.falsos_mitos_11, R.drawable.falsos_mitos_12, R.drawable.falsos_mitos_13,
                        R.drawable.falsos_mitos_14, 0, 0, 0, 0,
                        0, 0, 0, 0, 0,
                        0, 0, 0, 0, 35,
                        0, 0, 36, 0, 0, 0, 0,
                        0, 0, 0, 0, 0);
                break;
            case R.id.nav_packaging:
                selectedFragment = ArticuloLargo.newInstance(true, getString(R.string.packaging_title), getString(R.string.packaging_subtitle),
                        0, R.string.packaging_content2, R.string.packaging_content3, R.string.packaging_content4, R.string.packaging_firma,
                        R.string.packaging_content5, 0, 0, 0, 0, R.drawable.packaging_1,
                        R.drawable.packaging_2, R.drawable.packaging_3, R.drawable.packaging_4, 0, R.drawable.packaging_5,
                        0, R.drawable.packaging_6, 0, 0,
                        0, 0, 0, 0,
                        0, 0, 0, 51,
                        0, 0);
                break;
            case R.id.nav_spain_1:
                // Uses the Spanish image only when the language is "es". Any other code gets the
                // English one, passed in the position right after aceites_de_espania_6.
                int language_drawable = R.drawable.aceites_de_espania_es;
                if (!language.equals("es"))
                    language_drawable = R.drawable.aceites_de_espania_en;
                selectedFragment = ArticuloLargo.newInstance(true, getString(R.string.oofs1_title), getString(R.string.oofs1_subtitle),
                        R.string.oofs1_content_1, R.string.oofs1_content_2, 0, R.string.oofs1_content_3,
                        R.string.oofs1_content_4, 0, 0, 0, 0, 0,
                        R.drawable.aceites_de_espania_1, R.drawable.aceites_de_espania_2, R.drawable.aceites_de_espania_3, R.drawable.aceites_de_espania_4,
                        R.drawable.aceites_de_espania_5, R.drawable.aceites_de_espania_6, language_drawable, R.drawable.aceites_de_espania_7, 0,
                        0, 0, 0,
                        0, 0, 0, 0,
                        0, 52, 0, 0);
                break;
            case R.id.nav_mediterraneo:
                selectedFragment = new MenuMediterraneo();
                break;
            // Starts from Inicio and swaps in Top100 with true, where nav_top passes false, only
            // when the favourites set has entries. Otherwise a toast is shown and Inicio replaces
            // the content.
            case R.id.ac_fav:
                selectedFragment = new Inicio();
                SharedPreferences mPrefs = getSharedPreferences("favorite", Context.MODE_PRIVATE);
                Set<String> elements = mPrefs.getStringSet("favorite", null);
                if (elements != null && !elements.isEmpty())
                    selectedFragment = Top100.newInstance(true);
                else
                    Toast.makeText(Main.this, getString(R.string.no_favoritos), Toast.LENGTH_SHORT).show();
                break;
            // Reached by -1 and by any id without a case. This branch also takes the toolbar out
            // of back-arrow mode, so returning home always restores the drawer button.
            default:
                selectedFragment = new Inicio();
                if (isSelectedFragment)
                    setDrawerState(false);
                break;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Replace removes whatever is in content_frame, including a fragment restored by
        // super.onCreate.
        fragmentTransaction.replace(R.id.content_frame, selectedFragment);
        // commit only schedules the transaction, which runs on the main thread after the current
        // callback returns. A commit after onSaveInstanceState would throw IllegalStateException.
        fragmentTransaction.commit();
    }
}
