/*
 * Fills the presenter field of a StationLevelDiagramAct from a Provider of ToiletInfoPresenter.
 * The static create wraps the constructor. injectMembers throws a NullPointerException for a null
 * activity and otherwise assigns the result of one presenterProvider.get() call to the field.
 */
package com.app.shanghai.metro.ui.stationleveldiagram;

import com.app.shanghai.metro.ui.toilet.ToiletInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StationLevelDiagramAct_MembersInjector implements MembersInjector<StationLevelDiagramAct> {
  private final Provider<ToiletInfoPresenter> presenterProvider;

  public StationLevelDiagramAct_MembersInjector(Provider<ToiletInfoPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StationLevelDiagramAct> create(Provider<ToiletInfoPresenter> presenterProvider) {  
    return new StationLevelDiagramAct_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StationLevelDiagramAct instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
