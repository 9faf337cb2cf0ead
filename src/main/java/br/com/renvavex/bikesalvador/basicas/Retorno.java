package br.com.renvavex.bikesalvador.basicas;

import com.google.gson.annotations.SerializedName;

/** The gateway's answer to a call: codigo "0" when it was done, and its message. */
public class Retorno {
	/**
	 * Gson fills this from the codigo key. It stays null when the answer has no such key, as in
	 * the answer HttpWs builds after a failure, and isOk is then false.
	 */
	private String codigo;
	@SerializedName("Msg")
	private String msg;

	public boolean isOk() {
		return "0".equals(codigo);
	}

	public String getMsg() {
		return msg;
	}
}
