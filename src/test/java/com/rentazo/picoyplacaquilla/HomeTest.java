/*
 * Checks the Home screen: the greeting built from the stored user name, the day arrows that step
 * through each weekday's restricted digits, and the plate arrows that step through stored
 * vehicles, with the restricted or free styling redrawn for each day and plate pair. Its static
 * helpers seed the preferences and the vehicle table and move the shown day. NotificationTest
 * reuses them to put Home on a chosen day before firing Reciber.
 */
package com.rentazo.picoyplacaquilla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * Writes the user name under "user" in the "var_app" preferences and stores each plate with
	 * the pseudonym "Carro" before building, so Home can read both during setup; commit writes
	 * synchronously, unlike apply.
	 */
	static Home home(String... placas) {
		RuntimeEnvironment.getApplication().getSharedPreferences("var_app", Context.MODE_PRIVATE)
				.edit().putString("user", "Ana").commit();
		for (String placa : placas) {
			SplashTest.storeVehicle("Carro", placa);
		}
		return Robolectric.buildActivity(Home.class).setup().get();
	}

	/** Steps the day forward with Home's arrow until the label names the given day. */
	static void showDay(Home home, String dia) {
		// Whatever day Home shows first, seven right clicks cover the whole week; the assertion
		// after the loop fails if the label never matched, for example on a misspelled day.
		for (int i = 0; i < 7 && !text(home, R.id.txtHomeDia).equals(dia); i++) {
			home.findViewById(R.id.btn_fle_der).performClick();
		}
		assertEquals(dia, text(home, R.id.txtHomeDia));
	}

	static String text(Home home, int id) {
		return ((TextView) home.findViewById(id)).getText().toString();
	}

	/**
	 * Checks every cue tied to one restriction state at once (message, background drawable, plate
	 * colour and the visibility of an extra label), so a partial redraw fails.
	 */
	private static void assertRestriction(Home home, String placa, boolean restringida) {
		assertEquals(placa, text(home, R.id.txtHomePlaca));
		assertEquals(restringida ? "Tiene horario de restricción" : "Tiene libre circulación", text(home, R.id.textView4));
		ImageView imagen = home.findViewById(R.id.img_bg_restriccion);
		assertEquals(restringida ? R.drawable.registro_restrinccion : R.drawable.registro_sin_restrinccion,
				shadowOf(imagen.getDrawable()).getCreatedFromResId());
		assertEquals(home.getResources().getColor(restringida ? R.color.rojo_Restriccion : R.color.verde_app),
				((TextView) home.findViewById(R.id.txtHomePlaca)).getCurrentTextColor());
		assertEquals(restringida ? View.VISIBLE : View.INVISIBLE, home.findViewById(R.id.textView9).getVisibility());
	}

	@Test
	public void greetsUserAndStepsThroughDaysAndPlates() {
		Home home = home("ABC-123", "XYZ-456");
		assertEquals("Hola Ana tu vehículo con placa: ", text(home, R.id.txtMsjUser));
		// Monday restricts digits 1 to 4, so ABC-123 (last digit 3) is restricted and XYZ-456
		// (last digit 6) is free; Tuesday's 5 to 8 frees ABC-123.
		showDay(home, "LUNES");
		assertEquals("1234", text(home, R.id.txt_num1) + text(home, R.id.txtNum_2) + text(home, R.id.txtNum3) + text(home, R.id.txtNum4));
		assertEquals("UNO", text(home, R.id.textNum1));
		assertEquals("CUATRO", text(home, R.id.textNum4));
		assertRestriction(home, "PLACA: ABC-123", true);

		// Right then left returns to Monday and must restore the restricted styling, not only the
		// day label.
		home.findViewById(R.id.btn_fle_der).performClick();
		assertEquals("MARTES", text(home, R.id.txtHomeDia));
		assertEquals("5", text(home, R.id.txt_num1));
		assertRestriction(home, "PLACA: ABC-123", false);
		home.findViewById(R.id.btn_flecha_isq).performClick();
		assertEquals("LUNES", text(home, R.id.txtHomeDia));
		assertRestriction(home, "PLACA: ABC-123", true);

		View abajo = home.findViewById(R.id.btn_fle_down);
		// Down moves to the next plate and up goes back to the previous one, while the day stays
		// Monday.
		abajo.performClick();
		assertRestriction(home, "PLACA: XYZ-456", false);
		View arriba = home.findViewById(R.id.btn_fle_up);
		arriba.performClick();
		assertRestriction(home, "PLACA: ABC-123", true);
	}

	@Test
	public void opensAndStepsDaysWithNoStoredPlates() {
		// With no vehicles Home must open without a toast and leave the plate label empty, and
		// stepping the day must still show the free state.
		Home home = home();
		assertNull(ShadowToast.getLatestToast());
		assertEquals("", text(home, R.id.txtHomePlaca));
		home.findViewById(R.id.btn_fle_der).performClick();
		assertEquals("Tiene libre circulación", text(home, R.id.textView4));
	}
}
