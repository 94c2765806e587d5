/*
 * Retrofit endpoint that fetches the aufmacher feed as an Observable FeedRoot.
 */
package de.rensavo.handelsblatt.network;

import de.rensavo.handelsblatt.models.xml.FeedRoot;

import retrofit.http.GET;

import rx.Observable;

public interface FeedRSS {

    @GET(value = "/aufmacher")
    Observable<FeedRoot> getRssFeed();

}
