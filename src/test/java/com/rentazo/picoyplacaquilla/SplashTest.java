/*
 * Drives the launch flow to its three destinations: Tutorial on a first run, Register once the
 * tutorial has been seen, and Principal once a vehicle is stored. Its static helpers are shared
 * with the other test classes: launch turns a started intent into a running activity, and
 * storeVehicle writes a row straight into the vehicles table.
 */
package com.rentazo.picoyplacaquilla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app: the launcher Splash, and the screen it routes to after its 2 s timer. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	/**
	 * Resolves the intent's target class by name and builds it with that same intent, so its
	 * extras reach the new activity.
	 */
	static Activity launch(Intent intent) throws Exception {
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static Activity afterSplash() throws Exception {
		Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
		Intent next = null;
		// Polls for up to five seconds (100 tries of 50 ms), because Splash starts its next screen
		// only after its timer.
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(50);
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertTrue(splash.isFinishing());
		return launch(next);
	}

	/**
	 * Writes straight to the table and skips AddCar's validation, so the plate is stored exactly
	 * as given.
	 */
	static void storeVehicle(String seudonimo, String placa) {
		SQLiteDatabase db = new SQLiteHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("seudonimo", seudonimo);
		values.put("placa", placa);
		db.insert("vehiculos", null, values);
		db.close();
	}

	@Test
	public void routesToTutorialThenRegisterThenPrincipal() throws Exception {
		Activity tutorial = afterSplash();
		assertEquals(Tutorial.class, tutorial.getClass());
		tutorial.findViewById(R.id.btnSaltar).performClick();
		// Register marks the tutorial as seen
		assertEquals(Register.class, launch(shadowOf(tutorial).getNextStartedActivity()).getClass());
		// A second splash, after the tutorial has been skipped, must route to Register.
		assertEquals(Register.class, afterSplash().getClass());
		storeVehicle("Carro", "ABC-123");
		assertEquals(Principal.class, afterSplash().getClass());
	}
}
