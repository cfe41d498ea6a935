/*
 * Text field whose document caps input length, starting at 100 characters, with a check that
 * rejects blank text.
 */
package com.ixtedor.common.swing;

import com.ixtedor.common.swing.text.FixedSizePlainDocument;

import javax.swing.JTextField;

public class JTextFieldIxtedor extends JTextField{

    public JTextFieldIxtedor() {
        super();
        setDocument(new FixedSizePlainDocument(100));
        setText("Label");
    }


    public boolean checkValue() throws BlankValueException
    {
        // Whitespace-only text counts as blank; otherwise the method returns true and never false.
        if (getText().trim().equals("")) throw new BlankValueException();
        return true;
    }
    
    /**
     * Позволяет вводить ограниченное количество символов {@link maxLength}.
     * @param maxLength Предел длины строки.
     */
    public void setMaximumLength(int maxLength){
        // Replaces the whole document rather than changing the limit on the current one.
        setDocument(new FixedSizePlainDocument(maxLength));
    }

}
