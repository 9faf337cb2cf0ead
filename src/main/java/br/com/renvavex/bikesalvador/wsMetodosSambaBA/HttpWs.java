/*
 * Makes one whole gateway call inside its constructor. It posts form-encoded parameters, parses
 * the reply as a single JSON object into resposta, and reads that object's codigo and Msg into
 * retorno. Subclasses pass their address and parameters to super and then read resposta. The call
 * blocks the calling thread, which is why LoginActivity builds these objects in doInBackground.
 */
package br.com.renvavex.bikesalvador.wsMetodosSambaBA;

import br.com.renvavex.bikesalvador.R;
import br.com.renvavex.bikesalvador.basicas.Retorno;
import br.com.renvavex.bikesalvador.basicas.Session;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Posts a call's parameters to the gateway and reads its JSON answer. */
abstract class HttpWs {
	protected JsonObject resposta;
	protected Retorno retorno;

	HttpWs(String url, String parametros) {
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			// setDoOutput makes HttpURLConnection send a POST whose body is written below.
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = con.getOutputStream();
			out.write(parametros.getBytes("UTF-8"));
			// The body is complete once the stream is closed, before getInputStream sends the
			// request and reads the reply.
			out.close();
			resposta = JsonParser.parseReader(new InputStreamReader(con.getInputStream(), "UTF-8")).getAsJsonObject();
			con.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
			resposta = new JsonObject();
			resposta.addProperty("Msg", Session.getMyContext().getString(R.string.sem_conexao));
		}
		// This runs after both paths, so retorno is set on every constructed object.
		retorno = new Gson().fromJson(resposta, Retorno.class);
	}

	public Retorno getRetorno() {
		return retorno;
	}
}
