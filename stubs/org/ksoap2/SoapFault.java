/*
 * Stand-in for ksoap2-android's SoapFault (org.ksoap2.SoapFault): a soap:Fault the server replied
 * with; SoapSerializationEnvelope.getResponse() throws it.
 */
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {

	private static final long serialVersionUID = 1L;

	public String faultcode;
	public String faultstring;
	public String faultactor;

	@Override
	public String getMessage() {
		return faultstring;
	}

	@Override
	public String toString() {
		return "SoapFault - faultcode: '" + faultcode + "' faultstring: '" + faultstring
				+ "' faultactor: '" + faultactor + "'";
	}
}
