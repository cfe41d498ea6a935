/*
 * A panel with a titled box holding a label and a spinner for the image size percentage. The
 * constructor that takes an ExportConfig binds the panel to the shared ImagePercentualPreferences
 * instance and loads the spinner from it. The deprecated no-argument constructor leaves that
 * reference null, so the spinner starts at its own default. savePreferences,
 * restoreDefaultPreferences and setUsingPreferences pass through to the preferences object and
 * refresh the spinner, while getPercent and setPercent touch only the spinner.
 */
package com.ixtedor.common.swing;

import com.ixtedor.common.export.ExportConfig;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Painel de configuração dos valores percentuais da imagem.
 */
public class ImagePercentualConfig extends JPanel {

	private JLabel lblPercentage;

	private JPanel panImageSize;

	private JSpinner spinImgPercSize;

	/**
	 * Null after the deprecated constructor; the save, restore and using-preferences methods need
	 * it set.
	 */
	private ImagePercentualPreferences imgPercentualPref = null;

	private ResourceBundle rsbMsgs = ResourceBundle
			.getBundle("com/endeeper/common/i18n/MessagesBundle");

	/**
	 * Método depreciado.
	 * 
	 * @deprecated Necessário fornecer o expConf.
	 */
	@Deprecated
	public ImagePercentualConfig() {
		initComponents();
		initCustom();
	}

	/**
	 * Cria um novo painel de configuração dos valores percentuais da
	 * imagem.
	 */
	public ImagePercentualConfig(ExportConfig expConf) {
		this.imgPercentualPref = ImagePercentualPreferences.getInstance();
		initComponents();
		initCustom();
	}

	/**
	 * Inicializa os componentes visuais.
	 */
	private void initComponents() {

		panImageSize = new JPanel();
		spinImgPercSize = new JSpinner();
		lblPercentage = new JLabel();

		setLayout(new GridBagLayout());

		panImageSize.setBorder(BorderFactory.createTitledBorder(rsbMsgs
				.getString("Image_Size")));
		// The titled box is held at 161 by 101 pixels for its minimum and maximum size.
		panImageSize.setMaximumSize(new Dimension(161, 101));
		panImageSize.setMinimumSize(new Dimension(161, 101));

		spinImgPercSize.setMinimumSize(new Dimension(51, 18));
		spinImgPercSize.setPreferredSize(new Dimension(51, 18));

		ResourceBundle rsbMsgs = ResourceBundle
				.getBundle("com/endeeper/common/i18n/MessagesBundle");
		lblPercentage.setText(rsbMsgs.getString("Image_Percent_Size"));

		// Horizontally the label, an unrelated gap and a stretching spinner, then a trailing gap
		// of at least 41; vertically a 26-pixel top gap, label and spinner on one baseline, and a
		// bottom gap of at least 30.
		GroupLayout jPanel1Layout = new GroupLayout(panImageSize);
		panImageSize.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(
				GroupLayout.LEADING).add(
				jPanel1Layout.createSequentialGroup().addContainerGap().add(
						lblPercentage).addPreferredGap(LayoutStyle.UNRELATED).add(
						spinImgPercSize, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
						Short.MAX_VALUE).addContainerGap(41, Short.MAX_VALUE)));
		jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(
				GroupLayout.LEADING).add(
				jPanel1Layout.createSequentialGroup().add(26, 26, 26).add(
						jPanel1Layout.createParallelGroup(
								GroupLayout.BASELINE).add(lblPercentage).add(
								spinImgPercSize,
								GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)).addContainerGap(
						30, Short.MAX_VALUE)));

		// The box fills the whole panel and takes all extra space in both directions.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		add(panImageSize, gridBagConstraints);
	}

	private void initCustom() {
		// Only with a preferences object is the spinner loaded and its text field made read-only,
		// so the value then changes only through the arrows.
		if (imgPercentualPref != null) {
			spinImgPercSize.setValue(imgPercentualPref.getImagePercentSize());
			((JSpinner.DefaultEditor) spinImgPercSize.getEditor()).getTextField()
					.setEditable(false);
		}
	}

	/**
	 * Retorna o percentual da imagem.
	 * 
	 * @return percentual da imagem
	 */
	public int getPercent() {
		// The default JSpinner model is numeric with Integer values, so the cast holds for values
		// set as int.
		return (Integer) spinImgPercSize.getValue();
	}

	/**
	 * Restaura as preferências para o default.
	 */
	public void restoreDefaultPreferences() {
		// The store is reset first and the spinner then reloads from it, so both show the default
		// of 100.
		imgPercentualPref.restoreDefault();
		spinImgPercSize.setValue(imgPercentualPref.getImagePercentSize());
	}

	/**
	 * Salva as preferências.
	 */
	public void savePreferences() {
		// Stores whatever the spinner currently shows.
		imgPercentualPref.setImagePercentSize(getPercent());
	}

	/**
	 * Configura o percentual da imagem.
	 */
	public void setPercent(int percentSize) {
		spinImgPercSize.setValue(percentSize);
	}

	/**
	 * Configura se as preferências do usuário devem ser usadas.
	 * 
	 * @param usePref
	 *            <code>true</code> implica em usar as preferências.
	 */
	public void setUsingPreferences(boolean usePref) {
		// The spinner reloads after the switch, so with preferences off it shows the fixed 100
		// instead of the stored value.
		imgPercentualPref.setUsingPreferences(usePref);
		spinImgPercSize.setValue(imgPercentualPref.getImagePercentSize());
	}

}
