package com.ixtedor.common.swing;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JFormattedTextField;
import javax.swing.text.MaskFormatter;

/**
 * Componente para tratar datas. Ele cuida da formatação das datas com o uso de
 * uma máscara, possui métodos simples para configurar e obter os valores da
 * data e para validar a data.
 */
@SuppressWarnings("serial")
public class JFormattedTextFieldDate extends JFormattedTextField {

	/**
	 * Stays null with the no-arg constructor or when the mask fails to parse; isEmpty, getDate and
	 * the mask methods then need it set.
	 */
	private MaskFormatter maskFormat = null;

	private String strDateMask = null;

	/**
	 * Método depreciado.
	 * 
	 * @deprecated É necessário criar um objeto com máscara e padrão de data.
	 */
	@Deprecated
	public JFormattedTextFieldDate() {
	}

	/**
	 * 
	 * @param mask
	 *            A máscara a ser formatada
	 * @param strDateMask
	 *            A string referente ao tipo de data
	 */
	public JFormattedTextFieldDate(String mask, String strDateMask) {
		try {
			maskFormat = new MaskFormatter(mask);
			this.strDateMask = strDateMask;

			// instala/configura a máscara.
			this.installMask();

		} catch (ParseException e) {
			// A bad mask is only printed; the field is still built, without a mask.
			e.printStackTrace();
		}
	}

	/**
	 * Compara a data do componente com a data do parâmetro.
	 * 
	 * @param date
	 *            Data verificar
	 * @return true se as datas forem iguais; false caso contrário.
	 */
	public boolean equalsToDate(Date date) {

		// se ambas são nulas
		if (getDate() == null && date == null)
			return true;

		// getDate is null for non-empty text that does not parse, so such text never equals a
		// date.
		if (getDate() == null || date == null)
			return false;

		// Compared as text, so only the mask's precision counts, e.g. with a day-level pattern two
		// times on the same day are equal.
		String strDate = (new SimpleDateFormat(strDateMask)).format(date);

		return this.getText().equals(strDate);
	}

	/**
	 * Retorna a data.
	 * 
	 * @return Data no formato padrão.
	 */
	public Date getDate() {

		if (!isEmpty()) {
			SimpleDateFormat df = new SimpleDateFormat(strDateMask);
			// Non-lenient: day 31 of a 30-day month yields null instead of rolling over.
			df.setLenient(false);
			ParsePosition pp = new ParsePosition(0);
			// With a ParsePosition, failure returns null instead of throwing, and text after a
			// valid date is ignored.
			return df.parse(this.getText(), pp);
		}
		return null;
	}

	/**
	 * Instala a máscara no componente.
	 */
	public void installMask() {
		maskFormat.install(this);
	}

	/**
	 * Verifica se o componente está vazio.
	 * 
	 * @return true se vazio; false caso contrário.
	 */
	public boolean isEmpty() {
		// Empty means every '#' slot is blank and the literals remain, e.g. "##/##" gives "  /  ".
		String emptyText = maskFormat.getMask().replaceAll("#", " ");

		if (!this.getText().equals(emptyText))
			return false;

		return true;
	}

	/**
	 * Desinstala a máscara do componente.
	 */
	public void uninstallMask() {
		maskFormat.uninstall();
	}

	/**
	 * Valida a data do componente e verifica se ela não é anterior à data de
	 * referência.
	 * 
	 * @param strDateReference
	 *            Uma string com a data de referência para comparação.
	 * @return true se vazio ou se a data não for anterior à referência; false
	 *         caso contrário.
	 */
	public boolean validate(String strDateReference) {

		// condição para garantir que o valor não tem espaços
		this.setText(getText().trim());

		// Só valida se for não vazio.
		if (!this.isEmpty()) {

			// The mask is not reinstalled here; call installMask to restore input formatting.
			uninstallMask();

			SimpleDateFormat df = new SimpleDateFormat(strDateMask);
			df.setLenient(false);

			// recupera a data do componente, se não houver ela será null.
			Date dateField = getDate();

			// The reference must parse with strDateMask, or date is null and before() throws
			// NullPointerException.
			ParsePosition pp = new ParsePosition(0);

			// captura a data da string e faz a comparação com a data do
			// componente
			Date date = df.parse(strDateReference, pp);

			// An equal date passes; a field that does not parse fails.
			if (dateField != null && !dateField.before(date))
				return true;

			return false;
		}

		return true;
	}
}
