package com.rentazo.picoyplacaquilla;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.LinkedList;

//DATABASE
public class SQLiteHelper extends SQLiteOpenHelper {
	//----------Table vehiculos
	//sentencia SQL para la tabla de vehiculos
	private final String sqlTablaVehiculos = "CREATE TABLE vehiculos(seudonimo TEXT , placa TEXT)";
	
	public SQLiteHelper(Context c) {
		// Database version 1. Raising it runs onUpgrade, which drops the table and erases all
		// saved vehicles.
		super(c, "DBPicoYplacaQuilla", null, 1);
	}

	public SQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}
	
	//funcion para crear la tabla
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(sqlTablaVehiculos);
		
	}
	
	//Funcion para destruir la bd si su estructura cambia
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS vehiculos");
		db.execSQL(sqlTablaVehiculos);
		
	}
	
	//Consultar las placas de los vehiculos
	public LinkedList<String> consultarPlacasVehiculos(SQLiteDatabase db){
		LinkedList<String> lista = new LinkedList<String>();
		String query = "SELECT seudonimo, placa FROM vehiculos";
		Cursor c = db.rawQuery(query, null);
		
		// The cursor is closed here; the caller owns db and its lifetime.
		if(c.moveToFirst()){
			do{
				String placa= c.getString(1);
				lista.add("PLACA: "+placa);	
			}while(c.moveToNext());
		}
		c.close();
		return lista;
	}
	//Consultar los seudonimos de los vehiculos
	public LinkedList<String> consultarSeudonimos(SQLiteDatabase db){
		LinkedList<String> lista = new LinkedList<String>();
		String query = "SELECT seudonimo, placa FROM vehiculos";
		Cursor c = db.rawQuery(query, null);
		
		if(c.moveToFirst()){
			do{
				String seudo= c.getString(0);
				lista.add(seudo);
			}while(c.moveToNext());
		}
		c.close();
		return lista;
	}

	/**
	 * True when at least one vehicle row exists; moveToFirst returns false for an empty table.
	 */
	public boolean existenCarros(SQLiteDatabase db){
		String query = "SELECT seudonimo, placa FROM vehiculos";
		Cursor c = db.rawQuery(query, null);
		//retornar true si la tabla tiene a lo menos un carro
		boolean existen = c.moveToFirst();
		c.close();
		return existen;
	}
}
