/*
 * Holds the signed-in user's global id, which Gson reads from the globalId key of the login
 * answer.
 */
package br.com.renvavex.bikesalvador.basicas;

import com.google.gson.annotations.SerializedName;

public class Usuario {
	@SerializedName("globalId")
	private String gId;

	public String getGId() {
		return gId;
	}
}
