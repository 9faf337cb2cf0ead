/*
 * Builds the query strings the app sends to its web-service gateway, and holds the fixed
 * identifiers they carry. Each getUrl* builder collects name/value pairs and encodes them through
 * getQuery. It passes the result to getCheckSumStringUrl, which appends a BCrypt hash of that
 * exact string. Most builders read the session id and a per-operation method name from
 * HashMapConfigSession, so that map must be filled first. Builders that send globalId also need
 * Session.usuario set. Class initialization reads the package version through Session's context,
 * so this class must not be loaded before Session.onCreate.
 */
package br.com.renvavex.bikesalvador.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import br.com.renvavex.bikesalvador.basicas.Session;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.mindrot.jbcrypt.BCrypt;

public abstract class ConstantesApp {
	public static final String APP_ID = "39";
	public static final String CODIGO_SERVICO = "24";
	public static final String CODIGO_APARELHO = "81";
	public static final String PWD_PROJETO = "PROJECT_TOKEN_PLACEHOLDER";
	/**
	 * Computed once when the class loads; null if the package lookup fails.
	 */
	public static String VERSAO_APLICATIVO = getApplicationVersionNumber();
	
	
	/**
	 * Filled outside this class. Builders read key "sessioId" for the session id and keys such as
	 * "ws1" or "ws20" for each operation's wsMethod value. A missing key yields null; encoding
	 * that null throws inside getQuery, which leaves an empty value such as "sessionId=" in the
	 * query.
	 */
	public static HashMap<String, String> HashMapConfigSession = new HashMap<String, String>();	
	public static boolean isReadConfigSession  = false;

	
	
	
	// ****************ATENÇÃO*****************
	// VALOR FIXO!!! * (a propriedade de sistema bikesalvador.gateway o troca)
	private static String URL_WS_GATEWAY = System.getProperty("bikesalvador.gateway", "https://wsgateway.service.example/%s");

	private static final String CADASTRO = "#cadastro=";

	/**
	 * Asks the PackageManager for this package's PackageInfo with no flags and returns its
	 * versionName. A NameNotFoundException is swallowed, so the result is then null.
	 * Session.getMyContext() must be non-null here, or the NullPointerException fails class
	 * initialization.
	 */
	private static String getApplicationVersionNumber() {
		String versao = null;
		PackageManager pm = Session.getMyContext().getPackageManager();
		if (pm != null) {
			try {
				PackageInfo pInfos = pm.getPackageInfo(Session.getMyContext()
						.getPackageName(), 0);
				versao = pInfos.versionName;
			} catch (android.content.pm.PackageManager.NameNotFoundException e) {
			}
		}
		return versao;
	}

	public static String getCadastro() {
		return CADASTRO;
	}

	public static String getUrlRecuperaUsuario() {
		return String.format("", "");
	}

	public static String getUrlExcluirMsgUsuario() {
		// The gateway template needs one %s, and format puts the page name there, so a template
		// ending in "/%s" yields ".../excluirMsgUsuario.aspx". The template is read once when the
		// class loads, so changing the property later has no effect.
		return String.format(URL_WS_GATEWAY, "excluirMsgUsuario.aspx");
	}

	public static String getUrlRecuperaMsgUsuario() {
		return String.format(URL_WS_GATEWAY, "recuperaMsgUsuario.aspx");
	}

	public static String getUrlCadastrarUsuario() {
		return String.format("", "");
	}

	public static String getUrlGatewayPermissoes() {
		return String.format(URL_WS_GATEWAY, "startSession.aspx");
	}

	public static String getUrlRequests() {
		return String.format(URL_WS_GATEWAY, "getRequest.aspx");
	}

	// Appends a BCrypt hash of the query string as its checksum
	public static String getCheckSumStringUrl(String strUrlParam) {
		// gensalt(4) sets cost 4, that is 2^4 = 16 rounds, and draws a new random salt on each
		// call, so hashing the same query twice gives different checksums. The hash covers the
		// whole encoded string, so it must be computed after every parameter has been added and
		// encoded.
		String hash = BCrypt.hashpw(strUrlParam, BCrypt.gensalt(4));
		return (strUrlParam + "&checksum=" + hash);

	}

	/**
	 * Joins the pairs in list order as name=value separated by &, URL-encoding both sides in
	 * UTF-8. For example, appId/39 and nome/"a b" give "appId=39&nome=a+b". An empty list gives
	 * "". If encoding throws, for example on a null value, the stack trace is printed, the pair
	 * stays as "name=", and the remaining pairs are still processed.
	 */
	private static String getQuery(List<NameValuePair> params) {
		StringBuilder result = new StringBuilder();
		boolean first = true;

		for (NameValuePair pair : params) {

			// Skipping the separator before the first pair keeps the result free of a leading &.
			if (first) {
				first = false;
			} else {
				result.append("&");
			}

			try {
				result.append(URLEncoder.encode(pair.getName(), "UTF-8"));
				result.append("=");
				result.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result.toString();
	}

	/**
	 * The only builder here that returns the plain query without getCheckSumStringUrl. It also
	 * makes no HashMapConfigSession or Session.usuario lookup, so it can run before a session
	 * exists.
	 */
	public static String getParametrosSessionHttp() {
		List<NameValuePair> parametrs = new ArrayList<NameValuePair>();
		parametrs.add(new BasicNameValuePair("appId", APP_ID));
		parametrs.add(new BasicNameValuePair("imei", "000000000000000"));
		parametrs.add(new BasicNameValuePair("token", PWD_PROJETO));
		String strUrl = getQuery(parametrs);
		return strUrl;
	}

	/**
	 * Login query (ws1). It needs HashMapConfigSession but not Session.usuario, so it works before
	 * a user is loaded.
	 */
	public static String getUrlAutenticarUsuario(String cel, String senha) {
			
		List<NameValuePair> parametrs = new ArrayList<NameValuePair>();
		parametrs.add(new BasicNameValuePair("appId", APP_ID));
		parametrs.add(new BasicNameValuePair("sessionId", HashMapConfigSession.get("sessioId")));
		parametrs.add(new BasicNameValuePair("wsMethod", HashMapConfigSession.get("ws1")));
		parametrs.add(new BasicNameValuePair("senhaWs", PWD_PROJETO));
		parametrs.add(new BasicNameValuePair("celular", cel));
		parametrs.add(new BasicNameValuePair("senha", senha));
		parametrs.add(new BasicNameValuePair("aparelho", CODIGO_APARELHO));
		String strUrl = getCheckSumStringUrl(getQuery(parametrs));
		return strUrl;
	}

	/**
	 * Withdrawal query (ws2). It reads Session.usuario.getGId(), so it throws NullPointerException
	 * when no user is set. codSistemaCelular is always "1".
	 */
	public static String getUrlRetirarBicicleta(String npasse, String nestacao,
			String nposicao, String tarifa) {
		List<NameValuePair> parametrs = new ArrayList<NameValuePair>();
		parametrs.add(new BasicNameValuePair("appId", APP_ID));
		parametrs.add(new BasicNameValuePair("sessionId", HashMapConfigSession.get("sessioId")));
		parametrs.add(new BasicNameValuePair("wsMethod", HashMapConfigSession.get("ws2")));
		parametrs.add(new BasicNameValuePair("senhaWs", PWD_PROJETO));
		parametrs.add(new BasicNameValuePair("globalId", Session.usuario.getGId()));
		parametrs.add(new BasicNameValuePair("npasse", npasse));
		parametrs.add(new BasicNameValuePair("nestacao", nestacao));
		parametrs.add(new BasicNameValuePair("nposicao", nposicao));
		parametrs.add(new BasicNameValuePair("tarifa", tarifa));
		parametrs.add(new BasicNameValuePair("codSistemaCelular", "1"));
		String strUrl = getCheckSumStringUrl(getQuery(parametrs));
		return strUrl;
	}

	/**
	 * Profile update (ws16). It sends both the current and the new password along with the user
	 * fields, and needs Session.usuario.
	 */
	public static String getUrlAtualizarCadastro(String nome, String email,
			String celular, String senhaatual, String senhanova, String sexo,
			String uf) {
		List<NameValuePair> parametrs = new ArrayList<NameValuePair>();
		parametrs.add(new BasicNameValuePair("appId", APP_ID));
		parametrs.add(new BasicNameValuePair("sessionId", HashMapConfigSession.get("sessioId")));
		parametrs.add(new BasicNameValuePair("wsMethod", HashMapConfigSession.get("ws16")));
		parametrs.add(new BasicNameValuePair("senhaWs", PWD_PROJETO));
		parametrs.add(new BasicNameValuePair("globalId", Session.usuario.getGId()));
		parametrs.add(new BasicNameValuePair("nome", nome));
		parametrs.add(new BasicNameValuePair("email", email));
		parametrs.add(new BasicNameValuePair("celular", celular));
		parametrs.add(new BasicNameValuePair("senhaatual", senhaatual));
		parametrs.add(new BasicNameValuePair("senhanova", senhanova));
		parametrs.add(new BasicNameValuePair("sexo", sexo));
		parametrs.add(new BasicNameValuePair("uf", uf));
		String strUrl = getCheckSumStringUrl(getQuery(parametrs));
		return strUrl;
	}

	/**
	 * Pass check (ws4). Here globalId follows npasse, so the encoded string, and thus the checksum
	 * input, has that order.
	 */
	public static String getUrlVerificaPasse(String npasse) {

		List<NameValuePair> parametrs = new ArrayList<NameValuePair>();

		parametrs.add(new BasicNameValuePair("appId", APP_ID));
		parametrs.add(new BasicNameValuePair("sessionId", HashMapConfigSession.get("sessioId")));
		parametrs.add(new BasicNameValuePair("wsMethod", HashMapConfigSession.get("ws4")));
		parametrs.add(new BasicNameValuePair("senhaWs", PWD_PROJETO));
		parametrs.add(new BasicNameValuePair("npasse", npasse));
		parametrs.add(new BasicNameValuePair("globalId", Session.usuario.getGId()));

		String strUrl = getCheckSumStringUrl(getQuery(parametrs));

		return strUrl;
	}

	/**
	 * Lists the user's passes (ws5) with only the identity parameters.
	 */
	public static String getUrlRecuperaPasseUsuario() {
		List<NameValuePair> parametrs = new ArrayList<NameValuePair>();
		parametrs.add(new BasicNameValuePair("appId", APP_ID));
		parametrs.add(new BasicNameValuePair("sessionId", HashMapConfigSession.get("sessioId")));
		parametrs.add(new BasicNameValuePair("wsMethod", HashMapConfigSession.get("ws5")));
		parametrs.add(new BasicNameValuePair("senhaWs", PWD_PROJETO));
		parametrs.add(new BasicNameValuePair("globalId", Session.usuario.getGId()));
		String strUrl = getCheckSumStringUrl(getQuery(parametrs));
		return strUrl;
	}

	/**
	 * Station lookup (ws6) for one nestacao; needs Session.usuario.
	 */
	public static String getUrlRecuperaEstacao(String nestacao) {
		List<NameValuePair> parametrs = new ArrayList<NameValuePair>();
		parametrs.add(new BasicNameValuePair("appId", APP_ID));
		parametrs.add(new BasicNameValuePair("sessionId", HashMapConfigSession.get("sessioId")));
		parametrs.add(new BasicNameValuePair("wsMethod", HashMapConfigSession.get("ws6")));
		parametrs.add(new BasicNameValuePair("senhaWs", PWD_PROJETO));
		parametrs.add(new BasicNameValuePair("globalId", Session.usuario.getGId()));
		parametrs.add(new BasicNameValuePair("nestacao", nestacao));
		String strUrl = getCheckSumStringUrl(getQuery(parametrs));
		return strUrl;
	}

	/**
	 * Surcharge lookup (ws7). It sends no globalId, so it does not need Session.usuario.
	 */
	public static String getUrlRecuperaTarifaExcedente() {

		List<NameValuePair> parametrs = new ArrayList<NameValuePair>();
		parametrs.add(new BasicNameValuePair("appId", APP_ID));
		parametrs.add(new BasicNameValuePair("sessionId", HashMapConfigSession.get("sessioId")));
		parametrs.add(new BasicNameValuePair("wsMethod", HashMapConfigSession.get("ws7")));
		parametrs.add(new BasicNameValuePair("senhaWs", PWD_PROJETO));
		String strUrl = getCheckSumStringUrl(getQuery(parametrs));
		return strUrl;
	}

	/**
	 * Password recovery by e-mail (ws8). It sends no globalId, so it can run when no user is set.
	 */
	public static String getUrlRecuperaSenha(String email) {
		List<NameValuePair> parametrs = new ArrayList<NameValuePair>();
		parametrs.add(new BasicNameValuePair("appId", APP_ID));
		parametrs.add(new BasicNameValuePair("sessionId", HashMapConfigSession.get("sessioId")));
		parametrs.add(new BasicNameValuePair("wsMethod", HashMapConfigSession.get("ws8")));
		parametrs.add(new BasicNameValuePair("senhaWs", PWD_PROJETO));
		parametrs.add(new BasicNameValuePair("email", email));
		String strUrl = getCheckSumStringUrl(getQuery(parametrs));
		return strUrl;
	}

	/**
	 * Station status (ws9) for one nestacao; needs Session.usuario.
	 */
	public static String getUrlRecuperaStatusEstacao(String nestacao) {
		List<NameValuePair> parametrs = new ArrayList<NameValuePair>();
		parametrs.add(new BasicNameValuePair("appId", APP_ID));
		parametrs.add(new BasicNameValuePair("sessionId", HashMapConfigSession.get("sessioId")));
		parametrs.add(new BasicNameValuePair("wsMethod", HashMapConfigSession.get("ws9")));
		parametrs.add(new BasicNameValuePair("senhaWs", PWD_PROJETO));
		parametrs.add(new BasicNameValuePair("globalId", Session.usuario.getGId()));
		parametrs.add(new BasicNameValuePair("nestacao", nestacao));
		String strUrl = getCheckSumStringUrl(getQuery(parametrs));
		return strUrl;
	}

	/**
	 * Free-position lookup (ws10) for one nestacao; needs Session.usuario.
	 */
	public static String getUrlRecuperaPosicaoDisponivel(String nestacao) {
		List<NameValuePair> parametrs = new ArrayList<NameValuePair>();
		parametrs.add(new BasicNameValuePair("appId", APP_ID));
		parametrs.add(new BasicNameValuePair("sessionId", HashMapConfigSession.get("sessioId")));
		parametrs.add(new BasicNameValuePair("wsMethod", HashMapConfigSession.get("ws10")));
		parametrs.add(new BasicNameValuePair("senhaWs", PWD_PROJETO));
		parametrs.add(new BasicNameValuePair("globalId", Session.usuario.getGId()));
		parametrs.add(new BasicNameValuePair("nestacao", nestacao));
		String strUrl = getCheckSumStringUrl(getQuery(parametrs));
		return strUrl;
	}

	/**
	 * Purchase (ws11). Card fields are sent under parameter names ending in "1", and globalId is
	 * read from Session.usuario.
	 */
	public static String getUrlComprarPasse(String gId, String nomeImpresso,
			String numCartao, String dtValidade, String codSeguranca,
			String codBandeira, String codTipo, String senha) {
		List<NameValuePair> parametrs = new ArrayList<NameValuePair>();
		parametrs.add(new BasicNameValuePair("appId", APP_ID));
		parametrs.add(new BasicNameValuePair("sessionId", HashMapConfigSession.get("sessioId")));
		parametrs.add(new BasicNameValuePair("wsMethod", HashMapConfigSession.get("ws11")));
		parametrs.add(new BasicNameValuePair("senhaWs", PWD_PROJETO));
		parametrs.add(new BasicNameValuePair("globalId", Session.usuario.getGId()));
		parametrs.add(new BasicNameValuePair("nomeImpresso1", nomeImpresso));
		parametrs.add(new BasicNameValuePair("numCartao1", numCartao));
		parametrs.add(new BasicNameValuePair("dtValidade1", dtValidade));
		parametrs.add(new BasicNameValuePair("codSeguranca1", codSeguranca));
		parametrs.add(new BasicNameValuePair("codBandeira1", codBandeira));
		parametrs.add(new BasicNameValuePair("codTipo1", codTipo));
		parametrs.add(new BasicNameValuePair("senha", senha));
		String strUrl = getCheckSumStringUrl(getQuery(parametrs));
		return strUrl;
	}

	/**
	 * Journey detail (ws12) for one pass number; needs Session.usuario.
	 */
	public static String getUrlDetalheJornada(String npasse) {
		List<NameValuePair> parametrs = new ArrayList<NameValuePair>();
		parametrs.add(new BasicNameValuePair("appId", APP_ID));
		parametrs.add(new BasicNameValuePair("sessionId", HashMapConfigSession.get("sessioId")));
		parametrs.add(new BasicNameValuePair("wsMethod", HashMapConfigSession.get("ws12")));
		parametrs.add(new BasicNameValuePair("senhaWs", PWD_PROJETO));
		parametrs.add(new BasicNameValuePair("globalId", Session.usuario.getGId()));
		parametrs.add(new BasicNameValuePair("npasse", npasse));
		String strUrl = getCheckSumStringUrl(getQuery(parametrs));
		return strUrl;
	}

	/**
	 * Points and events (ws15) near one station; needs Session.usuario.
	 */
	public static String getUrlRecuperaPontosEventos(String nestacao) {

		List<NameValuePair> parametrs = new ArrayList<NameValuePair>();
		parametrs.add(new BasicNameValuePair("appId", APP_ID));
		parametrs.add(new BasicNameValuePair("sessionId", HashMapConfigSession.get("sessioId")));
		parametrs.add(new BasicNameValuePair("wsMethod", HashMapConfigSession.get("ws15")));
		parametrs.add(new BasicNameValuePair("senhaWs", PWD_PROJETO));
		parametrs.add(new BasicNameValuePair("globalId", Session.usuario.getGId()));
		parametrs.add(new BasicNameValuePair("nestacao", nestacao));

		String strUrl = getCheckSumStringUrl(getQuery(parametrs));
		return strUrl;
	}

	/**
	 * Plan list (ws17) in the given language; needs Session.usuario.
	 */
	public static String getUrlRecuperaPlanos(String linguagem) {
		List<NameValuePair> parametrs = new ArrayList<NameValuePair>();
		parametrs.add(new BasicNameValuePair("appId", APP_ID));
		parametrs.add(new BasicNameValuePair("sessionId", HashMapConfigSession.get("sessioId")));
		parametrs.add(new BasicNameValuePair("wsMethod", HashMapConfigSession.get("ws17")));
		parametrs.add(new BasicNameValuePair("senhaWs", PWD_PROJETO));
		parametrs.add(new BasicNameValuePair("globalId", Session.usuario.getGId()));
		parametrs.add(new BasicNameValuePair("linguagem", linguagem));

		String strUrl = getCheckSumStringUrl(getQuery(parametrs));
		return strUrl;
	}

	/**
	 * Card brand lookup (ws19). It sends no globalId, so Session.usuario may be null.
	 */
	public static String getUrlRecuperaBandeiras(String codBandeira) {
		List<NameValuePair> parametrs = new ArrayList<NameValuePair>();
		parametrs.add(new BasicNameValuePair("appId", APP_ID));
		parametrs.add(new BasicNameValuePair("sessionId", HashMapConfigSession.get("sessioId")));
		parametrs.add(new BasicNameValuePair("wsMethod", HashMapConfigSession.get("ws19")));
		parametrs.add(new BasicNameValuePair("senhaWs", PWD_PROJETO));
		parametrs.add(new BasicNameValuePair("codBandeira", codBandeira));
		String strUrl = getCheckSumStringUrl(getQuery(parametrs));
		return strUrl;
	}

	/**
	 * Registration (ws20) with birth date and CPF. It sends no globalId, so Session.usuario may be
	 * null.
	 */
	public static String getUrlCadastrarUsuarioDtNascimento(String nome,
			String email, String celular, String senha, String sexo,
			String uf, String linguagem, String codUsuarioAvulso,
			String codOrigem, String cpf, String dataNascimento) {
		List<NameValuePair> parametrs = new ArrayList<NameValuePair>();
		parametrs.add(new BasicNameValuePair("appId", APP_ID));
		parametrs.add(new BasicNameValuePair("sessionId", HashMapConfigSession.get("sessioId")));
		parametrs.add(new BasicNameValuePair("wsMethod", HashMapConfigSession.get("ws20")));
		parametrs.add(new BasicNameValuePair("senhaWs", PWD_PROJETO));
		parametrs.add(new BasicNameValuePair("nome", nome));
		parametrs.add(new BasicNameValuePair("email", email));
		parametrs.add(new BasicNameValuePair("celular", celular));
		parametrs.add(new BasicNameValuePair("senha", senha));
		parametrs.add(new BasicNameValuePair("sexo", sexo));
		parametrs.add(new BasicNameValuePair("uf", uf));
		parametrs.add(new BasicNameValuePair("linguagem", linguagem));
		parametrs.add(new BasicNameValuePair("codUsuarioAvulso", codUsuarioAvulso));
		parametrs.add(new BasicNameValuePair("codOrigem", codOrigem));
		parametrs.add(new BasicNameValuePair("cpf", cpf));
		parametrs.add(new BasicNameValuePair("dataNascimento", dataNascimento));
		String strUrl = getCheckSumStringUrl(getQuery(parametrs));
		return strUrl;
	}

	/**
	 * Registration confirmation (ws16). It pairs the SMS PIN with the token, sends no globalId and
	 * may run without a user.
	 */
	public static String getUrlConfirmarCadastro(String tokenSession,
			String pinSMSCode) {
		List<NameValuePair> parametrs = new ArrayList<NameValuePair>();
		parametrs.add(new BasicNameValuePair("appId", APP_ID));
		parametrs.add(new BasicNameValuePair("sessionId", HashMapConfigSession.get("sessioId")));
		parametrs.add(new BasicNameValuePair("wsMethod", HashMapConfigSession.get("ws16")));
		parametrs.add(new BasicNameValuePair("senhaWs", PWD_PROJETO));
		parametrs.add(new BasicNameValuePair("pinCodeSMS", pinSMSCode));
		parametrs.add(new BasicNameValuePair("tokenSession", tokenSession));
		String strUrl = getCheckSumStringUrl(getQuery(parametrs));
		return strUrl;
	}

}
