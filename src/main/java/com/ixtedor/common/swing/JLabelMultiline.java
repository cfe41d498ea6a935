package com.ixtedor.common.swing;

import java.awt.Dimension;
import java.awt.FontMetrics;

import javax.swing.JLabel;

@SuppressWarnings("serial")
public class JLabelMultiline extends JLabel {

	@Override
	public Dimension getPreferredSize() {
		// Before the first layout the width is 0, so the single-line size is used.
		int maxwidth = getSize().width;

		if (maxwidth < 1)
			return super.getPreferredSize();

		FontMetrics fm = getFontMetrics(getFont());

		// Estimated character width is the mean of 'W' and 'e', e.g. (12+6)/2 = 9, so width 200
		// fits 22 letters.
		int numberLetters = maxwidth
				/ ((fm.charWidth('W') + fm.charWidth('e')) / 2);

		// largura menor que um caractere ainda comporta uma letra por linha
		if (numberLetters < 1)
			numberLetters = 1;

		int growlen = getText().length();

		// The line count rounds up, e.g. 50 characters at 22 per line gives 3 lines.
		growlen = (growlen + numberLetters - 1) / numberLetters;

		if (growlen < 1)
			growlen = 1;

		// altura: linhas * (altura da fonte + espaçamento entre linhas)
		growlen = growlen * (fm.getAscent() + fm.getDescent())
				+ growlen * fm.getLeading();

		return new Dimension(getSize().width, growlen);
	}

}
