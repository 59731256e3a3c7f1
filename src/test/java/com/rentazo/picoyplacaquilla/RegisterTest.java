/*
 * Tests the Register form and provides helpers that the other test classes share: register fills
 * and submits the form, alarmasReciber lists the alarms whose PendingIntent targets Reciber, and
 * placas reads the stored plates through SQLiteHelper. The tests check the day, date and digits
 * shown for today and the validation dialogs. On success they check the stored user and vehicle,
 * the move to Principal and the two daily alarms.
 */
package com.rentazo.picoyplacaquilla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	/**
	 * Builds a fresh Register on each call and clicks Registrarse after setting name, car name,
	 * plate letters and plate digits; the activity is returned so callers can read its dialogs,
	 * toasts and started intents.
	 */
	static Register register(String nombre, String carro, String letras, String numeros) {
		Register register = Robolectric.buildActivity(Register.class).setup().get();
		((EditText) register.findViewById(R.id.txtRgtNombre)).setText(nombre);
		((EditText) register.findViewById(R.id.txtNomCarro)).setText(carro);
		((EditText) register.findViewById(R.id.txtLetrasPlaca)).setText(letras);
		((EditText) register.findViewById(R.id.txtNumPlaca)).setText(numeros);
		register.findViewById(R.id.btnRegistrarse).performClick();
		return register;
	}

	static List<ScheduledAlarm> alarmasReciber() {
		Context app = RuntimeEnvironment.getApplication();
		List<ScheduledAlarm> alarmas = new ArrayList<>();
		// Keeps only alarms whose saved intent names Reciber, so the counts ignore any alarm
		// scheduled for another component.
		for (ScheduledAlarm alarma : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
			if (shadowOf(alarma.operation).getSavedIntent().getComponent().getClassName().equals(Reciber.class.getName())) {
				alarmas.add(alarma);
			}
		}
		return alarmas;
	}

	static LinkedList<String> placas() {
		// Returns each stored plate as "PLACA: " followed by letters, a dash and digits, in
		// insertion order.
		SQLiteHelper helper = new SQLiteHelper(RuntimeEnvironment.getApplication());
		return helper.consultarPlacasVehiculos(helper.getReadableDatabase());
	}

	private static String text(Register register, int id) {
		return ((TextView) register.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTodayAndRejectsEmptyOrShortFields() {
		Register register = register("Ana", "", "ABC", "123");
		String[] dias = { "DOMINGO", "LUNES", "MARTES", "MIERCOLES", "JUEVES", "VIERNES", "SABADO" };
		String[] digitos = { "", "1234", "5678", "9012", "3456", "7890", "" };
		// DAY_OF_WEEK runs from 1 for Sunday, so subtracting one indexes dias and digitos, which
		// start at DOMINGO; on a Wednesday it gives 3, MIERCOLES and "9012".
		int hoy = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
		assertEquals(dias[hoy], text(register, R.id.txtRgtDia));
		assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), text(register, R.id.txtRgtFecha));
		assertEquals(digitos[hoy], text(register, R.id.txtPlaca1) + text(register, R.id.txtPlaca2)
				+ text(register, R.id.txtPlaca3) + text(register, R.id.txtPlaca4));
		// The empty car name triggers the dialog, whose message begins with the name typed.
		assertEquals("Ana Debes llenar Todos los campos.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		// Two digits instead of three fails the plate length check, which shows a different
		// message.
		register("Ana", "Carro", "ABC", "12");
		assertEquals("La placa debe contener 3 letras y 3 digitos",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// Neither failed submission may store a vehicle or schedule an alarm.
		assertTrue(placas().isEmpty());
		assertTrue(alarmasReciber().isEmpty());
	}

	@Test
	public void validFormStoresUserAndVehicleOpensPrincipalAndSchedulesTwoDailyAlarms() {
		Register register = register("Ana", "Carro", "ABC", "123");
		assertEquals("[PLACA: ABC-123]", placas().toString());
		assertEquals("Ana", register.getSharedPreferences("var_app", Context.MODE_PRIVATE).getString("user", ""));
		assertEquals(Principal.class.getName(),
				shadowOf(register).getNextStartedActivity().getComponent().getClassName());
		assertEquals("Ana Bienvenido a Tu sistema de control de pico y placa", ShadowToast.getTextOfLatestToast());
		// Register finishes itself after starting Principal, so Back cannot return to the form.
		assertTrue(register.isFinishing());
		List<ScheduledAlarm> alarmas = alarmasReciber();
		assertEquals(2, alarmas.size());
		Calendar disparo = Calendar.getInstance();
		for (ScheduledAlarm alarma : alarmas) {
			assertEquals(AlarmManager.INTERVAL_DAY, alarma.interval);
			disparo.setTimeInMillis(alarma.triggerAtTime);
			// The two alarms fire at 7:00 and 18:00 and repeat daily.
			assertTrue(disparo.get(Calendar.HOUR_OF_DAY) == 7 || disparo.get(Calendar.HOUR_OF_DAY) == 18);
			// A first trigger time in the past would fire at once, so each must be now or later,
			// with one second allowed for the time the test takes.
			assertFalse(alarma.triggerAtTime < System.currentTimeMillis() - 1000);
		}
	}
}
