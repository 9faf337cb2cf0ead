/*
 * Holds process-wide state in static fields: the logged-in user, Google Analytics objects, the
 * application context and server-supplied settings such as messages, purchase and withdrawal flags
 * and the alarm time. As the Application subclass, onCreate fills the analytics and context fields
 * before any activity, service or receiver is created. setElementByName then writes one setting at
 * a time by name. Every field is static and unsynchronized, so all callers in the process share
 * it.
 */
package br.com.renvavex.bikesalvador.basicas;

import android.app.Application;
import android.content.Context;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import java.util.List;

public class Session extends Application {
	public static Usuario usuario;
	public static Tracker tracker;
	public static GoogleAnalytics myInstance;
	public static String hashvalue = "";

	public static String msgApp, msgVersaoApp, msgAlarme, dataInicio, dataFim,
			msgPermitirCompra, msgPermitirRetirada;
	public static int tempoAlarmeEmMinutos;
	public static boolean permitirRetirada, permitirCompra;

	public static String horarioFuncionamento, versaoAPPWS;

	private static Context  myContext;

	public static List<Mensagem> msgList;

	/**
	 * Matches field case-insensitively and sets at most one field; unknown names are ignored, and
	 * a null field throws. Flags become true only for the exact string "S", so "s" or null gives
	 * false. tempoAlarmeEmMinutos parses String.valueOf(value), so 15 or "15" gives 15, while null
	 * or "abc" throws NumberFormatException. Both "msgVersaoApp" and "MSGAppDesatualizado" write
	 * msgVersaoApp, so the later call wins.
	 */
	public static void setElementByName(String field, Object value) {
		if (field.equalsIgnoreCase("permitirCompra"))
			permitirCompra = "S".equals(value);
		else if (field.equalsIgnoreCase("PermitirRetiradaAtivacao"))
			permitirRetirada = "S".equals(value);
		else if (field.equalsIgnoreCase("MensagemAPP"))
			msgApp = (String) value;
		else if (field.equalsIgnoreCase("msgVersaoApp"))
			msgVersaoApp = (String) value;
		else if (field.equalsIgnoreCase("msgAlarme"))
			msgAlarme = (String) value;
		else if (field.equalsIgnoreCase("tempoAlarmeEmMinutos"))
			tempoAlarmeEmMinutos = Integer.valueOf(String.valueOf(value));
		else if (field.equalsIgnoreCase("dataInicio"))
			dataInicio = (String) value;
		else if (field.equalsIgnoreCase("dataFim"))
			dataFim = (String) value;
		else if (field.equalsIgnoreCase("HFuncionamento"))
			horarioFuncionamento = (String) value;
		else if (field.equalsIgnoreCase("MsgPermitirRetiradaAtivacao"))
			msgPermitirRetirada = (String) value;
		else if (field.equalsIgnoreCase("VersaoApp"))
			versaoAPPWS = (String) value;
		else if (field.equalsIgnoreCase("MSGAppDesatualizado"))
			msgVersaoApp = (String) value;
		else if (field.equalsIgnoreCase("Msg"))
			msg = (String) value;
		else if (field.equalsIgnoreCase("HoraServer")) 
			hServer = (String) value;
		else if (field.equalsIgnoreCase("MsgPermitirCompra")) 
			msgPermitirCompra = (String) value;		
		
	}

	public static String msg = "";
	public static String hServer = "01/01/1900 00:00:00";
	public static String senhaUsuario = "";
	
	/**
	 * Returns null until onCreate has run.
	 */
	public static Context getMyContext() {
        return myContext;
    }

	@Override
	public void onCreate() {
		super.onCreate();
		myInstance = GoogleAnalytics.getInstance(getApplicationContext());
		tracker = myInstance.getTracker("UA-00000000-0");
		myInstance.setDefaultTracker(tracker);

		tracker = myInstance.getDefaultTracker();
		
		myContext = getApplicationContext();
		
	}
}
