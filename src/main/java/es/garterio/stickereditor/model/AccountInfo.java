package es.garterio.stickereditor.model;

import unnamed.JsonKey;

/**
 * Email with an optional code. The one-argument constructor leaves code null.
 */
public class AccountInfo {

	@JsonKey ("email")
	public String email;

	@JsonKey ("code")
	public String code;

	public AccountInfo (String email) {
		this(email, null);
	}

	public AccountInfo (String email, String code) {
		this.email = email;
		this.code = code;
	}
}
