/*
 * Checks SQLiteHelper's three queries on an empty vehicles table, and again after two rows are
 * inserted through SplashTest.storeVehicle.
 */
package com.rentazo.picoyplacaquilla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SQLiteHelperTest {

	@Test
	public void queriesOnEmptyAndFilledTable() {
		SQLiteHelper helper = new SQLiteHelper(RuntimeEnvironment.getApplication());
		SQLiteDatabase db = helper.getWritableDatabase();
		assertFalse(helper.existenCarros(db));
		assertTrue(helper.consultarPlacasVehiculos(db).isEmpty());
		assertTrue(helper.consultarSeudonimos(db).isEmpty());

		// Rows come back in insertion order for both plates and pseudonyms, and existenCarros
		// turns true once any row exists.
		SplashTest.storeVehicle("Carro", "ABC-123");
		SplashTest.storeVehicle("Moto", "XYZ-456");
		db = helper.getWritableDatabase();
		assertTrue(helper.existenCarros(db));
		assertEquals("[PLACA: ABC-123, PLACA: XYZ-456]", helper.consultarPlacasVehiculos(db).toString());
		assertEquals("[Carro, Moto]", helper.consultarSeudonimos(db).toString());
	}
}
