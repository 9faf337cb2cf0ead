/*
 * Holds one station's id, bike and free-place counts, and two status codes, all as strings; Util
 * reads the two codes to choose the balloon's look.
 */
package br.com.renvavex.bikesalvador.basicas;

public class Estacao {
	private String idEstacao;
	/**
	 * Public, unlike the others, and filled from the constructor's qtdBicicletas; getQtdBicicletas
	 * returns this same value.
	 */
	public String qtdBicicletasDisponiveisEstacao;
	private String qtdPosicaoLivre;
	private String statusOperacao;
	private String statusOnline;

	/**
	 * Values are kept exactly as given, nulls included; the balloon hides a line whose value is
	 * null.
	 */
	public Estacao(String idEstacao, String qtdBicicletas, String qtdPosicaoLivre,
			String statusOperacao, String statusOnline) {
		this.idEstacao = idEstacao;
		this.qtdBicicletasDisponiveisEstacao = qtdBicicletas;
		this.qtdPosicaoLivre = qtdPosicaoLivre;
		this.statusOperacao = statusOperacao;
		this.statusOnline = statusOnline;
	}

	public String getIdEstacao() {
		return idEstacao;
	}

	public String getQtdBicicletas() {
		return qtdBicicletasDisponiveisEstacao;
	}

	public String getQtdPosicaoLivre() {
		return qtdPosicaoLivre;
	}

	public String getStatusOperacao() {
		return statusOperacao;
	}

	public String getStatusOnline() {
		return statusOnline;
	}
}
