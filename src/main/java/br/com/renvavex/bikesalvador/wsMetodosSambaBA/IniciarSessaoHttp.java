/*
 * Posts the session parameters to the permissions address. On an accepted answer it copies every
 * field of the reply as a string, codigo and Msg included, into ConstantesApp.HashMapConfigSession
 * and into Session by name, then marks the configuration as read.
 */
package br.com.renvavex.bikesalvador.wsMetodosSambaBA;

import br.com.renvavex.bikesalvador.basicas.Session;
import br.com.renvavex.bikesalvador.util.ConstantesApp;

import com.google.gson.JsonElement;

import java.util.Map;

/** Starts the session with the gateway and keeps the configuration it sends back. */
public class IniciarSessaoHttp extends HttpWs {

	public IniciarSessaoHttp() {
		super(ConstantesApp.getUrlGatewayPermissoes(), ConstantesApp.getParametrosSessionHttp());
		if (retorno.isOk()) {
			for (Map.Entry<String, JsonElement> campo : resposta.entrySet()) {
				ConstantesApp.HashMapConfigSession.put(campo.getKey(), campo.getValue().getAsString());
				Session.setElementByName(campo.getKey(), campo.getValue().getAsString());
			}
			// Set only on success, so LoginActivity starts a new session on its next try after a
			// failure.
			ConstantesApp.isReadConfigSession = true;
		}
	}
}
