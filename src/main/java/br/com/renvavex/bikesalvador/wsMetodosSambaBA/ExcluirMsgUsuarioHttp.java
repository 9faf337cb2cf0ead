/*
 * Asks the gateway to delete one message, given the message code and the user's global id; the
 * request runs in the constructor.
 */
package br.com.renvavex.bikesalvador.wsMetodosSambaBA;

import br.com.renvavex.bikesalvador.util.ConstantesApp;

public class ExcluirMsgUsuarioHttp extends HttpWs {

	public ExcluirMsgUsuarioHttp(String codMsg, String gId) {
		super(ConstantesApp.getUrlExcluirMsgUsuario(), "codMensagem=" + codMsg + "&globalId=" + gId);
	}
}
