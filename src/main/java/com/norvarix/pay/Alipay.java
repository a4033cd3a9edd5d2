/*
 * Starts a purchase through the AlixPayment client unless the payment flag file already marks the
 * app as paid. It passes itself as the listener, so PaymentBase records a success and starts the
 * sync.
 */
package com.norvarix.pay;

import android.content.Context;

import com.norvarix.alipay.AlixPayment;
import com.norvarix.utils.Helper;

public class Alipay extends PaymentBase {

	/**
	 * Duplicates the base class's tag and debug switch; neither is read in this class.
	 */
	static final String LOG_TAG = "Payment"; // $NON-NLS$
	static final boolean DBG = false;

	public Alipay(Context ctx) {
		super(ctx);
	}

	@Override
	public boolean pay(String productName, String version, String deviceId, String price) {
		if (isPayed()) {
			Helper.showHint(mContext, "Thanks! You already paid for TigerArcade"); // $NON-NLS$
			return false;
		}
		AlixPayment pay = new AlixPayment(mContext, this);
		pay.pay(productName, version, deviceId, price);
		return true;
	}
}
