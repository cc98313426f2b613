/*
 * Stand-in for ksoap2-android's SoapObject (org.ksoap2.serialization.SoapObject): an element with a
 * namespace, a name and ordered properties (child elements). In a parsed reply each property value is
 * the text of the child element.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {

	String namespace;
	String name;
	List<String> propertyNames = new ArrayList<String>();
	List<Object> propertyValues = new ArrayList<Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(String name, Object value) {
		propertyNames.add(name);
		propertyValues.add(value);
		return this;
	}

	public Object getProperty(int index) {
		return propertyValues.get(index);
	}
}
