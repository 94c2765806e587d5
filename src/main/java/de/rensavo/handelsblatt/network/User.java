/*
 * Holds a username and password set in the constructor, which ApiRequestInterceptor joins into
 * Basic authorization.
 */
package de.rensavo.handelsblatt.network;

public class User
{
	String mUsername;

	public User(String username, String password)
	{
		this.mUsername = username;
		this.password = password;
	}

	String password;

	public String getUsername()
	{
		return mUsername;
	}

	public String getPassword()
	{
		return password;
	}
}
