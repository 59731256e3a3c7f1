/*
 * Keeps the restricted plate digits for one day of the week and answers whether a given digit is
 * restricted. The day is read once at construction, and setDia and picoYplacaHoy use that day.
 * nextDay and backDay move by the text of a day label and overwrite the four-entry arrays, which
 * callers read through the getters. consultaPicoYplaca compares against whichever arrays were set
 * last, so one of the filling methods must run before it.
 */
package com.rentazo.picoyplacaquilla;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class PicoYplaca{
	/**
	 * Captured at construction and never advanced, so setFecha always formats that date and diaSem
	 * stays on that day however the label is moved.
	 */
	private Calendar calendario;
	/**
	 * Four one-character digit strings, or four empty strings on weekends; null until a filling
	 * method runs. placasText holds the same digits spelled out, at the same indexes.
	 */
	private String[] placas;
	private String[] placasText;
	private int diaSem;
	private Context context;
	
	public PicoYplaca(Context ctx){
		context=ctx;
		calendario = new GregorianCalendar();
		diaSem=  calendario.get(Calendar.DAY_OF_WEEK);
	}
	
	public String[] getPlacas() {
		return placas;
	}
	public String[] getPlacasText() {
		return placasText;
	}
	
	/**
	 * Writes the day name from string resources. Only the Wednesday case also fills the arrays, so
	 * on other days they keep their previous values until picoYplacaHoy runs.
	 */
	public void setDia(TextView dia){
		switch (diaSem) {
		case Calendar.MONDAY:
			dia.setText(context.getString(R.string.lunes));
			break;
		case Calendar.TUESDAY:
			dia.setText(context.getString(R.string.martes));
			break;
		case Calendar.WEDNESDAY:
			dia.setText(context.getString(R.string.miercoles));
			placas = new String[] { "9", "0", "1", "2" };
			placasText = new String[] { "NUEVE", "CERO", "UNO", "DOS" };
			break;
		case Calendar.THURSDAY:
			dia.setText(context.getString(R.string.jueves));
			break;
		case Calendar.FRIDAY:
			dia.setText(context.getString(R.string.viernes));
			break;
		case Calendar.SATURDAY:
			dia.setText(context.getString(R.string.sabado));
			break;
		default:
			dia.setText(context.getString(R.string.domingo));
		
			break;
		}
		
	}
	
	public void setFecha(TextView fecha){
		SimpleDateFormat df=new SimpleDateFormat("dd-MM-yyyy");
		fecha.setText(df.format(calendario.getTime()));
	}
	
	public void picoYplacaHoy(){
		// Weekly table: Monday 1 to 4, Tuesday 5 to 8, Wednesday 9, 0, 1, 2, Thursday 3 to 6,
		// Friday 7, 8, 9, 0, and no digits on Saturday or Sunday. Each digit therefore appears on
		// exactly two weekdays, the pair that saberDiasPicoYplaca returns.
		switch (diaSem) {
		case Calendar.MONDAY:
			placas = new String[] { "1", "2", "3", "4" };
			placasText = new String[] { "UNO", "DOS", "TRES", "CUATRO" };
			break;
		case Calendar.TUESDAY:
			placas = new String[] { "5", "6", "7", "8" };
			placasText = new String[] { "CINCO", "SEIS", "SIETE", "OCHO" };
			break;
		case Calendar.WEDNESDAY:
			placas = new String[] { "9", "0", "1", "2" };
			placasText = new String[] { "NUEVE", "CERO", "UNO", "DOS" };
			break;
		case Calendar.THURSDAY:
			placas = new String[] { "3", "4", "5", "6" };
			placasText = new String[] { "TRES", "CUATRO", "CINCO", "SEIS" };
			break;
		case Calendar.FRIDAY:
			placas = new String[] { "7", "8", "9", "0" };
			placasText = new String[] { "SIETE", "OCHO", "NUEVE", "CERO" };
			break;
		case Calendar.SATURDAY:
			placas = new String[] { "", "", "", "" };
			placasText = new String[] { "", "", "", "" };
			break;
		default:
			placas = new String[] { "", "", "", "" };
			placasText = new String[] { "", "", "", "" };
			break;
		}
		
	}

	/**
	 * Converts the character to a one-character string and looks for it among the four entries.
	 * Example on a Monday: '3' matches and returns true, while '5' does not. On weekends every
	 * entry is an empty string, which no one-character string equals, so the result is false.
	 */
	public boolean consultaPicoYplaca(char digito) {
		boolean sw = false;
		String temp=String.valueOf(digito);
		for (int i = 0; i < placas.length; i++) {
			if (temp.equalsIgnoreCase(placas[i])) {
				sw = true;
				break;
			}
		}
		return sw;
	}
	
	/**
	 * Matches the label text, ignoring case, against the seven lowercase names and writes the
	 * following day in capitals with its digits. Consecutive calls therefore chain through the
	 * week, with Sunday wrapping to Monday. Text that matches none of the names changes nothing.
	 */
	public void nextDay(TextView Dia,String strDia){
		if(strDia.equalsIgnoreCase("lunes")){
			Dia.setText("MARTES");
			placas = new String[] { "5", "6", "7", "8" };
			placasText = new String[] { "CINCO", "SEIS",
					"SIETE", "OCHO" };
		}else if(strDia.equalsIgnoreCase("martes")){
			Dia.setText("MIERCOLES");
			placas = new String[] { "9", "0", "1", "2" };
			placasText = new String[] { "NUEVE", "CERO",
					"UNO", "DOS" };
		}else if(strDia.equalsIgnoreCase("miercoles")){
			Dia.setText("JUEVES");
			placas = new String[] { "3", "4", "5", "6" };
			placasText = new String[] { "TRES", "CUATRO",
					"CINCO", "SEIS" };
		}else if(strDia.equalsIgnoreCase("jueves")){
			Dia.setText("VIERNES");
			placas = new String[] { "7", "8", "9", "0" };
			placasText = new String[] { "SIETE", "OCHO", "NUEVE",
					"CERO" };
		}else if(strDia.equalsIgnoreCase("viernes")){
			Dia.setText("SABADO");
			placas = new String[] { "", "", "", "" };
			placasText = new String[] { "", "", "", "" };
		}else if(strDia.equalsIgnoreCase("sabado")){
			Dia.setText("DOMINGO");
			placas = new String[] { "", "", "", "" };
			placasText = new String[] { "", "", "", "" };
		}else if(strDia.equalsIgnoreCase("domingo")){
			Dia.setText("LUNES");
			placas = new String[] { "1", "2", "3", "4" };
			placasText = new String[] { "UNO", "DOS", "TRES", "CUATRO" };
		}
		
	}
	
	/**
	 * Uses the same matching as nextDay but moves one day back; Monday wraps to Sunday, whose
	 * arrays are empty.
	 */
	public void backDay(TextView Dia,String strDia){
			if(strDia.equalsIgnoreCase("lunes")){
				Dia.setText("DOMINGO");
				placas = new String[] { "", "", "", "" };
				placasText = new String[] { "", "", "", "" };
			}else if(strDia.equalsIgnoreCase("martes")){
				Dia.setText("LUNES");
				placas = new String[] { "1", "2", "3", "4" };
				placasText = new String[] { "UNO", "DOS", "TRES", "CUATRO" };
			}else if(strDia.equalsIgnoreCase("miercoles")){
				Dia.setText("MARTES");
				placas = new String[] { "5", "6", "7", "8" };
				placasText = new String[] { "CINCO", "SEIS",
						"SIETE", "OCHO" };
			}else if(strDia.equalsIgnoreCase("jueves")){
				Dia.setText("MIERCOLES");
				placas = new String[] { "9", "0", "1", "2" };
				placasText = new String[] { "NUEVE", "CERO",
						"UNO", "DOS" };
			}else if(strDia.equalsIgnoreCase("viernes")){
				Dia.setText("JUEVES");
				placas = new String[] { "3", "4", "5", "6" };
				placasText = new String[] { "TRES", "CUATRO",
						"CINCO", "SEIS" };
			}else if(strDia.equalsIgnoreCase("sabado")){
				Dia.setText("VIERNES");
				placas = new String[] { "7", "8", "9", "0" };
				placasText = new String[] { "SIETE", "OCHO", "NUEVE",
						"CERO" };
			}else if(strDia.equalsIgnoreCase("domingo")){
				Dia.setText("SABADO");
				placas = new String[] { "", "", "", "" };
				placasText = new String[] { "", "", "", "" };
			}
		}

	/**
	 * Returns under dia1 and dia2 the two Calendar weekday constants on which a final plate digit
	 * is restricted, matching the weekly table. Any number outside 1 to 9, 0 included, takes the
	 * default of Wednesday and Friday, which are the days for 0. Example: 7 gives Tuesday and
	 * Friday.
	 */
	public Bundle saberDiasPicoYplaca(int numero) {
		
		Bundle dias = new Bundle();
		
		switch (numero) {
		case 1:
			dias.putInt("dia1", Calendar.MONDAY);
			dias.putInt("dia2", Calendar.WEDNESDAY);
			break;
		
		case 2:
			dias.putInt("dia1", Calendar.MONDAY);
			dias.putInt("dia2", Calendar.WEDNESDAY);
			break;
		
		case 3:
			dias.putInt("dia1", Calendar.MONDAY);
			dias.putInt("dia2", Calendar.THURSDAY);
			break;
		
		case 4:
			dias.putInt("dia1", Calendar.MONDAY);
			dias.putInt("dia2", Calendar.THURSDAY);
			break;
		
		case 5:
			dias.putInt("dia1", Calendar.TUESDAY);
			dias.putInt("dia2", Calendar.THURSDAY);
			break;
		
		case 6:
			dias.putInt("dia1", Calendar.TUESDAY);
			dias.putInt("dia2", Calendar.THURSDAY);
			break;
		
		case 7:
			dias.putInt("dia1", Calendar.TUESDAY);
			dias.putInt("dia2", Calendar.FRIDAY);
			break;
		
		case 8:
			dias.putInt("dia1", Calendar.TUESDAY);
			dias.putInt("dia2", Calendar.FRIDAY);
			break;
		
		case 9:
			dias.putInt("dia1", Calendar.WEDNESDAY);
			dias.putInt("dia2", Calendar.FRIDAY);
			break;
		
		default:
			dias.putInt("dia1", Calendar.WEDNESDAY);
			dias.putInt("dia2", Calendar.FRIDAY);
			break;
		}
		return dias;
	}
	
}
