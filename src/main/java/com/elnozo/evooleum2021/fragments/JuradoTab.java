/*
 * Renders one jury tab from its arguments: text resources, up to five drawables, an optional photo
 * from assets, and a gallery built from an asset folder. onCreate reads the arguments,
 * onCreateView binds the views and looks up the parent Jurado, and onActivityCreated resets the
 * parent's dimming before confVistas fills everything in. The gallery pairs each file in the asset
 * folder with the name at the same index in a string array, and with a description string found by
 * name. Each popup dims the parent with setBackground(220) and restores it to 0 when dismissed.
 */
package com.elnozo.evooleum2021.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnozo.evooleum2021.Popup;
import com.elnozo.evooleum2021.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

public class JuradoTab extends Fragment{

    /**
     * Resource ids; 0 in content3 or foto3 to foto5 keeps the matching view hidden.
     */
    private int jur_content, jur_foto, jur_foto_2, jur_foto_3, jur_foto_4, jur_foto_5;
    private int jur_content_2, jur_content_3;
    /**
     * String-array id holding one jury name per gallery file.
     */
    private int nombre_array;
    /**
     * Name prefix for the description strings; the entry at index i uses prefix plus (i+1).
     */
    private String title_array;
    /**
     * Asset folder name, taken from the title argument.
     */
    private String nombre_carpeta;
    private ImageLoader imageLoader;
    private ImageView imagen;
    private TextView contenido, contenido_2, contenido_3;
    //segunda foto
    private ImageView imagen_2, imagen_3, imagen_4, imagen_5;
    private LinearLayout contenedor;
    /**
     * When true the asset photo and its popup are shown; otherwise the two-photo row and its title
     * are hidden.
     */
    private boolean dos_fotos;
    /**
     * Parent fragment, cast to Jurado in onCreateView; null when this fragment has no parent.
     */
    private Jurado jurado;
    private LinearLayout horizontalLayout;
    private TextView dosFotosTitle;
    private ImageView dire1;
    private AppCompatActivity activity;

	/**
	 * The argument keys differ from the parameter names: title_array is stored as content4, array
	 * as subtitle, and mostrar_hoja_rut as jurado. onCreate reads back the same keys.
	 */
	public static JuradoTab newInstance(String title, int foto1, int foto2, int foto3, int foto4, int foto5, int content, int content2, int content3, int array, String title_array, boolean mostrar_hoja_rut){
		JuradoTab jurado_tab1 = new JuradoTab();
		Bundle args = new Bundle();
		args.putInt("content1", content);
		args.putInt("foto1", foto1);
		args.putString("title", title);
		args.putInt("subtitle", array);
		args.putString("content4", title_array);
		args.putInt("content2", content2);
		args.putInt("content3", content3);
        args.putInt("foto2", foto2);
        args.putInt("foto3", foto3);
        args.putInt("foto4", foto4);
        args.putInt("foto5", foto5);
		args.putBoolean("jurado", mostrar_hoja_rut);
		jurado_tab1.setArguments(args);
		return  jurado_tab1;
    }

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		// Shared Universal Image Loader instance, used below for the asynchronous gallery loads.
		imageLoader =	ImageLoader.getInstance();

		// Hacemos referencia a nuestro Bundle
		Bundle bundle = getArguments();
		if(bundle != null){
			jur_content		=	bundle.getInt("content1");
			jur_foto		=	bundle.getInt("foto1");
			nombre_carpeta	=	bundle.getString("title");
			nombre_array	=	bundle.getInt("subtitle");
			title_array		=	bundle.getString("content4");
            dos_fotos		=	bundle.getBoolean("jurado");
            jur_content_2		=	bundle.getInt("content2");
            jur_content_3		=	bundle.getInt("content3");
            jur_foto_2		=	bundle.getInt("foto2");
            jur_foto_3		=	bundle.getInt("foto3");
            jur_foto_4		=	bundle.getInt("foto4");
            jur_foto_5		=	bundle.getInt("foto5");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view =	inflater.inflate(R.layout.jurado_tab1, container, false);
		contenido		=	view.findViewById(R.id.jurado_content);
		imagen			=	view.findViewById(R.id.jurado_image);
        contenido_2		=	view.findViewById(R.id.jurado_content_2);
        contenido_3		=	view.findViewById(R.id.jurado_content_3);
        imagen_2		=	view.findViewById(R.id.jurado_image_2);
        imagen_3		=	view.findViewById(R.id.jurado_image_3);
        imagen_4		=	view.findViewById(R.id.jurado_image_4);
        imagen_5		=	view.findViewById(R.id.jurado_image_5);
		contenedor		=	view.findViewById(R.id.contenedor);
		horizontalLayout=	view.findViewById(R.id.dos_fotos);
		dosFotosTitle	=	view.findViewById(R.id.dos_fotos_title);

        dire1			=	view.findViewById(R.id.holder_foto1);

        // Looked up here so that onActivityCreated and the popup listeners can dim the parent.
        jurado = (Jurado) getParentFragment();

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
        // Clears any dimming left by an earlier tab; skipped when there is no parent.
        if(jurado != null){
            jurado.setBackground(0);
        }
		confVistas();
	}

	private void confVistas(){
		// setText(int) treats the value as a string resource id, so content1 and content2 must be
		// valid ids, while content3 may be 0.
		contenido.setText(jur_content);
		imagen.setImageResource(jur_foto);
        contenido_2.setText(jur_content_2);
        if(jur_content_3 != 0){
            contenido_3.setVisibility(View.VISIBLE);
            contenido_3.setText(jur_content_3);
        }
        imagen_2.setImageResource(jur_foto_2);
        if(jur_foto_3!=0){
            imagen_3.setVisibility(View.VISIBLE);
            imagen_3.setImageResource(jur_foto_3);
        }
        if(jur_foto_4!=0){
            imagen_4.setVisibility(View.VISIBLE);
            imagen_4.setImageResource(jur_foto_4);
        }
        if(jur_foto_5!=0){
            imagen_5.setVisibility(View.VISIBLE);
            imagen_5.setImageResource(jur_foto_5);
        }

		if(dos_fotos){
            // The same fixed asset image is shown whichever tab set the flag.
            dire1.setImageBitmap(getBitmapFromAssets());
            dire1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    if(inflater != null) {
                        final View popupView = inflater.inflate(R.layout.popup, new LinearLayout(activity) , false);

                        Popup miPopUp=new Popup(popupView, getString(R.string.jurado_dire1), R.string.jurado_dire1_text);
                        PopupWindow popupWindow=miPopUp.showPopUp();

                        // Dims the parent to alpha 220 of 255 while the popup is showing.
                        jurado.setBackground(220);

                        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                    // Undims when the popup closes, however it is closed.
                                    jurado.setBackground(0);
                            }
                        });
                    }
                }
            });
        }else{
		    horizontalLayout.setVisibility(View.GONE);
		    dosFotosTitle.setVisibility(View.GONE);
        }

        //Montamos la galería de fotos
        final AssetManager 		assetManager	= 	activity.getAssets();
        try {
            // File names in the folder named by the title string, in the order AssetManager
            // returns them.
            final String[] 		nombres     =   assetManager.list(nombre_carpeta);
            if(nombres != null){
                final List<String>  list		=	Arrays.asList(nombres);
                final String[] nombres_jurado	= getResources().getStringArray(nombre_array);
                // The gallery is built only when the counts match, so each file has a name at its
                // own index; on a mismatch nothing is added. For example, with 3 files and 3
                // names, file 0 gets names[0] and the string named prefix plus "1".
                if(nombres_jurado.length == list.size()){
                    for(int i = 0; i<list.size(); i++){
                        // The throwaway LinearLayout supplies layout params only; attach is false,
                        // and the holder is added to contenedor below.
                        final View holder 		= getLayoutInflater().inflate(R.layout.jurado_holder, new LinearLayout(getContext()), false);
                        final ImageView foto	= holder.findViewById(R.id.holder_foto);
                        imageLoader.displayImage("assets://"+nombre_carpeta+"/"+list.get(i), foto);
                        // Returns 0 when no string has that name; with prefix jurado_text_ and i =
                        // 0 it looks up jurado_text_1.
                        final int id_desc_jurado	=	getResources().getIdentifier(title_array+(i+1), "string", activity.getPackageName());
                        // A final copy of i, so the listener keeps this iteration's index.
                        final int position=i;
                        foto.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                if(inflater != null) {
                                    final View popupView = inflater.inflate(R.layout.popup, new LinearLayout(activity) , false);

                                    Popup miPopUp=new Popup(popupView, nombres_jurado[position], id_desc_jurado);
                                    PopupWindow popupWindow=miPopUp.showPopUp();

                                    jurado.setBackground(220);

                                    popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                        @Override
                                        public void onDismiss() {
                                            jurado.setBackground(0);
                                        }
                                    });
                                }
                            }
                        });
                        final TextView nombre	=	holder.findViewById(R.id.holder_nombre);
                        nombre.setText(nombres_jurado[i]);
                        // Holders are appended in file order, so the list matches the order of the
                        // name array.
                        contenedor.addView(holder);
                    }
                }
            }
        } catch (IOException e) {
            // If listing the folder fails the error is printed and the gallery stays empty.
            e.printStackTrace();
        }
    }

    /**
     * Opens a fixed asset file, decodes it, then closes the stream. If opening fails, istr stays
     * null and BitmapFactory.decodeStream returns null, leaving the ImageView without an image.
     */
    private Bitmap getBitmapFromAssets() {
        final AssetManager assetManager = activity.getAssets();

        InputStream istr = null;
        try {
            istr = assetManager.open("27.jpg");
        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        try {
            // Closing happens in its own try, so a close failure still returns the decoded bitmap.
            if (istr != null) istr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is kept, and the cast requires it to be an AppCompatActivity.
        if (context instanceof Activity){
            this.activity = (AppCompatActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }
}
