/*
 * Sends the buyer to a PayPal mobile checkout page in the browser, priced in US dollars. No
 * success callback comes back here, so isPayed claims paid and every sync forces a cert download.
 */
package com.norvarix.pay;

import android.content.Context;

import com.norvarix.utils.Helper;

public class PaypalWeb extends PaymentBase {

	String sample_URL = "https://mobile.paypal.com/cgi-bin/webscr?cmd=_xclick&business=payee@shop.example&no_shipping=0&item_name=TigerArcade2.0.0&amount=4.99&no_note=0&tax=0&currency_code=USD&bn=PP-BuyNowBF&charset=UTF-8";

	public PaypalWeb(Context ctx) {
		super(ctx);
	}

	@Override
	public void syncPayment(boolean force, boolean silent, boolean showSyncFailNotice) {
		// always force a sync with the server
		super.syncPayment(true, silent, showSyncFailNotice);
	}

	@Override
	protected boolean isPayed() {
		// Unconditional, so syncPayment in the base class never returns early.
		return true;
	}

	@Override
	public boolean pay(String productName, String version, String deviceId, String price) {
		// The item name is the pipe-joined subject, so product "X", version "2" and device "d1"
		// give item_name=X|2|d1.
		String payURL = "https://mobile.paypal.com/cgi-bin/webscr?cmd=_xclick&business=payee@shop.example&no_shipping=0&item_name=" + PaymentBase.getPaymentSubject(productName, version, deviceId) + "&amount=" + price + "&no_note=0&tax=0&currency_code=USD&bn=PP-BuyNowBF&charset=UTF-8&return=http://pay.vendor.example/paypal/return.php";
		Helper.gotoWeb(mContext, payURL);
		// Returns true once the browser is opened, before any payment happens.
		return true;
	}

}
