/*
 * Retrofit endpoint that fetches the application manifest XML as an Observable Manifest.
 */
package de.rensavo.handelsblatt.network;

import de.rensavo.handelsblatt.models.xml.Manifest;

import retrofit.http.GET;

import rx.Observable;

public interface Api
{
	@GET(value = "/applicationmanifest.xml")
	Observable<Manifest> getManifest();
}
