/*
 * Owns the application's singleton Hilt component and injects RailwayStationsApplication. The
 * component manager holds a supplier that builds the singleton component, with an
 * ApplicationContextModule wrapping this application. onCreate injects before anything else runs.
 */
package de.melneria.deutschlands.bahnhofsfotos;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of RailwayStationsApplication in the shape Hilt generates: builds the singleton
 * component and injects the application in onCreate.
 */
public abstract class Hilt_RailwayStationsApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  /**
   * The supplier passes this application to ApplicationContextModule, so the component can provide
   * the application context.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerRailwayStationsApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_RailwayStationsApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injecting before super.onCreate means the subclass's fields are already set when its own
    // onCreate continues after the super call.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // Guards against injecting twice if hiltInternalInject is called again.
    if (!injected) {
      injected = true;
      ((RailwayStationsApplication_GeneratedInjector) generatedComponent()).injectRailwayStationsApplication(UnsafeCasts.<RailwayStationsApplication>unsafeCast(this));
    }
  }
}
