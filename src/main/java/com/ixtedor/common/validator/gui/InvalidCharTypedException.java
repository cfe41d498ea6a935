package com.ixtedor.common.validator.gui;

/* ================================================================
 *   This Exception is thrown when a character is typed or pasted in
 *   a text component which is not in the allowed character set.
 * ================================================================ */
public class InvalidCharTypedException extends java.lang.Exception {

        /**
         * Every throw in this package consumes the event first, so a handler catching this need
         * not consume it.
         */
        public InvalidCharTypedException(String mesg) {
                super(mesg);
        }
}
