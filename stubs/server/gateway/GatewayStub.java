// Stand-in for the app's web-service gateway and its campaign server, which can't be had here.
// It serves on loopback, from the data files beside it, only what the app calls: the campaign
// that Splash reads, startSession.aspx, getRequest.aspx (sign-in) and the user's messages.
package gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.mindrot.jbcrypt.BCrypt;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

public class GatewayStub {
	private static final Path DIR = Paths.get("stubs/server/gateway");
	private static final String AUTENTICAR = "AutenticarUsuario";
	private static String base;

	private final JsonObject dados;
	private final Set<String> sessoes = new HashSet<String>();

	/** Starts the stand-in once for this JVM and points the app's settings at it; returns its address. */
	public static synchronized String iniciar() throws IOException {
		if (base == null) {
			HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			new GatewayStub(server);
			server.start();
			base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
			System.setProperty("bikesalvador.gateway", base + "%s");
			System.setProperty("bikesalvador.campanha", base + "campaign/samba_ba/");
		}
		return base;
	}

	private GatewayStub(HttpServer server) throws IOException {
		dados = JsonParser.parseString(Files.readString(DIR.resolve("gateway.json"))).getAsJsonObject();
		String campanha = Files.readString(DIR.resolve("campanha.json"));
		server.createContext("/campaign/samba_ba/", ex -> responder(ex, campanha));
		contexto(server, "/startSession.aspx", this::iniciarSessao);
		contexto(server, "/getRequest.aspx", this::requisicao);
		contexto(server, "/recuperaMsgUsuario.aspx", p -> mensagens(parametros(p)));
		contexto(server, "/excluirMsgUsuario.aspx", p -> excluirMensagem(parametros(p)));
	}

	private void contexto(HttpServer server, String caminho, Function<String, JsonObject> metodo) {
		server.createContext(caminho, ex -> {
			String corpo = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String resposta;
			synchronized (this) {
				resposta = metodo.apply(corpo).toString();
			}
			responder(ex, resposta);
		});
	}

	private static void responder(HttpExchange ex, String json) throws IOException {
		byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static Map<String, String> parametros(String query) {
		Map<String, String> p = new HashMap<String, String>();
		for (String par : query.split("&")) {
			int i = par.indexOf('=');
			if (i > 0)
				p.put(par.substring(0, i), URLDecoder.decode(par.substring(i + 1), StandardCharsets.UTF_8));
		}
		return p;
	}

	private static JsonObject resposta(String codigo, String msg) {
		JsonObject r = new JsonObject();
		r.addProperty("codigo", codigo);
		r.addProperty("Msg", msg);
		return r;
	}

	private JsonObject iniciarSessao(String corpo) {
		Map<String, String> p = parametros(corpo);
		JsonElement token = dados.getAsJsonObject("apps").get(String.valueOf(p.get("appId")));
		if (token == null || !token.getAsString().equals(p.get("token")))
			return resposta("1", "Aplicativo não autorizado");
		String sessionId = UUID.randomUUID().toString();
		sessoes.add(sessionId);
		JsonObject r = resposta("0", "Sessão iniciada");
		for (Map.Entry<String, JsonElement> campo : dados.getAsJsonObject("config").entrySet())
			r.add(campo.getKey(), campo.getValue());
		r.addProperty("HoraServer", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date()));
		r.addProperty("sessioId", sessionId);
		r.addProperty("ws1", AUTENTICAR);
		return r;
	}

	/** getRequest.aspx: the query is signed with a BCrypt hash of all that stands before "&checksum=". */
	private JsonObject requisicao(String corpo) {
		int i = corpo.indexOf("&checksum=");
		boolean assinado;
		try {
			assinado = i > 0 && BCrypt.checkpw(corpo.substring(0, i), corpo.substring(i + "&checksum=".length()));
		} catch (IllegalArgumentException e) {
			assinado = false;
		}
		if (!assinado)
			return resposta("9", "Checksum inválido");
		Map<String, String> p = parametros(corpo.substring(0, i));
		if (!sessoes.contains(p.get("sessionId")))
			return resposta("8", "Sessão inválida");
		if (!AUTENTICAR.equals(p.get("wsMethod")))
			return resposta("7", "Método desconhecido");
		for (JsonElement u : dados.getAsJsonArray("usuarios")) {
			JsonObject usuario = u.getAsJsonObject();
			if (usuario.get("celular").getAsString().equals(p.get("celular"))
					&& usuario.get("senha").getAsString().equals(p.get("senha"))) {
				JsonObject r = resposta("0", "Bem-vindo, " + usuario.get("nome").getAsString());
				r.add("globalId", usuario.get("globalId"));
				return r;
			}
		}
		return resposta("1", "Celular ou senha inválidos");
	}

	private JsonArray mensagensDe(String globalId) {
		for (JsonElement u : dados.getAsJsonArray("usuarios"))
			if (u.getAsJsonObject().get("globalId").getAsString().equals(globalId))
				return u.getAsJsonObject().getAsJsonArray("mensagens");
		return null;
	}

	private JsonObject mensagens(Map<String, String> p) {
		JsonArray mensagens = mensagensDe(p.get("globalId"));
		if (mensagens == null)
			return resposta("2", "Usuário não encontrado");
		JsonObject r = resposta("0", mensagens.size() + " mensagens");
		r.add("mensagens", mensagens);
		return r;
	}

	/** Deletes a message by its code, only from its owner's messages. */
	private JsonObject excluirMensagem(Map<String, String> p) {
		JsonArray mensagens = mensagensDe(p.get("globalId"));
		if (mensagens != null)
			for (JsonElement m : mensagens)
				if (m.getAsJsonObject().get("codMensagem").getAsString().equals(p.get("codMensagem"))) {
					mensagens.remove(m);
					return resposta("0", "Mensagem excluída");
				}
		return resposta("3", "Mensagem não encontrada");
	}
}
