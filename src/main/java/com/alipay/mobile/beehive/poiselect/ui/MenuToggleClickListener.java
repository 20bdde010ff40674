/*
 * Title-bar button handler that toggles the location detail activity's pop menu. A click closes
 * the menu if it is showing, and otherwise shows it below the generic button.
 */
package com.alipay.mobile.beehive.poiselect.ui;

import android.view.View;

final class MenuToggleClickListener
    implements android.view.View.OnClickListener
{

    final LocationDetailActivity locationActivity;

    MenuToggleClickListener(LocationDetailActivity locationdetailactivity)
    {
        locationActivity = locationdetailactivity;
    }

    public final void onClick(View view)
    {
        if (locationActivity.popMenu.getPopWindow().isShowing())
        {
            locationActivity.popMenu.dismiss();
            return;
        } else
        {
            // The menu is refilled from menuList each time it opens, so changes to that list
            // appear on the next opening.
            locationActivity.popMenu.setData(locationActivity.menuList);
            locationActivity.popMenu.showAsDropDownRight(locationActivity.titleBar.getGenericButton());
            return;
        }
    }
}
