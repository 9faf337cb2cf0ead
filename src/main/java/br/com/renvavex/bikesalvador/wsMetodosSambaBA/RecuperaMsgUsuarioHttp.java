/*
 * Fetches a user's messages by global id and turns the reply's mensagens array into a list of
 * Mensagem.
 */
package br.com.renvavex.bikesalvador.wsMetodosSambaBA;

import br.com.renvavex.bikesalvador.basicas.Mensagem;
import br.com.renvavex.bikesalvador.util.ConstantesApp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class RecuperaMsgUsuarioHttp extends HttpWs {

	public RecuperaMsgUsuarioHttp(String gId) {
		super(ConstantesApp.getUrlRecuperaMsgUsuario(), "globalId=" + gId);
	}

	public List<Mensagem> getMensagens() {
		// A refused or failed call gives an empty list instead of null.
		if (!retorno.isOk())
			return new ArrayList<Mensagem>();
		// The anonymous TypeToken subclass keeps the generic element type, so Gson builds Mensagem
		// objects instead of maps.
		return new Gson().fromJson(resposta.get("mensagens"), new TypeToken<ArrayList<Mensagem>>() {}.getType());
	}
}
