package com.rentazo.picoyplacaquilla;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TabHost;
import android.widget.Toast;

/**
 * Hosts four tabs whose indexes are fixed by the order of addTab calls: 0 home, 1 map, 2 addcar, 3
 * config. onTabChanged and the sizing code both rely on that order.
 */
public class Principal extends TabActivity implements TabHost.OnTabChangeListener{
  //Tabhost para dibujar los botones
	private TabHost tabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//Mostrar layout con TabActivity
		setContentView(R.layout.activity_principal);
		try{
			//crear tabhost
			tabHost = getTabHost();
			 Resources res = getResources(); // Resource object to get Drawables
			   
			//--------------------------Boton Home
			// Crear La intent para el boton home
			Intent intent = new Intent().setClass(this, Home.class);
	    	 
			//con esto se crea la pestaña del home
			TabHost.TabSpec spec = tabHost.newTabSpec("home").setIndicator("" , res.getDrawable(R.drawable.ic_home)).setContent(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			// FLAG_ACTIVITY_CLEAR_TOP is set only on the home tab's intent; the other tabs use
			// plain intents.
			tabHost.addTab(spec);
			
			// Crear La intent para el boton map
			intent = new Intent().setClass(this, Map.class);
	    	 
			//con esto se crea la pestaña del map
			spec = tabHost.newTabSpec("map").setIndicator("" , res.getDrawable(R.drawable.ic_map)).setContent(intent);
			tabHost.addTab(spec);
			
			// Crear La intent para el boton car
			intent = new Intent().setClass(this, AddCar.class);
	    	 
			//con esto se crea la pestaña del menu
			spec = tabHost.newTabSpec("addcar").setIndicator("" , res.getDrawable(R.drawable.ic_addcar)).setContent(intent);
			tabHost.addTab(spec);
			
			// Crear La intent para el conf car
			intent = new Intent().setClass(this, Config.class);
	    	 
			//con esto se crea la pestaña del menu
			spec = tabHost.newTabSpec("config").setIndicator("" , res.getDrawable(R.drawable.ic_conf)).setContent(intent);
			tabHost.addTab(spec);
			
			// The listener is attached after choosing tab 0, so setCurrentTab does not trigger
			// onTabChanged here; the initial backgrounds are set by hand below instead.
			tabHost.setCurrentTab(0);//pestaña predeterminada
			//Listener para saber cuando la pestaña ha cambiado
			tabHost.setOnTabChangedListener(this); 
			
			//----------boton Home
			//altura TabWidget1
			tabHost.getTabWidget().getChildAt(0).getLayoutParams().height = 120;
			//ancho TabWidget1
			tabHost.getTabWidget().getChildAt(0).getLayoutParams().width = 170;
			//color activo - foto del btn
			tabHost.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.boton_verde_activo);

			//----------boton MAP
			//altura TabWidget2
			tabHost.getTabWidget().getChildAt(1).getLayoutParams().height = 120;
			//ancho TabWidget2
			tabHost.getTabWidget().getChildAt(1).getLayoutParams().width = 170;
			//color inactivo - foto del btn
			tabHost.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.boton_azul_inactivo);
					
			//--------boton ADD CARS
			//altura TabWidget3
			tabHost.getTabWidget().getChildAt(2).getLayoutParams().height = 120;
			//ancho TabWidget3
			tabHost.getTabWidget().getChildAt(2).getLayoutParams().width = 170;
			//color inactivo - foto del btn
			tabHost.getTabWidget().getChildAt(2).setBackgroundResource(R.drawable.boton_naranja_inactivo);
					
			//----------boton CONFIGURACION SETTINGS
			//altura TabWidget4
			tabHost.getTabWidget().getChildAt(3).getLayoutParams().height = 120;
			//ancho TabWidget4
			tabHost.getTabWidget().getChildAt(3).getLayoutParams().width = 170;
			//color inactivo - foto del btn
			tabHost.getTabWidget().getChildAt(3).setBackgroundResource(R.drawable.boton_rojo_inactivo);
			
		}catch(Exception e){
			// Any setup failure, such as a missing drawable or a null child, is only shown as a
			// toast and the activity stays open with whatever tabs were added.
			Toast err = Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT);
			err.show();
		}
	}
	@Override
	public void onTabChanged(String tabId) {
	    // Tab ids are compared ignoring case against the tags given to newTabSpec. Each branch
	    // resets all four backgrounds so exactly one tab shows its active drawable. An unknown id
	    // changes nothing.
	    if (tabId.equalsIgnoreCase("home")){
			tabHost.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.boton_verde_activo);
	    	tabHost.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.boton_azul_inactivo);
			tabHost.getTabWidget().getChildAt(2).setBackgroundResource(R.drawable.boton_naranja_inactivo);
			tabHost.getTabWidget().getChildAt(3).setBackgroundResource(R.drawable.boton_rojo_inactivo);
		}
		else if(tabId.equalsIgnoreCase("map")){
			tabHost.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.boton_verde_inactivo);
			tabHost.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.boton_azul_activo);
			tabHost.getTabWidget().getChildAt(2).setBackgroundResource(R.drawable.boton_naranja_inactivo);
			tabHost.getTabWidget().getChildAt(3).setBackgroundResource(R.drawable.boton_rojo_inactivo);
		}
		else if(tabId.equalsIgnoreCase("addcar")){
			tabHost.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.boton_verde_inactivo);
			tabHost.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.boton_azul_inactivo);
			tabHost.getTabWidget().getChildAt(2).setBackgroundResource(R.drawable.boton_naranja_activo);
			tabHost.getTabWidget().getChildAt(3).setBackgroundResource(R.drawable.boton_rojo_inactivo);
		}
		else if (tabId.equalsIgnoreCase("config")) {
			tabHost.getTabWidget().getChildAt(0).setBackgroundResource(R.drawable.boton_verde_inactivo);
			tabHost.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.boton_azul_inactivo);
			tabHost.getTabWidget().getChildAt(2).setBackgroundResource(R.drawable.boton_naranja_inactivo);
			tabHost.getTabWidget().getChildAt(3).setBackgroundResource(R.drawable.boton_rojo_activo);
		}
	}
	@Override
	public void onBackPressed() {
		//este metodo con True pone la app en segundo plano en vez de cerrarla.
		moveTaskToBack(true);
		return;
	}
}
