/*
 * Keeps the space-info view it is given. It makes no requests and has no other behaviour.
 */
package com.module.cleaner.presenter;

import com.module.cleaner.contract.SpaceInfoContract;

public class SpaceInfoPresenter implements SpaceInfoContract.Presenter {
    private SpaceInfoContract.View view;

    public SpaceInfoPresenter(SpaceInfoContract.View view) {
        this.view = view;
    }
}
