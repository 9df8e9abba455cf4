/*
 * Builds and shows a long article screen from resource ids packed into the fragment's argument
 * bundle. Each factory gathers its text, picture and link parameters into three parallel arrays.
 * create then writes them under the indexed keys, and onCreateView reads keys 1 to 30 back in
 * order, adding a text view and then a picture for each non-zero id. Each picture's tap is wired
 * once, when the view is built, to either a web address or the zoom screen. The activity is saved
 * in onAttach and cleared in onDetach; setOnClickVista and onResume both read it, so they depend
 * on the fragment being attached.
 */
package com.elnozo.evooleum2021.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.elnozo.evooleum2021.R;
import com.elnozo.evooleum2021.activities.AceiteImagen;
import com.elnozo.evooleum2021.activities.Main;
import com.elnozo.evooleum2021.utils.Constants;

/**
 * Long article: a title, a subtitle and a share button, then for each block n in order its text
 * (content n) and its picture (foto n), either left out where its id is 0. url n is a 1-based
 * index into R.array.publi_webs: above 0 the picture opens that address, otherwise it opens
 * AceiteImagen on the picture.
 */
public class ArticuloLargo extends Fragment {

    /**
     * Key for block n sits at index n-1. All three key arrays must stay the same length, 30,
     * because create and onCreateView index them together with one counter.
     */
    private static final String[] CONTENT_KEYS = {
            Constants.ARG_CONTENT1, Constants.ARG_CONTENT2, Constants.ARG_CONTENT3,
            Constants.ARG_CONTENT4, Constants.ARG_CONTENT5, Constants.ARG_CONTENT6,
            Constants.ARG_CONTENT7, Constants.ARG_CONTENT8, Constants.ARG_CONTENT9,
            Constants.ARG_CONTENT10, Constants.ARG_CONTENT11, Constants.ARG_CONTENT12,
            Constants.ARG_CONTENT13, Constants.ARG_CONTENT14, Constants.ARG_CONTENT15,
            Constants.ARG_CONTENT16, Constants.ARG_CONTENT17, Constants.ARG_CONTENT18,
            Constants.ARG_CONTENT19, Constants.ARG_CONTENT20, Constants.ARG_CONTENT21,
            Constants.ARG_CONTENT22, Constants.ARG_CONTENT23, Constants.ARG_CONTENT24,
            Constants.ARG_CONTENT25, Constants.ARG_CONTENT26, Constants.ARG_CONTENT27,
            Constants.ARG_CONTENT28, Constants.ARG_CONTENT29, Constants.ARG_CONTENT30};
    private static final String[] FOTO_KEYS = {
            Constants.ARG_FOTO1, Constants.ARG_FOTO2, Constants.ARG_FOTO3, Constants.ARG_FOTO4,
            Constants.ARG_FOTO5, Constants.ARG_FOTO6, Constants.ARG_FOTO7, Constants.ARG_FOTO8,
            Constants.ARG_FOTO9, Constants.ARG_FOTO10, Constants.ARG_FOTO11, Constants.ARG_FOTO12,
            Constants.ARG_FOTO13, Constants.ARG_FOTO14, Constants.ARG_FOTO15, Constants.ARG_FOTO16,
            Constants.ARG_FOTO17, Constants.ARG_FOTO18, Constants.ARG_FOTO19, Constants.ARG_FOTO20,
            Constants.ARG_FOTO21, Constants.ARG_FOTO22, Constants.ARG_FOTO23, Constants.ARG_FOTO24,
            Constants.ARG_FOTO25, Constants.ARG_FOTO26, Constants.ARG_FOTO27, Constants.ARG_FOTO28,
            Constants.ARG_FOTO29, Constants.ARG_FOTO30};
    /**
     * Under these keys, 0 or less means the picture zooms. A value n above 0 means it opens entry
     * n-1 of R.array.publi_webs.
     */
    private static final String[] URL_KEYS = {
            Constants.ARG_URL1, Constants.ARG_URL2, Constants.ARG_URL3, Constants.ARG_URL4,
            Constants.ARG_URL5, Constants.ARG_URL6, Constants.ARG_URL7, Constants.ARG_URL8,
            Constants.ARG_URL9, Constants.ARG_URL10, Constants.ARG_URL11, Constants.ARG_URL12,
            Constants.ARG_URL13, Constants.ARG_URL14, Constants.ARG_URL15, Constants.ARG_URL16,
            Constants.ARG_URL17, Constants.ARG_URL18, Constants.ARG_URL19, Constants.ARG_URL20,
            Constants.ARG_URL21, Constants.ARG_URL22, Constants.ARG_URL23, Constants.ARG_URL24,
            Constants.ARG_URL25, Constants.ARG_URL26, Constants.ARG_URL27, Constants.ARG_URL28,
            Constants.ARG_URL29, Constants.ARG_URL30};

    /**
     * Host activity, set only while the fragment is attached. setOnClickVista uses it as the
     * context for the zoom intent, and onResume passes it to Main.showBotonera.
     */
    private AppCompatActivity activity;

    /**
     * Five blocks without links. new int[5] is all zeros, so every picture opens the zoom screen.
     */
    public static ArticuloLargo newInstance(String title, String subtitle,
            int content1, int content2, int content3, int content4, int content5, int foto1,
            int foto2, int foto3, int foto4, int foto5) {
        return create(title, subtitle,
                new int[]{content1, content2, content3, content4, content5},
                new int[]{foto1, foto2, foto3, foto4, foto5},
                new int[5]);
    }

    /**
     * Ten blocks without links. Every url entry is 0, so every picture zooms.
     */
    public static ArticuloLargo newInstance(String title, String subtitle,
            int content1, int content2, int content3, int content4, int content5, int content6,
            int content7, int content8, int content9, int content10, int foto1, int foto2,
            int foto3, int foto4, int foto5, int foto6, int foto7, int foto8, int foto9, int foto10) {
        return create(title, subtitle,
                new int[]{
                        content1, content2, content3, content4, content5, content6, content7,
                        content8, content9, content10},
                new int[]{foto1, foto2, foto3, foto4, foto5, foto6, foto7, foto8, foto9, foto10},
                new int[10]);
    }

    /**
     * Five blocks, each picture with its own url index. Only title, subtitle and the three arrays
     * reach the bundle.
     */
    public static ArticuloLargo newInstance(boolean publi, String title, String subtitle,
            int content1, int content2, int content3, int content4, int content5, int foto1,
            int foto2, int foto3, int foto4, int foto5, int url1, int url2, int url3, int url4,
            int url5) {
        return create(title, subtitle,
                new int[]{
                        content1, content2, content3, content4, content5},
                new int[]{
                        foto1, foto2, foto3, foto4, foto5},
                new int[]{
                        url1, url2, url3, url4, url5});
    }

    /**
     * Ten blocks with links. The arrays are filled in parameter order, so url n belongs to foto n.
     */
    public static ArticuloLargo newInstance(boolean publi, String title, String subtitle,
            int content1, int content2, int content3, int content4, int content5, int content6,
            int content7, int content8, int content9, int content10, int foto1, int foto2,
            int foto3, int foto4, int foto5, int foto6, int foto7, int foto8, int foto9, int foto10,
            int url1, int url2, int url3, int url4, int url5, int url6, int url7, int url8,
            int url9, int url10) {
        return create(title, subtitle,
                new int[]{
                        content1, content2, content3, content4, content5, content6, content7,
                        content8, content9, content10},
                new int[]{
                        foto1, foto2, foto3, foto4, foto5, foto6, foto7, foto8, foto9, foto10},
                new int[]{
                        url1, url2, url3, url4, url5, url6, url7, url8, url9, url10});
    }

    /**
     * Twenty blocks with links. Keys 21 to 30 are never written, so they read back as 0 and add
     * nothing.
     */
    public static ArticuloLargo newInstance(boolean publi, String title, String subtitle,
            int content1, int content2, int content3, int content4, int content5, int content6,
            int content7, int content8, int content9, int content10, int content11, int content12,
            int content13, int content14, int content15, int content16, int content17,
            int content18, int content19, int content20, int foto1, int foto2, int foto3, int foto4,
            int foto5, int foto6, int foto7, int foto8, int foto9, int foto10, int foto11,
            int foto12, int foto13, int foto14, int foto15, int foto16, int foto17, int foto18,
            int foto19, int foto20, int url1, int url2, int url3, int url4, int url5, int url6,
            int url7, int url8, int url9, int url10, int url11, int url12, int url13, int url14,
            int url15, int url16, int url17, int url18, int url19, int url20) {
        return create(title, subtitle,
                new int[]{
                        content1, content2, content3, content4, content5, content6, content7,
                        content8, content9, content10, content11, content12, content13, content14,
                        content15, content16, content17, content18, content19, content20},
                new int[]{
                        foto1, foto2, foto3, foto4, foto5, foto6, foto7, foto8, foto9, foto10,
                        foto11, foto12, foto13, foto14, foto15, foto16, foto17, foto18, foto19,
                        foto20},
                new int[]{
                        url1, url2, url3, url4, url5, url6, url7, url8, url9, url10, url11, url12,
                        url13, url14, url15, url16, url17, url18, url19, url20});
    }

    /**
     * Thirty blocks with links: the most the key arrays can hold.
     */
    public static ArticuloLargo newInstance(boolean publi, String title, String subtitle,
            int content1, int content2, int content3, int content4, int content5, int content6,
            int content7, int content8, int content9, int content10, int content11, int content12,
            int content13, int content14, int content15, int content16, int content17,
            int content18, int content19, int content20, int content21, int content22,
            int content23, int content24, int content25, int content26, int content27,
            int content28, int content29, int content30, int foto1, int foto2, int foto3, int foto4,
            int foto5, int foto6, int foto7, int foto8, int foto9, int foto10, int foto11,
            int foto12, int foto13, int foto14, int foto15, int foto16, int foto17, int foto18,
            int foto19, int foto20, int foto21, int foto22, int foto23, int foto24, int foto25,
            int foto26, int foto27, int foto28, int foto29, int foto30, int url1, int url2,
            int url3, int url4, int url5, int url6, int url7, int url8, int url9, int url10,
            int url11, int url12, int url13, int url14, int url15, int url16, int url17, int url18,
            int url19, int url20, int url21, int url22, int url23, int url24, int url25, int url26,
            int url27, int url28, int url29, int url30) {
        return create(title, subtitle,
                new int[]{
                        content1, content2, content3, content4, content5, content6, content7,
                        content8, content9, content10, content11, content12, content13, content14,
                        content15, content16, content17, content18, content19, content20, content21,
                        content22, content23, content24, content25, content26, content27, content28,
                        content29, content30},
                new int[]{
                        foto1, foto2, foto3, foto4, foto5, foto6, foto7, foto8, foto9, foto10,
                        foto11, foto12, foto13, foto14, foto15, foto16, foto17, foto18, foto19,
                        foto20, foto21, foto22, foto23, foto24, foto25, foto26, foto27, foto28,
                        foto29, foto30},
                new int[]{
                        url1, url2, url3, url4, url5, url6, url7, url8, url9, url10, url11, url12,
                        url13, url14, url15, url16, url17, url18, url19, url20, url21, url22, url23,
                        url24, url25, url26, url27, url28, url29, url30});
    }

    /**
     * Precondition: fotos and urls are at least as long as contents, and contents has at most 30
     * entries. Otherwise the loop throws ArrayIndexOutOfBoundsException.
     */
    private static ArticuloLargo create(String title, String subtitle, int[] contents, int[] fotos,
                                        int[] urls) {
        ArticuloLargo fragment = new ArticuloLargo();
        Bundle args = new Bundle();
        args.putString(Constants.ARG_TITLE, title);
        args.putString(Constants.ARG_SUBTITLE, subtitle);
        // Only the first contents.length keys of each kind are written. For the five-block
        // factories, keys 6 to 30 stay absent, and getInt later returns 0 for them.
        for (int i = 0; i < contents.length; i++) {
            args.putInt(CONTENT_KEYS[i], contents[i]);
            args.putInt(FOTO_KEYS[i], fotos[i]);
            args.putInt(URL_KEYS[i], urls[i]);
        }
        // Storing the values as arguments, rather than in fields, lets them survive the fragment
        // being recreated by the framework.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to its
        // container itself.
        View view = inflater.inflate(R.layout.articulo_largo, container, false);
        Bundle args = getArguments();
        // With no arguments, the layout is returned as inflated: no share listener and no blocks.
        if (args == null) return view;

        TextView title = view.findViewById(R.id.article_title);
        TextView subtitle = view.findViewById(R.id.subtitle);
        title.setText(args.getString(Constants.ARG_TITLE));
        String sub = args.getString(Constants.ARG_SUBTITLE);
        // A null or empty subtitle removes the view from layout entirely with GONE, so it leaves
        // no blank gap.
        if (sub == null || sub.isEmpty()) subtitle.setVisibility(View.GONE);
        else subtitle.setText(sub);

        // The share intent carries only a fixed string resource, not the article's title or text.
        // It is wrapped in a chooser titled with R.string.share.
        view.findViewById(R.id.article_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share)));
            }
        });

        // Blocks are appended after the children the layout already holds in this container.
        LinearLayout contenedor = view.findViewById(R.id.contenedor);
        // All 30 keys are visited regardless of how many were written, and absent or zero ids are
        // skipped. Block order on screen is therefore key order. Example: content1, foto1, then
        // content2 with foto2 at 0 gives text, picture, text.
        for (int i = 0; i < CONTENT_KEYS.length; i++) {
            int content = args.getInt(CONTENT_KEYS[i]);
            if (content != 0) {
                // Inflating with the container as parent, but not attached, gives the row the
                // container's layout params before addView places it.
                TextView text = (TextView) inflater.inflate(R.layout.articulo_texto, contenedor, false);
                // content is a string resource id, so setText(int) looks the text up in the
                // current locale's resources.
                text.setText(content);
                contenedor.addView(text);
            }
            // The picture follows its own block's text. A block may have a picture without text,
            // as when content n is 0.
            int foto = args.getInt(FOTO_KEYS[i]);
            if (foto != 0) {
                ImageView image = (ImageView) inflater.inflate(R.layout.var_image, contenedor, false);
                image.setImageResource(foto);
                // Tap wiring happens before addView, while the resources are reachable. The url
                // lookup also happens here, not at tap time.
                setOnClickVista(image, foto, args.getInt(URL_KEYS[i]));
                contenedor.addView(image);
            }
        }
        return view;
    }

    /**
     * Builds the intent once, up front, and reuses the same instance on every tap. A url index
     * larger than R.array.publi_webs throws during onCreateView, not on the tap.
     */
    private void setOnClickVista(ImageView image, final int foto, int url) {
        final Intent intent;
        if (url > 0) {
            // url is 1-based, so url 3 reads array index 2, the third address.
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(getResources().getStringArray(R.array.publi_webs)[url - 1]));
        } else {
            // Any url of 0 or below, including negatives, takes this branch. activity must already
            // be set by onAttach, which runs before onCreateView.
            intent = new Intent(activity, AceiteImagen.class);
            // The zoom screen receives the drawable id under "imagen", with "aceite" false.
            intent.putExtra("imagen", foto);
            intent.putExtra("aceite", false);
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the button bar is shown again even if another
        // screen hid it.
        Main.showBotonera(activity);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is kept, and it is cast to AppCompatActivity. Any other context
        // leaves the field null.
        if (context instanceof Activity)
            this.activity = (AppCompatActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference stops the fragment from holding the activity after it is
        // detached.
        this.activity = null;
    }
}
