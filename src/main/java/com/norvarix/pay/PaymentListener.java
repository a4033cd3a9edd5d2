/*
 * Defines the result callbacks a payment client invokes; PaymentBase implements both.
 */
package com.norvarix.pay;

public interface PaymentListener {
	public void onPayOk();
	public void onPayFailed();
}
