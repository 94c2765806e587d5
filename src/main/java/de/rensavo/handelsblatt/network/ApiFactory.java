/*
 * Builds the Retrofit Api from resource values: the endpoint comes from api_endpoint and responses
 * are parsed as XML by SimpleXmlConverter. When the use_e2e flag is true, an ApiRequestInterceptor
 * holding the username and password resources is attached, so every request carries a Basic
 * Authorization header.
 */
package de.rensavo.handelsblatt.network;

import android.content.Context;
import android.util.Log;

import com.mobprofs.retrofit.converters.SimpleXmlConverter;

import de.rensavo.handelsblatt.R;

import retrofit.RestAdapter;

public class ApiFactory
{
	/**
	 * Create the API instance with {@link SimpleXmlConverter}
	 */
	public static Api classicApi(Context context)
	{
		RestAdapter.Builder restAdapterBuilder = new RestAdapter.Builder()
				.setEndpoint(context.getString(R.string.api_endpoint))
				.setConverter(new SimpleXmlConverter());

		// Without this flag no interceptor is set, and requests go out with no credentials.
		if(context.getResources().getBoolean(R.bool.use_e2e))
		{
			ApiRequestInterceptor requestInterceptor = new ApiRequestInterceptor();

			requestInterceptor.setUser(new User(context.getString(R.string.username),
							context.getString(R.string.password)));

			restAdapterBuilder.setRequestInterceptor(requestInterceptor);
		}

		Log.d("ApiFactory", context.getString(R.string.api_endpoint));

		RestAdapter restAdapter = restAdapterBuilder.build();

		// Retrofit generates the implementation from the annotations on Api.
		return restAdapter.create(Api.class);
	}
}
