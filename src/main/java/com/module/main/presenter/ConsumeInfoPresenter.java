/*
 * Keeps the consume-info view it is given and makes no requests of its own.
 */
package com.module.main.presenter;

import com.module.main.contract.ConsumeFragmentContract;
import com.module.main.contract.ConsumeInfoContract;

public class ConsumeInfoPresenter implements ConsumeFragmentContract.Presenter {

    ConsumeInfoContract.View view;

    public ConsumeInfoPresenter(ConsumeInfoContract.View view) {
        this.view = view;
    }

}
