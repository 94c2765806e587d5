/*
 * Binds MainActivity's three view fields to the views with matching ids found in source.
 * findRequiredView fails, naming the field, when a view is missing, so inject must run after the
 * content layout is set.
 */
package de.rensavo.handelsblatt.activities.handelsblatt;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import de.rensavo.handelsblatt.R;

public class MainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_activity_view_pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.drawer_Layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = (DrawerLayout) view;
    view = finder.findRequiredView(source, R.id.main_activity_drawer_list, "field 'mDrawerList'");
    target.mDrawerList = (ListView) view;
  }

  /**
   * Clears the same three bindings so MainActivity no longer holds its views.
   */
  public static void reset(MainActivity target) {
    target.mViewPager = null;
    target.mDrawerLayout = null;
    target.mDrawerList = null;
  }
}
