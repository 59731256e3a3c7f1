package com.rentazo.picoyplacaquilla;

import android.app.Activity;
import android.os.Bundle;

/**
 * The map tab of Principal: shows the map image.
 */
public class Map extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The map image comes from the layout alone; PrincipalTest expects it as the first child
		// of content.
		setContentView(R.layout.activity_map);
	}
}
