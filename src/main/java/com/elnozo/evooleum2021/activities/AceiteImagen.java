/*
 * Displays one image full screen, with a button that closes it. The "aceite" extra chooses the
 * source: true loads the URL in "imagen" into image through Universal Image Loader, and false
 * shows "imagen" as a drawable resource id in image2. Only one of the two views is left visible.
 */
package com.elnozo.evooleum2021.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnozo.evooleum2021.R;

/** Muestra la imagen del aceite seleccionado.
 */
public class AceiteImagen  extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aceite_imagen);
		
		ImageView imageLib = findViewById(R.id.image);
		ImageView imageRes = findViewById(R.id.image2);

		Bundle bd = getIntent().getExtras();
		// Both extras are required; without them neither view is changed and only the close button
		// works.
		if (bd != null && bd.containsKey("imagen") && bd.containsKey("aceite")) {
			if (bd.getBoolean("aceite")) {
				imageRes.setVisibility(View.GONE);
				imageLib.setVisibility(View.VISIBLE);
				String link = bd.getString("imagen");
				ImageLoader.getInstance().displayImage(link, imageLib);
			} else {
				imageRes.setVisibility(View.VISIBLE);
				imageLib.setVisibility(View.GONE);
				int id = bd.getInt("imagen");
				imageRes.setImageResource(id);
			}
		}
		
		ImageView close = findViewById(R.id.close);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
