/*
 * Sits between the repository and the view. A load request is passed to the repository with its
 * forceLoad flag, and a non-null result is handed to showSubMenus. A click is forwarded straight
 * to moveToSubMenuItem.
 */
package com.norrilio.gevx2016.submenu;

import com.norrilio.gevx2016.model.MenuItem;
import com.norrilio.gevx2016.submenu.data.SubMenuRepository;

import java.util.List;

public class SubMenuListingPresenter implements SubMenuListingContract.UserActionListener {
    private SubMenuListingContract.View mView;
    private SubMenuRepository mSubMenuRepository;

    public SubMenuListingPresenter(SubMenuRepository subMenuRepository, SubMenuListingContract.View view) {
        this.mView = view;
        this.mSubMenuRepository = subMenuRepository;
    }

    //-- UserActionListener Interface
    @Override
    public void onSubMenusLoad(String menuId, boolean forceLoad) {
        mSubMenuRepository.getSubMenuItems(forceLoad, new SubMenuRepository.LoadSubMenuItemsCallback() {
            @Override
            public void onSubMenuItemsLoaded(List<MenuItem> subMenus) {
                // A null result is ignored and the view keeps its current list, while an empty
                // list is still shown.
                if (subMenus != null) {
                    mView.showSubMenus(subMenus);
                }
            }
        });
    }

    @Override
    public void onSubMenuItemClick(MenuItem subMenuItem) {
        mView.moveToSubMenuItem(subMenuItem);
    }
}
