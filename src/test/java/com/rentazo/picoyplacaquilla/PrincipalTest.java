/*
 * Builds Principal, the TabActivity holding the app's four screens, over one stored vehicle. It
 * checks that each tag shows its screen's content, and that the selected tab's background switches
 * to its active drawable while the previously selected one reverts to inactive. Tab content is
 * reached through the TabHost's current view.
 */
package com.rentazo.picoyplacaquilla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrincipalTest {

	/**
	 * Returns the drawable resource that a tab indicator's background was created from, so active
	 * and inactive states can be compared by id.
	 */
	private static int background(TabWidget tabs, int index) {
		return shadowOf(tabs.getChildAt(index).getBackground()).getCreatedFromResId();
	}

	@Test
	public void fourTabsStartTheirScreensAndMoveTheActiveBackground() {
		// One stored vehicle lets Home load a plate, and opening must show no toast.
		SplashTest.storeVehicle("Carro", "ABC-123");
		Principal principal = Robolectric.buildActivity(Principal.class).setup().get();
		TabHost tabHost = principal.getTabHost();
		TabWidget tabs = tabHost.getTabWidget();
		assertNull(ShadowToast.getLatestToast());
		assertEquals(4, tabs.getTabCount());
		assertEquals("home", tabHost.getCurrentTabTag());
		assertNotNull(tabHost.getCurrentView().findViewById(R.id.txtHomePlaca));
		assertEquals(R.drawable.boton_verde_activo, background(tabs, 0));
		assertEquals(R.drawable.boton_azul_inactivo, background(tabs, 1));

		tabHost.setCurrentTabByTag("map");
		assertEquals(R.drawable.boton_verde_inactivo, background(tabs, 0));
		assertEquals(R.drawable.boton_azul_activo, background(tabs, 1));
		// The map image is reached as the first child of the tab's content frame.
		ViewGroup mapa = tabHost.getCurrentView().findViewById(android.R.id.content);
		assertEquals(R.drawable.ic_map, shadowOf(((ImageView) mapa.getChildAt(0)).getDrawable()).getCreatedFromResId());
		tabHost.setCurrentTabByTag("addcar");
		assertNotNull(tabHost.getCurrentView().findViewById(R.id.btn_addCar_add));
		assertEquals(R.drawable.boton_naranja_activo, background(tabs, 2));
		tabHost.setCurrentTabByTag("config");
		assertNotNull(tabHost.getCurrentView().findViewById(R.id.checkBox1));
		assertEquals(R.drawable.boton_rojo_activo, background(tabs, 3));
		assertEquals(R.drawable.boton_naranja_inactivo, background(tabs, 2));
		tabHost.setCurrentTabByTag("home");
		assertEquals(R.drawable.boton_verde_activo, background(tabs, 0));
		assertEquals(R.drawable.boton_rojo_inactivo, background(tabs, 3));

		// Back on Principal must move the task to the background.
		principal.onBackPressed();
		assertTrue(((ShadowActivity) Shadow.extract(principal)).isTaskMovedToBack());
	}
}
