/*
 * Stand-in for ksoap2-android's SoapSerializationEnvelope (org.ksoap2.serialization.SoapSerializationEnvelope):
 * writes bodyOut (a SoapObject) as the body element with its properties as child elements, and reads the
 * first element inside the reply's soap:Body into bodyIn (a SoapObject whose properties are that element's
 * child elements with their text values), or a soap:Fault into a SoapFault.
 */
package org.ksoap2.serialization;

import java.io.IOException;
import java.util.Vector;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope extends SoapEnvelope {

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	/**
	 * 回复的结果：没有属性时为 null，一个属性时为该属性值，多个时为所有属性值
	 */
	public Object getResponse() throws SoapFault {
		if (bodyIn instanceof SoapFault) {
			throw (SoapFault) bodyIn;
		}
		SoapObject ks = (SoapObject) bodyIn;
		if (ks == null || ks.propertyValues.isEmpty()) {
			return null;
		}
		if (ks.propertyValues.size() == 1) {
			return ks.getProperty(0);
		}
		return new Vector<Object>(ks.propertyValues);
	}

	@Override
	protected void writeBody(XmlSerializer writer) throws IOException {
		SoapObject obj = (SoapObject) bodyOut;
		writer.setPrefix("n0", obj.namespace);
		writer.startTag(obj.namespace, obj.name);
		for (int i = 0; i < obj.propertyNames.size(); i++) {
			Object value = obj.propertyValues.get(i);
			writer.startTag("", obj.propertyNames.get(i));
			if (value != null) {
				writer.text(value.toString());
			}
			writer.endTag("", obj.propertyNames.get(i));
		}
		writer.endTag(obj.namespace, obj.name);
	}

	@Override
	protected void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
		bodyIn = null;
		if (parser.nextTag() != XmlPullParser.START_TAG) {
			return; // 空的 Body
		}
		if (ENV.equals(parser.getNamespace()) && "Fault".equals(parser.getName())) {
			SoapFault fault = new SoapFault();
			while (parser.nextTag() == XmlPullParser.START_TAG) {
				String name = parser.getName();
				String text = readText(parser);
				if ("faultcode".equals(name)) {
					fault.faultcode = text;
				} else if ("faultstring".equals(name)) {
					fault.faultstring = text;
				} else if ("faultactor".equals(name)) {
					fault.faultactor = text;
				}
			}
			bodyIn = fault;
			return;
		}
		SoapObject obj = new SoapObject(parser.getNamespace(), parser.getName());
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String name = parser.getName();
			obj.addProperty(name, readText(parser));
		}
		bodyIn = obj;
	}

	/**
	 * 读出当前元素里的全部文字，解析器停在该元素的结束标签上
	 */
	private static String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
		StringBuilder sb = new StringBuilder();
		int depth = 1;
		while (depth > 0) {
			int event = parser.next();
			if (event == XmlPullParser.START_TAG) {
				depth++;
			} else if (event == XmlPullParser.END_TAG) {
				depth--;
			} else if (event == XmlPullParser.TEXT) {
				sb.append(parser.getText());
			} else if (event == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("unexpected end of document", parser, null);
			}
		}
		return sb.toString();
	}
}
