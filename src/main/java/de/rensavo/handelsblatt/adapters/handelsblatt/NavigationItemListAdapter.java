/*
 * Binds navigation items to reusable NavigationItemListView rows. A new row is made only when no
 * recycled view is supplied, and binding passes each item, along with the item after it, to one
 * shared presenter that styles the row.
 */
package de.rensavo.handelsblatt.adapters.handelsblatt;

import android.content.Context;
import android.view.View;

import de.rensavo.handelsblatt.adapters.ArrayAdapter;
import de.rensavo.handelsblatt.models.navigation.AbstractNavigationItem;
import de.rensavo.handelsblatt.presenter.handelsblatt.NavigationItemListViewPresenter;
import de.rensavo.handelsblatt.views.NavigationItemListView;

import java.util.List;

public class NavigationItemListAdapter extends ArrayAdapter<AbstractNavigationItem> {
    /**
     * The initializer runs after the super constructor returns, so getContext() already holds the
     * context passed in.
     */
    private NavigationItemListViewPresenter mViewPresenter = new NavigationItemListViewPresenter(getContext());

    public NavigationItemListAdapter(Context context, List<AbstractNavigationItem> array) {
        super(context, array);
    }

    @Override
    protected void onPrepareViewForReuse(View view) {

    }

    @Override
    protected View onGetViewAtPosition(int position, View convertView) {
        if (convertView == null) {
            convertView = new NavigationItemListView(getContext());
        }

        return convertView;
    }

    @Override
    protected void onBindValues(View view, AbstractNavigationItem navigationItem) {
        // indexOf matches by equality, so if an item appears twice, the successor of its first
        // occurrence is used.
        int i = getData().indexOf(navigationItem);
        AbstractNavigationItem siblingNavigationItem = getItem(i + 1);
        mViewPresenter.present((NavigationItemListView) view, navigationItem, siblingNavigationItem);
    }
}
