/*
 * Adds an HTTP Basic Authorization header to each outgoing request, built from the User set
 * through setUser; while no user is set, requests pass unchanged.
 */
package de.rensavo.handelsblatt.network;

import android.util.Base64;

import retrofit.RequestInterceptor;

public class ApiRequestInterceptor implements RequestInterceptor
{
	private User mUser;

	@Override
	public void intercept(RequestFacade requestFacade)
	{
		if(mUser != null)
		{
			String authValue = encodeCredentialsForBasicAuthorization();
			requestFacade.addHeader("Authorization", authValue);
		}
	}

	private String encodeCredentialsForBasicAuthorization()
	{
		String userNameAndPassword = mUser.getUsername() + ":" + mUser.getPassword();
		// NO_WRAP keeps Base64 from inserting line breaks, which would split the header value;
		// getBytes uses the platform default charset.
		return "Basic " + Base64.encodeToString(userNameAndPassword.getBytes(),
						Base64.NO_WRAP);
	}

	public User getUser()
	{
		return mUser;
	}

	public void setUser(User user)
	{
		this.mUser = user;
	}
}
