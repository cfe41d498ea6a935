package com.ixtedor.strataledge.gui.crashreport;

/**
 * A crash report as a mail-like message: recipient, subject and body.
 */
public class EMessage {

	private final String recipient;
	private final String subject;
	private final String messageBody;

	public EMessage(final String recipient, final String subject, final String messageBody) {
		this.recipient = recipient;
		this.subject = subject;
		this.messageBody = messageBody;
	}

	public String getRecipient() {
		return recipient;
	}

	public String getSubject() {
		return subject;
	}

	public String getMessageBody() {
		return messageBody;
	}
}
