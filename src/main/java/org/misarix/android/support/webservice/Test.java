/*
 * Declares a login operation that takes a user name and password and returns a string.
 */
package org.misarix.android.support.webservice;

public interface Test {

	public abstract String login(String userName, String userPassword);

}
