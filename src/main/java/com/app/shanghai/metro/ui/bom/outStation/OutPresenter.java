/*
 * Exit-station presenter that declares no members of its own: all its behavior is inherited from
 * InPresenter, and the repository goes straight to that constructor.
 */
package com.app.shanghai.metro.ui.bom.outStation;

import com.app.shanghai.metro.api.MetroRepository;
import com.app.shanghai.metro.ui.bom.inStation.InPresenter;

public class OutPresenter extends InPresenter {
    public OutPresenter(MetroRepository repository) {
        super(repository);
    }
}
