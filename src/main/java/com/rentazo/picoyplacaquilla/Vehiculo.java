/*
 * Holds a vehicle's nickname and plate string.
 */
package com.rentazo.picoyplacaquilla;

public class Vehiculo {

	private String seudonimo;
	private String placa;
	
	public Vehiculo(String seudo, String plca){
		this.seudonimo=seudo;
		this.placa=plca;
	}

	public String getPlaca() {
		return placa;
	}
	public String getSeudonimo() {
		return seudonimo;
	}	
	
	/**
	 * For plate ABC-123 it returns '3'; an empty plate throws StringIndexOutOfBoundsException.
	 */
	public char getLastCharacterPlaca() {
		//el ultimo caracter de la placa
		return this.placa.charAt(this.placa.length() - 1);
	}

}
