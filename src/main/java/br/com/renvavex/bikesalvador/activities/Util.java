/*
 * Maps a station's operation status and online status to one of five visual states. It then gives
 * the balloon background, text color and icon for that state. status picks an index and each
 * public getter reads its own table at that index, so the three arrays must stay in the order of
 * the constants.
 */
package br.com.renvavex.bikesalvador.activities;

import br.com.renvavex.bikesalvador.R;
import br.com.renvavex.bikesalvador.basicas.Estacao;

/** The station balloon's look for each state of a station. */
public class Util {
	private static final int EM_OPERACAO = 0, OFF_LINE = 1, EM_IMPLANTACAO = 2, EM_MANUTENCAO = 3, INDISPONIVEL = 4;

	private static final int[] BALAO = { R.drawable.balao_em_operacao, R.drawable.balao_off_line,
			R.drawable.balao_em_implantacao, R.drawable.balao_em_manutencao, R.drawable.balao_indisponivel };
	private static final int[] TEXTO = { R.color.texto_balao_em_operacao, R.color.texto_balao_off_line,
			R.color.texto_balao_em_implantacao, R.color.texto_balao_em_manutencao, R.color.texto_balao_indisponivel };
	/**
	 * The two operating states use a bike icon, and the other three use a number icon.
	 */
	private static final int[] ICONE = { R.drawable.icone_bike_em_operacao, R.drawable.icone_bike_off_line,
			R.drawable.icone_num_em_implantacao, R.drawable.icone_num_em_manutencao, R.drawable.icone_num_indisponivel };

	/**
	 * Comparisons ignore case and accept null. Example: "eo" with "A" gives EM_OPERACAO, and "EO"
	 * with "I" gives OFF_LINE. "EO" with any other online status, null included, gives
	 * INDISPONIVEL. "EI" and "EM" ignore the online status, and an unknown or null operation
	 * status falls through to INDISPONIVEL.
	 */
	private static int status(Estacao estacao) {
		if ("EO".equalsIgnoreCase(estacao.getStatusOperacao()))
			return "A".equalsIgnoreCase(estacao.getStatusOnline()) ? EM_OPERACAO
					: "I".equalsIgnoreCase(estacao.getStatusOnline()) ? OFF_LINE : INDISPONIVEL;
		if ("EI".equalsIgnoreCase(estacao.getStatusOperacao()))
			return EM_IMPLANTACAO;
		if ("EM".equalsIgnoreCase(estacao.getStatusOperacao()))
			return EM_MANUTENCAO;
		return INDISPONIVEL;
	}

	public static int getDrawableBalaoEstacaoNovoStatus(Estacao estacao) {
		return BALAO[status(estacao)];
	}

	public static int getColorTextBalaoEstacaoNovoStatus(Estacao estacao) {
		return TEXTO[status(estacao)];
	}

	public static int getIconeBalaoEstacaoNovoStatus(Estacao estacao) {
		return ICONE[status(estacao)];
	}
}
