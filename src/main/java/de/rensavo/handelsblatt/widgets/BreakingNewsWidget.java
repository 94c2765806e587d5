/*
 * Updates each home-screen widget instance with the newest item from an RSS feed. For every widget
 * id, updateAppWidget first pushes a layout whose tap opens SplashActivity. Then getLatestNews
 * builds a Retrofit service for the feed endpoint with an XML converter and subscribes to the
 * feed. The feed is reduced to its newest item, whose title and reformatted publication date are
 * written into the same RemoteViews and pushed again. Any failure instead shows the no-news text.
 */
package de.rensavo.handelsblatt.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.mobprofs.retrofit.converters.SimpleXmlConverter;

import de.rensavo.handelsblatt.R;
import de.rensavo.handelsblatt.activities.handelsblatt.SplashActivity;
import de.rensavo.handelsblatt.models.xml.FeedItem;
import de.rensavo.handelsblatt.models.xml.FeedRoot;
import de.rensavo.handelsblatt.network.FeedRSS;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import retrofit.RestAdapter;

import rx.functions.Action1;
import rx.functions.Func1;

public class BreakingNewsWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    public void updateAppWidget(final Context context, final AppWidgetManager appWidgetManager,
                                final int appWidgetId) {
        // Construct the RemoteViews object
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_breaking_news);

        // Setup the Intent.
        Intent intent = new Intent(context, SplashActivity.class);
        // The flags start the activity in a new task and clear any existing one; NEW_TASK is
        // required because the start comes from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        views.setOnClickPendingIntent(R.id.widgetLayout, pendingIntent);
        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);

        // The click target is pushed before the request, so the widget stays tappable even if the
        // feed never arrives; the same views object is reused for the later text updates.
        getLatestNews(appWidgetId, appWidgetManager, context, views);
    }

    public void getLatestNews(final int appWidgetId, final AppWidgetManager appWidgetManager,
                               final Context context, final RemoteViews views) {
        // Setup the retrofit interface.
        RestAdapter restAdapter = new RestAdapter.Builder()
          .setEndpoint(context.getString(R.string.news_feed_endpoint))
          .setConverter(new SimpleXmlConverter())
          .build();

        FeedRSS service = restAdapter.create(FeedRSS.class);

        // Launch
        service.getRssFeed().map(new Func1<FeedRoot, FeedItem>() {
            // Reduces the whole feed to one item: sorting ascending by publication date puts the
            // newest item last. An empty feed makes get(-1) throw, and Rx routes that exception to
            // doOnError.
            @Override
            public FeedItem call(FeedRoot feedRoot) {
                // Sort so that the date of the first element < the date of the last element.
                ImmutableList<FeedItem> feedItems = FluentIterable.from(feedRoot.feedItems)
                    .toSortedList(new Comparator<FeedItem>() {
                        @Override
                        public int compare(FeedItem feedItemOne, FeedItem feedItemTwo) {
                            // Stays 0 when the two dates are equal or when either string cannot be
                            // parsed, so such pairs are treated as equal.
                            int result = 0;

                            try {
                                // The pattern expects an English weekday and month abbreviation,
                                // day, year, time and numeric zone offset; Locale.ENGLISH keeps
                                // those names parseable on devices set to other languages.
                                SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
                                Date dateOne = dateFormat.parse(feedItemOne.dateString);
                                Date dateTwo = dateFormat.parse(feedItemTwo.dateString);

                                // Compare the resulting dates.
                                if (dateOne.before(dateTwo)) {
                                    result = -1;
                                } else if (dateOne.after(dateTwo)) {
                                    result = 1;
                                }
                            } catch (ParseException e) {
                                result = 0;
                            }

                            return result;
                        }

                    });

                // Return the last item.
                return feedItems.get(feedItems.size() - 1);
            }
        })
        .doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Runs before the subscriber's error callback and replaces the headline with the
                // no-news text on the widget.
                views.setTextViewText(R.id.widgetHeadline, context.getString(R.string.widget_no_news));
                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
        })
        .subscribe(new Action1<FeedItem>() {
              @Override
              public void call(FeedItem feedItem) {
                  views.setTextViewText(R.id.widgetHeadline, feedItem.title);

                  // Parse the date from the feed item.
                  try {
                      SimpleDateFormat pubDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
                      Date date = pubDateFormat.parse(feedItem.dateString);
                      // Re-renders the parsed instant as day.month.year / hour:minute in the
                      // device's default time zone.
                      SimpleDateFormat resultDateFormat = new SimpleDateFormat("dd.MM.yyyy / HH:mm");
                      views.setTextViewText(R.id.widgetData, resultDateFormat.format(date));
                  } catch (ParseException exception) {
                      // Without a parseable date the date field is blanked, but the headline is
                      // still shown.
                      views.setTextViewText(R.id.widgetData, "");
                      views.setTextViewText(R.id.widgetHeadline, feedItem.title);
                  }

                  // Instruct the widget manager to update the widget
                  appWidgetManager.updateAppWidget(appWidgetId, views);
              }
          }, new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {
                  // doOnError above has already shown the failure.
              }
          });
    }
}
