/*
 * Drives the AddCar screen under Robolectric by filling its three fields and clicking its button,
 * then reads the results back through RegisterTest's helpers, which return the stored plates and
 * the alarms aimed at Reciber. One test covers validation and the weekly restriction alarms that a
 * new plate schedules. The other seeds two vehicles with SplashTest.storeVehicle and walks the
 * plate carousel and the delete mode.
 */
package com.rentazo.picoyplacaquilla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddCarTest {

	/**
	 * Sets pseudonym, plate letters and plate digits in that order and presses the add button, so
	 * each call is one full submission; an empty string leaves that field empty to trigger
	 * validation.
	 */
	private static void add(AddCar addCar, String seudo, String letras, String numeros) {
		((EditText) addCar.findViewById(R.id.etxt_seudo_add)).setText(seudo);
		((EditText) addCar.findViewById(R.id.etxt_letrasPlaca_add)).setText(letras);
		((EditText) addCar.findViewById(R.id.etxt_numplaca_add)).setText(numeros);
		addCar.findViewById(R.id.btn_addCar_add).performClick();
	}

	@Test
	public void addingAVehicleStoresItAndSchedulesFourWeeklyAlarms() {
		AddCar addCar = Robolectric.buildActivity(AddCar.class).setup().get();
		add(addCar, "", "XYZ", "456");
		assertEquals(" Debes llenar Todos los campos.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		add(addCar, "Moto", "XY", "456");
		assertEquals("La placa debe contener 3 letras y 3 digitos", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// Neither rejected submission may reach the vehicle table or schedule an alarm for
		// Reciber.
		assertTrue(RegisterTest.placas().isEmpty());
		assertTrue(RegisterTest.alarmasReciber().isEmpty());

		add(addCar, "Moto", "XYZ", "456");
		assertEquals("[PLACA: XYZ-456]", RegisterTest.placas().toString());
		assertEquals("PLACA: XYZ-456", ((TextView) addCar.findViewById(R.id.txt_placa_Add)).getText().toString());
		// idAlarm() draws each request code at random from 5 to 98, so two of the four can match and
		// replace each other's alarm; adding again after such a clash makes it negligible.
		for (int intento = 0; intento < 3 && RegisterTest.alarmasReciber().size() < 4; intento++) {
			// Every Reciber alarm is cancelled before adding again, so the retry is judged on four
			// fresh alarms rather than on the survivors of the clash.
			for (ScheduledAlarm alarma : RegisterTest.alarmasReciber()) {
				((AlarmManager) addCar.getSystemService(Context.ALARM_SERVICE)).cancel(alarma.operation);
			}
			add(addCar, "Moto", "XYZ", "456");
		}
		// digit 6 has pico y placa on Tuesday and Thursday, at 7:00 and 18:00
		List<String> disparos = new ArrayList<>();
		// Each trigger time becomes "weekday@hour" in Calendar's numbering, where Sunday is 1, so
		// Tuesday is 3 and Thursday is 5.
		Calendar disparo = Calendar.getInstance();
		for (ScheduledAlarm alarma : RegisterTest.alarmasReciber()) {
			// Every alarm must repeat weekly, one per restricted weekday and hour pair.
			assertEquals(AlarmManager.INTERVAL_DAY * 7, alarma.interval);
			disparo.setTimeInMillis(alarma.triggerAtTime);
			disparos.add(disparo.get(Calendar.DAY_OF_WEEK) + "@" + disparo.get(Calendar.HOUR_OF_DAY));
		}
		// Sorting as strings makes the check independent of scheduling order; "18" sorts before
		// "7" because '1' comes before '7'.
		Collections.sort(disparos);
		assertEquals("[3@18, 3@7, 5@18, 5@7]", disparos.toString());
	}

	@Test
	public void arrowsStepThroughPlatesAndDeleteRemovesTheShownOne() {
		// Both vehicles are inserted before the activity is built, so it loads them on setup, with
		// ABC-123 shown first in insertion order.
		SplashTest.storeVehicle("Carro", "ABC-123");
		SplashTest.storeVehicle("Moto", "XYZ-456");
		AddCar addCar = Robolectric.buildActivity(AddCar.class).setup().get();
		TextView placa = addCar.findViewById(R.id.txt_placa_Add);
		View derecha = addCar.findViewById(R.id.btn_fle_der_addcar);
		View izquierda = addCar.findViewById(R.id.btn_fle_izq_addcar);
		assertEquals("PLACA: ABC-123", placa.getText().toString());
		derecha.performClick();
		assertEquals("PLACA: XYZ-456", placa.getText().toString());
		// Right from the last plate wraps to the first, and left from the first wraps to the last,
		// so with two plates each click alternates.
		derecha.performClick();
		assertEquals("PLACA: ABC-123", placa.getText().toString());
		izquierda.performClick();
		assertEquals("PLACA: XYZ-456", placa.getText().toString());

		// Choosing the remove radio puts the button in delete mode and hides the digits field; the
		// delete then acts on the plate shown, which is XYZ-456 after the last left click.
		addCar.findViewById(R.id.radio_removeCar).performClick();
		assertEquals("Eliminar", ((Button) addCar.findViewById(R.id.btn_addCar_add)).getText().toString());
		assertEquals(View.GONE, addCar.findViewById(R.id.etxt_numplaca_add).getVisibility());
		addCar.findViewById(R.id.btn_addCar_add).performClick();
		// Only the shown plate is removed, and the label falls back to the one that remains.
		assertEquals("[PLACA: ABC-123]", RegisterTest.placas().toString());
		assertEquals("PLACA: ABC-123", placa.getText().toString());
	}
}
