/*
 * Posts the celular and senha, in parameters built by ConstantesApp, to the requests address. When
 * the gateway accepts, the whole answer object is read as a Usuario.
 */
package br.com.renvavex.bikesalvador.wsMetodosSambaBA;

import br.com.renvavex.bikesalvador.basicas.Usuario;
import br.com.renvavex.bikesalvador.util.ConstantesApp;

import com.google.gson.Gson;

public class AutenticarUsuarioHttp extends HttpWs {

	public AutenticarUsuarioHttp(String celular, String senha) {
		super(ConstantesApp.getUrlRequests(), ConstantesApp.getUrlAutenticarUsuario(celular, senha));
	}

	/** The signed-in user, or null when the gateway refused. */
	public Usuario getUsuario() {
		// Each call parses the answer again and returns a new object.
		return retorno.isOk() ? new Gson().fromJson(resposta, Usuario.class) : null;
	}
}
