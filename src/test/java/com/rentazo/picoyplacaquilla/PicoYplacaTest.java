/*
 * Exercises PicoYplaca's day logic against a TextView that holds the day name: stepping forward
 * and back through the week, reading today's digits, matching a single digit, and mapping a digit
 * to its two restricted Calendar weekdays. SEMANA is the expected table that each test compares
 * with getPlacas, getPlacasText and saberDiasPicoYplaca.
 */
package com.rentazo.picoyplacaquilla;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PicoYplacaTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final PicoYplaca picoyplaca = new PicoYplaca(context);
	private final TextView dia = new TextView(context);

	/** Each day name with its restricted digits, in the order nextDay walks from DOMINGO. */
	private static final LinkedHashMap<String, String> SEMANA = new LinkedHashMap<>();
	static {
		SEMANA.put("LUNES", "1234");
		SEMANA.put("MARTES", "5678");
		SEMANA.put("MIERCOLES", "9012");
		SEMANA.put("JUEVES", "3456");
		SEMANA.put("VIERNES", "7890");
		SEMANA.put("SABADO", "");
		SEMANA.put("DOMINGO", "");
	}

	/**
	 * Joins the day's restricted digits, so Monday gives "1234" and a weekend day gives "".
	 */
	private String digitos() {
		return String.join("", picoyplaca.getPlacas());
	}

	@Test
	public void nextDayAndBackDayGiveEachWeekdaysDigitsAndWrap() {
		// Seven nextDay calls from DOMINGO visit LUNES through DOMINGO in SEMANA's order, the
		// first step wrapping from DOMINGO to LUNES.
		dia.setText("DOMINGO");
		for (String nombre : SEMANA.keySet()) {
			picoyplaca.nextDay(dia, dia.getText().toString());
			assertEquals(nombre, dia.getText().toString());
			assertEquals(nombre, SEMANA.get(nombre), digitos());
			// The word array keeps four slots even on weekends, where all four are empty strings.
			assertEquals(4, picoyplaca.getPlacasText().length);
		}
		assertArrayEquals(new String[] { "", "", "", "" }, picoyplaca.getPlacasText());
		// nextDay steps from the day passed in, not from the label, and the lowercase name still
		// matches, giving Tuesday's words.
		picoyplaca.nextDay(dia, "lunes");
		assertArrayEquals(new String[] { "CINCO", "SEIS", "SIETE", "OCHO" }, picoyplaca.getPlacasText());

		String[] nombres = SEMANA.keySet().toArray(new String[0]);
		dia.setText("LUNES");
		// Walking back from LUNES visits SEMANA in reverse; the first step wraps from LUNES to
		// DOMINGO and the seventh returns to LUNES.
		for (int i = nombres.length - 1; i >= 0; i--) {
			picoyplaca.backDay(dia, dia.getText().toString());
			assertEquals(nombres[i], dia.getText().toString());
			assertEquals(nombres[i], SEMANA.get(nombres[i]), digitos());
		}
	}

	@Test
	public void todayUsesTheDigitsOfTheDayItNames() {
		// setDia must come before picoYplacaHoy, which writes today's name into that view; the
		// expected digits come from the name it wrote, so the test holds on any day.
		picoyplaca.setDia(dia);
		picoyplaca.picoYplacaHoy();
		String hoy = dia.getText().toString();
		assertEquals(SEMANA.get(hoy), digitos());
		assertEquals(4, picoyplaca.getPlacasText().length);
	}

	@Test
	public void consultaMatchesOnlyTheDaysDigits() {
		// After DOMINGO the day is LUNES, whose digits include 3 but not 5; after VIERNES it is
		// SABADO, which matches no digit.
		picoyplaca.nextDay(dia, "DOMINGO");
		assertTrue(picoyplaca.consultaPicoYplaca('3'));
		assertFalse(picoyplaca.consultaPicoYplaca('5'));
		picoyplaca.nextDay(dia, "VIERNES");
		for (char digito = '0'; digito <= '9'; digito++) {
			assertFalse(picoyplaca.consultaPicoYplaca(digito));
		}
	}

	@Test
	public void saberDiasGivesTheTwoWeekdaysWhenTheDigitIsRestricted() {
		for (int digito = 0; digito <= 9; digito++) {
			Set<Integer> esperados = new HashSet<>();
			// Calendar.MONDAY plus the position in SEMANA gives each day's Calendar constant, so
			// MARTES is TUESDAY; DOMINGO lands past SATURDAY but has no digits, so it is never
			// added.
			int calendario = Calendar.MONDAY; // LUNES
			for (String nombre : SEMANA.keySet()) {
				if (SEMANA.get(nombre).contains(String.valueOf(digito))) {
					esperados.add(calendario);
				}
				calendario++;
			}
			Bundle dias = picoyplaca.saberDiasPicoYplaca(digito);
			// Each digit is restricted on exactly two weekdays, and dia1 and dia2 are compared as
			// a set, so their order does not matter; digit 3 expects MONDAY and THURSDAY.
			assertEquals("digito " + digito, esperados, new HashSet<>(Arrays.asList(dias.getInt("dia1"), dias.getInt("dia2"))));
		}
	}
}
