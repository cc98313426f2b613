/*
 * Stand-in for ksoap2-android's SoapEnvelope (org.ksoap2.SoapEnvelope): a SOAP 1.1 envelope with the
 * outgoing body (bodyOut) and the parsed reply body (bodyIn). It writes the Envelope/Header/Body frame
 * and reads the reply's frame; the body itself is written and read by SoapSerializationEnvelope.
 */
package org.ksoap2;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public abstract class SoapEnvelope {

	/** SOAP 1.1 */
	public static final int VER11 = 110;

	/** SOAP 1.1 的 envelope 命名空间 */
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	/** 收到的 body：SoapObject，或服务器返回的 SoapFault */
	public Object bodyIn;

	/** 要发送的 body */
	public Object bodyOut;

	public int version;

	public SoapEnvelope(int version) {
		this.version = version;
	}

	/**
	 * 写出整个 envelope
	 */
	public void write(XmlSerializer writer) throws IOException {
		writer.setPrefix("v", ENV);
		writer.startTag(ENV, "Envelope");
		writer.startTag(ENV, "Header");
		writer.endTag(ENV, "Header");
		writer.startTag(ENV, "Body");
		writeBody(writer);
		writer.endTag(ENV, "Body");
		writer.endTag(ENV, "Envelope");
	}

	/**
	 * 读取回复的 envelope，body 的内容交给 parseBody（解析器停在 Body 开始标签上）
	 */
	public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
		parser.nextTag();
		parser.require(XmlPullParser.START_TAG, ENV, "Envelope");
		parser.nextTag();
		if (ENV.equals(parser.getNamespace()) && "Header".equals(parser.getName())) {
			int depth = 1;
			while (depth > 0) {
				int event = parser.next();
				if (event == XmlPullParser.START_TAG) {
					depth++;
				} else if (event == XmlPullParser.END_TAG) {
					depth--;
				} else if (event == XmlPullParser.END_DOCUMENT) {
					throw new XmlPullParserException("unexpected end of document", parser, null);
				}
			}
			parser.nextTag();
		}
		parser.require(XmlPullParser.START_TAG, ENV, "Body");
		parseBody(parser);
	}

	protected abstract void writeBody(XmlSerializer writer) throws IOException;

	protected abstract void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException;
}
