/*
 * Holds five String fields of a login reply, all filled at once by the constructor and then
 * readable or replaceable through paired getters and setters.
 */
package com.ixmerex.bean;

public class LoginBean {

	private String reason;
	private String rp_access_token;
	private String rp_phone;
	private String rp_uid;
	private String status;
	/**
	 * Arguments are stored in the order reason, token, phone, uid, status; since all five are
	 * Strings, a swapped call still compiles, so match this order exactly.
	 */
	public LoginBean(String reason, String rp_access_token, String rp_phone,
			String rp_uid, String status) {
		super();
		this.reason = reason;
		this.rp_access_token = rp_access_token;
		this.rp_phone = rp_phone;
		this.rp_uid = rp_uid;
		this.status = status;
	}
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	/**
	 * Returns whatever token was passed in or last set, possibly null.
	 */
	public String getRp_access_token() {
		return rp_access_token;
	}
	public void setRp_access_token(String rp_access_token) {
		this.rp_access_token = rp_access_token;
	}
	public String getRp_phone() {
		return rp_phone;
	}
	public void setRp_phone(String rp_phone) {
		this.rp_phone = rp_phone;
	}
	public String getRp_uid() {
		return rp_uid;
	}
	public void setRp_uid(String rp_uid) {
		this.rp_uid = rp_uid;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	
}
